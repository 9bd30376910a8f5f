/*
 * Fragment for a random-item screen that runs in stages. Its first layout shows a bag image and a
 * start button. Tapping either one calls setupScreen, which swaps the activity content to
 * img_and_tv2 and binds the shared view and animation fields. From then on, one action button
 * moves through stages by having its id rewritten, and onClick dispatches on that id. Each stage
 * starts fadeAnimation and attaches a StageAnimationListener for the next step number, so the
 * animation's end drives the next stage.
 */
package app.horoscope;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

import app.quiz.StageAnimationListener;
import ru.raldefen.lab.R;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

public class RandomFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {
    /**
     * These fields are assigned only in setupScreen. The tv1, btnRan and btnRez cases of onClick
     * use them, so setupScreen must have run first.
     */
    public TextView descriptionText;
    public View imageView;
    public TextView actionButton;
    public TextView startText;
    public Animation fadeAnimation;
    public Animation alpha3Animation;
    public View line3View;

    /**
     * Builds only the entry screen. Both the bag image and btnStart route their clicks to this
     * fragment's onClick.
     */
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.img_and_tv, container, false);
        View img1 = view.findViewById(R.id.img1);
        TextView btnStart = view.findViewById(R.id.btnStart);

        img1.setBackgroundResource(R.drawable.svg_meshok);
        img1.setOnClickListener(this);
        // The image is a square half the stored "dlinaEkrana" value. If the key is missing,
        // WRAP_CONTENT (-2) / 2 gives -1, which equals MATCH_PARENT.
        img1.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 2, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 2));
        btnStart.setOnClickListener(this);
        // Text size is in raw pixels from "settingTS", with a default of 35.
        btnStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        ScreenBuilder.styleTwoDividers(f(), view.findViewById(R.id.imgLine1), view.findViewById(R.id.imgLine2));
        // Return the View for the fragment's UI
        return view;
    }

    @Override
    public void onClick(View view) {
        // actionButton's id changes between tv1 and btnRan, so the same button reaches different
        // cases at different stages.
        switch (view.getId()) {
            case R.id.btnStart:
                setupScreen(0);
                break;

            case R.id.img1:
                setupScreen(1);
                break;

            case R.id.btnRan:
                // Values 0 through 6 each map to one drawable below. Any other value would leave
                // the background unchanged.
                int mka = LayoutUtils.randomInt(7);
                if (mka == 0) {
                    imageView.setBackgroundResource(R.drawable.svg_ris0);
                }
                if (mka == 1) {
                    imageView.setBackgroundResource(R.drawable.img_monetka_9);
                }
                if (mka == 2) {
                    imageView.setBackgroundResource(R.drawable.kosti_1);
                }
                if (mka == 3) {
                    imageView.setBackgroundResource(R.drawable.sv_g_sapog2);
                }
                if (mka == 4) {
                    imageView.setBackgroundResource(R.drawable.sv_g_mirror);
                }
                if (mka == 5) {
                    imageView.setBackgroundResource(R.drawable.sv_g_s1);
                }
                if (mka == 6) {
                    imageView.setBackgroundResource(R.drawable.run100);
                }

                // The description string resource is found by a name built from "svg_m_" and the
                // same mka, so the image and text stay paired.
                int n5 = f().getResources().getIdentifier(LayoutUtils.concatInt("svg_m_", mka), "string", f().getPackageName());
                descriptionText.setText(n5);
                // nextInt(3) gives 0–2, so the rotation is 90, 180 or 270 degrees, never 0.
                imageView.setRotation((new Random().nextInt(3) + 1) * 90);
                actionButton.setClickable(false);
                // The listener is attached just after the animation starts. It still gets the end
                // callback, because the animation runs on later frames.
                startText.startAnimation(fadeAnimation);
                scheduleStep(4);

                break;

            case R.id.tv1:
                // After this, the next tap on the same button lands in the btnRan case.
                actionButton.setId(R.id.btnRan);
                actionButton.setText(R.string.btnRan);
                // INVISIBLE keeps the image's space in the layout, while GONE removes the
                // description entirely.
                imageView.setVisibility(View.INVISIBLE);
                descriptionText.setVisibility(View.GONE);
                startText.startAnimation(fadeAnimation);
                scheduleStep(3);

                break;

            case R.id.btnRez:
                // One Animation instance is started on four views at once, so all four fade
                // together. Its single listener fires step 5.
                startText.startAnimation(fadeAnimation);
                actionButton.setClickable(false);
                actionButton.startAnimation(fadeAnimation);
                imageView.startAnimation(fadeAnimation);
                line3View.startAnimation(fadeAnimation);
                scheduleStep(5);

                break;
        }
    }

    /**
     * setAnimationListener replaces any earlier listener, so only the step scheduled last runs
     * when fadeAnimation ends. The value 25 is passed through unchanged.
     */
    public final void scheduleStep(final int step) {
        fadeAnimation.setAnimationListener(new StageAnimationListener(step, 25, RandomFragment.this));
    }

    /**
     * The views are looked up after setContentView, so the lookups must stay below that call.
     * Fresh Animation objects are loaded on each call, which drops listeners from an earlier
     * screen.
     */
    public final void setupScreen(int mode) {
        SharedPreferences.Editor editor = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
        editor.putBoolean("gor", false);
        editor.putInt("for_nazad", 70707);
        editor.putInt("nomergadaniya", 6);
        // apply() updates the in-memory values at once and writes to disk later.
        editor.apply();
        fadeAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        alpha3Animation = AnimationUtils.loadAnimation(f(), R.anim.alpha3);
        f().setContentView(R.layout.img_and_tv2);
        descriptionText = f().findViewById(R.id.tv1);
        imageView = f().findViewById(R.id.imgORopisanie);
        actionButton = f().findViewById(R.id.btnRan);
        startText = f().findViewById(R.id.textinstart);
        actionButton.setOnClickListener(this);
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        imageView.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 2, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 2));
        // If nothing was saved, this shows an empty string.
        startText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        line3View = f().findViewById(R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(f(), f().findViewById(R.id.imgLine1), f().findViewById(R.id.imgLine2), line3View);

        // Start-button path: the button already has id btnRan and is labelled for a random pick,
        // and startText's animation leads into step 3.
        if (mode == 0) {
            actionButton.setText(R.string.btnRan);
            startText.startAnimation(fadeAnimation);
            scheduleStep(3);
        }

        // Bag path: the button gets id tv1, so its first tap reaches the tv1 case. The image is
        // hidden and the instruction text is shown in its place.
        if (mode == 1) {
            actionButton.setText(R.string.btnVibR);
            actionButton.setId(R.id.tv1);
            imageView.setVisibility(View.GONE);
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText("Засуньте руку в мешок и вытяните наугад любой предмет. По тому какой это окажется предмет можете судить, что он предвещает в наступающем году.");
        }
    }
}
