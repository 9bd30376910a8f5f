/*
 * Builds a two-coin fortune screen entirely in code. onCreateView shows an intro row of two coin
 * images, and tapping either coin goes through onClick into buildGameLayout. That method swaps the
 * content view for main2 and lays out the coins, divider lines, a result text and an action
 * button. Pressing the button draws random per-coin targets, resets the shared step counters and
 * starts a squash animation on both coins. FlipAnimationListener then reads and writes the public
 * fields here to alternate squash and grow steps, swap coin images and finally write and save the
 * verdict. Clicks are dispatched by view id, and changing the button's id moves the screen between
 * states.
 */
package app.ui;

import android.content.Context;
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
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quiz.StageAnimationListener;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

import java.util.Random;

public class CoinFlipFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {

    /**
     * Text size in pixels, read from the settingTS preference (default 35) in onCreateView.
     * buildGameLayout applies it to resultText and infoText, so it expects onCreateView to have
     * run first.
     */
    public int textSize;
    /**
     * Toggled by each squash-end callback to pick one of two branches that swap the images. Both
     * branches invert each turning coin's face, so the toggle never changes the outcome.
     */
    public boolean isSideA = true;
    /**
     * Set when a flip starts; grow-end callbacks in FlipAnimationListener do nothing while it is
     * false.
     */
    public boolean isFlipping;
    public View topLine, middleLine, bottomLine;
    public Random random;
    /**
     * Each offset is 0 or 1 and is added to the matching target, shifting that coin's stopping
     * bound by one step.
     */
    public int randomOffsetA;
    public int randomOffsetB;
    /**
     * The flip sets both counters to 5, and every animation callback increments both. They
     * therefore stay equal, and only the targets make the coins stop at different steps.
     */
    public int stepA;
    public int stepB;
    /**
     * Random values from 12 to 16 inclusive. The left coin keeps turning while stepA < targetA +
     * randomOffsetA - 1, and the right coin likewise with its own pair.
     */
    public int targetA;
    public int targetB;
    /**
     * Starts a flip while its id is btnRan and rebuilds the game screen while its id is btnStart;
     * onClick reads the id, not the text.
     */
    public TextView actionButton;
    /**
     * Shows the verdict stored under textinstartsave and, once a flip completes, the new verdict.
     */
    public TextView resultText;
    public TextView infoText;
    public LinearLayout columnLayout;
    public LinearLayout coinRow;
    public ImageView leftCoin;
    public ImageView rightCoin;
    public LinearLayout scrollContent;
    public ScrollView scrollView;
    public RelativeLayout rootLayout;
    /**
     * Loaded fresh on every rebuild, so a listener set on an earlier instance does not carry over.
     */
    public Animation fadeAnimation;
    /**
     * Built anew on every flip and started on both coins; growAnimation reverses it.
     */
    public ScaleAnimation shrinkAnimation;
    public ScaleAnimation growAnimation;
    /**
     * Face flags: 0 means the coin shows img_monetka_9, and 1 means it shows the m<key> drawable
     * chosen by the for_moneta_sg_akk preference. The starting values match the images both
     * layouts set: left coin plain, right coin m<key>.
     */
    public int leftFace = 0;
    public int rightFace = 1;

    /**
     * One Random serves every flip made by this fragment instance.
     */
    public CoinFlipFragment() {
        random = new Random();
    }

