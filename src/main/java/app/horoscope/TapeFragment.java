/*
 * Runs a ribbon draw in stages. The intro layout's picture or start button calls setupScreen,
 * which swaps in img_and_tv2, writes the draw's preferences and chooses rules mode or draw mode.
 * The reused button is then dispatched by its current id: tv1 leaves the rules; btnRan picks a
 * numbered ribbon picture, shows that number as the answer and turns the picture by a random
 * quarter turn; btnRez fades the screen out. Each stage attaches a StageAnimationListener with the
 * next step number to the shared alpha animation.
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

import androidx.fragment.app.Fragment;

import java.util.Random;

import app.quiz.StageAnimationListener;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class TapeFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {

    public TextView textview;
    /**
     * Reused action button; its id switches between btnRan and tv1 to mark the stage.
     */
    public TextView button;
    public TextView textinst;
    public Animation alpha;
    public Animation alpha3;
    public View view;
    public View view3;

    @Override
    public void onClick(View v) {
        // Ids are read at click time, so a button whose id was changed to tv1 runs the tv1 case,
        // not btnRan.
        switch (v.getId()) {
            case R.id.img1:
                // метод начальной анимации
                setupScreen(1);
                break;

            case R.id.btnStart:
                // метод начальной анимации
                setupScreen(0);
                break;
            case R.id.btnRan:
                // The same randomInt+1 value names the drawable (svg_lenta plus n) and is printed
                // as the answer, so picture and text always match; for example, 3 gives svg_lenta4
                // and «4».
                int randomInt = LayoutUtils.randomInt(9);
                view.setBackgroundResource(f().getResources().getIdentifier("svg_lenta"
                        + (randomInt + 1) + "", "drawable",
                        f().getPackageName()));
                textview.setText("Мы не знаем, о чем конкретно Вы спрашивали: " +
                        "о количестве, о сроке, или о чем-то другом, но ответ на Ваш вопрос - \u00AB"
                        + (randomInt + 1) + "\u00BB.");

                // nextInt(3)+1 is 1..3, so the ribbon turns 90, 180 or 270 degrees and never stays
                // at 0.
                Random random = new Random();
                int r = random.nextInt(3) + 1;
                view.setRotation(r * 90);

                // Blocks another draw while step 4 is queued on alpha.
                button.setClickable(false);
                textinst.startAnimation(alpha);
                setNextStep(4);
                break;
            // Restores the btnRan id so the next press draws. The picture becomes INVISIBLE, which
            // keeps its space, unlike the GONE used in rules mode.
            case R.id.tv1:
                button.setId(R.id.btnRan);
                button.setText(R.string.btnRan);
                view.setVisibility(View.INVISIBLE);
                textview.setVisibility(View.GONE);
                textinst.startAnimation(alpha);
                setNextStep(3);
                break;
            // All fades share the one alpha instance, which carries the step 5 listener.
            case R.id.btnRez:
                textinst.startAnimation(alpha);
                button.setClickable(false);
                button.startAnimation(alpha);
                view.startAnimation(alpha);
                view3.startAnimation(alpha);

                setNextStep(5);
                break;
        }
    }

    /**
     * Replaces alpha's listener with one holding the given step and 23; a later call made before
     * alpha ends wins.
     */
    public final void setNextStep(int nomerstep) {
        alpha.setAnimationListener(new StageAnimationListener(nomerstep, 23, TapeFragment.this));
    }

    // инициализация
    public final void setupScreen(int nomer) {

        // Marks this draw with nomergadaniya 4, along with gor false and for_nazad 70707.
        SharedPreferences.Editor settingRaldefen = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
        settingRaldefen.putBoolean("gor", false);
        settingRaldefen.putInt("for_nazad", 70707);
        settingRaldefen.putInt("nomergadaniya", 4);
        settingRaldefen.apply();

        alpha = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        alpha3 = AnimationUtils.loadAnimation(f(), R.anim.alpha3);

        // The views below are looked up in img_and_tv2 through f(), not in the layout that
        // onCreateView returned.
        f().setContentView(R.layout.img_and_tv2);

        textview = (TextView) f().findViewById(R.id.tv1);

        view = f().findViewById(R.id.imgORopisanie);
        button = (TextView) f().findViewById(R.id.btnRan);
        textinst = (TextView) f().findViewById(R.id.textinstart);

        button.setOnClickListener(this);

        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        textinst.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        // The picture's sides are half of dlinaEkrana; the -2 default gives -1, which is read as
        // MATCH_PARENT.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2));
        textinst.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));

        view3 = f().findViewById(R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(f(), f().findViewById(R.id.imgLine1),
                f().findViewById(R.id.imgLine2), view3);

        // Mode 0 keeps the picture as laid out and waits for the btnRan press.
        if (nomer == 0) {
            // кнопка
            button.setText(R.string.btnRan);
            // описание действий
            textinst.startAnimation(alpha);
            setNextStep(3);
        }
        // Mode 1 hides the picture, shows the rules and gives the button the tv1 id, so its next
        // press is routed to the tv1 case.
        if (nomer == 1) {
            // кнопка
            button.setText(R.string.btnVibR);
            // описание действий
            button.setId(R.id.tv1);
            view.setVisibility(View.GONE);
            textview.setVisibility(View.VISIBLE);
            textview.setText("Возьмите предложенную нами ленту и бросьте на пол. По узору сложившейся ленты определите в какую цифру она сложилась - эта цифра и будет ответом на Ваш вопрос.");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The intro screen: its picture and btnStart both call back into onClick, reaching
        // setupScreen(1) and setupScreen(0).
        View layout = inflater.inflate(R.layout.img_and_tv, container,
                false);

        // найдем картинку
        View imageView = layout.findViewById(R.id.img1);

        // теперь найдем первую кнопку
        TextView textviewstart = (TextView) layout
                .findViewById(R.id.btnStart);
        // строка картинки
        imageView.setBackgroundResource(R.drawable.svg_lenta0);
        imageView.setOnClickListener(this);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2));
        // определяем, что процедура onClick() должна вызываться при нажатии
        // на эту кнопку
        textviewstart.setOnClickListener(this);

        // устанавливаем размер текста кнопки
        textviewstart.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        ScreenBuilder.styleTwoDividers(f(), layout.findViewById(R.id.imgLine1),
                layout.findViewById(R.id.imgLine2));

        // возвращаем созданный лайаут
        return layout;
    }
}
