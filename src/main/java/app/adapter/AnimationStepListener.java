/*
 * Reacts to the end of an animation by running one of several fixed steps, chosen by the step
 * number given to the constructor. The owner, views and data fields are plain Objects, and each
 * step casts them to the types it needs. Step 0 advances the fragment's page counter, updates its
 * instruction text, swaps the rune picture on views[1] and replays the fragment's shared fade
 * animation. Steps 1 to 8 put a header, sometimes with the current date, into one TextView, save
 * it under "textinstartsave" and fade it in. Any other step dims half of a row of views and sets
 * two of them spinning.
 */
package app.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Random;

import app.logic.RuneScreen;
import app.util.LayoutUtils;
import ru.raldefen.lab.R;

/**
 * Holds no state of its own besides the four final fields, so one instance always repeats the same
 * step each time an animation it listens to ends.
 */
public final class AnimationStepListener implements Animation.AnimationListener {
    /**
     * Values 0 to 8 come from the four-argument constructor; the three-argument constructor always
     * stores 9, which matches no case and runs the default branch.
     */
    public final int step;
    /**
     * Cast to AnimHolder in step 0 and to app.horoscope.DayScreenState in step 5; no other step
     * reads it.
     */
    public final Object owner;
    /**
     * A View[] in step 0 and in the default branch, where index 1 and indexes up to data[0] / 2
     * must exist; a single TextView in steps 1 to 8.
     */
    public final Object views;
    /**
     * Cast to Context in steps 1 to 8 and to int[] in the default branch, so the type passed in
     * must match the step.
     */
    public final Object data;

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (step) {
            case 0:
                // The pre-increment runs before every comparison below, so a page counter starting
                // at 0 reads 1 on the first end, 2 on the second and so on; from 5 upward no text
                // or picture branch matches.
                if (++((AnimHolder) owner).fragment.pageIndex == 1)
                    ((AnimHolder) owner).fragment.instructionText.setText("А может быть эту?");
                if (((AnimHolder) owner).fragment.pageIndex == 2)
                    ((AnimHolder) owner).fragment.instructionText.setText("Или эту?");
                if (((AnimHolder) owner).fragment.pageIndex == 3)
                    ((AnimHolder) owner).fragment.instructionText.setText("Быть может это она?");
                if (((AnimHolder) owner).fragment.pageIndex == 4)
                    ((AnimHolder) owner).fragment.instructionText.setText("Ладно-ладно,\nвот выбранная Вами Руна:");
                // the first three steps show a random rune, the fourth shows the saved one
                if (((AnimHolder) owner).fragment.pageIndex == 1 || ((AnimHolder) owner).fragment.pageIndex == 2 || ((AnimHolder) owner).fragment.pageIndex == 3) {
                    ((View[]) views)[1].setBackgroundResource(((AnimHolder) owner).fragment.getContext().getResources().getIdentifier(LayoutUtils.newStringBuilder("run").append(new Random().nextInt(25) + 1).toString(), "drawable", ((AnimHolder) owner).fragment.getContext().getPackageName()));
                    ((View[]) views)[1].startAnimation(((AnimHolder) owner).fragment.fadeOutAnimation);
                }
                // The drawable name is "run" plus a number, looked up through getIdentifier; the
                // random branch above picks 1 to 25 with nextInt(25) + 1, while here a stored
                // "int_viktorina" of 7 (default 0) gives "run8".
                if (((AnimHolder) owner).fragment.pageIndex == 4) {
                    ((View[]) views)[1].setBackgroundResource(((AnimHolder) owner).fragment.getContext().getResources().getIdentifier(LayoutUtils.newStringBuilder("run").append(((AnimHolder) owner).fragment.getContext().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("int_viktorina", 0) + 1).toString(), "drawable", ((AnimHolder) owner).fragment.getContext().getPackageName()));
                    ((View[]) views)[1].startAnimation(((AnimHolder) owner).fragment.fadeOutAnimation);
                }
                ((AnimHolder) owner).fragment.fadeOutAnimation.setAnimationListener(new AnimationDispatcher(0, this));
                // Every case returns, so no case falls through into the next one.
                return;
            case 1:
                ((TextView) views).setText("Выберите интересующий Вас гороскоп:");
                // Mode 0 is Context.MODE_PRIVATE; all branches share the "settingRaldefen" file
                // and the "textinstartsave" key, so the last shown header wins.
                SharedPreferences es = ((Context) data).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = es.edit();
                // Each case takes a fresh editor from the same preferences file and hands it to
                // LayoutUtils.saveText with the view and key.
                LayoutUtils.saveText((TextView) views, ed, "textinstartsave");
                ((TextView) views).startAnimation(AnimationUtils.loadAnimation((Context) data, R.anim.alpha3));
                return;
            case 2:
                StringBuilder builder = new StringBuilder();
                // The builder gets the gor8s resource text, then the SegodnyaData string, then the
                // pattern, and DateFormat.format treats the whole string as one pattern against
                // the current time.
                LayoutUtils.appendResourceString((Context) data, R.string.gor8s, builder);
                ((TextView) views).setText(DateFormat.format(builder.append(((Context) data).getResources().getString(R.string.SegodnyaData)).append("dd.MM.yyyy").toString(), Calendar.getInstance()));
                es = ((Context) data).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
                ed = es.edit();
                LayoutUtils.saveText((TextView) views, ed, "textinstartsave");
                ((TextView) views).startAnimation(AnimationUtils.loadAnimation((Context) data, R.anim.alpha3));
                return;
            case 3:
                builder = new StringBuilder();
                LayoutUtils.appendResourceString((Context) data, R.string.gor6s, builder);
                ((TextView) views).setText(DateFormat.format(builder.append(((Context) data).getResources().getString(R.string.SegodnyaData)).append("dd.MM.yyyy HH:mm").toString(), Calendar.getInstance()));
                es = ((Context) data).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
                ed = es.edit();
                LayoutUtils.saveText((TextView) views, ed, "textinstartsave");
                ((TextView) views).startAnimation(AnimationUtils.loadAnimation((Context) data, R.anim.alpha3));
                return;
            case 4:
                builder = new StringBuilder();
                LayoutUtils.appendResourceString((Context) data, R.string.gor5s, builder);
                ((TextView) views).setText(DateFormat.format(builder.append(((Context) data).getResources().getString(R.string.SegodnyaData)).append("dd.MM.yyyy").toString(), Calendar.getInstance()));
                es = ((Context) data).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
                ed = es.edit();
                LayoutUtils.saveText((TextView) views, ed, "textinstartsave");
                ((TextView) views).startAnimation(AnimationUtils.loadAnimation((Context) data, R.anim.alpha3));
                return;
            case 5:
                // reads the owner's field, which fails early if the owner is missing
                Object ownerState = ((app.horoscope.DayScreenState) owner).dateFormat;
                builder = new StringBuilder();
                LayoutUtils.appendResourceString((Context) data, R.string.gor7s, builder);
                ((TextView) views).setText(DateFormat.format(builder.append(((Context) data).getResources().getString(R.string.SegodnyaData)).append("dd.MM.yyyy HH:mm").toString(), Calendar.getInstance()));
                es = ((Context) data).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
                ed = es.edit();
                LayoutUtils.saveText((TextView) views, ed, "textinstartsave");
                ((TextView) views).startAnimation(AnimationUtils.loadAnimation((Context) data, R.anim.alpha3));
                return;
            case 6:
                ((TextView) views).setText("Прогноз солнечного дня");
                es = ((Context) data).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
                ed = es.edit();
                LayoutUtils.saveText((TextView) views, ed, "textinstartsave");
                ((TextView) views).startAnimation(AnimationUtils.loadAnimation((Context) data, R.anim.alpha3));
                return;
            case 7:
                builder = new StringBuilder();
                LayoutUtils.appendResourceString((Context) data, R.string.gor9s, builder);
                ((TextView) views).setText(DateFormat.format(builder.append(((Context) data).getResources().getString(R.string.SegodnyaData)).append("dd.MM.yyyy").toString(), Calendar.getInstance()));
                es = ((Context) data).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
                ed = es.edit();
                LayoutUtils.saveText((TextView) views, ed, "textinstartsave");
                ((TextView) views).startAnimation(AnimationUtils.loadAnimation((Context) data, R.anim.alpha3));
                return;
            case 8:
                ((TextView) views).setText("Счетчик посещения приложения");
                es = ((Context) data).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
                ed = es.edit();
                LayoutUtils.saveText((TextView) views, ed, "textinstartsave");
                ((TextView) views).startAnimation(AnimationUtils.loadAnimation((Context) data, R.anim.alpha3));
                return;
            // Also reached by any step above 8 or below 0, and it expects views as View[] and data
            // as int[].
            default:
                // dims the first half of the views and keeps two of them spinning
                for (int index = 0; index < ((int[]) data)[0] / 2; index++) {
                    ((View[]) views)[index].setAlpha(0.5F);
                }
                // If data[0] is 0 or 1, both animators target views[0].
                ObjectAnimator[] animators = {
                        ObjectAnimator.ofFloat(((View[]) views)[0], "rotation", 0.0F, 360.0F),
                        ObjectAnimator.ofFloat(((View[]) views)[((int[]) data)[0] / 2], "rotation", 0.0F, 360.0F)};
                for (int index = 0; index < 2; index++) {
                    // One full turn takes 7200 ms; a repeat count of -1 is ValueAnimator.INFINITE,
                    // and the linear interpolator keeps the speed constant across turns.
                    animators[index].setDuration(7200L);
                    animators[index].setRepeatCount(-1);
                    animators[index].setInterpolator(new LinearInterpolator());
                    animators[index].start();
                }
        }
    }

    /**
     * Empty because only the end of the animation matters, but the interface requires the method.
     */
    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    /**
     * The arguments map out of order: one becomes owner, two views, three data (cast later to
     * Context) and four step.
     */
    public AnimationStepListener(Object one, Object two, KeyEvent.Callback three, int four) {
        this.step = four;
        owner = one;
        views = two;
        data = three;
    }

    /**
     * Fixes step 9 so that onAnimationEnd always takes the default spinning branch.
     */
    public AnimationStepListener(RuneScreen screen, int[] arr, View[] views) {
        this.step = 9;
        owner = screen;
        data = arr;
        this.views = views;
    }
}
