/*
 * Builds a coin-toss screen in code. onCreateView lays out three coin images in a triangle above a
 * button row, and tapping any coin replaces the activity's content with a description screen. That
 * screen's start button rebuilds the activity content as a board of six rows of three cells. Each
 * of the first six presses of the variant button tosses three coins with Random, shows their faces
 * and paints one row, from the bottom row up, picking patterns by how many coins came up 1. The
 * stage counter orders these presses and cellStates keeps every toss; one shared fade animation
 * carries a listener that is replaced at each step and is given either a step number or the three
 * toss values.
 */
package app.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.text.ResourceNameBuilder;
import ru.raldefen.lab.R;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

import java.util.Random;

/**
 * Acts as the click listener for the coin images and for every button it creates, and onClick
 * tells them apart only by view id.
 */
public class CoinFlipFragment2 extends androidx.fragment.app.s_2 implements View.OnClickListener {
    /**
     * Every preference read in this class opens this file with mode 0 (MODE_PRIVATE).
     */
    private static final String SHARED_PREFERENCES_KEY = "settingRaldefen";
    private static final String SETTING_TS_KEY = "settingTS";
    /**
     * Text sizes are applied with COMPLEX_UNIT_PX, so this default means 35 pixels, not scaled sp.
     */
    private static final int DEFAULT_TEXT_SIZE = 35;

    /**
     * Vertical column on the game screen that holds startText, verticalLine and gameList in that
     * order.
     */
    public LinearLayout contentColumn;
    public View verticalLine;
    /**
     * Starts hidden (GONE) and wraps bottomColumn, which holds monetkaText between the line4 and
     * line5 dividers.
     */
    public ScrollView bottomScroll;
    public LinearLayout bottomColumn;
    /**
     * Dividers from addForLineView: line1 sits above the coin row, line2 and line3 sit around the
     * variant button row, and line4 and line5 sit around monetkaText.
     */
    public View line1;
    public View line2;
    public View line3;
    public View line4;
    public View line5;

    /**
     * Looked up again from R.id.textinstart each time the activity content is replaced, and filled
     * from the "textinstartsave" preference.
     */
    public TextView startText;

    /**
     * Created only on a stage-6 press while pressCount is 0.
     */
    public TextView extraText;
    /**
     * Carries id btnVarMonetka, so its taps drive the tosses; its text changes after every toss.
     */
    public TextView variantButton;
    public TextView monetkaText;

    public LinearLayout gameList;

    /**
     * Holds the three coin images; it is hidden after the sixth toss, when resultRow1 and
     * resultRow2 are shown in its place.
     */
    public LinearLayout coinRow;
    /**
     * row2 to row7 each hold three cells; row7 is painted by the first toss and row2 by the sixth.
     */
    public LinearLayout row2;
    public LinearLayout row3;
    public LinearLayout row4;
    public LinearLayout row5;
    public LinearLayout row6;
    public LinearLayout row7;
    /**
     * Empty weighted rows that stay GONE until the sixth toss.
     */
    public LinearLayout resultRow1;
    public LinearLayout resultRow2;

    /**
     * First taken from the fragment's inflated view, then rebound to the activity's llMain after
     * setContentView.
     */
    public RelativeLayout rootLayout;

    /**
     * Rows row2 to row7 receive cells[1] to cells[18] in threes, top row first.
     */
    public View[] cells = new View[19];
    /**
     * Show the latest toss: state 0 draws img_monetka_9 and state 1 draws the drawable named "m"
     * followed by the for_moneta_sg_akk preference.
     */
    public ImageView coinImage1, coinImage2, coinImage3;

    public int textSize;
    /**
     * One Animation instance shared by every fading view; an Animation holds a single listener, so
     * each setAnimationListener call replaces the one set before.
     */
    public Animation fadeAnimation;

