/*
 * Runs a coin toss screen in three stages, all routed through one onClick that switches on the
 * clicked view's id. u builds the first view with the coin image (img1) and a button row; tapping
 * img1 swaps in the img_and_tv11 layout, whose row label gets the btnStart id. btnStart rebuilds
 * the activity content from main2, adds the coin, its caption, dividers and an action label, and
 * starts a 500 ms squash animation. Tapping the coin or the label, which share the btnVarMonetka
 * id, rolls 6 to 9 faster flips. The animations report to AnimationStepListener instances that
 * receive this object and a step code from 0 to 5, and all state lives in public fields.
 */
package app.ui;

import android.content.Context;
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
import android.widget.TextView;

import androidx.fragment.app.s_2;
import androidx.fragment.app.FragmentActivity;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;

import ru.raldefen.lab.R;

import java.util.Random;

/**
 * Coin toss card.
 */
public class CoinFragment extends s_2 implements View.OnClickListener {
    public TextView coinText;
    /**
     * Shares the btnVarMonetka id with coinView, so either view starts a roll; this field,
     * fadeAnim and flipOutAnim are null until the btnStart case runs, and the btnVarMonetka views
     * only exist after that case.
     */
    public TextView actionLabel;
    /**
     * Reassigned from the textinstart view after each setContentView, because the previous
     * reference belongs to a layout that has been replaced.
     */
    public TextView instructionText;
    public ImageView coinView;
    /**
     * Loaded in the btnStart case; its listener is switched to step 3 when a roll begins.
     */
    public Animation fadeAnim;
    public LinearLayout rootColumn;
    public LinearLayout weightRow;

    /**
     * Both flip animations are replaced with fresh instances during each roll, so listener codes 1
     * and 2 apply only until the first roll's opening half-flip.
     */
    public ScaleAnimation flipOutAnim;   // coin squashes vertically (scale 1 -> 0)
    public ScaleAnimation flipInAnim;    // coin expands vertically (scale 0 -> 1)
    /**
     * True once the btnStart case has built the coin screen, and false from the moment a roll
     * starts.
     */
    public boolean isWaiting;
    public boolean canFlip = true;
    public Random random = new Random();
    public int tapCount = 0;
    /**
     * Number of flips in the current roll, from 6 to 9; it divides baseDuration to give the
     * per-flip time.
     */
    public int rollCount;
    /**
     * Per-flip duration is baseDuration / rollCount in integer milliseconds: 700 / 6 = 116, 700 /
     * 7 = 100, 700 / 9 = 77.
     */
    public int baseDuration = 700;       // total ms for a full roll sequence
    /**
     * Starts at 200 but is overwritten with the per-flip time at every roll.
     */
    public long frameDelay = 200;        // ms per individual half-flip
    /**
     * Reset to 0 together with tapCount at the start of each roll.
     */
    public int flipCount = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img1:
                ScreenBuilder.saveProgress(f(), 2, 3, 1);
                // setContentView replaces the activity's whole content, so the views from u are
                // detached and every later lookup goes through the activity.
                f().setContentView(R.layout.img_and_tv11);
                TextView txt1 = (TextView) f().findViewById(R.id.tv1);
                View img = f().findViewById(R.id.imgORopisanie);
                instructionText = (TextView) f().findViewById(R.id.textinstart);
                // Both texts use the settingTS preference as a raw pixel size, and 35 px when it
                // is unset.
                txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                instructionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                instructionText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
                txt1.setText(R.string.tmOpOR);
                txt1.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                TextView txt211 = new TextView(f());

                LinearLayout llIN11 = (LinearLayout) f().findViewById(R.id.llVert);
                ScreenBuilder.addButtonRow(f(), llIN11, E(), txt211);

                // The new row label gets the btnStart id and this listener, so tapping it reaches
                // the next case.
                txt211.setId(R.id.btnStart);
                txt211.setOnClickListener(this);

                View img1INstart11 = (View) f().findViewById(R.id.imgLine1);
                View img2INstart11 = (View) f().findViewById(R.id.imgLine2);
                View img3INstart11 = (View) f().findViewById(R.id.imgLine3);
                ScreenBuilder.styleThreeDividers(f(), img1INstart11, img2INstart11, img3INstart11);
                break;
            case R.id.btnStart:
                ScreenBuilder.saveProgress(f(), 2, 3, 1);
                fadeAnim = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
                // Replaces the intro layout; listLayout, instructionText and vline1 are then taken
                // from main2.
                f().setContentView(R.layout.main2);
                RelativeLayout gameArea = (RelativeLayout) f().findViewById(R.id.llMain);
                View vline1 = (View) f().findViewById(R.id.vlines);

