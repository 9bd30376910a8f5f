/*
 * Runs a rice-grain yes/no draw in stages. onCreateView builds an intro screen whose picture and
 * start button both lead to onClick, which calls setupScreen. setupScreen swaps in the img_and_tv2
 * layout, writes the draw's preferences and lays out a 4-by-6 grid of 24 grain images. After that,
 * presses on the one reused button are dispatched by its current id: tv1 moves from the rules to
 * the grid, btnRan scatters a random set of grains and gives "yes" for an even count or "no" for
 * an odd one, and btnRez fades the screen out. Each stage attaches a StageAnimationListener for
 * the next step number to the shared alpha animation.
 */
package app.horoscope;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Random;

import app.adapter.AnimationDispatcher;
import app.quiz.StageAnimationListener;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class DrawFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {

    /**
     * Answer or rules text, found by the tv1 id; this and the other view fields stay null until
     * setupScreen has run.
     */
    public TextView textview;
    /**
     * The single action button; its id is rewritten between btnRan and tv1 so onClick can tell
     * which stage a press belongs to.
     */
    public TextView button;
    public TextView textinst;
    /**
     * Shared animation loaded from alpha2; setNextStep replaces its one listener, so the last call
     * before it ends decides the next step.
     */
    public Animation alpha;
    public Animation alpha3;
    public View view;
    public View view3;
    /**
     * Running count of grains made visible by btnRan; it starts at 0 and setupScreen does not
     * reset it.
     */
    public int colichestvoris;
    /**
     * 24 grain slots filled with ImageViews by setupScreen; btnRan touches every slot, so
     * setupScreen must have run first.
     */
    public ImageView[] rissu = new ImageView[24];
    public LinearLayout listll;

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, read at click time, so the same button lands in tv1
        // or btnRan depending on the id it currently carries.
        switch (v.getId()) {
            // Tapping the intro picture opens the screen in rules mode (nomer 1), while btnStart
            // opens it in draw mode (nomer 0).
            case R.id.img1:
                // метод начальной анимации
                setupScreen(1);
                break;

            case R.id.btnStart:
                // метод начальной анимации
                setupScreen(0);
                break;
            case R.id.btnRan:
                // This first animation only matters when no grain is shown, because each visible
                // grain replaces it with its own.
                RotateAnimation animation = new RotateAnimation(0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setInterpolator(new LinearInterpolator());

                for (int i = 0; i < rissu.length; i++) {
                    // A grain is shown only when randomInt(2) returns 1; any other value hides the
                    // slot with GONE, which also removes it from its row's layout.
                    int randomInt = LayoutUtils.randomInt(2);
                    if (randomInt == 1) {
                        rissu[i].setVisibility(View.VISIBLE);
                        Random random = new Random();
                        // nextInt(3) gives 0..2, so the picture is svg_ris1, svg_ris2 or svg_ris3,
                        // resolved by name at run time.
                        int r = random.nextInt(3);
                        rissu[i].setImageResource(m().getIdentifier("svg_ris"
                                        + (r + 1), "drawable",
                                f().getPackageName()));
                        rissu[i].setRotation(LayoutUtils.randomInt(360));
                        colichestvoris += 1;

                        // Each visible grain gets its own full turn; rr is 1..3, so one turn lasts
                        // 700, 1400 or 2100 ms.
                        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setInterpolator(new LinearInterpolator());
                        Random ra = new Random();
                        int rr = ra.nextInt(3) + 1;
                        animation.setDuration(rr * 700);
                        rissu[i].setAnimation(animation);
                        rissu[i].startAnimation(animation);
                    } else {
                        rissu[i].setVisibility(View.GONE);
                    }
                }
                // The listener goes on whichever animation was assigned last, which is the one for
                // the highest-indexed visible grain, and that grain's length is itself random.
                animation.setAnimationListener(new AnimationDispatcher(13, this));
                // An even total, for example 12, gives the yes text; an odd total, for example 7,
                // gives the no text.
                if (colichestvoris % 2 == 0) {
                    textview.setText(new StringBuilder().append("Быстро рис весь сосчитав\n" +
                            "(в том Дракон нам помогал)\n" +
                            "Мы готовы, как всегда:\n" +
                            "\n" +
                            "\n" +
                            "«Выпало ").append(Integer.toString(colichestvoris))
                            .append(" зерен\n" +
                                    "Это точно значит - Да.»").toString());
                } else {
                    textview.setText(new StringBuilder().append("Быстро рис весь сосчитав\n" +
                            "(в том Дракон нам помогал)\n" +
                            "Мы готовы дать ответ:\n" +
                            "\n" +
                            "\n" +
                            "«Выпало ").append(Integer.toString(colichestvoris))
                            .append(" зерен\n" +
                                    "Это точно значит - Нет.»").toString());
                }

                // A zero count overrides the even-count text set just above, since 0 % 2 == 0 took
                // that branch.
                if (colichestvoris == 0)
                    //:все же с вероятностью возможно , но стоит задуматься
                    textview.setText("Крайне уникальный случай, но весь рис просыпан мимо. " +
                            "Вам следует основательно задуматься над своим вопросом.");

                // Disabling the button stops another scatter from adding to colichestvoris during
                // this stage.
                button.setClickable(false);
                textinst.startAnimation(alpha);

                setNextStep(4);
                break;
            // Reached when the button carries the tv1 id it is given in rules mode. This case
            // restores the btnRan id so the next press scatters rice, and it swaps the rules text
            // for the grain grid.
            case R.id.tv1:
                button.setId(R.id.btnRan);
                button.setText(R.string.btnRan);
                view.setVisibility(View.GONE);
                textview.setVisibility(View.GONE);
                listll.setVisibility(View.VISIBLE);
                textinst.startAnimation(alpha);
                setNextStep(3);
                break;
            // Fades the grid, the rules, the button, the picture and the third divider with the
            // same alpha instance, then sets step 5 on it.
            case R.id.btnRez:
                listll.startAnimation(alpha);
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
     * Attaches a new StageAnimationListener holding the step number and 24 to alpha, replacing any
     * earlier listener.
     */
    public final void setNextStep(int nomerstep) {
        alpha.setAnimationListener(new StageAnimationListener(nomerstep, 24, DrawFragment.this));
    }

    // инициализация
    public final void setupScreen(int nomer) {

        // Marks this draw: gor is set to false, for_nazad to 70707 and nomergadaniya to 5; apply
        // writes these in the background.
        SharedPreferences.Editor settingRaldefen = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
        settingRaldefen.putBoolean("gor", false);
        settingRaldefen.putInt("for_nazad", 70707);
        settingRaldefen.putInt("nomergadaniya", 5);
        settingRaldefen.apply();

        alpha = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        alpha3 = AnimationUtils.loadAnimation(f(), R.anim.alpha3);

        // The views below are looked up in img_and_tv2 through f(), not in the layout that
        // onCreateView returned.
        f().setContentView(R.layout.img_and_tv2);

        textview = (TextView) f().findViewById(R.id.tv1);

        view = f().findViewById(R.id.imgORopisanie);
        // The button is found by the btnRan id here; in mode 1 its id is later changed to tv1, the
        // same id textview was found by.
        button = (TextView) f().findViewById(R.id.btnRan);
        textinst = (TextView) f().findViewById(R.id.textinstart);
        listll = (LinearLayout) f().findViewById(R.id.llSpisok);
        button.setOnClickListener(this);

        // Text sizes are in px and come from settingTS, which is 35 when unset.
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        textinst.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));

        // The picture is a square with sides of half dlinaEkrana; with the -2 default this is -1,
        // which LayoutParams reads as MATCH_PARENT.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2));
        textinst.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));

        view3 = f().findViewById(R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(f(), f().findViewById(R.id.imgLine1),
                f().findViewById(R.id.imgLine2), view3);


        // Mode 0 goes straight to the btnRan stage: it runs alpha on the rules text and queues
        // step 3.
        if (nomer == 0) {
            // кнопка
            button.setText(R.string.btnRan);
            // описание действий
            textinst.startAnimation(alpha);
            setNextStep(3);
        }

        // Mode 1 shows the written rules instead and gives the button the tv1 id, so its next
        // press runs the tv1 case.
        if (nomer == 1) {
            // кнопка
            button.setText(R.string.btnVibR);
            // описание действий
            button.setId(R.id.tv1);
            view.setVisibility(View.GONE);
            listll.setVisibility(View.GONE);
            textview.setVisibility(View.VISIBLE);
            textview.setText("Возьмите пригоршню риса и рассыпьте на стол. По количеству выпавшего риса мы даим ответ «Да» или «Нет» на Ваш вопрос.");
        }

        LinearLayout.LayoutParams llTV = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams llTV2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1F);

        // Five containers: index 0 becomes the vertical column, and 1 to 4 are the horizontal rows
        // of six grains each.
        LinearLayout[] llrissi = new LinearLayout[5];
        for (int i = 0; i < 5; i++) {
            llrissi[i] = new LinearLayout(f());
            llrissi[i].setOrientation(LinearLayout.HORIZONTAL);
            llrissi[i].setGravity(Gravity.CENTER);
            llrissi[i].setLayoutParams(llTV2);

        }
        llrissi[0].setOrientation(LinearLayout.VERTICAL);
        llrissi[0].setLayoutParams(llTV);

        // Grain tiles are squares of 15% of dlinaEkrana, with 1% side margins and 3% top and
        // bottom margins. For example, 1080 gives 1080/100 = 10, so tiles are 150 px with 10 px
        // and 30 px margins. The -2 default gives -2/100 = 0, so the tiles have zero size.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 100) * 15,
                (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 100) * 15);
        layout.setMargins((f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 100),
                (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 100) * 3,
                (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 100),
                (f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 100) * 3);
        // This one LayoutParams object is shared by all 24 tiles, so changing it changes every
        // tile.
        layout.gravity = Gravity.CENTER;
        for (int i = 0; i < rissu.length; i++) {
            rissu[i] = new ImageView(f());
            rissu[i].setLayoutParams(layout);
            rissu[i].setPadding(m().getDimensionPixelSize(R.dimen.marginRight),
                    m().getDimensionPixelSize(R.dimen.marginRight), m().getDimensionPixelSize(R.dimen.marginRight),
                    m().getDimensionPixelSize(R.dimen.marginRight));
            // INVISIBLE keeps each tile's space until btnRan sets it to VISIBLE or GONE.
            rissu[i].setVisibility(View.INVISIBLE);
        }
        // Hides the picture in both modes; mode 0 did not hide it above.
        view.setVisibility(View.GONE);
        // Rows 1 to 4 hold rissu 0-5, 6-11, 12-17 and 18-23, in that order, inside the column
        // added to listll.
        listll.addView(llrissi[0]);
        llrissi[0].addView(llrissi[1]);
        llrissi[1].addView(rissu[0]);
        llrissi[1].addView(rissu[1]);
        llrissi[1].addView(rissu[2]);
        llrissi[1].addView(rissu[3]);
        llrissi[1].addView(rissu[4]);
        llrissi[1].addView(rissu[5]);

        llrissi[0].addView(llrissi[2]);
        llrissi[2].addView(rissu[6]);
        llrissi[2].addView(rissu[7]);
        llrissi[2].addView(rissu[8]);
        llrissi[2].addView(rissu[9]);
        llrissi[2].addView(rissu[10]);
        llrissi[2].addView(rissu[11]);

        llrissi[0].addView(llrissi[3]);
        llrissi[3].addView(rissu[12]);
        llrissi[3].addView(rissu[13]);
        llrissi[3].addView(rissu[14]);
        llrissi[3].addView(rissu[15]);
        llrissi[3].addView(rissu[16]);
        llrissi[3].addView(rissu[17]);

        llrissi[0].addView(llrissi[4]);
        llrissi[4].addView(rissu[18]);
        llrissi[4].addView(rissu[19]);
        llrissi[4].addView(rissu[20]);
        llrissi[4].addView(rissu[21]);
        llrissi[4].addView(rissu[22]);
        llrissi[4].addView(rissu[23]);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The intro screen: its picture and btnStart both use this fragment as their click
        // listener, which leads to setupScreen(1) and setupScreen(0).
        View layout = inflater.inflate(R.layout.img_and_tv, container,
                false);

        // найдем картинку
        View imageView = layout.findViewById(R.id.img1);

        // теперь найдем первую кнопку
        TextView textviewstart = (TextView) layout
                .findViewById(R.id.btnStart);
        // строка рис
        imageView.setBackgroundResource(R.drawable.svg_ris0);
        imageView.setOnClickListener(this);
        // The same half-of-dlinaEkrana square as the result picture.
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