    /**
     * Rebuilds the game screen under a new content view. Flag 0 fades in the stored verdict, and
     * any other value shows it without animation. rootLayout must already be set by onCreateView.
     */
    public final void buildGameLayout(int flag) {
        ScreenBuilder.saveProgress(f(), 2, 3, 2);
        fadeAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        // Clears the previous root before the content view is replaced; right after this,
        // rootLayout is reassigned to the llMain of main2.
        rootLayout.removeAllViews();
        f().setContentView(R.layout.main2);
        rootLayout = f().findViewById(R.id.llMain);
        View vlines = f().findViewById(R.id.vlines);
        resultText = f().findViewById(R.id.textinstart);
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Empties the new llMain so only the tree built below shows. resultText and vlines stay as
        // references and are re-attached under mainLayout.
        rootLayout.removeAllViews();

        // Empty string when no verdict has been saved yet, for example before the first completed
        // flip.
        String savedText = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", "");
        resultText.setText(savedText);

        if (flag == 0) {
            resultText.startAnimation(fadeAnimation);
        }

        fadeAnimation.setAnimationListener(new StageAnimationListener(1, 12, this));

        LinearLayout mainLayout = new LinearLayout(f());
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT throughout this class.
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        mainLayout.setGravity(Gravity.CENTER);

        LinearLayout wrapperLayout = new LinearLayout(f());
        coinRow = new LinearLayout(f());
        columnLayout = new LinearLayout(f());

        wrapperLayout.setOrientation(LinearLayout.VERTICAL);
        coinRow.setOrientation(LinearLayout.HORIZONTAL);
        columnLayout.setOrientation(LinearLayout.VERTICAL);

        wrapperLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
        LayoutUtils.setWeightedLayoutParams(-1, -2, 1.0f, coinRow);
        columnLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        wrapperLayout.setGravity(Gravity.CENTER);
        columnLayout.setGravity(Gravity.CENTER);

        topLine = new View(f());
        // The for_line preference holds a drawable id as a decimal string and defaults to
        // img_liniya. parseInt throws NumberFormatException if the stored text is not an integer.
        topLine.setBackgroundResource(Integer.parseInt(
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))
        ));
        // Width comes from the dlinaEkrana value through LayoutUtils.getSharedIntDivided, and
        // height from the forLine dimension. The same pair sizes all three lines.
        topLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)
        ));

        middleLine = new View(f());
        middleLine.setBackgroundResource(Integer.parseInt(
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))
        ));
        middleLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)
        ));

        bottomLine = new View(f());
        bottomLine.setBackgroundResource(Integer.parseInt(
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))
        ));
        bottomLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)
        ));

        leftCoin = new ImageView(f());
        leftCoin.setImageResource(R.drawable.img_monetka_9);
        // Both coins get weight 2 in the horizontal row, so they split its width equally.
        leftCoin.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 2.0f));
        leftCoin.setPadding(
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4)
        );

        rightCoin = new ImageView(f());
        rightCoin.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 2.0f));
        rightCoin.setPadding(
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4)
        );

        // Set coin image based on saved preference
        int coinKey = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1);
        // Resolves the drawable named "m" plus the stored key; for example, key 1 gives m1.
        // getIdentifier returns 0 when no drawable has that name.
        rightCoin.setImageResource(f().getResources().getIdentifier(LayoutUtils.newStringBuilder("m").append(coinKey).toString(), "drawable", f().getPackageName()));

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2, 0.0f);
        textParams.setMargins(
                getResources().getDimensionPixelSize(R.dimen.marginRight),
                0,
                getResources().getDimensionPixelSize(R.dimen.marginRight),
                0
        );

        infoText = new TextView(f());
        infoText.setTextColor(Color.WHITE);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        infoText.setPadding(
                getResources().getDimensionPixelSize(R.dimen.marginRight),
                0,
                getResources().getDimensionPixelSize(R.dimen.marginRight),
                0
        );
        infoText.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0.0f));
        infoText.setGravity(Gravity.CENTER);
        // Hidden until the description branch of onClick shows it in place of the coin row.
        infoText.setVisibility(View.GONE);

        scrollContent = new LinearLayout(f());
        scrollContent.setOrientation(LinearLayout.VERTICAL);
        scrollContent.setGravity(Gravity.CENTER);
        scrollContent.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));

        scrollView = new ScrollView(f());
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        scrollView.setVisibility(View.GONE);

        // The order of these addView calls fixes the layout. mainLayout gets the verdict text,
        // vlines and the wrapper, then the button row from ScreenBuilder.addButtonRow, then
        // bottomLine. Inside the column come topLine, infoText, the coin row and middleLine.
        rootLayout.addView(mainLayout);
        mainLayout.addView(resultText);
        mainLayout.addView(vlines);
        mainLayout.addView(wrapperLayout);
        wrapperLayout.addView(columnLayout);
        columnLayout.addView(topLine);
        columnLayout.addView(infoText);
        columnLayout.addView(coinRow);
        coinRow.addView(leftCoin);
        coinRow.addView(rightCoin);
        columnLayout.addView(middleLine);

        // Given the btnRan id so its first click runs a flip; the description branch of onClick
        // later switches it to btnStart.
        actionButton = new TextView(f());
        ScreenBuilder.addButtonRow(f(), mainLayout, E(), actionButton);
        actionButton.setText("БРОСИТЬ ПАРУ МОНЕТ");
        actionButton.setId(R.id.btnRan);
        actionButton.setOnClickListener(this);

        mainLayout.addView(bottomLine);
        wrapperLayout.addView(scrollView);
        scrollView.addView(scrollContent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences prefs = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
        textSize = prefs.getInt("settingTS", 35);
        View rootView = inflater.inflate(R.layout.pustoi, container, false);

        rootLayout = rootView.findViewById(R.id.llMain);

        LinearLayout mainLayout = new LinearLayout(f());
        LinearLayout layoutRow = new LinearLayout(f());
        LinearLayout containerLayout = new LinearLayout(f());
        LinearLayout centerLayout = new LinearLayout(f());

        mainLayout.setOrientation(LinearLayout.VERTICAL);
        layoutRow.setOrientation(LinearLayout.HORIZONTAL);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setOrientation(LinearLayout.VERTICAL);

        // A single weighted LayoutParams instance is shared by layoutRow and both coin images.
        LinearLayout.LayoutParams weightedParams = new LinearLayout.LayoutParams(-1, -2, 1.0f);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        layoutRow.setLayoutParams(weightedParams);
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        LayoutUtils.setWeightedLayoutParams(-1, -1, 1.0f, centerLayout);

        containerLayout.setGravity(Gravity.CENTER);
        centerLayout.setGravity(Gravity.CENTER);

        ImageView leftCoinView = new ImageView(f());
        // Both intro coins carry the imgORopisanie id, so tapping either one opens the description
        // variant of the game screen through onClick.
        leftCoinView.setId(R.id.imgORopisanie);
        leftCoinView.setImageResource(R.drawable.img_monetka_9);
        leftCoinView.setLayoutParams(weightedParams);
        leftCoinView.setClickable(true);
        leftCoinView.setOnClickListener(this);
        leftCoinView.setPadding(
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4)
        );

        ImageView rightCoinView = new ImageView(f());
        rightCoinView.setId(R.id.imgORopisanie);
        rightCoinView.setLayoutParams(weightedParams);
        rightCoinView.setClickable(true);
        rightCoinView.setOnClickListener(this);
        rightCoinView.setPadding(
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4)
        );

        // Same m<key> lookup as in buildGameLayout, so the right coin starts on the image that
        // face 1 stands for.
        int coinKey = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1);
        rightCoinView.setImageResource(f().getResources().getIdentifier(
                LayoutUtils.newStringBuilder("m").append(coinKey).toString(), "drawable", f().getPackageName()
        ));

        rootLayout.addView(mainLayout);
        mainLayout.addView(centerLayout);
        centerLayout.addView(containerLayout);

        View topLine = new View(f());
        topLine.setBackgroundResource(Integer.parseInt(
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))
        ));
        topLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)
        ));
        containerLayout.addView(topLine);
        containerLayout.addView(layoutRow);
        layoutRow.addView(leftCoinView);
        layoutRow.addView(rightCoinView);

        View bottomLine = new View(f());
        bottomLine.setBackgroundResource(Integer.parseInt(
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))
        ));
        bottomLine.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)
        ));
        containerLayout.addView(bottomLine);

        TextView goButton = new TextView(f());
        // Its clicks reach onClick, which acts only on the ids it checks.
        goButton.setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(), mainLayout, E(), goButton);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Dispatch by id. btnRan runs a flip, btnStart rebuilds the game screen with the fade, and
        // imgORopisanie rebuilds it without the fade as a description screen. Any other id does
        // nothing.
        int id = view.getId();
        if (id != R.id.btnRan) {
            if (id != R.id.btnStart) {
                if (id == R.id.imgORopisanie) {
                    // Flag 1 skips the fade. The coin row is then hidden and the button becomes
                    // btnStart, so its next click calls buildGameLayout(0), which shows the coins
                    // again.
                    buildGameLayout(1);
                    coinRow.setVisibility(View.GONE);
                    infoText.setText(R.string.tmOpVer);
                    infoText.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.btnVibR);
                    actionButton.setId(R.id.btnStart);
                }
            } else {
                buildGameLayout(0);
            }
        } else {
            // Blocks repeat taps until FlipAnimationListener re-enables the button after both
            // coins finish; a second tap would reset the counters mid-flip.
            actionButton.setClickable(false);
            randomOffsetA = random.nextInt(2);
            randomOffsetB = random.nextInt(2);
            stepA = 0;
            stepB = 0;
            random.nextInt(2);  // result is discarded
            // Worked example: targetA 12 with randomOffsetA 0 gives bound 11. Starting at step 5,
            // the left coin swaps at steps 5, 7 and 9 and stops when a grow callback lifts the
            // step to 11, three swaps in all. A bound of 12 adds a fourth swap at step 11.
            targetA = random.nextInt(5) + 12;
            targetB = random.nextInt(5) + 12;
            isFlipping = true;
            isSideA = true;

            // Scales height from 1 to 0 about the view's own centre in 200 ms; type 1 is
            // Animation.RELATIVE_TO_SELF with pivot 0.5. Images swap at zero height, and
            // growAnimation restores the height, so the coin appears to turn.
            shrinkAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);
            shrinkAnimation.setDuration(200L);
            shrinkAnimation.setAnimationListener(new FlipAnimationListener(this, 0));

            growAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
            growAnimation.setDuration(200L);
            growAnimation.setAnimationListener(new FlipAnimationListener(this, 1));

            // Starting at 5 puts the counters above the >3 and >4 lower bounds the listener
            // checks, so the very first squash callback already swaps faces.
            stepA = 5;
            stepB = 5;
            leftCoin.startAnimation(shrinkAnimation);
            rightCoin.startAnimation(shrinkAnimation);
            // Re-shows the previous verdict with a fade while the coins turn, this time attaching
            // a StageAnimationListener built with 2 instead of 1.
            resultText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
            resultText.startAnimation(fadeAnimation);
            fadeAnimation.setAnimationListener(new StageAnimationListener(2, 12, this));
        }
    }
}