    /**
     * Toss results at indices 1 to 18, three per toss; the start button resets them to -2, a value
     * nextInt(2) never returns, so a -2 entry has not been tossed in the current game.
     */
    public int[] cellStates = new int[19];
    /**
     * Counts the tosses done, from 0 to 6, and selects which block the variant button runs.
     */
    public int stage = 0;
    /**
     * Reset to 0 on start; at stage 6 a value of 0 also fades startText and creates extraText.
     */
    public int pressCount = 0;
    /**
     * nextInt(2) yields 0 or 1 with equal chance, so each state is exactly one of those two
     * values.
     */
    public Random random = new Random();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The size is read once here into textSize for the game screen, while the description
        // screen in onClick reads the preference again.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SHARED_PREFERENCES_KEY, 0);
        textSize = sharedPreferences.getInt(SETTING_TS_KEY, DEFAULT_TEXT_SIZE);

        // Inflated with attach false because the fragment returns root and the framework attaches
        // it; every view built below goes into llMain.
        View root = inflater.inflate(R.layout.pustoi, container, false);
        rootLayout = root.findViewById(R.id.llMain);

        LinearLayout mainColumn = new LinearLayout(getActivity());
        LinearLayout coinRowHolder = new LinearLayout(getActivity());
        LinearLayout spaceHolder = new LinearLayout(getActivity());
        LinearLayout verticalWrapper = new LinearLayout(getActivity());
        LinearLayout bottomWrapper = new LinearLayout(getActivity());

        // LinearLayout orientation 1 is VERTICAL and 0 is HORIZONTAL.
        mainColumn.setOrientation(1);
        coinRowHolder.setOrientation(0);
        spaceHolder.setOrientation(1);
        verticalWrapper.setOrientation(1);
        bottomWrapper.setOrientation(0);

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the LayoutUtils helpers take width, height
        // and an optional weight before the view.
        LayoutUtils.setLayoutParams(-1, -1, mainColumn);
        LayoutUtils.setWeightedLayoutParams(-1, -2, 1.0F, coinRowHolder);
        LayoutUtils.setLayoutParams(-1, -2, spaceHolder);
        LayoutUtils.setWeightedLayoutParams(-1, -1, 1.0F, verticalWrapper);
        LayoutUtils.setWeightedLayoutParams(-1, -2, 1.0F, bottomWrapper);
        verticalWrapper.setGravity(Gravity.CENTER);
        spaceHolder.setGravity(Gravity.CENTER);

        ImageView leftCoin = null;
        ImageView rightCoin = null;
        ImageView bottomCoin = null;

