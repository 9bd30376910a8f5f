/*
 * Shows a die picture and, on a second screen, rolls it and shows the matching picture and text. u
 * inflates a first view with a tappable die image and a button row, and tapping the die calls
 * showScreen(1). showScreen replaces the content through setContentView on f() and looks up every
 * view field again. After that, onClick is driven by the id that actionText currently carries,
 * which is switched between tv1 and btnRan. Each transition fades startText with the shared
 * animation and queues a stage number through animateTo.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quiz.StageAnimationListener;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class BonesFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {
    public TextView startText;
    public TextView resultText;
    public TextView actionText;
    public View bonesImage;
    /**
     * Stays null until showScreen loads it, so the onClick cases that start it need the views that
     * showScreen creates.
     */
    public Animation animation;
    public View lineImage;

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.img_and_tv1, container, false);
        View diceImage = root.findViewById(R.id.img1);

        diceImage.setBackgroundResource(R.drawable.kosti_01);
        diceImage.setOnClickListener(this);

        // Half the stored 'dlinaEkrana' value gives the side of a square. When the key is absent,
        // the WRAP_CONTENT default of -2 halves to -1, which is MATCH_PARENT, so the die then
        // fills its parent both ways.
        int dlin8 = (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT)) / 2;
        ViewGroup.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(dlin8, dlin8);
        diceImage.setLayoutParams(layoutParams9);

        ScreenBuilder.styleTwoDividers(f(), root.findViewById(R.id.imgLine1), root.findViewById(R.id.imgLine2));
        TextView output = new TextView(f());
        output.setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(), (LinearLayout) root.findViewById(R.id.llSpisok), E(), output);
        return root;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStart:
                showScreen(0);
                break;
            case R.id.img1:
                showScreen(1);
                break;
            case R.id.btnRan:
                int k = LayoutUtils.randomInt(6);
                // k + 1 picks the drawable name, e.g. k = 2 looks up kosti_03, and the next line
                // uses the same k + 1 for the g_kosti1_ string so picture and text match.
                bonesImage.setBackgroundResource(f().getResources().getIdentifier(LayoutUtils.newStringBuilder("kosti_0").append(k + 1).toString(), "drawable", f().getPackageName()));
                resultText.setText(f().getResources().getIdentifier(LayoutUtils.concatInt("g_kosti1_", k + 1), "string", f().getPackageName()));
                // Turns off taps on the button while the fade and the stage 4 listener are
                // pending.
                actionText.setClickable(false);
                startText.startAnimation(animation);
                animateTo(4);
                break;
            case R.id.tv1:
                // Retagging the button sends its next tap to the btnRan case, so leaving the
                // description view leads straight into rolling.
                actionText.setId(R.id.btnRan);
                actionText.setText(R.string.btnRan);
                bonesImage.setVisibility(View.INVISIBLE);
                resultText.setVisibility(View.GONE);
                startText.startAnimation(animation);
                animateTo(3);
                break;
            case R.id.btnRez:
                startText.startAnimation(animation);
                actionText.setClickable(false);
                bonesImage.startAnimation(animation);
                animateTo(5);
                break;
        }
    }


    public final void showScreen(int type) {
        ScreenBuilder.saveProgress(f(), 2, 5, 1);
        animation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        // Replacing the content drops the views inflated in u, so every field below is looked up
        // again in the new layout before use.
        f().setContentView(R.layout.img_and_tv11);
        resultText = (TextView) f().findViewById(R.id.tv1);
        bonesImage = (View) f().findViewById(R.id.imgORopisanie);
        startText = (TextView) f().findViewById(R.id.textinstart);
        actionText = new TextView(f());
        ScreenBuilder.addButtonRow(f(), (LinearLayout) f().findViewById(R.id.llVert), E(), actionText);
        // The id is set after addButtonRow, and onClick switches on it; type 1 below overwrites it
        // with tv1.
        actionText.setId(R.id.btnRan);
        actionText.setOnClickListener(this);
        // Text sizes come from 'settingTS' in raw pixels, 35 px when unset.
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        bonesImage.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2));
        // Restores the message that StepClickListener saves under 'textinstartsave', falling back
        // to an empty string.
        startText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        lineImage = f().findViewById(R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(f(), f().findViewById(R.id.imgLine1), f().findViewById(R.id.imgLine2), lineImage);

        // Type 0 goes straight to the rolling state with stage 3 queued; type 1 hides the picture
        // and shows the description, with the button tagged tv1.
        if (type == 0) {
            actionText.setText(R.string.btnRan);
            startText.startAnimation(animation);
            animateTo(3);
        }

        if (type == 1) {
            actionText.setText(R.string.btnVibR);
            actionText.setId(R.id.tv1);
            bonesImage.setVisibility(View.GONE);
            resultText.setVisibility(View.VISIBLE);
            resultText.setText(R.string.g_kosti1_Op);
        }
    }

    /**
     * An Animation keeps one listener, so each call replaces the stage set before. Callers start
     * the animation first and attach the listener while it is still running.
     */
    public final void animateTo(int stage) {
        animation.setAnimationListener(new StageAnimationListener(stage, 5, this));
    }
}
