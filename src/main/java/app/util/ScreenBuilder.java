/*
 * Builds the app's screens in code from plain Android views and keeps their state in the
 * "settingRaldefen" shared preferences, which many methods read for text size ("settingTS"),
 * divider drawable ("for_line") and screen width ("dlinaEkrana"). Static helpers make dividers,
 * navigation rows, rune and arcana cards, the quiz grid, ad text and numerology results, while
 * getDailyBackgroundId and updateCitation pick values by today's month and day. The instance field
 * type is shared mode state: the tab setups and fillForecastViews branch on it, and showCardDeck
 * and showCardFlip rewrite it and hand this to their click and animation listeners. updateCitation
 * has to run before a screen copies "textinstartsave" into its header.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.horoscope.ResetSettingsListener;
import app.horoscope.BackKeyListener;
import app.horoscope.BackKeyListener2;
import app.horoscope.BackToMenuListener;
import app.horoscope.ConfirmTextClickListener;
import app.horoscope.MainMenuClickListener;
import app.horoscope.TabSelectListener;

import app.adapter.TabPagerAdapter;
import app.adapter.AnimationStepListener;

import app.data.DateParser;

import app.quiz.StageAnimationListener;

import app.ui.AnimatedCellClickListener;
import app.ui.TarotTextListener;
import app.ui.CardFadeListener;
import app.ui.ClickHandler;
import app.ui.FifthCardClickListener;
import app.ui.BackKeyClickListener;
import app.ui.ResetAndBackClickListener;
import app.ui.ResultClickListener;
import app.ui.SpindleClickListener;
import app.ui.SpindlePairClickListener;
import app.ui.TarotSpreadClickListener;
import app.ui.WheelSpinClickListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import ru.raldefen.lab.R;

// сборка главных экранов UI и переходы между ними
public final class ScreenBuilder {
    /**
     * Mode value shared with every listener that receives this. setupTabsByType branches on 14
     * versus anything else, and fillForecastViews on 8, 9, 10 or other. showCardDeck overwrites it
     * with the spread code, lowers it by one on step 1 and sets -1000 after the fade starts unless
     * it is 11; showCardFlip either sets -2000 or adds one. Code reading it after those methods
     * sees the rewritten value, not the constructor argument.
     */
    public int type;

    /**
     * Seeds the mode that setupTabsByType and fillForecastViews switch on.
     */
    public ScreenBuilder(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0, which sends setupTabsByType and fillForecastViews to their default
     * branches.
     */
    public ScreenBuilder() {}

    /**
     * Records where the user is so a later tab setup can return there. Position 1 clears "bio" and
     * position 2 clears "gad"; any other position touches neither flag. "for_nazad" always gets
     * base and "nomergadaniya" gets chainStart, which the setup*Tabs methods read back as
     * chainStart - 1 for the pager page, so a chainStart of 1 reopens page 0.
     */
    public static void saveProgress(Context context, int position, int base, int chainStart) {
        if (position == 1) LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "bio", false);
        if (position == 2) LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "gad", false);

        LayoutUtils.putSharedInt(context, "settingRaldefen", Context.MODE_PRIVATE, "for_nazad", base);
        LayoutUtils.putSharedInt(context, "settingRaldefen", Context.MODE_PRIVATE, "nomergadaniya", chainStart);
    }

    /**
     * Picks one of three stored coin values and saves 13 minus it as "for_moneta_sg_akk". Without
     * "monGR" the "for_moneta_3akk" value is used. With "monGR", "for_moneta_2akk" is taken only
     * when both "akk2on" and "vibran2akk" are true, and "for_moneta_1akk" otherwise. Every read
     * defaults to 1.
     */
    public static void updateMoneyValue(Context context) {
        int moneyBase = 1;
        if (!context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("monGR", false)) {
            moneyBase = context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_3akk", 1);
        } else {
            moneyBase = context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false)
                    & context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("vibran2akk", false)
                    ? context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_2akk", 1)
                    : context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_1akk", 1);
        }

        // "monSG" is tested last, so when it is true the 3akk value replaces whatever the first
        // branch chose.
        if (context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("monSG", false)) {
            moneyBase = context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_3akk", 1);
        }

        // Subtracting 13 and then negating on store gives 13 - base: a stored base of 5 becomes 5
        // - 13 = -8, saved as 8, and the default 1 saves 12. A base above 13 stores a negative
        // number.
        moneyBase -= 13;

        LayoutUtils.putSharedInt(context, "settingRaldefen", Context.MODE_PRIVATE, "for_moneta_sg_akk", moneyBase * -1);
    }

    /**
     * Returns a new horizontal line view. "for_line" holds a drawable id as decimal text;
     * getDailyBackgroundId writes it in some day windows, and img_liniya is the default when it
     * was never written. Integer.parseInt throws NumberFormatException if the stored text is not a
     * number. The width comes from LayoutUtils.getSharedIntDivided over the stored "dlinaEkrana"
     * with 3 as its last argument, and the height is the forLine dimension; styleDivider gives an
     * existing view the same look.
     */
    public static View createDivider(FragmentActivity activity) {
        View divider = new View(activity);

        divider.setBackgroundResource(Integer.parseInt(
                activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))));

        divider.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                activity.getResources().getDimensionPixelSize(R.dimen.forLine)
        ));

        return divider;
    }

    /**
     * Appends one row to root: a left arrow, a centre frame with a translucent sep5 backdrop under
     * mainButton, and a right arrow. The caller's mainButton is restyled and made unclickable;
     * showCardDeck attaches its listener afterwards, and setOnClickListener makes the view
     * clickable again. The left arrow acts through ResetAndBackClickListener and the right arrow
     * through BackKeyClickListener, both bound to activity.
     */
    public static void addNavRow(Context context, LinearLayout root, TextView mainButton, FragmentActivity activity) {
        // One-element arrays keep the same shape as the other row builders; only index 0 is used.
        LinearLayout[] rows = new LinearLayout[1];

        for (int i = 0; i < 1; i++) rows[i] = new LinearLayout(context);

        // Full width, wrap height and weight 0, so the row keeps its natural height inside a
        // weighted parent.
        rows[0].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0));

        FrameLayout[] frames = new FrameLayout[1];

        for (int i = 0; i < 1; i++) {
            frames[i] = new FrameLayout(context);
            // Weight 1 lets the centre frame take all the width left between the two fixed-size
            // arrows.
            frames[i].setLayoutParams(new LinearLayout.LayoutParams(
                    -1,
                    LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 14),
                    1
            ));
        }

        // Added to the frame before mainButton, so the frame draws it underneath the text as the
        // button backdrop.
        View subText = new View(context);
        subText.setAlpha(0.6f);
        subText.setBackgroundResource(R.drawable.sep5);

        LinearLayout.LayoutParams[] zerDiv = new LinearLayout.LayoutParams[2];
        View[] backbtn = new View[2];

        for (int i = 0; i < 2; i++) {
            // Both arrows are square, using the same LayoutUtils.dimensionTimes value as the
            // centre frame's height so the row lines up.
            zerDiv[i] = new LinearLayout.LayoutParams(
                    LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 14),
                    LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 14),
                    0
            );

            backbtn[i] = new View(context);
            // Ids and backgrounds are looked up by name from "naz" and "ukaz" joined with the
            // index through LayoutUtils.concatInt; getIdentifier returns 0 when no resource of
            // that name exists.
            backbtn[i].setId(context.getResources().getIdentifier(LayoutUtils.concatInt("naz", i), "id", context.getPackageName()));
            backbtn[i].setClickable(true);
            backbtn[i].setBackgroundResource(context.getResources().getIdentifier(LayoutUtils.concatInt("ukaz", i), "drawable", context.getPackageName()));
            backbtn[i].setLayoutParams(zerDiv[i]);
            backbtn[i].setAlpha(0.5f);
        }

        // Margins are set after the params were handed to the views. Each view holds this same
        // params object, so the gap between arrow and frame still applies at the next layout.
        zerDiv[0].setMargins(0, 0, LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 2), 0);
        zerDiv[1].setMargins(LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 2), 0, 0, 0);

        // Text size is in raw pixels from "settingTS", default 35, the same size used for labels
        // throughout this class.
        mainButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        mainButton.setClickable(false);
        mainButton.setTextColor(Color.WHITE);
        mainButton.setGravity(Gravity.CENTER);
        mainButton.setLayoutParams(new LinearLayout.LayoutParams(-1, LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 14), 1));

        backbtn[0].setOnClickListener(new ResetAndBackClickListener(context, activity));
        backbtn[1].setOnClickListener(new BackKeyClickListener(activity));

        // Children are added left to right, fixing the order back arrow, frame, forward arrow;
        // inside the frame mainButton is stacked on top of the backdrop.
        root.addView(rows[0]);
        rows[0].addView(backbtn[0]);
        rows[0].addView(frames[0]);
        frames[0].addView(subText);
        frames[0].addView(mainButton);
        rows[0].addView(backbtn[1]);
    }

    /**
     * Builds the same three-part row as addNavRow, but creates its own start button (id btnStart,
     * text btnVibR) instead of taking one, and attaches all three listeners after the views are in
     * place. The start button forwards step and mode to MainMenuClickListener; the arrows get
     * BackToMenuListener and BackKeyListener, with target as the activity they act on.
     */
    public static void addStartRow(FragmentActivity activity, LinearLayout root, FragmentActivity target, int step, int mode) {
        LinearLayout[] rows = new LinearLayout[1];

        for (int i = 0; i < 1; i++) rows[i] = new LinearLayout(activity);

        rows[0].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0));

        FrameLayout[] frames = new FrameLayout[1];

        for (int i = 0; i < 1; i++) {
            frames[i] = new FrameLayout(activity);
            // Height is 14 times the dp_4 pixel size, computed inline here rather than through
            // LayoutUtils.dimensionTimes.
            frames[i].setLayoutParams(new LinearLayout.LayoutParams(-1, 14 * activity.getResources().getDimensionPixelSize(R.dimen.dp_4), 1));
        }

        View subText = new View(activity);
        subText.setAlpha(0.6f);
        subText.setBackgroundResource(R.drawable.sep5);

        LinearLayout.LayoutParams[] zerDiv = new LinearLayout.LayoutParams[2];
        View[] backbtn = new View[2];

        for (int i = 0; i < 2; i++) {
            // Arrows are 14 dp_4 units square, the same as the frame height, so the three parts
            // share one baseline.
            zerDiv[i] = new LinearLayout.LayoutParams(14 * activity.getResources().getDimensionPixelSize(R.dimen.dp_4), 14 * activity.getResources().getDimensionPixelSize(R.dimen.dp_4), 0);

            backbtn[i] = new View(activity);
            backbtn[i].setId(activity.getResources().getIdentifier(LayoutUtils.concatInt("naz", i), "id", activity.getPackageName()));
            backbtn[i].setClickable(true);
            backbtn[i].setBackgroundResource(activity.getResources().getIdentifier(LayoutUtils.concatInt("ukaz", i), "drawable", activity.getPackageName()));
            backbtn[i].setLayoutParams(zerDiv[i]);
            backbtn[i].setAlpha(0.5f);
        }

        zerDiv[0].setMargins(0, 0, 2 * activity.getResources().getDimensionPixelSize(R.dimen.dp_4), 0);
        zerDiv[1].setMargins(2 * activity.getResources().getDimensionPixelSize(R.dimen.dp_4), 0, 0, 0);

        TextView mainButton = new TextView(activity);
        mainButton.setId(R.id.btnStart);
        mainButton.setText(R.string.btnVibR);
        mainButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        mainButton.setClickable(true);

        // Match parent on both axes fills the frame, so the whole centre area is the tap target.
        mainButton.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1));
        mainButton.setGravity(Gravity.CENTER);
        mainButton.setTextColor(Color.WHITE);

        root.addView(rows[0]);
        rows[0].addView(backbtn[0]);
        rows[0].addView(frames[0]);
        frames[0].addView(subText);
        frames[0].addView(mainButton);
        rows[0].addView(backbtn[1]);

        // Listeners are attached last, after the views are in the tree; step and mode are passed
        // through unchanged.
        mainButton.setOnClickListener(new MainMenuClickListener(activity, step, mode, target));
        backbtn[0].setOnClickListener(new BackToMenuListener(activity, target));
        backbtn[1].setOnClickListener(new BackKeyListener(target));
    }

    /**
     * Same row as addStartRow plus horizontal padding of marginRight on both sides, but mainButton
     * comes from the caller and only gets its id, text and style here, with no click listener. The
     * arrows use ResetSettingsListener and BackKeyListener2 on target; the caller keeps the button
     * reference to wire its own action.
     */
    public static void addButtonRow(FragmentActivity activity, LinearLayout root, FragmentActivity target, TextView mainButton) {
        LinearLayout[] rows = new LinearLayout[1];

        for (int i = 0; i < 1; i++) rows[i] = new LinearLayout(activity);

        // LayoutUtils.setWeightedLayoutParams is passed width -1, height -2 and weight 0, the same
        // values addNavRow builds directly for its row.
        LayoutUtils.setWeightedLayoutParams(-1, -2, 0, rows[0]);
        rows[0].setPadding(activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0, activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);

        FrameLayout[] frames = new FrameLayout[1];

        for (int i = 0; i < 1; i++) {
            frames[i] = new FrameLayout(activity);
            frames[i].setLayoutParams(new LinearLayout.LayoutParams(-1, 14 * activity.getResources().getDimensionPixelSize(R.dimen.dp_4), 1));
        }

        View subText = new View(activity);
        subText.setAlpha(0.6f);
        subText.setBackgroundResource(R.drawable.sep5);

        LinearLayout.LayoutParams[] zerDiv = new LinearLayout.LayoutParams[2];
        View[] backbtn = new View[2];

        for (int i = 0; i < 2; i++) {
            zerDiv[i] = new LinearLayout.LayoutParams(14 * activity.getResources().getDimensionPixelSize(R.dimen.dp_4), 14 * activity.getResources().getDimensionPixelSize(R.dimen.dp_4), 0);

            backbtn[i] = new View(activity);
            backbtn[i].setId(activity.getResources().getIdentifier(LayoutUtils.concatInt("naz", i), "id", activity.getPackageName()));
            backbtn[i].setClickable(true);
            backbtn[i].setBackgroundResource(activity.getResources().getIdentifier(LayoutUtils.concatInt("ukaz", i), "drawable", activity.getPackageName()));
            backbtn[i].setLayoutParams(zerDiv[i]);
            backbtn[i].setAlpha(0.5f);
        }

        zerDiv[0].setMargins(0, 0, 2 * activity.getResources().getDimensionPixelSize(R.dimen.dp_4), 0);
        zerDiv[1].setMargins(2 * activity.getResources().getDimensionPixelSize(R.dimen.dp_4), 0, 0, 0);

        mainButton.setId(R.id.btnStart);
        mainButton.setText(R.string.btnVibR);
        mainButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        mainButton.setClickable(true);

        mainButton.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1));
        mainButton.setGravity(Gravity.CENTER);
        mainButton.setTextColor(Color.WHITE);

        root.addView(rows[0]);
        rows[0].addView(backbtn[0]);
        rows[0].addView(frames[0]);
        frames[0].addView(subText);
        frames[0].addView(mainButton);
        rows[0].addView(backbtn[1]);

        backbtn[0].setOnClickListener(new ResetSettingsListener(activity, target));
        backbtn[1].setOnClickListener(new BackKeyListener2(target));
    }

    /**
     * Fills the RelativeLayout R.id.llMain inside root with a scrolling column about one card;
     * root must contain that view, otherwise findViewById returns null. cardId 1 to 25 shows a
     * rune and 101 to 122 a major arcana card; any other id leaves only the scroll view with its
     * top divider. Both branches show an upright block and a reversed block, each an image, a text
     * and a divider.
     */
    public static void buildCardView(FragmentActivity activity, View root, int cardId) {
        RelativeLayout container = root.findViewById(R.id.llMain);

        View divider = new View(activity);
        View divider2 = new View(activity);
        View[] dividerView = new View[2];
        dividerView[0] = divider;
        dividerView[1] = divider2;
        // The two divider views are styled up front and added inside the loops, one after each
        // text block.
        styleDivider(activity, dividerView[0]);
        styleDivider(activity, dividerView[1]);

        ScrollView scrollRoot = new ScrollView(activity);
        LinearLayout layoutRoot = new LinearLayout(activity);

        container.setGravity(Gravity.CENTER);
        layoutRoot.setOrientation(LinearLayout.VERTICAL);
        layoutRoot.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        layoutRoot.setGravity(Gravity.CENTER);
        // The same marginRight padding on all four sides keeps text away from the screen edges.
        layoutRoot.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.marginRight), activity.getResources().getDimensionPixelSize(R.dimen.marginRight),
                activity.getResources().getDimensionPixelSize(R.dimen.marginRight), activity.getResources().getDimensionPixelSize(R.dimen.marginRight));
        scrollRoot.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        container.addView(scrollRoot);
        scrollRoot.addView(layoutRoot);
        layoutRoot.addView(createDivider(activity));

        // Non-short-circuit & still evaluates both bounds; the accepted range is 1 to 25
        // inclusive.
        if (cardId > 0 & cardId < 26) {
            // zoom scales the rune images, each 30 * zoom pixels square; it comes from
            // LayoutUtils.getSharedIntDivided over "dlinaEkrana" with 100 as its last argument.
            int zoom = LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 100);
            FrameLayout[] frameView = new FrameLayout[2];
            TextView[] titleView = new TextView[2];
            ImageView[] imageView = new ImageView[4];

            // Each pass builds one block: a frame holding the rune image with the run100 image
            // laid over it at half opacity, then a title text and a divider. imageView keeps the
            // runes at 0 and 1 and the overlays at 2 and 3.
            for (int i = 0; i < 2; i++) {
                frameView[i] = new FrameLayout(activity);
                frameView[i].setLayoutParams(new LinearLayout.LayoutParams(-2, -2));

                titleView[i] = new TextView(activity);
                titleView[i].setTextColor(Color.WHITE);
                titleView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                titleView[i].setGravity(Gravity.CENTER);

                imageView[i] = new ImageView(activity);

                imageView[i].setLayoutParams(new LinearLayout.LayoutParams(30 * zoom, 30 * zoom));
                imageView[2 + i] = new ImageView(activity);
                imageView[2 + i].setLayoutParams(new LinearLayout.LayoutParams(30 * zoom, 30 * zoom));
                imageView[2 + i].setImageResource(R.drawable.run100);
                imageView[2 + i].setAlpha(0.5f);

                layoutRoot.addView(frameView[i]);
                frameView[i].addView(imageView[i]);
                frameView[i].addView(imageView[2 + i]);
                layoutRoot.addView(titleView[i]);
                layoutRoot.addView(dividerView[i]);
            }

            // Rune drawables are named "run" plus the number through LayoutUtils.concatInt; index
            // 0 always gets the upright rune.
            imageView[0].setBackgroundResource(activity.getResources().getIdentifier(LayoutUtils.concatInt("run", cardId), "drawable", activity.getPackageName()));

            // For these ten ids the whole second block is hidden and the first text uses
            // PolojRuniPiO instead of PolojRuniP, so only one position is shown. Example: cardId 7
            // shows run7 with textR_7 and no reversed block.
            if (cardId == 7 | cardId == 9 | cardId == 10 | cardId == 11 | cardId == 12 | cardId == 13 | cardId == 16 | cardId == 22 | cardId == 23 | cardId == 25) {
                frameView[1].setVisibility(View.GONE);
                titleView[1].setVisibility(View.GONE);
                dividerView[1].setVisibility(View.GONE);
                titleView[0].setText(activity.getText(activity.getResources().getIdentifier(LayoutUtils.concatInt("RunesName_", cardId), "string", activity.getPackageName())) + "\n" + activity.getText(R.string.PolojRuniPiO) + "\n\n" + activity.getText(activity.getResources().getIdentifier(LayoutUtils.concatInt("textR_", cardId), "string", activity.getPackageName())));
            } else {
                // Other ids show two positions: upright text from textR_cardId and reversed text
                // from textR_(cardId + 25), with image run(cardId + 25). Example: cardId 3 pairs
                // run3 and textR_3 with run28 and textR_28.
                titleView[0].setText(activity.getText(activity.getResources().getIdentifier(LayoutUtils.concatInt("RunesName_", cardId), "string", activity.getPackageName())) + "\n" + activity.getText(R.string.PolojRuniP) + "\n\n" + activity.getText(activity.getResources().getIdentifier(LayoutUtils.concatInt("textR_", cardId), "string", activity.getPackageName())));
                titleView[1].setText(String.valueOf(activity.getText(activity.getResources().getIdentifier(LayoutUtils.concatInt("RunesName_", cardId), "string", activity.getPackageName()))) + "\n" + String.valueOf(activity.getText(R.string.PolojRuniO)) + "\n\n" + activity.getText(activity.getResources().getIdentifier("textR_" + (cardId + 25), "string", activity.getPackageName())));
                imageView[1].setBackgroundResource(activity.getResources().getIdentifier(LayoutUtils.concatInt("run", cardId + 25), "drawable", activity.getPackageName()));
            }
        }

        // Arcana ids are offset by 100, so cardId 105 shows arkan_5; here zoom holds the card
        // number, not a scale.
        if (cardId > 100 & cardId < 123) {
            int zoom = cardId - 100;
            TextView[] titleView = new TextView[2];
            ImageView[] imageView = new ImageView[2];

            for (int i = 0; i < 2; i++) {
                titleView[i] = new TextView(activity);
                titleView[i].setTextColor(Color.WHITE);
                titleView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                titleView[i].setGravity(Gravity.CENTER);

                imageView[i] = new ImageView(activity);
                imageView[i].setImageResource(activity.getResources().getIdentifier(LayoutUtils.concatInt("arkan_", zoom), "drawable", activity.getPackageName()));
                // Both images are the same drawable at twice the dp_128 size; only the second is
                // turned upside down below.
                imageView[i].setLayoutParams(new LinearLayout.LayoutParams(2 * activity.getResources().getDimensionPixelSize(R.dimen.dp_128), 2 * activity.getResources().getDimensionPixelSize(R.dimen.dp_128)));

                layoutRoot.addView(imageView[i]);
                layoutRoot.addView(titleView[i]);
                layoutRoot.addView(dividerView[i]);
            }

            titleView[0].setText(activity.getText(activity.getResources().getIdentifier(LayoutUtils.concatInt("ArkanName_", zoom), "string", activity.getPackageName())) + "\n" + activity.getText(R.string.PolojTaroP) + "\n\n" + activity.getString(activity.getResources().getIdentifier(LayoutUtils.concatInt("textT_", zoom), "string", activity.getPackageName())));
            // The reversed text comes from textT_(number + 22), so arcana 5 reads textT_5 upright
            // and textT_27 reversed, with PolojTaroP and PolojTaroO as the position labels.
            titleView[1].setText(activity.getText(activity.getResources().getIdentifier(LayoutUtils.concatInt("ArkanName_", zoom), "string", activity.getPackageName())) + "\n" + activity.getText(R.string.PolojTaroO) + "\n\n" + activity.getString(activity.getResources().getIdentifier("textT_" + (zoom + 22), "string", activity.getPackageName())));
            // Rotating the second copy by 180 degrees presents it as the reversed card.
            imageView[1].setRotation(180.0f);
        }
    }

    /**
     * Builds a quiz page for the block that starts at delta: two rows of two cells, each cell a 30
     * * zoom square frame, with the numbers delta to delta + 3 under the rows and a hint line at
     * the end. Each cell holds the run100 image at half opacity and, added after it, a rune whose
     * number comes from the stored "int_viktorina" offset plus the cell position, folded back into
     * 1 to 25. Some deltas instead put run(int_viktorina + 1) in one cell through
     * setRunBackground.
     */
    public static void buildVictorinaView(FragmentActivity activity, View root, int delta) {
        RelativeLayout container = root.findViewById(R.id.llMain);
        container.setGravity(Gravity.CENTER);

        ScrollView scrollRoot = new ScrollView(activity);

        // pairView[0] is the vertical page column; 1 and 3 are the card rows, 5 to 8 the
        // single-cell holders inside them, and 2 and 4 the label rows.
        LinearLayout[] pairView = new LinearLayout[9];

        for (int i = 0; i < 9; i++) {
            pairView[i] = new LinearLayout(activity);
            pairView[i].setOrientation(LinearLayout.HORIZONTAL);
            LayoutUtils.setWeightedLayoutParams(-1, -1, 1, pairView[i]);
            pairView[i].setGravity(Gravity.CENTER);
        }

        // Only the outer column is vertical; the loop above made all nine horizontal.
        pairView[0].setOrientation(LinearLayout.VERTICAL);

        scrollRoot.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        int zoom = LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 100);

        // imageView 0 to 3 are the run100 backdrops, and 4 to 7 the rune images placed over them
        // in the same frames.
        View[] imageView = new View[8];

        for (int i = 0; i < 8; i++) {
            imageView[i] = new View(activity);
            imageView[i].setLayoutParams(new LinearLayout.LayoutParams(30 * zoom, 30 * zoom));
        }

        FrameLayout[] frameView = new FrameLayout[4];
        int[] cardCheck = new int[4];

        for (int i = 0; i < 4; i++) {
            frameView[i] = new FrameLayout(activity);
            frameView[i].setLayoutParams(new LinearLayout.LayoutParams(30 * zoom, 30 * zoom));
            imageView[i].setBackgroundResource(R.drawable.run100);
            imageView[i].setAlpha(0.5f);
            // Starting value for cell i is int_viktorina + delta + i, before the corrections
            // below.
            cardCheck[i] = activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("int_viktorina", 0) + (delta + i);
        }

        TextView[] titleView = new TextView[5];

        for (int i = 0; i < 5; i++) {
            titleView[i] = new TextView(activity);
            titleView[i].setTextColor(Color.WHITE);
            titleView[i].setGravity(Gravity.CENTER);
            titleView[i].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1));
            titleView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
            titleView[i].setText(Integer.toString(delta + i));
        }

        titleView[4].setText("Найдя соответствие листайте в самый конец\n>>>>>");
        titleView[4].setPadding(activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0, activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);

        // At the first block of each quarter (1, 25, 49, 73) one cell is moved eight places
        // further; for 25, 49 and 73 it is then pulled back by 25 if it passes 50, 75 or 100.
        if (delta == 1) cardCheck[0] = activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("int_viktorina", 0) + (delta + 8);

        if (delta == 25) {
            cardCheck[1] = activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("int_viktorina", 0) + (delta + 8);
            if (cardCheck[1] > 50) cardCheck[1] -= 25;
        }

        if (delta == 49) {
            cardCheck[2] = activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("int_viktorina", 0) + (delta + 8);
            if (cardCheck[2] > 75) cardCheck[2] -= 25;
        }

        if (delta == 73) {
            cardCheck[3] = activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("int_viktorina", 0) + (delta + 8);
            if (cardCheck[3] > 100) cardCheck[3] -= 25;
        }

        // Blocks 29 to 49 are shifted down by 25, 53 to 73 by 50, and 77 to 97 by 75, bringing
        // each block near the first 25 numbers before the final fold.
        if (delta == 29 | delta == 33 | delta == 37 | delta == 41 | delta == 45 | delta == 49) {
            for (int i = 0; i < 4; i++) cardCheck[i] -= 25;
        }

        if (delta == 53 | delta == 57 | delta == 61 | delta == 65 | delta == 69 | delta == 73) {
            for (int i = 0; i < 4; i++) cardCheck[i] -= 50;
        }

        if (delta == 77 | delta == 81 | delta == 85 | delta == 89 | delta == 93 | delta == 97) {
            for (int i = 0; i < 4; i++) cardCheck[i] -= 75;
        }

        // One more subtraction of 25 for values above 25, then the drawable run(value + 1).
        // Example: int_viktorina 3 and delta 29 give 32 to 35, minus 25 gives 7 to 10, so the
        // cells show run8 to run11. With int_viktorina 20 and delta 1 the values are 21 to 24,
        // cell 0 becomes 29 and then 4, so the cells show run5, run23, run24 and run25.
        for (int i = 0; i < 4; i++) {
            if (cardCheck[i] > 25) {
                cardCheck[i] -= 25;
            }
            imageView[i + 4].setBackgroundResource(activity.getResources().getIdentifier(LayoutUtils.concatInt("run", cardCheck[i] + 1), "drawable", activity.getPackageName()));
        }

        // For these deltas one cell's rune is replaced by run(int_viktorina + 1): cell 0 for 9, 45
        // and 81, cell 1 for 17, 53 and 89, cell 2 for 25, 61 and 97, and cell 3 for 33 and 69.
        if (delta == 9 | delta == 45 | delta == 81) {
            setRunBackground(activity, imageView[4]);
        }

        if (delta == 17 | delta == 53 | delta == 89) {
            setRunBackground(activity, imageView[5]);
        }

        if (delta == 25 | delta == 61 | delta == 97) {
            setRunBackground(activity, imageView[6]);
        }

        if (delta == 33 | delta == 69) {
            setRunBackground(activity, imageView[7]);
        }

        // The assembly order sets what the page shows top to bottom: divider, first card row, its
        // labels, divider, second card row, its labels, divider, hint.
        container.addView(scrollRoot);
        scrollRoot.addView(pairView[0]);

        pairView[0].addView(createDivider(activity));
        pairView[0].addView(pairView[1]);
        pairView[1].addView(pairView[5]);
        pairView[5].addView(frameView[0]);
        frameView[0].addView(imageView[0]);
        frameView[0].addView(imageView[4]);
        pairView[1].addView(pairView[6]);
        pairView[6].addView(frameView[1]);
        frameView[1].addView(imageView[1]);
        frameView[1].addView(imageView[5]);

        pairView[0].addView(pairView[2]);
        pairView[2].addView(titleView[0]);
        pairView[2].addView(titleView[1]);

        pairView[0].addView(createDivider(activity));
        pairView[0].addView(pairView[3]);
        pairView[3].addView(pairView[7]);
        pairView[7].addView(frameView[2]);
        frameView[2].addView(imageView[2]);
        frameView[2].addView(imageView[6]);
        pairView[3].addView(pairView[8]);
        pairView[8].addView(frameView[3]);
        frameView[3].addView(imageView[3]);
        frameView[3].addView(imageView[7]);

        pairView[0].addView(pairView[4]);
        pairView[4].addView(titleView[2]);
        pairView[4].addView(titleView[3]);

        pairView[0].addView(createDivider(activity));
        pairView[0].addView(titleView[4]);
    }

    /**
     * Sets target's background to run(int_viktorina + 1), the rune the quiz offset points at; with
     * the default offset 0 that is run1.
     */
    public static void setRunBackground(FragmentActivity activity, View target) {
        target.setBackgroundResource(activity.getResources().getIdentifier(String.valueOf(new StringBuilder().append("run").append(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("int_viktorina", 0) + 1)), "drawable", activity.getPackageName()));
    }

    /**
     * Gives an existing view the look createDivider builds: the "for_line" drawable id parsed as
     * an int, width from "dlinaEkrana" through LayoutUtils.getSharedIntDivided, and height
     * forLine.
     */
    public static void styleDivider(Context context, View target) {
        target.setBackgroundResource(Integer.parseInt(
                context.getSharedPreferences("settingRaldefen",
                        Context.MODE_PRIVATE).getString("for_line",
                                Integer.toString(R.drawable.img_liniya))));

        target.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(context, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                context.getResources().getDimensionPixelSize(R.dimen.forLine)
        ));
    }

    /**
     * Derives the numerology figures from the birth date and stores them in "settingRaldefen2"
     * under pm1…pm29 and pm1tolk…pm29tolk. The second birthday is used only when both "akk2on" and
     * "vibran2akk" are true.
     */
    public static void savePredictions(Context context) {
        // getSum first holds the digit sum of the whole date number and is later reused for the
        // digit sum of sumOfSum, the value that pm19 to pm29 use.
        int getSum = 0;

        // DateParser turns the stored text into a Calendar; both "BIRTHDAY2" and "BIRTHDAY" are
        // read with "" as the default.
        Calendar data = null;
        if (context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false) & context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("vibran2akk", false)) {
            data = (Calendar) new DateParser().parse(Calendar.class,
                    context.getSharedPreferences("BIRTHDAY2", Context.MODE_PRIVATE).getString("BIRTHDAY2", ""));
        } else {
            data = (Calendar) new DateParser().parse(Calendar.class,
                    context.getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE).getString("BIRTHDAY", ""));
        }

        // The date is written without padding as day, month, year; Calendar months count from 0,
        // hence + 1. Day 15, month 3, year 1990 gives "1531990".
        String predAll = "";
        predAll += Integer.toString(data.get(Calendar.DAY_OF_MONTH));
        predAll += data.get(Calendar.MONTH) + 1;
        predAll += data.get(Calendar.YEAR);

        predAll = LayoutUtils.concat2("", predAll);

        // Integer.parseInt fits because day, month and a four-digit year together give at most
        // eight digits.
        int n = Integer.parseInt(predAll);

        // Digit sum of the date, appended to predAll: 1+5+3+1+9+9+0 = 28 for the example.
        while (n > 0) {
            int rem = n % 10;
            getSum = getSum + rem;
            n = n / 10;
        }

        predAll += Integer.toString(getSum);

        int sumOfSum = 0;
        n = getSum;

        // Sum of that sum's digits, appended next: 2 + 8 = 10.
        while (n > 0) {
            int rem = n % 10;
            sumOfSum = sumOfSum + rem;
            n = n / 10;
        }

        predAll += Integer.toString(sumOfSum);

        // Twice the first digit of the day: day 15 gives 2 * 1 = 2, and a one-digit day such as 7
        // gives 14.
        int pm4 = 2 * (data.get(Calendar.DAY_OF_MONTH) > 9 ? data.get(Calendar.DAY_OF_MONTH) / 10 : data.get(Calendar.DAY_OF_MONTH));

        // 28 - 2 = 26 is appended. A small digit sum with a large day digit can make this
        // negative, and the minus sign is then skipped by countDigits.
        pm4 = getSum - pm4;
        predAll += Integer.toString(pm4);

        // Digit sum of the absolute value, 2 + 6 = 8, is appended, so the example string is
        // "153199028102608".
        n = Math.abs(pm4);
        pm4 = 0;

        while (n > 0) {
            int rem = n % 10;
            pm4 = pm4 + rem;
            n = n / 10;
        }

        predAll += Integer.toString(pm4);

        // getSum is overwritten with the digit sum of sumOfSum, so 10 gives 1; this value drives
        // pm19 to pm21 and every age in pm22tolk to pm29tolk.
        n = sumOfSum;
        getSum = 0;

        while (n > 0) {
            int rem = n % 10;
            getSum = getSum + rem;
            n = n / 10;
        }

        // Four numbers from pairs of date parts, each reduced by digitalRoot: day with month, 153,
        // gives 9; day with year, 151990, gives 7; those two, 97, give 7; month with year, 31990,
        // gives 4.
        int pm1 = digitalRoot(Integer.parseInt(Integer.toString(data.get(Calendar.DAY_OF_MONTH)) + (data.get(Calendar.MONTH) + 1)));
        int pm2 = digitalRoot(Integer.parseInt(Integer.toString(data.get(Calendar.DAY_OF_MONTH)) + data.get(Calendar.YEAR)));
        int pm3 = digitalRoot(Integer.parseInt(Integer.toString(pm1) + pm2));
        int pm4Role = digitalRoot(Integer.parseInt(Integer.toString(data.get(Calendar.MONTH) + 1) + data.get(Calendar.YEAR)));
        // Single-part roots: day 15 gives 6, year 1990 gives 1 and month 3 gives 3.
        int dayNum = digitalRoot(data.get(Calendar.DAY_OF_MONTH));
        int yearNum = digitalRoot(data.get(Calendar.YEAR));
        int numMonEgo = digitalRoot(data.get(Calendar.MONTH) + 1);

        // Each vizov is the absolute difference of two roots, 0 when they are equal: for the
        // example |6-3| = 3, |6-1| = 5, |3-5| = 2 and |3-1| = 2.
        int vizov1 = 0;

        if (dayNum > numMonEgo) vizov1 = dayNum - numMonEgo;
        if (dayNum < numMonEgo) vizov1 = numMonEgo - dayNum;
        if (dayNum == numMonEgo) vizov1 = 0;

        int vizov2 = 0;
        if (dayNum > yearNum) vizov2 = dayNum - yearNum;
        if (dayNum < yearNum) vizov2 = yearNum - dayNum;
        if (dayNum == yearNum) vizov2 = 0;

        int vizov3 = 0;
        if (vizov1 > vizov2) vizov3 = vizov1 - vizov2;
        if (vizov1 < vizov2) vizov3 = vizov2 - vizov1;
        if (vizov1 == vizov2) vizov3 = 0;

        int vizov4 = 0;
        if (numMonEgo > yearNum) vizov4 = numMonEgo - yearNum;
        if (numMonEgo < yearNum) vizov4 = yearNum - numMonEgo;
        if (numMonEgo == yearNum) vizov4 = 0;

        // Counts of each digit in the built string; the example has three 1s, two 2s, one 3, one
        // 5, one 6, two 8s, two 9s and no 4 or 7.
        int[] psiho = countDigits(predAll);

        SharedPreferences.Editor predSave;
        // Results go to the "settingAllastro2" file through one editor, applied once at the end.
        predSave = context.getSharedPreferences("settingAllastro2", Context.MODE_PRIVATE).edit();

        // pm1 to pm9 hold the raw count of each digit 1 to 9 as text.
        predSave.putString("pm1", Integer.toString(psiho[1]));
        predSave.putString("pm2", Integer.toString(psiho[2]));
        predSave.putString("pm3", Integer.toString(psiho[3]));
        predSave.putString("pm4", Integer.toString(psiho[4]));
        predSave.putString("pm5", Integer.toString(psiho[5]));
        predSave.putString("pm6", Integer.toString(psiho[6]));
        predSave.putString("pm7", Integer.toString(psiho[7]));
        predSave.putString("pm8", Integer.toString(psiho[8]));
        predSave.putString("pm9", Integer.toString(psiho[9]));

        // Sums of three counts with a label prefix: pm10 to pm12 take digits 1-4-7, 2-5-8 and
        // 3-6-9, pm13 to pm15 take 1-2-3, 4-5-6 and 7-8-9, and pm16 and pm17 take 1-5-9 and 3-5-7.
        // Example: pm10 is 3 + 0 + 0 = 3.
        predSave.putString("pm10", context.getText(R.string.L1).toString() + Integer.toString(psiho[1] + psiho[4] + psiho[7]));
        predSave.putString("pm11", context.getText(R.string.L2).toString() + Integer.toString(psiho[2] + psiho[5] + psiho[8]));
        predSave.putString("pm12", context.getText(R.string.L3).toString() + Integer.toString(psiho[3] + psiho[6] + psiho[9]));

        predSave.putString("pm13", context.getText(R.string.S1).toString() + Integer.toString(psiho[1] + psiho[2] + psiho[3]));
        predSave.putString("pm14", context.getText(R.string.S2).toString() + Integer.toString(psiho[4] + psiho[5] + psiho[6]));
        predSave.putString("pm15", context.getText(R.string.S3).toString() + Integer.toString(psiho[7] + psiho[8] + psiho[9]));

        predSave.putString("pm16", context.getText(R.string.D1).toString() + Integer.toString(psiho[1] + psiho[5] + psiho[9]));
        predSave.putString("pm17", context.getText(R.string.D2).toString() + Integer.toString(psiho[3] + psiho[5] + psiho[7]));

        // pm18 shows the 1-5-9 and 3-5-7 sums side by side as a/b.
        predSave.putString("pm18", context.getText(R.string.TD)+ Integer.toString(psiho[1] + psiho[5] + psiho[9])+ "/"+ Integer.toString(psiho[3] + psiho[5] + psiho[7]));

        // pm19 to pm21 share the same number, getSum, with three different suffix strings.
        predSave.putString("pm19", context.getText(R.string.CR).toString() + Integer.toString(getSum) + context.getText(R.string.CRT).toString());
        predSave.putString("pm20", context.getText(R.string.CR).toString() + Integer.toString(getSum) + context.getText(R.string.CRN).toString());
        predSave.putString("pm21", context.getText(R.string.CR).toString() + Integer.toString(getSum) + context.getText(R.string.CRP).toString());

        // pm22 to pm25 store pm1, pm2, pm3 and pm4Role with fixed labels; pm26 to pm29 below store
        // the four vizov differences.
        predSave.putString("pm22", "П(I):\n" + Integer.toString(pm1));
        predSave.putString("pm23", "П(II):\n" + Integer.toString(pm2));
        predSave.putString("pm24", "П(III):\n" + Integer.toString(pm3));
        predSave.putString("pm25", "П(IV):\n" + Integer.toString(pm4Role));

        predSave.putString("pm26", "В(I):\n" + Integer.toString(vizov1));
        predSave.putString("pm27", "В(II):\n" + Integer.toString(vizov2));
        predSave.putString("pm28", "В(III):\n" + Integer.toString(vizov3));
        predSave.putString("pm29", "В(IV):\n" + Integer.toString(vizov4));

        // Counts are capped before picking a text: digit 1 maps counts above 7 to 8, and digits 2
        // to 9 map counts above 6 to 7. A count of 0 picks the _0 text.
        int n1 = psiho[1]; if (n1 > 7) n1 = 8;
        predSave.putString("pm1tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho1_", n1), "string"));
        int n2 = psiho[2]; if (n2 > 6) n2 = 7;
        predSave.putString("pm2tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho2_", n2), "string"));
        int n3 = psiho[3]; if (n3 > 6) n3 = 7;
        predSave.putString("pm3tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho3_", n3), "string"));
        int n4 = psiho[4]; if (n4 > 6) n4 = 7;
        predSave.putString("pm4tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho4_", n4), "string"));
        int n5 = psiho[5]; if (n5 > 6) n5 = 7;
        predSave.putString("pm5tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho5_", n5), "string"));
        int n6 = psiho[6]; if (n6 > 6) n6 = 7;
        predSave.putString("pm6tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho6_", n6), "string"));
        int n7 = psiho[7]; if (n7 > 6) n7 = 7;
        predSave.putString("pm7tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho7_", n7), "string"));
        int n8 = psiho[8]; if (n8 > 6) n8 = 7;
        predSave.putString("pm8tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho8_", n8), "string"));
        int n9 = psiho[9]; if (n9 > 6) n9 = 7;
        predSave.putString("pm9tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho9_", n9), "string"));

        // Line sums are capped at 7. pm10 and pm13 also raise 0 and 1 to 1, so their texts start
        // at _1, while the other sums can pick _0.
        int n10 = psiho[1] + psiho[4] + psiho[7];
        if (n10 > 6) n10 = 7;
        if (n10 < 2) n10 = 1;
        predSave.putString("pm10tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho147_", n10), "string"));

        int n11 = psiho[2] + psiho[5] + psiho[8];
        if (n11 > 6) n11 = 7;
        predSave.putString("pm11tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho258_", n11), "string"));

        int n12 = psiho[3] + psiho[6] + psiho[9];
        if (n12 > 6) n12 = 7;
        predSave.putString("pm12tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho369_", n12), "string"));

        int n13 = psiho[1] + psiho[2] + psiho[3];
        if (n13 > 6) n13 = 7;
        if (n13 < 2) n13 = 1;
        predSave.putString("pm13tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho123_", n13), "string"));

        int n14 = psiho[4] + psiho[5] + psiho[6];
        if (n14 > 6) n14 = 7;
        predSave.putString("pm14tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho456_", n14), "string"));

        int n15 = psiho[7] + psiho[8] + psiho[9];
        if (n15 > 6) n15 = 7;
        predSave.putString("pm15tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho789_", n15), "string"));

        int n16 = psiho[1] + psiho[5] + psiho[9];
        if (n16 > 6) n16 = 7;
        predSave.putString("pm16tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho159_", n16), "string"));

        int n17 = psiho[3] + psiho[5] + psiho[7];
        if (n17 > 6) n17 = 7;
        predSave.putString("pm17tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), LayoutUtils.concatInt("Psiho357_", n17), "string"));

        // Exactly one of the three comparisons holds, so pm18tolk is always written: PsihoDandT1
        // when 1-5-9 is larger, T2 when it is smaller, T3 when equal.
        if ((psiho[1] + psiho[5] + psiho[9]) > (psiho[3] + psiho[5] + psiho[7])) predSave.putString("pm18tolk", context.getText(R.string.PsihoDandT1).toString());
        if ((psiho[1] + psiho[5] + psiho[9]) < (psiho[3] + psiho[5] + psiho[7])) predSave.putString("pm18tolk", context.getText(R.string.PsihoDandT2).toString());
        if ((psiho[1] + psiho[5] + psiho[9]) == (psiho[3] + psiho[5] + psiho[7])) predSave.putString("pm18tolk", context.getText(R.string.PsihoDandT3).toString());

        // Texts are named PsihoChR, getSum, then O, N or P; with getSum 1 they are PsihoChR1O,
        // PsihoChR1N and PsihoChR1P.
        predSave.putString("pm19tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), "PsihoChR" + getSum + "O", "string"));
        predSave.putString("pm20tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), "PsihoChR" + getSum + "N", "string"));
        predSave.putString("pm21tolk", (String) LayoutUtils.getResourceText(context, context.getResources(), "PsihoChR" + getSum + "P", "string"));

        // Four consecutive life stages: the first ends at age 37 - getSum and each later boundary
        // adds 9. With getSum 1 that is up to 36, 36 to 45, 45 to 54, then 54 onward. Each stage
        // text is PsihoEtap plus pm1, pm2, pm3 or pm4Role.
        predSave.putString("pm22tolk", (String) context.getText(R.string.ET1) + Integer.toString(36 - getSum + 1) + context.getText(R.string.let) + context.getText(context.getResources().getIdentifier(LayoutUtils.concatInt("PsihoEtap", pm1), "string", context.getPackageName())));
        predSave.putString("pm23tolk", (String) context.getText(R.string.ET2) + Integer.toString(36 - getSum + 1) + context.getText(R.string.letDo) + Integer.toString(36 - getSum + 9 + 1) + context.getText(R.string.let) + context.getText(context.getResources().getIdentifier(LayoutUtils.concatInt("PsihoEtap", pm2), "string", context.getPackageName())));
        predSave.putString("pm24tolk", (String) context.getText(R.string.ET3) + Integer.toString(36 - getSum + 9 + 1) + context.getText(R.string.letDo) + Integer.toString(36 - getSum + 9 + 9 + 1) + context.getText(R.string.let) + context.getText(context.getResources().getIdentifier(LayoutUtils.concatInt("PsihoEtap", pm3), "string", context.getPackageName())));
        predSave.putString("pm25tolk", (String) context.getText(R.string.ET4) + Integer.toString(36 - getSum + 9 + 9 + 1) + context.getText(R.string.letDoKonca) + context.getText(context.getResources().getIdentifier(LayoutUtils.concatInt("PsihoEtap", pm4Role), "string", context.getPackageName())));

        // Same stage boundaries, with PsihoVizov texts chosen by vizov1 to vizov4; a difference of
        // 0 selects PsihoVizov0.
        predSave.putString("pm26tolk", (String) context.getText(R.string.ET1) + Integer.toString(36 - getSum + 1) + context.getText(R.string.let) + context.getText(context.getResources().getIdentifier(LayoutUtils.concatInt("PsihoVizov", vizov1), "string", context.getPackageName())));
        predSave.putString("pm27tolk", (String) context.getText(R.string.ET2) + Integer.toString(36 - getSum + 1) + context.getText(R.string.letDo) + Integer.toString(36 - getSum + 9 + 1) + context.getText(R.string.let) + context.getText(context.getResources().getIdentifier(LayoutUtils.concatInt("PsihoVizov", vizov2), "string", context.getPackageName())));
        predSave.putString("pm28tolk", (String) context.getText(R.string.ET3) + Integer.toString(36 - getSum + 9 + 1) + context.getText(R.string.letDo) + Integer.toString(36 - getSum + 9 + 9 + 1) + context.getText(R.string.let) + context.getText(context.getResources().getIdentifier(LayoutUtils.concatInt("PsihoVizov", vizov3), "string", context.getPackageName())));
        predSave.putString("pm29tolk", (String) context.getText(R.string.ET4) + Integer.toString(36 - getSum + 9 + 9 + 1) + context.getText(R.string.letDoKonca) + context.getText(context.getResources().getIdentifier(LayoutUtils.concatInt("PsihoVizov", vizov4), "string", context.getPackageName())));
        // "nashitalo_pm" marks that the results are stored; apply updates memory at once and
        // writes to disk in the background.
        predSave.putBoolean("nashitalo_pm", true);
        predSave.apply();
    }

    /**
     * Makes a hidden, tappable text box with one of reklamaText_0 to reklamaText_2 picked at
     * random; the caller must make it visible. setText is given a resource id, so TextView
     * resolves the string. Padding is 8 raw pixels, not scaled by density, and
     * ConfirmTextClickListener receives the view itself.
     */
    public static TextView createAdView(FragmentActivity activity) {
        TextView adTextView = new TextView(activity);

        adTextView.setBackgroundResource(R.drawable.psiho_vse);
        Random rand = new Random();
        adTextView.setText(activity.getResources().getIdentifier("reklamaText_" + rand.nextInt(3), "string", activity.getPackageName()));
        adTextView.setTextColor(Color.WHITE);
        adTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        adTextView.setGravity(Gravity.CENTER);
        adTextView.setAlpha(0.7f);
        adTextView.setClickable(true);
        adTextView.setPadding(8, 8, 8, 8);
        adTextView.setVisibility(View.GONE);

        adTextView.setOnClickListener(new ConfirmTextClickListener(adTextView));
        return adTextView;
    }

    // случайная карта, не совпадающая с уже выпавшими ни прямо, ни в перевёрнутом виде (±22)
    public static int pickCardExcluding3(int exclude1, int exclude2, int exclude3) {
        // Draws until a candidate passes, with no retry limit. Example: excluding 5, 10 and 30
        // rejects 5, 27, 10, 32, 30 and 8.
        while (true) {
            int n = LayoutUtils.randomInt(44);
            // Plain & evaluates every test; the outcome equals && because none of the tests has
            // side effects.
            if (!(exclude1 == n) & !(exclude1 == n + 22) & !(exclude1 == n - 22) &
                    !(exclude2 == n) & !(exclude2 == n + 22) & !(exclude2 == n - 22) &
                    !(exclude3 == n) & !(exclude3 == n + 22) & !(exclude3 == n - 22)) {
                return n;
            }
        }
    }

    public static int pickCardExcluding4(int exclude1, int exclude2, int exclude3, int exclude4) {
        // Same draw-and-reject loop with four exclusions; each excluded value also blocks the
        // numbers 22 above and below it.
        while (true) {
            int n = LayoutUtils.randomInt(44);
            if (!(exclude1 == n) & !(exclude1 == n + 22) & !(exclude1 == n - 22) &
                    !(exclude2 == n) & !(exclude2 == n + 22) & !(exclude2 == n - 22) &
                    !(exclude3 == n) & !(exclude3 == n + 22) & !(exclude3 == n - 22) &
                    !(exclude4 == n) & !(exclude4 == n + 22) & !(exclude4 == n - 22)) {
                return n;
            }
        }
    }

    public static int pickCardExcluding5(int exclude1, int exclude2, int exclude3, int exclude4, int exclude5) {
        // Five-exclusion form of the same loop; it repeats until LayoutUtils.randomInt(44) gives a
        // number unrelated to all five.
        while (true) {
            int n = LayoutUtils.randomInt(44);
            if (!(exclude1 == n) & !(exclude1 == n + 22) & !(exclude1 == n - 22) &
                    !(exclude2 == n) & !(exclude2 == n + 22) & !(exclude2 == n - 22) &
                    !(exclude3 == n) & !(exclude3 == n + 22) & !(exclude3 == n - 22) &
                    !(exclude4 == n) & !(exclude4 == n + 22) & !(exclude4 == n - 22) &
                    !(exclude5 == n) & !(exclude5 == n + 22) & !(exclude5 == n - 22)) {
                return n;
            }
        }
    }

    public static int pickCardExcluding6(int exclude1, int exclude2, int exclude3, int exclude4, int exclude5, int exclude6) {
        // Six-exclusion form; more blocked numbers mean more rejected draws, but the loop and its
        // return are unchanged.
        while (true) {
            int n = LayoutUtils.randomInt(44);
            if (!(exclude1 == n) & !(exclude1 == n + 22) & !(exclude1 == n - 22) &
                    !(exclude2 == n) & !(exclude2 == n + 22) & !(exclude2 == n - 22) &
                    !(exclude3 == n) & !(exclude3 == n + 22) & !(exclude3 == n - 22) &
                    !(exclude4 == n) & !(exclude4 == n + 22) & !(exclude4 == n - 22) &
                    !(exclude5 == n) & !(exclude5 == n + 22) & !(exclude5 == n - 22) &
                    !(exclude6 == n) & !(exclude6 == n + 22) & !(exclude6 == n - 22)) {
                return n;
            }
        }
    }

    /**
     * Prepares the first tab screen: resets "for_nazad" to 0, sets "gad", clears "vnule", adds
     * seven untitled tabs and pages them through TabPagerAdapter with code 18. The saved
     * "nomergadaniya" minus one picks the opening page, and the header shows "textinstartsave" at
     * the stored size. HeaderFadeListener and TabSelectListener both get this and code 4.
     */
    public void setupMainTabs(Context context, TextView textView, TabLayout layout, ViewPager pager, FragmentManager fm) {
        LayoutUtils.putSharedInt(context, "settingRaldefen", Context.MODE_PRIVATE, "for_nazad", 0);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "gad", true);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "vnule", false);

        Animation myAnimtxt = AnimationUtils.loadAnimation(context, R.anim.alpha2);

        // Tabs are added unselected (false), so adding them selects nothing; the pager listener
        // below selects the restored one.
        for (int i = 0; i < 7; i++) {
            TabLayout.Tab tab = layout.newTab();
            tab.setText("");
            layout.addTab(tab, false);
        }

        // The adapter is given the tab count, so pages and tabs match in number.
        final TabPagerAdapter adapter = new TabPagerAdapter(fm, layout.getTabCount(), 18);
        pager.setAdapter(adapter);
        // Keeps the tab strip in step when pages are swiped.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));

        // Runs after setAdapter, since the pager can only move to a page its adapter provides; the
        // default 1 opens page 0, matching what saveProgress stores as chainStart.
        pager.setCurrentItem(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("nomergadaniya", 1) - 1);
        textView.setText(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        // The listener is attached in the same UI-thread call, before the animation's first frame,
        // so it still gets the start and end callbacks.
        textView.startAnimation(myAnimtxt);
        myAnimtxt.setAnimationListener(new HeaderFadeListener(this, textView, context, pager, 4));
        // Registered after the restored page is set, so that first selection happens before this
        // listener exists.
        layout.addOnTabSelectedListener(new TabSelectListener(this, pager, textView, context, 4));
    }

    /**
     * Six tabs with adapter code 14, "bio" set instead of "gad", and listener code 8.
     * updateCitation(context, 1) runs before the header is filled, so the text read from
     * "textinstartsave" is the one it just wrote; apply updates the in-memory preferences at once.
     */
    public void setupSecondTabs(Context context, TextView textView, TabLayout layout, ViewPager pager, FragmentManager fm) {
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "bio", true);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "vnule", false);
        LayoutUtils.putSharedInt(context, "settingRaldefen", Context.MODE_PRIVATE, "for_nazad", 0);

        Animation myAnimtxt = AnimationUtils.loadAnimation(context, R.anim.alpha2);

        for (int i = 0; i < 6; i++) {
            TabLayout.Tab tab = layout.newTab();
            tab.setText("");
            layout.addTab(tab, false);
        }

        final TabPagerAdapter adapter = new TabPagerAdapter(fm, layout.getTabCount(), 14);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));

        pager.setCurrentItem(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("nomergadaniya", 1) - 1);

        updateCitation(context, 1);

        textView.setText(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        textView.startAnimation(myAnimtxt);
        myAnimtxt.setAnimationListener(new HeaderFadeListener(this, textView, context, pager, 8));
        layout.addOnTabSelectedListener(new TabSelectListener(this, pager, textView, context, 8));
    }

    /**
     * Clears root and lays out a tarot spread for the code numberCards (11, 21, 31, 41, 51 or 61):
     * card backs, header, divider lines and a navigation row. step 1 is the intro pass: the cards
     * are hidden, the spread description is shown and type drops by one. step 0 is the play pass:
     * every card except the first fades to half opacity and type becomes -1000 unless it is 11.
     * The card listeners, the show button's listener and the fade listener share this, the image
     * array and cardChecker.
     */
    public void showCardDeck(int numberCards, Context context, RelativeLayout root, View subView, TextView statusText, int step, FragmentActivity activity) {
        int numberImageView;
        // type is overwritten here, so any value set by the constructor no longer applies after
        // this call.
        type = numberCards;
        Animation myAnimtxt = AnimationUtils.loadAnimation(context, R.anim.alpha2);
        root.removeAllViews();

        View decor = new View(context);
        // Bottom line styled like createDivider; it is added after the navigation row at the end.
        decor.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        decor.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(context, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3), context.getResources().getDimensionPixelSize(R.dimen.forLine)));
        // Cards per spread: 11 has one, 21 and 31 have four, 41 five, and 51 and 61 seven; any
        // other code gets ten image and text slots, which none of the layout branches below
        // places.
        int zoneCount = type == 11 ? 1 : 10;
        if (type == 21) zoneCount = 4;
        if (type == 31) zoneCount = 4;
        if (type == 41) zoneCount = 5;
        if (type == 51) zoneCount = 7;
        if (type == 61) zoneCount = 7;
        LinearLayout[] layStack = new LinearLayout[6];
        // layStack 0 to 2 are vertical containers nested in that order; 3 to 5 are horizontal card
        // rows inside layStack[2].
        for (int i = 0; i < 6; i++) {
            layStack[i] = new LinearLayout(context);
            layStack[i].setGravity(Gravity.CENTER);
            LayoutUtils.setWeightedLayoutParams(-1, -2, 1, layStack[i]);
            layStack[i].setOrientation(i < 3 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        }

        LayoutUtils.setWeightedLayoutParams(-1, -1, 1, layStack[0]);
        layStack[0].setPadding(context.getResources().getDimensionPixelSize(R.dimen.marginRight), 0, context.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);

        // The single-card spread lets layStack[1] fill the height while its card area wraps.
        if (type == 11) {
            LayoutUtils.setWeightedLayoutParams(-1, -1, 1, layStack[1]);
            LayoutUtils.setLayoutParams(-1, -2, layStack[2]);
        }

        TextView[] explainView = new TextView[zoneCount];

        for (int i = 0; i < zoneCount; i++) {
            explainView[i] = new TextView(context);
            explainView[i].setTextColor(Color.WHITE);
            explainView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
            explainView[i].setGravity(Gravity.CENTER);
        }
        // explainView[0] carries the spread description and shows only on step 1; the other
        // explain views are created for the listeners and not added to the layout here.
        explainView[0].setVisibility(View.GONE);

        ImageView[] imageView = new ImageView[zoneCount];

        for (int i = 0; i < zoneCount; i++) {
            imageView[i] = new ImageView(context);
            imageView[i].setImageResource(R.drawable.img_taro1);
            imageView[i].setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2));
            imageView[i].setPadding(context.getResources().getDimensionPixelSize(R.dimen.marginRight), context.getResources().getDimensionPixelSize(R.dimen.marginRight),
                    context.getResources().getDimensionPixelSize(R.dimen.marginRight), context.getResources().getDimensionPixelSize(R.dimen.marginRight));
        }

        // The single card is made larger: width 2 * (65% of dp_img), height from
        // LayoutUtils.dimensionTimes with dp_img and 2.
        if (type == 11) imageView[0].setLayoutParams(new LinearLayout.LayoutParams(2 * (65 * context.getResources().getDimensionPixelSize(R.dimen.dp_img) / 100), LayoutUtils.dimensionTimes(context, R.dimen.dp_img, 2)));

        final LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(-1, -2, 0);
        param1.setMargins(context.getResources().getDimensionPixelSize(
                R.dimen.marginRight), 0, context.getResources().getDimensionPixelSize
                (R.dimen.marginRight), 0);
        TextView showButton = new TextView(context);
        showButton.setText(R.string.btnTaro);

        // step 1 hides the card area, shows the matching description and subtracts one from type,
        // e.g. 21 becomes 20. Because the listener tests below are strict, 20 loses cards 1 to 3,
        // 40 loses card 4 and 50 loses cards 5 and 6, while 30 and 60 keep all; the layout
        // branches accept both values and the final fade is skipped.
        if (step == 1) {
            layStack[2].setVisibility(View.GONE);
            showButton.setText(R.string.btnVibR);
            if (type == 11) explainView[0].setText(R.string.ttKDop);
            if (type == 21) explainView[0].setText(R.string.tt1op);
            if (type == 31) explainView[0].setText(R.string.tt2op);
            if (type == 41) explainView[0].setText(R.string.tt3op);
            if (type == 51) explainView[0].setText(R.string.tt4op);
            if (type == 61) explainView[0].setText(R.string.tt5op);
            explainView[0].setVisibility(View.VISIBLE);
            type -= 1;
        }

        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        statusText.setText(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));

        // The header fades in only on the play pass, but its listener is set either way with the
        // original numberCards.
        if (step == 0) statusText.startAnimation(myAnimtxt);
        myAnimtxt.setAnimationListener(new TarotTextListener(numberCards, statusText, context, 1));

        // cardChecker has one slot per card and is the state shared by the card listeners and
        // TarotSpreadClickListener.
        final int[] cardChecker = new int[zoneCount];
        imageView[0].setOnClickListener(new SpindleClickListener(this, cardChecker, context, imageView, showButton, statusText, explainView, myAnimtxt));

        // Listener tiers follow the current type: above 20 adds cards 1 to 3, above 40 card 4,
        // above 50 cards 5 and 6, matching how many images zoneCount created for those codes.
        if (type > 20) imageView[1].setOnClickListener(new SpindlePairClickListener(this, cardChecker, context, imageView, showButton, statusText, explainView, myAnimtxt));
        if (type > 20) imageView[2].setOnClickListener(new WheelSpinClickListener(this, cardChecker, context, imageView, showButton, statusText, explainView, myAnimtxt));
        if (type > 20) imageView[3].setOnClickListener(new ClickHandler(this, cardChecker, context, imageView, showButton, statusText, explainView, myAnimtxt));
        if (type > 40) imageView[4].setOnClickListener(new FifthCardClickListener(this, cardChecker, context, imageView, showButton, statusText, explainView, myAnimtxt));
        if (type > 50) imageView[5].setOnClickListener(new ResultClickListener(this, cardChecker, context, imageView, showButton, statusText, explainView, myAnimtxt));
        if (type > 50) imageView[6].setOnClickListener(new AnimatedCellClickListener(this, cardChecker, context, imageView, showButton, statusText, explainView, myAnimtxt));

        // Column order: header text, the caller's subView, then the spread container.
        root.addView(layStack[0]);

        layStack[0].addView(statusText);
        layStack[0].addView(subView);
        layStack[0].addView(layStack[1]);

        // Spread 31 gets weighted spacers before and after its lines so the card block sits in the
        // middle of the height.
        if (type == 31 | type == 30) {
            Space space4 = new Space(context);
            space4.setLayoutParams(new LinearLayout.LayoutParams(-2, -1, 2));
            layStack[1].addView(space4);
        }

        View topLine = new View(context);
        styleDivider(context, topLine);
        layStack[1].addView(topLine);
        layStack[1].addView(explainView[0]);
        layStack[1].addView(layStack[2]);

        // Each branch accepts the code and the code minus one, so step 1 builds the same tree. 11
        // places its one card alone.
        if (type == 11 | type == 10) {
            layStack[2].addView(imageView[0]);
        }

        // 21: card 2 on top, cards 0 and 1 side by side in the middle, card 3 below.
        if (type == 21 | type == 20) {
            layStack[2].addView(layStack[3]);
            layStack[3].addView(imageView[2]);
            layStack[2].addView(layStack[4]);
            layStack[4].addView(imageView[0]);
            layStack[4].addView(imageView[1]);
            layStack[2].addView(layStack[5]);
            layStack[5].addView(imageView[3]);
        }

        // 31: two rows, cards 0 and 1, then cards 2 and 3.
        if (type == 31 | type == 30) {
            layStack[2].addView(layStack[3]);
            layStack[3].addView(imageView[0]);
            layStack[3].addView(imageView[1]);
            layStack[2].addView(layStack[4]);
            layStack[4].addView(imageView[2]);
            layStack[4].addView(imageView[3]);
        }

        // 41: cards 1 and 2 on top, card 0 alone in the middle, cards 3 and 4 below.
        if (type == 41 | type == 40) {
            layStack[2].addView(layStack[3]);
            layStack[3].addView(imageView[1]);
            layStack[3].addView(imageView[2]);
            layStack[2].addView(layStack[4]);
            layStack[4].addView(imageView[0]);
            layStack[2].addView(layStack[5]);
            layStack[5].addView(imageView[3]);
            layStack[5].addView(imageView[4]);
        }

        // 51: cards 1, 3 and 5 on top and 2, 4 and 6 below, each row led by a spacer of 4 dp_4,
        // with card 0 between them scaled with FIT_START.
        if (type == 51 | type == 50) {
            imageView[0].setScaleType(ImageView.ScaleType.FIT_START);
            Space space1 = new Space(context);
            Space space2 = new Space(context);
            space1.setMinimumWidth(4 * context.getResources().getDimensionPixelSize(R.dimen.dp_4));
            space2.setMinimumWidth(4 * context.getResources().getDimensionPixelSize(R.dimen.dp_4));
            layStack[2].addView(layStack[3]);
            layStack[3].addView(space1);
            layStack[3].addView(imageView[1]);
            layStack[3].addView(imageView[3]);
            layStack[3].addView(imageView[5]);
            layStack[2].addView(layStack[4]);
            layStack[4].addView(imageView[0]);
            layStack[2].addView(layStack[5]);
            layStack[5].addView(space2);
            layStack[5].addView(imageView[2]);
            layStack[5].addView(imageView[4]);
            layStack[5].addView(imageView[6]);
        }

        // 61: cards 1 and 2, then 3, 0 and 4 with card 0 in the centre, then 5 and 6.
        if (type == 61 | type == 60) {
            layStack[2].addView(layStack[3]);
            layStack[3].addView(imageView[1]);
            layStack[3].addView(imageView[2]);
            layStack[2].addView(layStack[4]);
            layStack[4].addView(imageView[3]);
            layStack[4].addView(imageView[0]);
            layStack[4].addView(imageView[4]);
            layStack[2].addView(layStack[5]);
            layStack[5].addView(imageView[5]);
            layStack[5].addView(imageView[6]);
        }

        View bottomLine = new View(context);
        styleDivider(context, bottomLine);
        layStack[1].addView(bottomLine);

        if (type == 31 | type == 30) {
            Space space4 = new Space(context);
            space4.setLayoutParams(new LinearLayout.LayoutParams(-2, -1, 2));
            layStack[1].addView(space4);
        }

        // divider[0] is the holder that addNavRow fills with the arrow row around showButton.
        LinearLayout[] divider = new LinearLayout[1];

        for (int i = 0; i < 1; i++) {
            divider[i] = new LinearLayout(context);
        }

        layStack[0].addView(divider[0]);

        addNavRow(context, divider[0], showButton, activity);

        // The bottom line goes after the navigation row and closes the column.
        layStack[0].addView(decor);

        // Set after addNavRow made showButton unclickable; setOnClickListener makes it clickable
        // again. This listener gets every view group it may rebuild plus the shared cardChecker.
        showButton.setOnClickListener(new TarotSpreadClickListener(this, context, layStack, imageView, decor, activity, divider, explainView, statusText, myAnimtxt, showButton, cardChecker));

        // True for every value except the six lowered step 1 codes, so only the play pass starts
        // the fade.
        if (type != 60 & type != 20 & type != 10 & type != 30 & type != 40 & type != 50) {
            // Cards other than card 0 fade from full to half opacity over 500 ms, all driven by
            // one shared animation.
            final Animation myAnim = new AlphaAnimation(1.0f, 0.5f);
            myAnim.setDuration(500);

            for (int i = 0; i < zoneCount; i++) {
                if (i != 0) imageView[i].startAnimation(myAnim);
            }

            numberImageView = type;
            // numberImageView only holds the value for this test; type becomes -1000 unless it is
            // 11, and CardFadeListener receives numberCards, which still carries the spread code.
            if (numberImageView != 11) type = -1000;

            myAnim.setAnimationListener(new CardFadeListener(this, imageView, numberCards));
        }
    }

    /**
     * Same steps and order as setupMainTabs with seven tabs, adapter code 19 and listener code 6;
     * there is no citation update, so the header shows whatever "textinstartsave" already holds.
     */
    public void setupThirdTabs(Context context, TextView textView, TabLayout layout, ViewPager pager, FragmentManager fm) {
        LayoutUtils.putSharedInt(context, "settingRaldefen", Context.MODE_PRIVATE, "for_nazad", 0);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "gad", true);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "vnule", false);

        Animation myAnimtxt = AnimationUtils.loadAnimation(context, R.anim.alpha2);

        for (int i = 0; i < 7; i++) {
            TabLayout.Tab tab = layout.newTab();
            tab.setText("");
            layout.addTab(tab, false);
        }

        final TabPagerAdapter adapter = new TabPagerAdapter(fm, layout.getTabCount(), 19);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));

        pager.setCurrentItem(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("nomergadaniya", 1) - 1);
        textView.setText(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        textView.startAnimation(myAnimtxt);
        myAnimtxt.setAnimationListener(new HeaderFadeListener(this, textView, context, pager, 6));
        layout.addOnTabSelectedListener(new TabSelectListener(this, pager, textView, context, 6));
    }

    /**
     * Six tabs, adapter code 15, "bio" set and listener code 9; like setupSecondTabs it writes the
     * position-1 citation before reading it into the header.
     */
    public void setupFourthTabs(Context context, TextView textView, TabLayout layout, ViewPager pager, FragmentManager fm) {
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "bio", true);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "vnule", false);
        LayoutUtils.putSharedInt(context, "settingRaldefen", Context.MODE_PRIVATE, "for_nazad", 0);

        Animation myAnimtxt = AnimationUtils.loadAnimation(context, R.anim.alpha2);

        for (int i = 0; i < 6; i++) {
            TabLayout.Tab tab = layout.newTab();
            tab.setText("");
            layout.addTab(tab, false);
        }

        final TabPagerAdapter adapter = new TabPagerAdapter(fm, layout.getTabCount(), 15);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));

        pager.setCurrentItem(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("nomergadaniya", 1) - 1);

        updateCitation(context, 1);

        textView.setText(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        textView.startAnimation(myAnimtxt);
        myAnimtxt.setAnimationListener(new HeaderFadeListener(this, textView, context, pager, 9));
        layout.addOnTabSelectedListener(new TabSelectListener(this, pager, textView, context, 9));
    }

    /**
     * Five tabs, adapter code 20, "gad" set and listener code 7; the header reuses the stored text
     * without refreshing it.
     */
    public void setupFifthTabs(Context context, TextView textView, TabLayout layout, ViewPager pager, FragmentManager fm) {
        LayoutUtils.putSharedInt(context, "settingRaldefen", Context.MODE_PRIVATE, "for_nazad", 0);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "gad", true);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "vnule", false);

        Animation myAnimtxt = AnimationUtils.loadAnimation(context, R.anim.alpha2);

        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = layout.newTab();
            tab.setText("");
            layout.addTab(tab, false);
        }

        final TabPagerAdapter adapter = new TabPagerAdapter(fm, layout.getTabCount(), 20);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));

        pager.setCurrentItem(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("nomergadaniya", 1) - 1);

        textView.setText(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        textView.startAnimation(myAnimtxt);
        myAnimtxt.setAnimationListener(new HeaderFadeListener(this, textView, context, pager, 7));
        layout.addOnTabSelectedListener(new TabSelectListener(this, pager, textView, context, 7));
    }

    /**
     * Replaces root's content with a visit tracker: a status line, a text about the "n_vhoda_mes"
     * count out of 15, a triangle of 15 numbered cells coloured by that count, and a closing text.
     * It sets "gor", clears "vnule" and refreshes the citation for position 2 before the header
     * reads it. The header fade hands off to AnimationStepListener with this and code 8.
     */
    public void showVisitCalendar(FragmentActivity activity, View subView, RelativeLayout root, TextView statusText) {
        root.removeAllViews();

        activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("gor", true).apply();
        activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("vnule", false).apply();

        Animation myAnimtxt = AnimationUtils.loadAnimation(activity, R.anim.alpha2);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        ScrollView scrollViewTv = new ScrollView(activity);
        // One params object with centre gravity is shared by both outer containers.
        LinearLayout.LayoutParams zerPar = new LinearLayout.LayoutParams(-1, -1);
        zerPar.gravity = Gravity.CENTER;

        LinearLayout llMain = new LinearLayout(activity);
        llMain.setOrientation(LinearLayout.VERTICAL);
        llMain.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        LinearLayout llAddData0 = new LinearLayout(activity);
        llAddData0.setOrientation(LinearLayout.VERTICAL);
        llAddData0.setLayoutParams(zerPar);
        llAddData0.setGravity(Gravity.CENTER);

        LinearLayout llAddData = new LinearLayout(activity);
        llAddData.setOrientation(LinearLayout.VERTICAL);
        llAddData.setLayoutParams(zerPar);
        llAddData.setPadding(activity.getResources().getDimensionPixelSize(
                R.dimen.marginRight), 0, activity.getResources().getDimensionPixelSize(
                R.dimen.marginRight), 0);
        llAddData.setGravity(Gravity.CENTER);

        TextView statText = new TextView(activity);
        statText.setTextColor(Color.WHITE);
        statText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        statText.setGravity(Gravity.CENTER);

        TextView chekText = new TextView(activity);
        chekText.setTextColor(Color.WHITE);
        chekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        chekText.setGravity(Gravity.CENTER);

        TextView limitText = new TextView(activity);
        limitText.setTextColor(Color.WHITE);
        limitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        limitText.setGravity(Gravity.CENTER);

        TextView ppText = new TextView(activity);
        ppText.setTextColor(Color.WHITE);
        ppText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        ppText.setGravity(Gravity.CENTER);

        // Refreshes the position-2 citation before statusText reads "textinstartsave" just below.
        updateCitation(activity, 2);

        statusText.setText(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        statusText.startAnimation(myAnimtxt);
        myAnimtxt.setAnimationListener(new AnimationStepListener(this, statusText, activity, 8));

        // zoom scales the day cells: each is 17 * zoom square with a margin of zoom on every side.
        int zoom = LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 100);

        LinearLayout.LayoutParams id0 = new LinearLayout.LayoutParams(17 * zoom, 17 * zoom);
        id0.gravity = Gravity.CENTER;
        id0.setMargins(zoom, zoom, zoom, zoom);

        // Only layStack 0 to 4 are filled, one per triangle row; explainView holds the 15 cells.
        LinearLayout[] layStack = new LinearLayout[15];
        TextView[] explainView = new TextView[15];

        statText.setText(R.string.s_vhodov0);
        ppText.setText(R.string.s_vhodov5);

        // Below 15 the text gives the count and how many remain, e.g. 4 gives "4 из 15" and 11
        // remaining; at 15 or more a fixed message replaces it.
        if (activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15) {
            chekText.setText(activity.getText(R.string.s_vhodov1) + Integer.toString(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0)) + " из 15.\n" + activity.getText(R.string.s_vhodov2) + Integer.toString(15 - activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0)) + activity.getText(R.string.s_vhodov3));
        } else {
            chekText.setText(R.string.s_vhodov4);
        }

        // subView fades in with alpha3, separate from the header's alpha2.
        subView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha3));

        root.addView(llMain);
        llMain.addView(statusText);
        llMain.addView(subView);
        llMain.addView(llAddData0);
        llAddData0.addView(scrollViewTv);
        scrollViewTv.addView(llAddData);

        llAddData.addView(createDivider(activity));

        llAddData.addView(statText);

        llAddData.addView(createDivider(activity));

        llAddData.addView(chekText);

        int dn = 0; //День
        int rd = 0; //Разряд

        int n;

        for (int i = 0; i < 15; i++) {
            dn = i;
            explainView[i] = new TextView(activity);
            explainView[i].setText(Integer.toString(dn + 1));
            explainView[i].setGravity(Gravity.CENTER);
            explainView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
            explainView[i].setLayoutParams(id0);

            // n is 15 minus the stored count: a count of 4 gives 11, so cells 1 to 11 are white
            // text on psiho_vse and 12 to 15 black on psiho_svse. A count of 15 or more makes n
            // zero or negative, so every cell is black.
            n = (activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0) - 15) * -1;

            if (n > i) {
                explainView[i].setTextColor(Color.WHITE);
                explainView[i].setBackgroundResource(R.drawable.psiho_vse);
            } else {
                explainView[i].setTextColor(Color.BLACK);
                explainView[i].setBackgroundResource(R.drawable.psiho_svse);
            }

            // A new row starts at cells 0, 1, 3, 6 and 10, giving rows of 1, 2, 3, 4 and 5 cells;
            // rd counts rows and is not advanced for the first.
            if (i == 0 | i == 1 | i == 3 | i == 6 | i == 10) {
                if (i != 0) rd++;
                layStack[rd] = new LinearLayout(activity);
                LayoutUtils.setWeightedLayoutParams(-1, -2, 1, layStack[rd]);
                layStack[rd].setGravity(Gravity.CENTER);
                llAddData.addView(layStack[rd]);
            }
            layStack[rd].addView(explainView[i]);
        }

        llAddData.addView(createDivider(activity));

        llAddData.addView(ppText);

        llAddData.addView(createDivider(activity));
    }

    /**
     * Picks a tab setup from type: 14 builds seven tabs with adapter code 16 and listener code 2
     * and sets "gad"; every other value builds six tabs with adapter code 2 and listener code 5
     * and sets "gor".
     */
    public void setupTabsByType(Context context, TextView textView, TabLayout layout, ViewPager pager, FragmentManager fm) {
        switch (this.type) {
            case 14:
                // The literal 0 passed as mode equals Context.MODE_PRIVATE, so the same preference
                // file is written as elsewhere.
                LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "for_nazad", 0);
                LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "gad", true);
                LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "vnule", false);
                Animation myAnimtxt1 = AnimationUtils.loadAnimation(context, R.anim.alpha2);
                for (int i = 0; i < 7; i++) {
                    TabLayout.Tab tab2 = layout.newTab();
                    tab2.setText("");
                    layout.addTab(tab2, false);
                }
                TabPagerAdapter adapter = new TabPagerAdapter(fm, layout.getTabCount(), 16);
                pager.setAdapter(adapter);
                pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));
                pager.setCurrentItem(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("nomergadaniya", 1) - 1);
                textView.setText(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                textView.startAnimation(myAnimtxt1);
                myAnimtxt1.setAnimationListener(new HeaderFadeListener(this, textView, context, pager, 2));
                layout.addOnTabSelectedListener(new TabSelectListener(this, pager, textView, context, 2));
                // Returns here so the default setup never runs after the 14 setup.
                return;
            default:
                LayoutUtils.putSharedInt(context, "settingRaldefen", Context.MODE_PRIVATE, "for_nazad", 0);
                LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "gor", true);
                LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "vnule", false);

                Animation myAnimtxt2 = AnimationUtils.loadAnimation(context, R.anim.alpha2);

                for (int i = 0; i < 6; i++) {
                    TabLayout.Tab tab2 = layout.newTab();
                    tab2.setText("");
                    layout.addTab(tab2, false);
                }

                final TabPagerAdapter adapter2 = new TabPagerAdapter(fm, layout.getTabCount(), 2);
                pager.setAdapter(adapter2);
                pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));

                pager.setCurrentItem(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("nomergadaniya", 1) - 1);

                textView.setText(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

                textView.startAnimation(myAnimtxt2);
                // The argument order differs from the other HeaderFadeListener calls here (pager before
                // textView).
                myAnimtxt2.setAnimationListener(new HeaderFadeListener(this, pager, textView, context, 5));

                layout.addOnTabSelectedListener(new TabSelectListener(this, pager, textView, context, 5));
                return;
        }
    }

    /**
     * Five tabs, adapter code 17, "gad" set and listener code 3; otherwise the same steps and
     * order as setupMainTabs.
     */
    public void setupSixthTabs(Context context, TextView textView, TabLayout layout, ViewPager pager, FragmentManager fm) {
        LayoutUtils.putSharedInt(context, "settingRaldefen", Context.MODE_PRIVATE, "for_nazad", 0);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "gad", true);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", Context.MODE_PRIVATE, "vnule", false);

        Animation myAnimtxt = AnimationUtils.loadAnimation(context, R.anim.alpha2);

        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = layout.newTab();
            tab.setText("");
            layout.addTab(tab, false);
        }

        final TabPagerAdapter adapter = new TabPagerAdapter(fm, layout.getTabCount(), 17);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));

        pager.setCurrentItem(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("nomergadaniya", 1) - 1);

        textView.setText(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        textView.startAnimation(myAnimtxt);
        myAnimtxt.setAnimationListener(new HeaderFadeListener(this, textView, context, pager, 3));
        layout.addOnTabSelectedListener(new TabSelectListener(this, pager, textView, context, 3));
    }

    /**
     * Shows the drawn card for index random on imageCardV and its text in opTextView, then
     * advances the spread state in type. Indexes 0 to 21 are upright arcana 1 to 22; 22 and above
     * show the same cards reversed. When type is a spread's last step (11, 24, 34, 45, 57 or 67),
     * txtavitar turns into the result button. StageAnimationListener receives the type from before
     * this call.
     */
    public void showCardFlip(Context activity, int random, ImageView imageCardV, ImageView img1, TextView txtavitar, TextView txtavitar2, TextView opTextView, Animation imgAnim) {
        int previousType = type;

        // These six values mark the last card of each spread; txtavitar gets the result text and
        // the btnRez id and becomes tappable.
        if (type == 11 | type == 24 | type == 34 | type == 45 | type == 57 | type == 67) {
            txtavitar.setText(R.string.btnGadRez);
            txtavitar.setId(R.id.btnRez);
            txtavitar.setClickable(true);
        }

        if (random < 22) {
            imageCardV.setImageResource(activity.getResources().getIdentifier(LayoutUtils.concatInt("arkan_", random + 1), "drawable", activity.getPackageName()));
            // The position label is set first and then read back through getText to embed it in
            // the full text. Example: random 3 shows arkan_4 with ArkanName_4 and textT_4.
            opTextView.setText(R.string.PolojTaroP);
            opTextView.setText(activity.getString(R.string.VipalaKarta) + activity.getText(activity.getResources().getIdentifier("ArkanName_" + (random + 1), "string", activity.getPackageName())) + "\n" + opTextView.getText().toString() + "\n" + activity.getString(activity.getResources().getIdentifier("textT_" + (random + 1), "string", activity.getPackageName())));
        } else {
            // Reversed draw: random 25 shows arkan_4 rotated 180 degrees with ArkanName_4, while
            // the meaning text uses textT_26, the unshifted random + 1.
            imageCardV.setImageResource(activity.getResources().getIdentifier("arkan_" + ((random + 1) - 22), "drawable", activity.getPackageName()));
            opTextView.setText(R.string.PolojTaroO);
            opTextView.setText(activity.getString(R.string.VipalaKarta) + activity.getText(activity.getResources().getIdentifier("ArkanName_" + ((random + 1) - 22), "string", activity.getPackageName())) + "\n" + opTextView.getText().toString() +"\n"+ activity.getString(activity.getResources().getIdentifier("textT_" + (random + 1), "string", activity.getPackageName())));
            imageCardV.setRotation(180);
        }

        txtavitar2.startAnimation(imgAnim);
        // TarotTextListener receives type before the update below.
        imgAnim.setAnimationListener(new TarotTextListener(type, txtavitar2, activity, 0));

        final Animation myAnim = new AlphaAnimation(0.5f, 1.0f);
        myAnim.setDuration(500);

        // For any value outside the six last-step codes, img1 fades from half to full opacity and
        // type becomes -2000; for the last-step codes type only grows by one, e.g. 24 becomes 25,
        // and no fade starts.
        if (type != 67 & type != 11 & type != 24 & type != 34 & type != 45 & type != 57) {
            img1.startAnimation(myAnim);
            img1.setAlpha(1.0f);
            type = -2000;
        } else {
            type += 1;
        }

        // previousType keeps the code from before the change, and the listener gets it along with
        // 20 and this.
        myAnim.setAnimationListener(new StageAnimationListener(previousType, 20, this));
    }

    /**
     * Writes a month of daily forecast lines into textViews, choosing the list from type: 8
     * finance texts, 9 time ranges, 10 haircut texts, anything else a list of risk days. Every
     * branch starts from now at 12:00 and derives each day's code from digits of that day's
     * millisecond timestamp. nextMonth sets the heading and its opacity and decides whether the
     * month is moved. The array must reach index 2 for types 8 and 10 and index 1 otherwise.
     */
    public void fillForecastViews(Context context, TextView[] textViews, boolean nextMonth) {
        switch (this.type) {
            case 8:
                Calendar dates = Calendar.getInstance();
                // Hour and minute are fixed so the timestamps of successive days differ by whole
                // days.
                dates.set(Calendar.HOUR_OF_DAY, 12);
                dates.set(Calendar.MINUTE, 0);

                // nextMonth true leaves the calendar on the current month and dims the heading to
                // half opacity unless "n_vhoda_mes" is at least 15 and today is the 25th or later.
                if (nextMonth) {
                    textViews[2].setText("Прогноз на следующий месяц");
                    if (context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15
                            || Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 25) {
                        textViews[2].setAlpha(0.5f);
                    }
                } else {
                    // Only this branch moves the calendar one month ahead; the heading is shown at
                    // full opacity.
                    dates.add(Calendar.MONTH, +1);
                    textViews[2].setText("Прогноз на текущий месяц");
                    textViews[2].setAlpha(1.0f);
                }

                String oldPeriodDate = "";
                // The month name is the text named month_ plus the month number 1 to 12, resolved
                // through LayoutUtils.getResourceText.
                oldPeriodDate += LayoutUtils.getResourceText(
                       context, context.getResources(),
                       LayoutUtils.newStringBuilder("month_").append(dates.get(Calendar.MONTH) + 1).toString(),
                       "string");

                textViews[1].setText("");
                // Each day sets the calendar to that day, takes the 9th and 8th digits from the
                // end of its millisecond value, folds 51 to 99 down by 50 and appends "day month.
                // finance_code". Example: a value "1234567890123" gives "56", folded to 6.
                for (int dn = 1; dn <= dates.getActualMaximum(Calendar.DAY_OF_MONTH); dn++) {
                    dates.set(Calendar.DAY_OF_MONTH, dn);
                    String timeData = Long.toString(dates.getTimeInMillis());
                    int lastId = timeData.length() - 1;
                    int numDate = Integer.parseInt(String.valueOf(timeData.charAt(lastId - 8)) + String.valueOf(timeData.charAt(lastId - 7)));

                    if (numDate > 50) numDate -= 50;

                    textViews[1].setText(textViews[1].getText().toString() + dn + " " + oldPeriodDate + ". " + context.getText(context.getResources().getIdentifier(LayoutUtils.concatInt("finance_", numDate), "string", context.getPackageName())));
                    // A blank line separates days, with none after the last.
                    if (dn != dates.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        textViews[1].setText(textViews[1].getText().toString() + "\n\n");
                    }
                }
                return;
            case 9:
                Calendar dates9 = Calendar.getInstance();
                dates9.set(Calendar.HOUR_OF_DAY, 12);
                dates9.set(Calendar.MINUTE, 0);

                if (nextMonth) {
                    textViews[1].setText("Прогноз на следующий месяц");
                    if (context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15
                            || Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 25) {
                        textViews[1].setAlpha(0.5f);
                    }
                } else {
                    dates9.add(Calendar.MONTH, +1);
                    textViews[1].setText("Прогноз на текущий месяц");
                    textViews[1].setAlpha(1.0f);
                }

                String oldPeriodDate9 = "";
                oldPeriodDate9 += LayoutUtils.getResourceText(
                         context,
                         context.getResources(),
                         "month_" + (dates9.get(Calendar.MONTH) + 1),
                         "string");

                // Arrays are sized days + 1 so they can be indexed by day number 1 to max; index 0
                // stays unused.
                int[] dayIncity = new int[dates9.getActualMaximum(Calendar.DAY_OF_MONTH) + 1];
                int[] ruleIncity = new int[dates9.getActualMaximum(Calendar.DAY_OF_MONTH) + 1];
                int[] ruleCity = new int[dates9.getActualMaximum(Calendar.DAY_OF_MONTH) + 1];

                for (int i = 1; i <= dates9.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                    dates9.set(Calendar.DAY_OF_MONTH, i);
                    String timeData = Long.toString(dates9.getTimeInMillis());
                    int lastId = timeData.length() - 1;
                    // numData reads the 8th then 9th digit from the end, numDataAlt the 6th then
                    // 7th; "1234567890123" gives 65 and 87. Days whose numData exceeds the month
                    // length keep 0 and never match below.
                    int numData = Integer.parseInt(String.valueOf(timeData.charAt(lastId - 7)) + String.valueOf(timeData.charAt(lastId - 8)));
                    int numDataAlt = Integer.parseInt(String.valueOf(timeData.charAt(lastId - 5)) + String.valueOf(timeData.charAt(lastId - 6)));

                    if (numData <= dates9.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        dayIncity[i] = numData;
                        // The difference is folded into 7 to 20 two ways: the first adds 7 or
                        // subtracts 20, the second adds 20 or subtracts 7, each loop stopping once
                        // in range. Example: 3 - 12 = -9 goes -2, 5, 12 for the first and 11 for
                        // the second.
                        int textOp0 = numDataAlt - numData;

                        int textOp1 = textOp0;

                        while (textOp1 < 7 | textOp1 > 20) {
                            if (textOp1 < 7) textOp1 += 7;
                            if (textOp1 > 20) textOp1 -= 20;
                        }
                        ruleIncity[i] = textOp1;

                        int textOp2 = textOp0;
                        while (textOp2 < 7 | textOp2 > 20) {
                            if (textOp2 < 7) textOp2 += 20;
                            if (textOp2 > 20) textOp2 -= 7;
                        }

                        ruleCity[i] = textOp2;
                    }
                }

                // The text is rebuilt by reading it back on every append, starting from the geoOp
                // intro.
                textViews[0].setText(R.string.geoOp);

                // Lines come out in day order: for each target day dn, every source day whose code
                // equals dn adds one line, so a code shared by two days gives two lines and an
                // unused code gives none.
                for (int dn = 1; dn <= dates9.getActualMaximum(Calendar.DAY_OF_MONTH); dn++) {
                    for (int i = 1; i < dates9.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                        if (dayIncity[i] == dn) {
                            String ruleOldCity = Integer.toString(ruleIncity[i]);
                            String ruleNewCity = Integer.toString(ruleCity[i]);
                            StringBuilder builder = new StringBuilder();
                            // Days below 10 get a leading zero; larger days go through
                            // LayoutUtils.appendText with the same builder.
                            if (dn < 10) {
                                builder.append(textViews[0].getText().toString());
                                builder.append("0");
                            } else {
                                LayoutUtils.appendText(textViews[0], builder);
                            }
                            textViews[0].setText(builder.append(Integer.toString(dn)).append(" ").append(oldPeriodDate9).append(" ").toString());
                            // Hours under 10 are zero-padded, and equal hours end 3 hours after
                            // the start.
                            if (ruleIncity[i] < 10) ruleOldCity = LayoutUtils.concat2("0", ruleOldCity);
                            if (ruleCity[i] < 10) ruleNewCity = LayoutUtils.concat2("0", ruleNewCity);

                            if (ruleIncity[i] == ruleCity[i]) ruleNewCity = Integer.toString(ruleCity[i] + 3);

                            // The earlier hour is printed first: with 12 and 11 the line reads "(с
                            // 11.00 до 12.00)".
                            if (ruleIncity[i] < ruleCity[i] | ruleIncity[i] == ruleCity[i]) {
                                textViews[0].setText(textViews[0].getText().toString() + "(с " + ruleOldCity + ".00 до " + ruleNewCity + ".00)\n");
                            }

                            if (ruleIncity[i] > ruleCity[i]) {
                                textViews[0].setText(textViews[0].getText().toString() + "(с " + ruleNewCity + ".00 до " + ruleOldCity + ".00)\n");
                            }
                        }
                    }
                }
                textViews[0].setText(textViews[0].getText().toString() + context.getText(R.string.geoOp2));
                return;
            case 10:
                Calendar data10 = Calendar.getInstance();
                data10.set(Calendar.HOUR_OF_DAY, 12);
                data10.set(Calendar.MINUTE, 0);

                if (nextMonth) {
                    textViews[2].setText("Прогноз на следующий месяц");
                    if (context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15
                            || Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 25) {
                        textViews[2].setAlpha(0.5f);
                    }
                } else {
                    data10.add(Calendar.MONTH, +1);
                    textViews[2].setText("Прогноз на текущий месяц");
                    textViews[2].setAlpha(1.0f);
                }

                String oldPeriodDate10 = "";
                oldPeriodDate10 += LayoutUtils.getResourceText(
                         context,
                         context.getResources(),
                         LayoutUtils.newStringBuilder("month_").append(data10.get(Calendar.MONTH) + 1).toString(),
                         "string");

                textViews[1].setText("");
                for (int dn = 1; dn <= data10.getActualMaximum(Calendar.DAY_OF_MONTH); dn++) {
                    data10.set(Calendar.DAY_OF_MONTH, dn);
                    String timeData = Long.toString(data10.getTimeInMillis());
                    int lastId = timeData.length() - 1;
                    // Same as case 8 but reads the 8th then 9th digit from the end and uses
                    // haircut_ texts with no period after the month name; "1234567890123" gives
                    // 65, folded to 15.
                    int numDate = Integer.parseInt(String.valueOf(timeData.charAt(lastId - 7)) + String.valueOf(timeData.charAt(lastId - 8)));

                    if (numDate > 50) numDate -= 50;

                    textViews[1].setText(textViews[1].getText().toString() + dn + " " + oldPeriodDate10 + " " + context.getText(context.getResources().getIdentifier(LayoutUtils.concatInt("haircut_", numDate), "string", context.getPackageName())));
                    if (dn != data10.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        textViews[1].setText(textViews[1].getText().toString() + "\n\n");
                    }
                }
                return;
            default:
                Calendar dates11 = Calendar.getInstance();
                dates11.set(Calendar.HOUR_OF_DAY, 12);
                dates11.set(Calendar.MINUTE, 0);

                if (nextMonth) {
                    textViews[1].setText("Прогноз на следующий месяц");
                    if (context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("n_vhoda_mes", 0) < 15
                            || Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 25) {
                        textViews[1].setAlpha(0.5f);
                    }
                } else {
                    dates11.add(Calendar.MONTH, +1);
                    textViews[1].setText("Прогноз на текущий месяц");
                    textViews[1].setAlpha(1.0f);
                }

                // Default branch: 33 slots cover day numbers up to 31.
                int[] dayInState2 = new int[33];

                for (int dn = 1; dn <= dates11.getActualMaximum(Calendar.DAY_OF_MONTH); dn++) {
                    dates11.set(Calendar.DAY_OF_MONTH, dn);
                    String timeData = Long.toString(dates11.getTimeInMillis());
                    int lastId = timeData.length() - 1;
                    // Same digit order as case 8; a code larger than the month length leaves the
                    // slot at 0.
                    int numDate = Integer.parseInt(String.valueOf(timeData.charAt(lastId - 8)) + String.valueOf(timeData.charAt(lastId - 7)));
                    if (numDate <= dates11.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        dayInState2[dn] = numDate;
                    }
                }

                String textSRM = "Существует повышенная опасность заболеть инфекционными заболеваниями - ";
                // Each target day dn is listed once per source day that maps to it, followed by ",
                // ".
                for (int dn = 1; dn <= dates11.getActualMaximum(Calendar.DAY_OF_MONTH); dn++) {
                    for (int i = 1; i < dates11.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                        if (dayInState2[i] == dn) textSRM += Integer.toString(dn) + ", ";
                    }
                }
                // substring drops the final ", "; when no day matched it removes the trailing "- "
                // of the lead-in instead. The month name and the virusOp text follow.
                String textSRM2 = textSRM.substring(0, textSRM.length() - 2) + " " + context.getText(context.getResources().getIdentifier("month_" + (dates11.get(Calendar.MONTH) + 1), "string", context.getPackageName())) + ".";
                textViews[0].setText(textSRM2 + context.getText(R.string.virusOp) + " Здоровье лучше сохранить, чем потом восстанавливать.");
        }
    }

    /**
     * Stores the header text "textinstartsave". It is cleared to "" in month 10 days 29 to 31, in
     * month 12 days 29 to 31, and for all of month 1, since the two month-1 tests together match
     * every day. Otherwise positions 1, 2 and 3 store Citatnic0, Citatnic1 and Citatnic2, and any
     * other position leaves the stored text as it was. Callers read the value right after, which
     * works because apply updates the in-memory preferences immediately.
     */
    public static void updateCitation(Context context, int position) {
        if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 10 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 28 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 31) {
            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("textinstartsave", "").apply();
        } else {
            if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 1 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 5) {
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("textinstartsave", "").apply();
            } else {
                if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 1 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 19) {
                    context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("textinstartsave", "").apply();
                } else {
                    if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 12 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 28 & Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 31) {
                        context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("textinstartsave", "").apply();
                    } else {
                        if (position == 1) {
                            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("textinstartsave", context.getText(R.string.Citatnic0).toString()).apply();
                        }
                        if (position == 2) {
                            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("textinstartsave", context.getText(R.string.Citatnic1).toString()).apply();
                        }
                        if (position == 3) {
                            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("textinstartsave", context.getText(R.string.Citatnic2).toString()).apply();
                        }
                    }
                }
            }
        }
    }

    /**
     * Styles two existing views as dividers through styleDivider.
     */
    public static void styleTwoDividers(FragmentActivity activity, View div1, View div2) {
        styleDivider(activity, div1);
        styleDivider(activity, div2);
    }

    /**
     * Three-view form of styleTwoDividers that takes any Context.
     */
    public static void styleThreeDividers(Context context, View div1, View div2, View div3) {
        styleDivider(context, div1);
        styleDivider(context, div2);
        styleDivider(context, div3);
    }

    /**
     * Returns how often each digit 0 to 9 appears in text, indexed by digit; other characters,
     * such as a minus sign, are ignored. Example: "1531" gives 2 at index 1 and 1 at indexes 3 and
     * 5. An empty string gives all zeros.
     */
    public static int[] countDigits(String text) {
        int[] psiho = new int[10];
        for (int i = 0; i < 10; i++) {
            psiho[i] = 0;
        }
        for (char c : text.toCharArray()) {
            if (c == '0') {
                psiho[0]++;
            }
            if (c == '1') {
                psiho[1]++;
            }
            if (c == '2') {
                psiho[2]++;
            }
            if (c == '3') {
                psiho[3]++;
            }
            if (c == '4') {
                psiho[4]++;
            }
            if (c == '5') {
                psiho[5]++;
            }
            if (c == '6') {
                psiho[6]++;
            }
            if (c == '7') {
                psiho[7]++;
            }
            if (c == '8') {
                psiho[8]++;
            }
            if (c == '9') {
                psiho[9]++;
            }
        }
        return psiho;
    }

    /**
     * Returns a background code for today's month and day, 0 outside every window, and on some
     * days also stores the divider drawable in "for_line". Later tests overwrite earlier ones, so
     * a day gets the last window that matches. Month 1: days 1 to 3 give 202, days 4 and 5 give 1,
     * days 6 to 19 give 203, and all of days 1 to 19 store img_liniya3_400.
     */
    public static int getDailyBackgroundId(Context context) {

        int backId = 0;

        // Month 10 days 29 to 31 give 205 and store img_liniya4 as the divider.
        if (((Calendar.getInstance().get(Calendar.MONTH) + 1) == 10) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 28) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 31)) {
            backId = 205;
            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("for_line", Integer.toString(R.drawable.img_liniya4)).apply();
        }
        if (((Calendar.getInstance().get(Calendar.MONTH) + 1) == 1) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 1) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 19)) {
            backId = 1;
            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("for_line", Integer.toString(R.drawable.img_liniya3_400)).apply();
        }
        if (((Calendar.getInstance().get(Calendar.MONTH) + 1) == 1) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 5) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 19)) {
            backId = 203;
        }
        if (((Calendar.getInstance().get(Calendar.MONTH) + 1) == 1) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 1) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 3)) {
            backId = 202;
        }
        // Month 12: days 29 to 31 give 202 with img_liniya3_400, and days 20 to 23 give 206.
        // Outside these stored windows "for_line" keeps whatever was last written.
        if ((Calendar.getInstance().get(Calendar.MONTH) + 1) == 12) {
            if (((Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 28) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 31))) {
                backId = 202;
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("for_line", Integer.toString(R.drawable.img_liniya3_400)).apply();
            }
            if ((Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 20) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 23)) {
                backId = 206;
            }
        }
        // Single-window months: 6 days 19 to 23 give 208, 3 days 19 to 22 give 207, 9 days 21 to
        // 24 give 209.
        if ((Calendar.getInstance().get(Calendar.MONTH) + 1) == 6) {
            if ((Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 19) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 23)) {
                backId = 208;
            }
        }
        if ((Calendar.getInstance().get(Calendar.MONTH) + 1) == 3) {
            if ((Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 19) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 22)) {
                backId = 207;
            }
        }
        if ((Calendar.getInstance().get(Calendar.MONTH) + 1) == 9) {
            if ((Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= 21) & (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 24)) {
                backId = 209;
            }
        }
        // The two values in "settingRaldefen3" override every date-based code. A non-numeric value
        // makes parseInt throw. Both keys are then reset to their defaults and the date-based code
        // is kept.
        try {
            // The override values are read from "settingAllastro3". The version test runs second,
            // so 204 replaces 201 when both hold; a stored version of 57, which is also the
            // default for a missing key, leaves the earlier code.
            if (Integer.parseInt(context.getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE).getString("ot_razraba_flag", "0")) == 1) {
                backId = 201;
            }
            if (Integer.parseInt(context.getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE).getString("versiya_coda_s_servera", Integer.toString(57))) != 57) {
                backId = 204;
            }
        } catch (Exception obo) {
            context.getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE).edit().putString("versiya_coda_s_servera", Integer.toString(57)).apply();
            context.getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE).edit().putString("ot_razraba_flag", "0").apply();
        }

        return backId;
    }

    /**
     * Reduces n to one digit: sums its digits once, then subtracts 9 until the sum is at most 9.
     * Example: 1990 sums to 19, then 10, then 1; 18 sums to 9 and stays. 0 and negative input
     * return 0 because the digit loop never runs.
     */
    public static int digitalRoot(int n) {
        int getSum = 0;
        while (n > 0) {
            getSum = getSum + (n % 10);
            n = n / 10;
        }
        while (getSum > 9) {
            getSum = getSum - 9;
        }
        return getSum;
    }

}
