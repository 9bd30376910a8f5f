/*
 * Builds a two-stage game screen in code. u() inflates a start view with two stacked pictures,
 * separator lines and a button row; buildScreen() replaces the host activity's content with main2
 * and rebuilds the pictures under a text view, with a run button. Clicks on the pictures and
 * buttons registered here come back to onClick, which dispatches on view id. Sizes, text size, the
 * saved text and the line drawable are read from the settingRaldefen shared preferences.
 * buildScreen must run before the btnRan and picture-description paths use the animations and
 * views it creates.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.adapter.AnimationDispatcher;
import app.quiz.StageAnimationListener;
import ru.raldefen.lab.R;

public class GameFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {
    /**
     * First holds llMain from the inflated pustoi layout; buildScreen reassigns it to main2's
     * llMain after setContentView, so later work targets the activity's views.
     */
    public RelativeLayout llmain;
    public TextView g_shar_btn;
    public TextView g_nastr, g_vposhar;
    public ImageView g_shar1, g_shar2;
    /**
     * Loaded only in buildScreen and null until then; the btnRan case is safe from that only
     * because a btnRan button exists solely after buildScreen.
     */
    public Animation alpha, translate_alpha, translate;
    public View g_line;


    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pustoi, container, false);
        llmain = (RelativeLayout) v.findViewById(R.id.llMain);
        LinearLayout llo = new LinearLayout(f());
        LinearLayout llsp = new LinearLayout(f());
        llo.setOrientation(LinearLayout.VERTICAL);
        llo.setLayoutParams(new LayoutParams(-1, -1));
        llsp.setOrientation(LinearLayout.VERTICAL);
        llsp.setLayoutParams(new LayoutParams(-1, -1, 1));
        llsp.setGravity(Gravity.CENTER);
        FrameLayout flimg = new FrameLayout(f());

        ImageView[] img = new ImageView[2];
        for (int i = 0; i < 2; i++) {
            img[i] = new ImageView(f());
            // Both pictures share the imgORopisanie id and this listener, so a tap on either goes
            // to the description case in onClick.
            img[i].setId(R.id.imgORopisanie);
            // Each picture is a square whose side is half the dlinaEkrana preference, e.g. 1080
            // gives 540 px; a missing key gives -2 / 2 = -1, which LayoutParams reads as
            // MATCH_PARENT.
            img[i].setLayoutParams(new LayoutParams(f().getSharedPreferences("settingRaldefen",
                    MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2, f().getSharedPreferences(
                    "settingRaldefen", MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2));
            img[i].setClickable(true);
            img[i].setOnClickListener(this);
            img[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        img[0].setImageResource(R.drawable.vereteno_shar_ansver);
        img[1].setImageResource(R.drawable.vereteno_shar_ball);

        flimg.setLayoutParams(new LayoutParams(f().getSharedPreferences("settingRaldefen",
                MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2, f().getSharedPreferences(
                "settingRaldefen", MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2));
        llmain.addView(llo);
        llo.addView(llsp);

        //взяли прорисованную линию из настроек
        View line2 = new View(f());
        // for_line holds a drawable resource id as a decimal string, defaulting to img_liniya's
        // id; Integer.parseInt throws NumberFormatException if the stored string is not an
        // integer.
        line2.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        // Width comes from LayoutUtils using the dlinaEkrana key, default -2 and divisor argument
        // 3; height is the forLine dimension.
        line2.setLayoutParams(new LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen",
                MODE_PRIVATE, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)));
        llsp.addView(line2);

        llsp.addView(flimg);
        // FrameLayout draws later children on top, so img[0], added second, covers img[1].
        flimg.addView(img[1]);//шар
        flimg.addView(img[0]);//вощербус
        //взяли прорисованную линию из настроек
        View line = new View(f());
        line.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line.setLayoutParams(new LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen",
                MODE_PRIVATE, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)));
        llsp.addView(line);
        TextView g_start_btn = new TextView(f());
        g_start_btn.setOnClickListener(this);
        // addButtonRow gives this button the btnStart id, which onClick handles.
        ScreenBuilder.addButtonRow(f(), llo, E(), g_start_btn);
        return v;
    }

    public final void buildScreen() {
        ScreenBuilder.saveProgress(f(), 2, 4, 5);

        // Clears the fragment's own views before the activity's content is replaced below.
        llmain.removeAllViews();

//анимации
        alpha = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        translate = AnimationUtils.loadAnimation(f(), R.anim.translate);
        translate_alpha = AnimationUtils.loadAnimation(f(), R.anim.translate_alpha);

//----------загружаем в первый уровень из файла макет
        f().setContentView(R.layout.main2);


        //----------ищем кострукции, которые нужно будет использовать
        llmain = (RelativeLayout) f().findViewById(R.id.llMain);
        // These lookups run on the activity after setContentView(main2), so they find views from
        // main2, not from the fragment's pustoi layout.
        LinearLayout llsp = (LinearLayout) f().findViewById(R.id.llSpisok);

        View lines = f().findViewById(R.id.vlines);
        g_nastr = (TextView) f().findViewById(R.id.textinstart);
        // Text size is in raw pixels, 35 when settingTS is unset.
        g_nastr.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen",
                MODE_PRIVATE).getInt("settingTS", 35));//размер шрифта


        // Runs after g_nastr, lines and llsp were looked up; they are re-added under llo below,
        // and addView throws IllegalStateException for a view that still has a parent, so any that
        // sat directly in llMain must be detached first.
        llmain.removeAllViews();


        g_nastr.setText(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("textinstartsave", ""));
        g_nastr.startAnimation(alpha);
        // setAnimationListener replaces any earlier listener, and alpha is reloaded on every call,
        // so listeners do not pile up across rebuilds.
        alpha.setAnimationListener(new StageAnimationListener(1, 19, this));


        LayoutParams lp6 = new LinearLayout.LayoutParams(-1, -1, 1);
        llsp.setLayoutParams(lp6);
        llsp.setGravity(Gravity.CENTER);
        LinearLayout llo = new LinearLayout(f());
        llo.setOrientation(LinearLayout.VERTICAL);
        llo.setLayoutParams(new LayoutParams(-1, -1));
        llo.setGravity(Gravity.CENTER);


        FrameLayout flimg = new FrameLayout(f());

        LinearLayout.LayoutParams lp5g = new LinearLayout.LayoutParams(-1, -1, 1);
        lp5g.gravity = Gravity.CENTER;
        flimg.setLayoutParams(lp5g);


        LinearLayout.LayoutParams lp5c = new LinearLayout.LayoutParams(-1, -1, 1);
        lp5c.gravity = Gravity.CENTER;
        g_shar1 = new ImageView(f());
        g_shar1.setLayoutParams(lp5c);
        g_shar1.setImageResource(R.drawable.vereteno_shar_ansver);
        g_shar1.setScaleType(ImageView.ScaleType.FIT_CENTER);


        g_shar2 = new ImageView(f());
        // g_shar1 and g_shar2 share the same lp5c instance, so changing its fields affects both.
        g_shar2.setLayoutParams(lp5c);
        g_shar2.setImageResource(R.drawable.vereteno_shar_ball);
        g_shar2.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //взяли прорисованную линию из настроек
        View line = new View(f());
        line.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line.setLayoutParams(new LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen",
                MODE_PRIVATE, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)));
        // Kept in a field and added to llo2 after the pictures, so it frames them from below while
        // line2 frames them from above.
        g_line = line;

        g_shar_btn = new TextView(f());
        LinearLayout.LayoutParams lp5v = new LinearLayout.LayoutParams(-1, -1, 0);
        lp5v.gravity = Gravity.CENTER;
        g_vposhar = new TextView(f());
        g_vposhar.setTextColor(Color.WHITE);
        g_vposhar.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
        g_vposhar.setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);
        g_vposhar.setLayoutParams(lp5v);
        g_vposhar.setGravity(Gravity.CENTER);

        //второй линейный слой
        LinearLayout llo2 = new LinearLayout(f());
        llo2.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp5o = new LinearLayout.LayoutParams(-1, -2, 0);
        lp5o.gravity = Gravity.CENTER;
        llo2.setLayoutParams(lp5o);
        llo2.setGravity(Gravity.CENTER);

        // Final order in llo: g_nastr, lines, llsp (holding llo2), the button row from
        // addButtonRow, then line3.
        llmain.addView(llo);
        llo.addView(g_nastr);
        llo.addView(lines);
        llo.addView(llsp);
        llsp.addView(llo2);

        View line2 = new View(f());
        line2.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line2.setLayoutParams(new LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen",
                MODE_PRIVATE, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)));
        llo2.addView(line2);

        llo2.addView(flimg);

