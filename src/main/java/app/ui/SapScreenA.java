/*
 * A two-dice screen. onCreateView shows a dice picture and a start button, both wired to this
 * onClick. showStage replaces the activity's content with img_and_tv11, rebuilds the dice views,
 * the hint and the roll button, and reloads the saved start text and text size. onClick dispatches
 * on the clicked view's id: it rolls two dice, swaps the button between its describe and roll
 * roles, or starts the result step. Each of the last three plays the shared startAnimation and
 * arms a StageAnimationListener with the next stage. The fields are assigned only in showStage, so
 * the tv1, btnRan and btnRez branches need showStage to have run first.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quiz.StageAnimationListener;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

/**
 * The fields are the views and animation created by the latest showStage call; each new call
 * replaces all of them.
 */
public class SapScreenA extends androidx.fragment.app.s_2 implements android.view.View.OnClickListener {
    public TextView hintText;
    public View line3View;
    public TextView rollButton;
    public TextView startText;
    public Animation startAnimation;
    public LinearLayout listLayout;
    public View descriptionView;
    public View bonesView;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids are tested in the order img1, tv1, btnRan, btnRez, btnStart. btnStart and any
        // unknown id return before a listener is armed.
        if (id != ru.raldefen.lab.R.id.img1) {
            int stage;
            if (id != ru.raldefen.lab.R.id.tv1) {
                // The labelled block lets the btnRez branch break out with stage 5 and skip the
                // roll code. The roll branch falls through with stage 4.
                chooseStage: {
                    if (id != ru.raldefen.lab.R.id.btnRan) {
                        if (id != ru.raldefen.lab.R.id.btnRez) {
                            if (id == ru.raldefen.lab.R.id.btnStart) {
                                showStage(0);
                            }

                            return;
                        }

                        // The button stays unclickable; only a later showStage call builds a
                        // fresh, clickable one.
                        rollButton.setClickable(false);
                        startText.startAnimation(this.startAnimation);
                        // btnRez is the only branch that also fades the dice list, using the same
                        // Animation instance as the start text.
                        listLayout.startAnimation(this.startAnimation);
                        stage = 5;
                        break chooseStage;
                    }

                    // The die values are used plus one, so drawable names run from kosti_01
                    // upward. For example, firstDie 1 gives "kosti_02".
                    int firstDie = app.util.LayoutUtils.randomInt(6);
                    int secondDie = app.util.LayoutUtils.randomInt(6);
                    StringBuilder firstName = LayoutUtils.newStringBuilder("kosti_0").append(firstDie + 1);
                    // getIdentifier returns 0 for a name with no drawable, and
                    // setBackgroundResource(0) then clears the background.
                    descriptionView.setBackgroundResource(this.f().getResources().getIdentifier(firstName.toString(), "drawable", this.f().getPackageName()));

                    StringBuilder secondName = LayoutUtils.newStringBuilder("kosti_0").append(secondDie + 1);
                    bonesView.setBackgroundResource(this.f().getResources().getIdentifier(secondName.toString(), "drawable", this.f().getPackageName()));
                    // the text key names the higher die first
                    StringBuilder textName = new StringBuilder();
                    // firstDie 1 and secondDie 4 give the key g_kosti2_5_2. Equal dice, such as 3
                    // and 3, take the else branch and give g_kosti2_4_4.
                    if (firstDie < secondDie) {
                        textName.append("g_kosti2_");
                        textName.append(secondDie + 1);
                        textName.append("_");
                        textName.append(firstDie + 1);
                        hintText.setText(this.f().getResources().getIdentifier(textName.toString(), "string", this.f().getPackageName()));
                    } else {
                        textName.append("g_kosti2_");
                        textName.append(firstDie + 1);
                        textName.append("_");
                        textName.append(secondDie + 1);
                        hintText.setText(this.f().getResources().getIdentifier(textName.toString(), "string", this.f().getPackageName()));
                    }

                    rollButton.setClickable(false);
                    startText.startAnimation(this.startAnimation);
                    stage = 4;
                }
            } else {
                // The button that showStage(1) gave id tv1 becomes the roll button again. The dice
                // list is shown and the hint is hidden.
                rollButton.setId(ru.raldefen.lab.R.id.btnRan);
                rollButton.setText(ru.raldefen.lab.R.string.btnRan);
                listLayout.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                startText.startAnimation(this.startAnimation);
                stage = 3;
            }

            // The stage chosen by the branch above, 3, 4 or 5, goes to the listener on the shared
            // startAnimation.
            this.attachStepListener(stage);
        } else {
            showStage(1);
        }

    }

    /**
     * Setting a listener replaces the one before it, so only the latest stage fires when the
     * animation ends. The 6 is passed unchanged on every call.
     */
    public final void attachStepListener(int stage) {
        startAnimation.setAnimationListener(new StageAnimationListener(stage, 6, this));
    }

    /**
     * Stage 0 gives the roll button, plays the start animation and arms stage 3. Stage 1 gives a
     * describe button with id tv1, hides the list and shows the g_kosti2_Op hint without
     * animating. Any other value leaves the button with id btnRan and no text.
     */
    public final void showStage(int stage) {
        ScreenBuilder.saveProgress(f(), 2, 5, 2);
        // A new Animation object each call, so listeners armed on the previous one no longer
        // affect this screen.
        startAnimation = AnimationUtils.loadAnimation(this.f(), ru.raldefen.lab.R.anim.alpha2);
        // The whole activity content is replaced, so every findViewById below searches
        // img_and_tv11 on the activity, not this fragment's own root.
        f().setContentView(ru.raldefen.lab.R.layout.img_and_tv11);
        hintText = (TextView)f().findViewById(ru.raldefen.lab.R.id.tv1);
        descriptionView = f().findViewById(ru.raldefen.lab.R.id.imgORopisanie);
        startText = (TextView)f().findViewById(ru.raldefen.lab.R.id.textinstart);
        listLayout = (LinearLayout)f().findViewById(ru.raldefen.lab.R.id.llSpisok);
        rollButton = new TextView(f());
        LinearLayout verticalLayout = (LinearLayout)f().findViewById(ru.raldefen.lab.R.id.llVert);
        ScreenBuilder.addButtonRow(this.f(), verticalLayout, this.E(), rollButton);
        rollButton.setId(ru.raldefen.lab.R.id.btnRan);
        rollButton.setOnClickListener(this);
        // "settingTS" is applied in pixels, defaulting to 35 px, and is the same size for the
        // hint, the button and the start text.
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        rollButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        // Restores the text the animation listeners saved under "textinstartsave", or an empty
        // string if none was saved.
        startText.setText(this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        line3View = f().findViewById(ru.raldefen.lab.R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(this.f(), this.f().findViewById(ru.raldefen.lab.R.id.imgLine1), this.f().findViewById(ru.raldefen.lab.R.id.imgLine2), line3View);
        View spacer = new Space(this.f());
        // The spacer between the two dice is four dp_4 dimensions wide.
        spacer.setMinimumWidth(4 * this.m().getDimensionPixelSize(ru.raldefen.lab.R.dimen.dp_4));
        // The second die starts invisible. The roll branch still sets its picture.
        bonesView = new View(f());
        bonesView.setVisibility(View.INVISIBLE);
        // Both dice are squares of two fifths of dlinaEkrana; for example, 1080 gives 432 px. The
        // default -2 gives -4 / 5, which is 0 in integer division.
        descriptionView.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) * 2 / 5, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) * 2 / 5));
        bonesView.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) * 2 / 5, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) * 2 / 5));
        listLayout.addView(spacer);
        listLayout.addView(bonesView);
        // Stage 1 below overrides this id with tv1.
        rollButton.setId(ru.raldefen.lab.R.id.btnRan);
        if (stage == 0) {
            rollButton.setText(ru.raldefen.lab.R.string.btnRan);
            startText.startAnimation(this.startAnimation);
            this.attachStepListener(3);
        }

        if (stage == 1) {
            rollButton.setText(ru.raldefen.lab.R.string.btnVibR);
            rollButton.setId(ru.raldefen.lab.R.id.tv1);
            listLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(ru.raldefen.lab.R.string.g_kosti2_Op);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ru.raldefen.lab.R.layout.img_and_tv1, container, false);
        View image = root.findViewById(ru.raldefen.lab.R.id.img1);
        image.setBackgroundResource(ru.raldefen.lab.R.drawable.kosti_02);
        image.setOnClickListener(this);
        // Half of dlinaEkrana on each side; for example, 1080 gives 540 px. The default -2 gives
        // -1, which LayoutParams reads as MATCH_PARENT.
        image.setLayoutParams(new LinearLayout.LayoutParams(this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2, this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2));
        ScreenBuilder.styleTwoDividers(this.f(), root.findViewById(ru.raldefen.lab.R.id.imgLine1), root.findViewById(ru.raldefen.lab.R.id.imgLine2));
        LinearLayout listView = (LinearLayout)root.findViewById(ru.raldefen.lab.R.id.llSpisok);
        // No id is set here, so onClick reacts to this button only if ScreenBuilder.addButtonRow
        // gives it one of the ids tested there.
        TextView startButton = new TextView(this.f());
        startButton.setOnClickListener(this);
        ScreenBuilder.addButtonRow(this.f(), listView, this.E(), startButton);
        return root;
    }
}