        // All three images get the same id R.id.img1, so onClick handles a tap on any of them the
        // same way.
        for (int i = 0; i < 3; ++i) {
            ImageView coinImage = new ImageView(getActivity());
            coinImage.setId(R.id.img1);
            coinImage.setImageResource(R.drawable.img_monetka_9);
            coinImage.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0F));
            coinImage.setClickable(true);
            coinImage.setOnClickListener(this);
            coinImage.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4),
                    getResources().getDimensionPixelSize(R.dimen.dp_4),
                    getResources().getDimensionPixelSize(R.dimen.dp_4),
                    getResources().getDimensionPixelSize(R.dimen.dp_4));
            // Only the bottom coin shows the preference-chosen face; with for_moneta_sg_akk at its
            // default 1 the name built is "m1", and getIdentifier returns 0 when no drawable has
            // that name.
            if (i == 2) {
                coinImage.setImageResource(getActivity().getResources().getIdentifier(LayoutUtils.newStringBuilder("m").append(getActivity().getSharedPreferences(SHARED_PREFERENCES_KEY, 0).getInt("for_moneta_sg_akk", 1)).toString(), "drawable", getActivity().getPackageName()));
            }
            if (i == 0)
                leftCoin = coinImage;
            if (i == 1)
                rightCoin = coinImage;
            if (i == 2)
                bottomCoin = coinImage;
        }

        // With match_parent widths, LinearLayout gives each child the full width W and then adds
        // its weight share of the negative leftover: for a total weight of 4, a space gets W −
        // 2W·1.5/4 = W/4 and the coin gets W − 2W·1/4 = W/2, the same width each top-row coin
        // gets, so the bottom coin sits centered under the pair.
        Space leftSpace = new Space(getActivity());
        Space rightSpace = new Space(getActivity());
        leftSpace.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.5F));
        rightSpace.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.5F));

        // The addView order sets the screen order: divider, the pair of coins, the centered single
        // coin, then the divider.
        rootLayout.addView(mainColumn);
        mainColumn.addView(verticalWrapper);
        verticalWrapper.addView(spaceHolder);
        spaceHolder.addView(addForLineView(getActivity()));
        spaceHolder.addView(coinRowHolder);
        coinRowHolder.addView(leftCoin);
        coinRowHolder.addView(rightCoin);
        spaceHolder.addView(bottomWrapper);
        bottomWrapper.addView(leftSpace);
        bottomWrapper.addView(bottomCoin);
        bottomWrapper.addView(rightSpace);
        spaceHolder.addView(addForLineView(getActivity()));
        TextView nextButton = new TextView(getActivity());
        nextButton.setOnClickListener(this);
        // The button row is appended to mainColumn after verticalWrapper, which has weight 1 and
        // so takes the height above it.
        ScreenBuilder.addButtonRow(getActivity(), mainColumn, E(), nextButton);
        return root;
    }

    @Override
    public void onClick(View v) {
        // A game moves through these cases in order: a coin tap, then btnStart, then repeated
        // btnVarMonetka presses.
        switch (v.getId()) {
            case R.id.img1:
                ScreenBuilder.saveProgress(getActivity(), 2, 3, 3);
                // setContentView replaces the whole activity content, so from here on views are
                // found on the activity rather than on the fragment's root.
                getActivity().setContentView(R.layout.img_and_tv11);
                TextView mOpisanie = getActivity().findViewById(R.id.tv1);
                View mOR = getActivity().findViewById(R.id.imgORopisanie);
                startText = getActivity().findViewById(R.id.textinstart);
                // "settingTS" with default 35 is the same key and default as SETTING_TS_KEY and
                // DEFAULT_TEXT_SIZE, applied in pixels.
                mOpisanie.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getSharedPreferences(SHARED_PREFERENCES_KEY, 0).getInt("settingTS", 35));
                startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getSharedPreferences(SHARED_PREFERENCES_KEY, 0).getInt("settingTS", 35));
                // The default "" leaves the text empty when nothing has been saved.
                startText.setText(getActivity().getSharedPreferences(SHARED_PREFERENCES_KEY, 0).getString("textinstartsave", ""));
                mOpisanie.setText(R.string.tmOpI);
                mOpisanie.setVisibility(View.VISIBLE);
                mOR.setVisibility(View.GONE);
                TextView startButton = new TextView(getActivity());
                LinearLayout targetLayout = getActivity().findViewById(R.id.llVert);
                // The id and listener are set after the row is added, and the btnStart id is what
                // routes the next tap to the case below.
                ScreenBuilder.addButtonRow(getActivity(), targetLayout, E(), startButton);

                startButton.setId(R.id.btnStart);
                startButton.setOnClickListener(this);
                ScreenBuilder.styleThreeDividers(getActivity(), getActivity().findViewById(R.id.imgLine1), getActivity().findViewById(R.id.imgLine2), getActivity().findViewById(R.id.imgLine3));
                break;
            case R.id.btnStart:
                ScreenBuilder.saveProgress(getActivity(), 2, 3, 3);

                // Loaded fresh on every start, so listeners left from a previous game stay on the
                // old instance.
                fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha2);

                // Resetting the states, stage and pressCount lets the start button begin a new
                // game from any point.
                for (int i1 = 0; i1 < cellStates.length; ++i1) {
                    cellStates[i1] = -2;
                }
                stage = 0;
                pressCount = 0;

                getActivity().setContentView(R.layout.main2);
                rootLayout = getActivity().findViewById(R.id.llMain);
                gameList = getActivity().findViewById(R.id.llSpisok);
                verticalLine = getActivity().findViewById(R.id.vlines);
                startText = getActivity().findViewById(R.id.textinstart);
                startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                // addView throws IllegalStateException for a view that still has a parent, so
                // reattaching startText, verticalLine and gameList under contentColumn below
                // relies on them being direct children of llMain, which removeAllViews detaches.
                rootLayout.removeAllViews();
                gameList.removeAllViews();
                LinearLayout.LayoutParams tableParams = new LinearLayout.LayoutParams(-1, -1);
                tableParams.gravity = Gravity.CENTER;
                gameList.setLayoutParams(tableParams);
                gameList.setGravity(Gravity.CENTER);

                coinRow = new LinearLayout(getActivity());
                row2 = new LinearLayout(getActivity());
                row3 = new LinearLayout(getActivity());
                row4 = new LinearLayout(getActivity());
                row5 = new LinearLayout(getActivity());
                row6 = new LinearLayout(getActivity());
                row7 = new LinearLayout(getActivity());

                coinRow.setOrientation(0);
                row2.setOrientation(0);
                row3.setOrientation(0);
                row4.setOrientation(0);
                row5.setOrientation(0);
                row6.setOrientation(0);
                row7.setOrientation(0);

                // rowParams1 (weight 1) fills the leftover height, while rowParams2 wraps its
                // content; one rowParams2 instance is shared by row2 to row7, so changing it
                // changes all six rows.
                LinearLayout.LayoutParams rowParams1 = new LinearLayout.LayoutParams(-1, -1, 1.0F);
                LinearLayout.LayoutParams rowParams2 = new LinearLayout.LayoutParams(-1, -2, 0.0F);

                coinRow.setLayoutParams(rowParams1);
                row2.setLayoutParams(rowParams2);
                row3.setLayoutParams(rowParams2);
                row4.setLayoutParams(rowParams2);
                row5.setLayoutParams(rowParams2);
                row6.setLayoutParams(rowParams2);
                row7.setLayoutParams(rowParams2);

                contentColumn = new LinearLayout(getActivity());
                contentColumn.setOrientation(1);

                contentColumn.setLayoutParams(rowParams1);

                LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -2);
                containerParams.gravity = Gravity.BOTTOM;
                containerParams.setMargins(getResources().getDimensionPixelSize(R.dimen.marginRight), 0, getResources().getDimensionPixelSize(R.dimen.marginRight), 0);


                line1 = addForLineView(getActivity());
                line2 = addForLineView(getActivity());
                line3 = addForLineView(getActivity());

                line4 = addForLineView(getActivity());
                line5 = addForLineView(getActivity());

                // One params instance shared by all the cells until they are painted: dp_16 tall,
                // weight 1 and dp_4 above and below; showCoinRow and the stage-5 block later give
                // painted cells params of their own.
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.dp_16), 1.0F);
                cellParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_4), 0, getResources().getDimensionPixelSize(R.dimen.dp_4));
                for (int i2 = 0; i2 < cells.length; ++i2) {
                    cells[i2] = new View(getActivity());
                    cells[i2].setLayoutParams(cellParams);
                    // Color 0 is fully transparent, so an untossed cell takes up space but shows
                    // nothing.
                    cells[i2].setBackgroundColor(0);
                }

                // Square dp_128 params with weight 1, shared by the three board coin images.
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_128), getResources().getDimensionPixelSize(R.dimen.dp_128), 1.0F);
                imageParams.gravity = Gravity.CENTER;

                coinImage1 = new ImageView(getActivity());
                coinImage2 = new ImageView(getActivity());
                coinImage3 = new ImageView(getActivity());

                coinImage1.setLayoutParams(imageParams);
                coinImage2.setLayoutParams(imageParams);
                coinImage3.setLayoutParams(imageParams);

                startText.setText(getActivity().getSharedPreferences(SHARED_PREFERENCES_KEY, 0).getString("textinstartsave", ""));
                startText.startAnimation(fadeAnimation);

                // The listener is attached in the same call that starts the fade and is given this
                // fragment and step 0.
                fadeAnimation.setAnimationListener(new StageAnimationListener(this, 0));

                resultRow1 = new LinearLayout(getActivity());
                resultRow2 = new LinearLayout(getActivity());

                // When made visible, both result rows have weight 1 and split the leftover height
                // of gameList between them.
                LayoutUtils.setWeightedLayoutParams(-1, -1, 1.0F, resultRow1);
                LayoutUtils.setWeightedLayoutParams(-1, -1, 1.0F, resultRow2);

                resultRow1.setVisibility(View.GONE);
                resultRow2.setVisibility(View.GONE);

                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(-1, -1, 0.0F);
                textViewParams.gravity = Gravity.CENTER;

                // White, centered, textSize pixels and hidden; its id is R.id.textMonetka.
                monetkaText = new TextView(getActivity());
                monetkaText.setId(R.id.textMonetka);
                monetkaText.setLayoutParams(textViewParams);
                monetkaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                monetkaText.setTextColor(Color.WHITE);
                monetkaText.setPadding(getResources().getDimensionPixelSize(R.dimen.marginRight), 0, getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
                monetkaText.setVisibility(View.GONE);
                monetkaText.setGravity(Gravity.CENTER);


                rootLayout.addView(contentColumn);
                contentColumn.addView(startText);
                contentColumn.addView(verticalLine);
                contentColumn.addView(gameList);


                // Final order in gameList: line1, coinRow, resultRow1, row2 to row7, bottomScroll,
                // resultRow2, line2, the button row, then line3.
                gameList.addView(line1);
                gameList.addView(coinRow);
                coinRow.addView(coinImage1);
                coinRow.addView(coinImage2);
                coinRow.addView(coinImage3);


                // resultRow1 sits above the cell rows and resultRow2 below bottomScroll, so when
                // shown they frame the painted cells.
                gameList.addView(resultRow1);
                gameList.addView(row2);
                row2.addView(cells[1]);
                row2.addView(cells[2]);
                row2.addView(cells[3]);
                gameList.addView(row3);
                row3.addView(cells[4]);
                row3.addView(cells[5]);
                row3.addView(cells[6]);
                gameList.addView(row4);
                row4.addView(cells[7]);
                row4.addView(cells[8]);
                row4.addView(cells[9]);
                gameList.addView(row5);
                row5.addView(cells[10]);
                row5.addView(cells[11]);
                row5.addView(cells[12]);
                gameList.addView(row6);
                row6.addView(cells[13]);
                row6.addView(cells[14]);
                row6.addView(cells[15]);
                gameList.addView(row7);
                row7.addView(cells[16]);
                row7.addView(cells[17]);
                row7.addView(cells[18]);

                bottomScroll = new ScrollView(getActivity());
                bottomColumn = new LinearLayout(getActivity());

                bottomColumn.setOrientation(1);
                LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(-1, -1);
                bottomParams.gravity = Gravity.CENTER;
                bottomColumn.setLayoutParams(bottomParams);
                bottomScroll.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                bottomColumn.setGravity(Gravity.CENTER);

                bottomScroll.setVisibility(View.GONE);
                bottomColumn.setVisibility(View.GONE);

                gameList.addView(bottomScroll);
                bottomScroll.addView(bottomColumn);
                bottomColumn.addView(line4);
                bottomColumn.addView(monetkaText);
                bottomColumn.addView(line5);

                gameList.addView(resultRow2);
                gameList.addView(line2);

                variantButton = new TextView(getActivity());
                // The text and the btnVarMonetka id are set after addButtonRow, and that id routes
                // later taps to the case below.
                ScreenBuilder.addButtonRow(getActivity(), gameList, E(), variantButton);
                variantButton.setText(R.string.tmJ1);
                variantButton.setId(R.id.btnVarMonetka);
                variantButton.setOnClickListener(this);
                gameList.addView(line3);
                break;
            case R.id.btnVarMonetka:
                // Stage 6 follows the sixth toss: the button stops taking clicks, the six cell
                // rows fade and the listener is replaced with step 1; none of the stage blocks
                // below match, so no toss happens.
                if (stage == 6) {
                    variantButton.setClickable(false);
                    if (pressCount == 0) {
                        startText.startAnimation(fadeAnimation);
                        extraText = new TextView(getActivity());
                    }
                    row2.startAnimation(fadeAnimation);
                    row3.startAnimation(fadeAnimation);
                    row4.startAnimation(fadeAnimation);
                    row5.startAnimation(fadeAnimation);
                    row6.startAnimation(fadeAnimation);
                    row7.startAnimation(fadeAnimation);

                    fadeAnimation.setAnimationListener(new StageAnimationListener(this, 1));
                }


                // Built on every press but applied only by the stage-5 block: cells 4·dp_4 tall,
                // with 2·dp_4 on the outer side of the left and right cells; for example dp_4 = 8
                // px gives 32 px tall cells with 16 px outer margins.
                int spacing = getResources().getDimensionPixelSize(R.dimen.dp_4);
                LinearLayout.LayoutParams leftParam = new LinearLayout.LayoutParams(-1, 4 * spacing, 1.0F);
                leftParam.setMargins(2 * spacing, spacing, 0, spacing);
                LinearLayout.LayoutParams rightParam = new LinearLayout.LayoutParams(-1, 4 * spacing, 1.0F);
                rightParam.setMargins(0, spacing, 2 * spacing, spacing);
                LinearLayout.LayoutParams swapParam = new LinearLayout.LayoutParams(-1, 4 * spacing, 1.0F);
                swapParam.setMargins(0, spacing, 0, spacing);

                // Stages are checked from the highest down so that a single press advances only one stage
                if (stage == 5) {
                    // The sixth toss paints the top row inline instead of through showCoinRow, so
                    // the button gets btnGadRez rather than a tmJ text.
                    ++stage;
                    variantButton.setText(R.string.btnGadRez);
                    // States 16 to 18 are painted into cells 1 to 3, the top row.
                    cellStates[16] = random.nextInt(2);
                    cellStates[17] = random.nextInt(2);
                    cellStates[18] = random.nextInt(2);


                    // Same face rule as showCoinRow: state 0 draws img_monetka_9 and state 1 draws
                    // the preference-chosen "m" drawable.
                    if (cellStates[16] == 0) {
                        coinImage1.setImageResource(R.drawable.img_monetka_9);
                    }
                    if (cellStates[16] == 1) {
                        coinImage1.setImageResource(getActivity().getResources().getIdentifier(LayoutUtils.newStringBuilder("m").append(getActivity().getSharedPreferences(SHARED_PREFERENCES_KEY, 0).getInt("for_moneta_sg_akk", 1)).toString(), "drawable", getActivity().getPackageName()));
                    }

                    if (cellStates[17] == 0) {
                        coinImage2.setImageResource(R.drawable.img_monetka_9);
                    }
                    if (cellStates[17] == 1) {
                        coinImage2.setImageResource(getActivity().getResources().getIdentifier(LayoutUtils.newStringBuilder("m").append(getActivity().getSharedPreferences(SHARED_PREFERENCES_KEY, 0).getInt("for_moneta_sg_akk", 1)).toString(), "drawable", getActivity().getPackageName()));
                    }

                    if (cellStates[18] == 0) {
                        coinImage3.setImageResource(R.drawable.img_monetka_9);
                    }
                    if (cellStates[18] == 1) {
                        coinImage3.setImageResource(getActivity().getResources().getIdentifier(LayoutUtils.newStringBuilder("m").append(getActivity().getSharedPreferences(SHARED_PREFERENCES_KEY, 0).getInt("for_moneta_sg_akk", 1)).toString(), "drawable", getActivity().getPackageName()));
                    }


                    // A sum above 1 means at least two coins came up 1: for example 1,1,0 sums to
                    // 2 and paints the outer cells with psiho_svse and clears the middle cell,
                    // while 0,0,1 sums to 1 and gives the three cells three different drawables.
                    if (cellStates[16] + cellStates[17] + cellStates[18] > 1) {
                        cells[1].setBackgroundResource(R.drawable.psiho_svse);
                        cells[2].setBackgroundColor(0);
                        cells[3].setBackgroundResource(R.drawable.psiho_svse);
                        cells[1].setLayoutParams(leftParam);
                        cells[2].setLayoutParams(swapParam);
                    } else {
                        cells[1].setBackgroundResource(R.drawable.psiho_s13);
                        cells[2].setBackgroundResource(R.drawable.psiho_s24568);
                        cells[3].setBackgroundResource(R.drawable.psiho_s69);
                        cells[1].setLayoutParams(leftParam);
                        cells[2].setLayoutParams(swapParam);
                    }
                    cells[3].setLayoutParams(rightParam);

                    // This listener, step 2, replaces the one that the previous showCoinRow call
                    // attached.
                    startText.startAnimation(fadeAnimation);

                    fadeAnimation.setAnimationListener(new StageAnimationListener(this, 2));

                    // Hiding coinRow and showing both result rows gives the board the space the
                    // coins used.
                    coinRow.setVisibility(View.GONE);
                    resultRow1.setVisibility(View.VISIBLE);
                    resultRow2.setVisibility(View.VISIBLE);
                }

                // Fifth toss: states 13 to 15 paint cells 4 to 6 in row3.
                if (stage == 4) {
                    ++stage;
                    cellStates[13] = random.nextInt(2);
                    cellStates[14] = random.nextInt(2);
                    cellStates[15] = random.nextInt(2);

                    // stage has already been incremented, so showCoinRow builds its button text
                    // from the new value, 5 here.
                    showCoinRow(cellStates[13], cellStates[14], cellStates[15], cells[4], cells[5], cells[6]);
                }

                // Fourth toss: states 10 to 12 paint cells 7 to 9 in row4.
                if (stage == 3) {
                    ++stage;
                    cellStates[10] = random.nextInt(2);
                    cellStates[11] = random.nextInt(2);
                    cellStates[12] = random.nextInt(2);

                    showCoinRow(cellStates[10], cellStates[11], cellStates[12], cells[7], cells[8], cells[9]);
                }

                // Third toss: states 7 to 9 paint cells 10 to 12 in row5.
                if (stage == 2) {
                    ++stage;
                    cellStates[7] = random.nextInt(2);
                    cellStates[8] = random.nextInt(2);
                    cellStates[9] = random.nextInt(2);

                    showCoinRow(cellStates[7], cellStates[8], cellStates[9], cells[10], cells[11], cells[12]);
                }

                // Second toss: states 4 to 6 paint cells 13 to 15 in row6.
                if (stage == 1) {
                    ++stage;
                    cellStates[4] = random.nextInt(2);
                    cellStates[5] = random.nextInt(2);
                    cellStates[6] = random.nextInt(2);

                    showCoinRow(cellStates[4], cellStates[5], cellStates[6], cells[13], cells[14], cells[15]);
                }

                // First toss: states 1 to 3 paint cells 16 to 18 in row7, the bottom row, so the
                // board fills upward while the state indices rise.
                if (stage == 0) {
                    ++stage;
                    cellStates[1] = random.nextInt(2);
                    cellStates[2] = random.nextInt(2);
                    cellStates[3] = random.nextInt(2);

                    showCoinRow(cellStates[1], cellStates[2], cellStates[3], cells[16], cells[17], cells[18]);
                }
                break;
            default:
                break;
        }
    }

    // Divider line whose drawable and width come from the saved settings
    private View addForLineView(FragmentActivity activity) {
        View line = new View(activity);
        // The preference holds a resource id as text, and its default is img_liniya's id written
        // as text; Integer.parseInt throws NumberFormatException for any stored value that is not
        // numeric.
        line.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences(SHARED_PREFERENCES_KEY, 0)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        // The width comes from LayoutUtils.getSharedIntDivided over the "dlinaEkrana" preference
        // with the arguments -2 and 3, and the height comes from the forLine dimension.
        line.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity, SHARED_PREFERENCES_KEY, 0,
                "dlinaEkrana", -2, 3),
                activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
        return line;
    }

    /**
     * Shows one toss on the three coin images, paints rowA, rowB and rowC as the left, middle and
     * right cells of one board row, advances the button text and starts the fade that carries the
     * toss values to TextAnimationListener; callers increment stage before calling.
     */
    public final void showCoinRow(int stateLeft, int stateMid, int stateRight, View rowA, View rowB, View rowC) {
        // Fresh params on each call give every painted row its own instances; the outer cells get
        // marginRight on their outer side and all three get dp_4 above and below.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.dp_16), 1.0F);
        leftParams.setMargins(getResources().getDimensionPixelSize(R.dimen.marginRight), getResources().getDimensionPixelSize(R.dimen.dp_4), 0, getResources().getDimensionPixelSize(R.dimen.dp_4));
        LinearLayout.LayoutParams middleParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.dp_16), 1.0F);
        middleParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_4), 0, getResources().getDimensionPixelSize(R.dimen.dp_4));
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.dp_16), 1.0F);
        rightParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_4), getResources().getDimensionPixelSize(R.dimen.marginRight), getResources().getDimensionPixelSize(R.dimen.dp_4));

        // The states come from nextInt(2), so exactly one of each pair of checks matches.
        if (stateLeft == 0) {
            coinImage1.setImageResource(R.drawable.img_monetka_9);
        }
        if (stateLeft == 1) {
            coinImage1.setImageResource(getActivity().getResources().getIdentifier(LayoutUtils.newStringBuilder("m").append(getActivity().getSharedPreferences(SHARED_PREFERENCES_KEY, 0).getInt("for_moneta_sg_akk", 1)).toString(), "drawable", getActivity().getPackageName()));
        }

        if (stateMid == 0) {
            coinImage2.setImageResource(R.drawable.img_monetka_9);
        }
        if (stateMid == 1) {
            coinImage2.setImageResource(getActivity().getResources().getIdentifier(LayoutUtils.newStringBuilder("m").append(getActivity().getSharedPreferences(SHARED_PREFERENCES_KEY, 0).getInt("for_moneta_sg_akk", 1)).toString(), "drawable", getActivity().getPackageName()));
        }

        if (stateRight == 0) {
            coinImage3.setImageResource(R.drawable.img_monetka_9);
        }
        if (stateRight == 1) {
            coinImage3.setImageResource(getActivity().getResources().getIdentifier(LayoutUtils.newStringBuilder("m").append(getActivity().getSharedPreferences(SHARED_PREFERENCES_KEY, 0).getInt("for_moneta_sg_akk", 1)).toString(), "drawable", getActivity().getPackageName()));
        }


        // Two or more 1s paint the outer cells with psiho_svse and clear the middle cell; zero or
        // one 1 gives the three cells three different drawables, as in the stage-5 block.
        if (stateLeft + stateMid + stateRight > 1) {
            rowA.setBackgroundResource(R.drawable.psiho_svse);
            rowB.setBackgroundColor(0);
            rowC.setBackgroundResource(R.drawable.psiho_svse);
            rowA.setLayoutParams(leftParams);
        } else {
            rowA.setBackgroundResource(R.drawable.psiho_s13);
            rowB.setBackgroundResource(R.drawable.psiho_s24568);
            rowC.setBackgroundResource(R.drawable.psiho_s69);
            rowA.setLayoutParams(leftParams);
        }
        rowB.setLayoutParams(middleParams);
        rowC.setLayoutParams(rightParams);
        // The string resource is looked up by a name that ResourceNameBuilder.appendNumber builds
        // from "tmJ", stage and 1; getIdentifier returns 0 when no string has that name, and
        // setText(0) then throws Resources.NotFoundException.
        variantButton.setText(getActivity().getResources().getIdentifier(ResourceNameBuilder.appendNumber(stage, 1, LayoutUtils.newStringBuilder("tmJ")), "string", getActivity().getPackageName()));

        startText.startAnimation(fadeAnimation);

        // TextAnimationListener receives this fragment and the three toss values, replacing the
        // listener set by the previous step.
        fadeAnimation.setAnimationListener(new TextAnimationListener(this, stateLeft, stateMid, stateRight));
    }
}