//----------макет шаров/вощербус
        flimg.addView(g_shar2);//шар
        flimg.addView(g_shar1);//вощербус
        // Added last, so g_vposhar's text is drawn above both pictures in the FrameLayout.
        flimg.addView(g_vposhar);

        llo2.addView(g_line);

        ScreenBuilder.addButtonRow(f(), llo, E(), g_shar_btn);

        g_shar_btn.setText(R.string.g_shar8_btn);
        // Set after addButtonRow so that any id that call assigns is replaced, and taps reach the
        // btnRan case.
        g_shar_btn.setId(R.id.btnRan);
        g_shar_btn.setOnClickListener(this);

        //взяли прорисованную линию из настроек
        View line3 = new View(f());
        line3.setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line3.setLayoutParams(new LayoutParams(LayoutUtils.getSharedIntDivided(f(), "settingRaldefen",
                MODE_PRIVATE, "dlinaEkrana", -2, 3),
                f().getResources().getDimensionPixelSize(R.dimen.forLine)));
        llo.addView(line3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStart:
                buildScreen();
                break;
            case R.id.btnRan://запуск анимации
                // Clickability is switched off before the animations start so repeated taps cannot
                // restart them; a rebuild creates a new button whose setOnClickListener makes it
                // clickable again.
                g_shar_btn.setClickable(false);
                g_shar2.startAnimation(translate);
                // g_shar1 and g_vposhar run one shared translate_alpha instance, so they move
                // together, and the listener set next receives that animation's events.
                g_shar1.startAnimation(translate_alpha);
                g_vposhar.startAnimation(translate_alpha);
                translate_alpha.setAnimationListener(new AnimationDispatcher(10, this));
                break;
            // Rebuilds first so g_shar1, g_shar2 and g_vposhar exist, then hides both pictures and
            // shows the description text in their place.
            case R.id.imgORopisanie://открытие окна с описанием
                buildScreen();
                g_shar1.setVisibility(View.GONE);
                g_shar2.setVisibility(View.GONE);
                g_vposhar.setText(R.string.g_shar8_Op);
                // With the btnStart id, the next tap takes the btnStart case, which rebuilds the
                // screen with the pictures and the btnRan id restored.
                g_shar_btn.setId(R.id.btnStart);
                break;
        }
    }

}
