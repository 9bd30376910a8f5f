/*
 * Runs a one-die screen. The start view shows a die image and a button row, a tap on the image
 * opens a description screen, and further taps step through staged fade animations that roll a
 * value from 0 to 5. Every button goes through onClick by its current view id, so rewriting tv1's
 * id moves its next tap to another handler. One shared Animation object carries a
 * StageAnimationListener that is replaced at each stage.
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

import androidx.fragment.app.Fragment;

import java.util.Random;

import app.quiz.StageAnimationListener;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * Fragment для игры с одной костью.
 */
public class SingleDieFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {

    public TextView tv1;

    public Animation anim;

    public View img1;
    public TextView textinstart;
    public TextView tvOp;

    public View thirdLine;

    public int animationStage = 0;
    public int currentNumOfClicks = 0; // количество нажатий btnRan
    public int randomValue = 0; // случайное значение кости

    View.OnClickListener btnStartOnClick =
            new View.OnClickListener() {
                public void onClick(View v) {
                    loadScreen(0);
                }
            };

    /**
     * Leaves the description screen: tv1's id becomes btnRan so its next tap reaches
     * btnRanOnClick, the die image is hidden but keeps its space, and stage 0 is set up.
     */
    View.OnClickListener btnGameOnClick =
            new View.OnClickListener() {
                public void onClick(View v) {
                    tv1.setId(R.id.btnRan);
                    tv1.setText(R.string.btnRan);
                    img1.setVisibility(View.INVISIBLE);
                    tvOp.setVisibility(TextView.GONE);
                    textinstart.startAnimation(anim);
                    setAnimation(0);
                }
            };

    View.OnClickListener btnRanOnClick =
            new View.OnClickListener() {
                public void onClick(View v) {
                    // The click count doubles as the next stage number, so the first four taps
                    // fall in the rolling range 1..4 of setAnimation.
                    currentNumOfClicks += 1;
                    setAnimation(currentNumOfClicks);
                }
            };

    View.OnClickListener btnRezOnClick =
            new View.OnClickListener() {
                public void onClick(View v) {
                    // Blocks further taps and fades both text and image before stage 5, for which
                    // setAnimation only swaps the listener.
                    tv1.setClickable(false);
                    textinstart.startAnimation(anim);
                    img1.startAnimation(anim);

                    setAnimation(5);
                }
            };

    public SingleDieFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.img_and_tv1, container, false);
        View imgStart = (View) rootView.findViewById(R.id.img1);
        imgStart.setBackgroundResource(R.drawable.kosti_04);
        imgStart.setOnClickListener(this); // Устанавливаем слушатель
        // The image is a square of half the stored dlinaEkrana value; without that key the default
        // WRAP_CONTENT (-2) halves to -1, which is MATCH_PARENT's value.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2);
        imgStart.setLayoutParams(lp);
        ScreenBuilder.styleTwoDividers(f(), rootView.findViewById(R.id.imgLine1), rootView.findViewById(R.id.imgLine2));
        TextView tvNext = new TextView(f());
        tvNext.setOnClickListener(this); // Устанавливаем слушатель
        ScreenBuilder.addButtonRow(f(), (LinearLayout) rootView.findViewById(R.id.llSpisok), E(), tvNext);
        return rootView;
    }

    // Анимация
    public final void setAnimation(final int nextStage) {
        // Этапы 1..4: блокируем кнопку и бросаем кость
        if (nextStage > 0 & nextStage < 5) {
            tv1.setClickable(false);
            // A fresh value in 0..5 on every rolling stage, overwriting the previous one.
            randomValue = new Random().nextInt(6);
            textinstart.startAnimation(anim);
            // On stage 1 only the text fades; from stage 2 on, the die image fades with it.
            if (nextStage > 1) {
                img1.startAnimation(anim);
            }
        }

        // anim is one shared instance, so this replaces the listener set at the previous stage.
        anim.setAnimationListener(new StageAnimationListener(nextStage, 9, this));
    }

    public final void loadScreen(int btnType) {
        // Both counters restart, so a reloaded screen begins its stage sequence from zero.
        animationStage = 0;
        currentNumOfClicks = 0;
        ScreenBuilder.saveProgress(f(),2,5,5);
        anim = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        // The lookups below run after this call, so they resolve against img_and_tv11.
        f().setContentView(R.layout.img_and_tv11);
        tvOp = (TextView) f().findViewById(R.id.tv1);
        img1 = (View) f().findViewById(R.id.imgORopisanie);
        textinstart = (TextView) f().findViewById(R.id.textinstart);
        // tv1 is created here and placed by addButtonRow. Its id is set afterwards, so its first
        // tap is routed to btnRanOnClick unless btnType 1 changes the id.
        tv1 = new TextView(f());
        ScreenBuilder.addButtonRow(f(), (LinearLayout) f().findViewById(R.id.llVert), E(), tv1);
        tv1.setId(R.id.btnRan);
        tv1.setOnClickListener(this);
        // All three texts take the stored settingTS size in raw pixels, or 35 when the key is
        // absent.
        tvOp.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2);
        img1.setLayoutParams(lp);
        textinstart.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));

        thirdLine = (View) f().findViewById(R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(f(), f().findViewById(R.id.imgLine1), f().findViewById(R.id.imgLine2), thirdLine);
        // btnType 0 starts rolling at once. btnType 1 shows the description in tvOp and gives tv1
        // the id tv1, so its tap goes to btnGameOnClick.
        if (btnType == 0) {
            tv1.setText(R.string.btnRan);
            textinstart.startAnimation(anim);
            setAnimation(0);
        }
        if (btnType == 1) {
            tv1.setText(R.string.btnVibR);
            tv1.setId(R.id.tv1);
            img1.setVisibility(View.GONE);
            tvOp.setVisibility(TextView.VISIBLE);
            tvOp.setText(R.string.g_kosti_VP_Op);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatch depends on the id a view carries at tap time, not on which view it is; a view
        // whose id matches no case is ignored.
        switch (view.getId()) {
        case R.id.btnStart:
            btnStartOnClick.onClick(view);
            break;
        case R.id.btnRan:
            btnRanOnClick.onClick(view);
            break;
        case R.id.btnRez:
            btnRezOnClick.onClick(view);
            break;
        case R.id.tv1:
            btnGameOnClick.onClick(view);
            break;
        case R.id.img1:
            loadScreen(1);
            break;
        }
    }
}