                LinearLayout listLayout = (LinearLayout) f().findViewById(R.id.llSpisok);
                instructionText = (TextView) f().findViewById(R.id.textinstart);
                instructionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                // Empties llMain before the views are added back below; addView throws
                // IllegalStateException for a child that still has a parent.
                gameArea.removeAllViews();
                instructionText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));

                instructionText.startAnimation(fadeAnim);

                // Setting the listener right after startAnimation still catches its callbacks,
                // because the animation only begins on the next drawn frame.
                fadeAnim.setAnimationListener(new AnimationStepListener(this, 0));

                rootColumn = new LinearLayout(f());
                weightRow = new LinearLayout(f());

                rootColumn.setOrientation(LinearLayout.VERTICAL);
                weightRow.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams linfor1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams linfor2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);

                rootColumn.setLayoutParams(linfor1);
                listLayout.setLayoutParams(linfor1);
                weightRow.setLayoutParams(linfor2);

                listLayout.setGravity(Gravity.CENTER);

                // The coin is clickable and has the btnVarMonetka id. Its drawable name is m
                // followed by the for_moneta_sg_akk int, m1 by default, and getIdentifier returns
                // 0 when no such drawable exists.
                coinView = new ImageView(f());
                coinView.setId(R.id.btnVarMonetka);
                coinView.setClickable(true);
                coinView.setOnClickListener(this);
                // The coin face drawable is chosen by the for_moneta_sg_akk preference.
                coinView.setImageResource(f().getResources().getIdentifier("m" + f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1), "drawable", f().getPackageName()));

                LinearLayout.LayoutParams pams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                pams.setMargins(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);
                coinText = new TextView(f());
                coinText.setId(R.id.textMonetka);
                coinText.setLayoutParams(pams);
                // Text size 0 keeps whatever this view shows invisible until its size is changed.
                coinText.setTextSize(0);

                // Final order in listLayout: instruction, vline1, divider, coin, coinText,
                // divider, button row, divider.
                gameArea.addView(listLayout);

                listLayout.addView(instructionText);
                listLayout.addView(vline1);

                // Divider line styled by the for_line preference.
                FragmentActivity lineHost1 = f();
                View img1trem2 = new View(lineHost1);
                img1trem2.setBackgroundResource(Integer.parseInt(lineHost1.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
                img1trem2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(lineHost1, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3), lineHost1.getResources().getDimensionPixelSize(R.dimen.forLine)));
                listLayout.addView(img1trem2);

                listLayout.addView(coinView);
                listLayout.addView(coinText);

                FragmentActivity lineHost2 = f();
                View img2trem2 = new View(lineHost2);
                img2trem2.setBackgroundResource(Integer.parseInt(lineHost2.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
                img2trem2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(lineHost2, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3), lineHost2.getResources().getDimensionPixelSize(R.dimen.forLine)));
                listLayout.addView(img2trem2);

                actionLabel = new TextView(f());

                ScreenBuilder.addButtonRow(f(), listLayout, E(), actionLabel);

                actionLabel.setText(R.string.tmNGOR2);
                // Setting the id after addButtonRow sends this label to the btnVarMonetka case,
                // the same as the coin.
                actionLabel.setId(R.id.btnVarMonetka);
                actionLabel.setOnClickListener(this);

                FragmentActivity lineHost3 = f();
                View imgline = new View(lineHost3);
                imgline.setBackgroundResource(Integer.parseInt(lineHost3.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
                imgline.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(lineHost3, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3), lineHost3.getResources().getDimensionPixelSize(R.dimen.forLine)));
                listLayout.addView(imgline);

                isWaiting = true;
                canFlip = true;
                // "Out" phase squashes the coin (scale 1 -> 0). "In" phase expands it back (scale 0 -> 1).
                flipOutAnim = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                // Idle half-flips last 500 ms each; code 1 goes with the squash and code 2 with
                // the expand.
                flipOutAnim.setDuration(500);
                flipOutAnim.setAnimationListener(new AnimationStepListener(this, 1));
                flipInAnim = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                flipInAnim.setDuration(500);
                flipInAnim.setAnimationListener(new AnimationStepListener(this, 2));
                // Size the coin to half the stored screen size and start the first squash.
                coinView.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2, 1));
                coinView.startAnimation(flipOutAnim);
                break;
            case R.id.btnVarMonetka:
                // Both flip animations get the new per-flip time before the first half-flip
                // starts; for example, rollCount 7 gives 100 ms.
                isWaiting = false;
                actionLabel.setText(R.string.Go2);
                instructionText.startAnimation(fadeAnim);
                fadeAnim.setAnimationListener(new AnimationStepListener(this, 3));
                // Roll a random count of flips (6..9).
                rollCount = 6 + random.nextInt(4);
                long stepMs = baseDuration / rollCount;
                frameDelay = stepMs;
                flipOutAnim.setDuration(stepMs);
                flipInAnim.setDuration(stepMs);
                tapCount = 0;
                flipCount = 0;
                // This first half-flip runs on the animation object that existed before the roll
                // and still has its earlier listener: code 1 on the first roll, code 4 on later
                // ones. The replacements created below carry codes 4 and 5.
                coinView.startAnimation(flipOutAnim);
                flipOutAnim = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                flipOutAnim.setDuration(stepMs);
                flipOutAnim.setAnimationListener(new AnimationStepListener(this, 4));
                flipInAnim = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                flipInAnim.setDuration(stepMs);
                flipInAnim.setAnimationListener(new AnimationStepListener(this, 5));
                break;
        }

    }

    /**
     * Sizes img1 to half of dlinaEkrana on both sides, or -1 (MATCH_PARENT) when it is unset, and
     * uses the m-numbered coin drawable as its background.
     */
    @Override
    public final View u(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        // Initial view: coin image and menu row

        View view = inflater.inflate(R.layout.img_and_tv1, parent, false);
        View btnImg = view.findViewById(R.id.img1);
        btnImg.setOnClickListener(this);
        btnImg.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2));
        // Dynamically change coin image, account for the player preference
        btnImg.setBackgroundResource(f().getResources().getIdentifier("m" + f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1), "drawable", f().getPackageName()));

        ScreenBuilder.styleTwoDividers(f(), (View) view.findViewById(R.id.imgLine1), (View) view.findViewById(R.id.imgLine2));

        TextView txt2 = new TextView(f());

        // addButtonRow gives this row label the btnStart id, which onClick handles.
        txt2.setOnClickListener(this);
        LinearLayout llIN = (LinearLayout) view.findViewById(R.id.llSpisok);
        ScreenBuilder.addButtonRow(f(), llIN, E(), txt2);
        return view;
    }
}
