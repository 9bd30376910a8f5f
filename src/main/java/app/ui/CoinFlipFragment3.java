/*
 * Builds a two-stage coin-toss screen in code rather than from XML. onCreateView shows a preview
 * grid of four coin images above a button row. Tapping any coin runs buildMainLayout, which swaps
 * the content to main2 and rebuilds the screen with four hidden coins and one action button.
 * onClick dispatches on the tapped view's id, and the action button's id is rewritten as the flow
 * advances, so the same view lands in different branches over time. Each stage arms a shared fade
 * animation through startStageAnimation for StageAnimationListener, while values stored under
 * "settingRaldefen" decide text size, the alternate coin drawable and the divider lines.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.quiz.StageAnimationListener;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * State is kept in public fields rather than locals because buildMainLayout creates the views and
 * onClick later changes them; the instance itself is handed to StageAnimationListener.
 */
public class CoinFlipFragment3 extends androidx.fragment.app.s_2 implements View.OnClickListener {
    public LinearLayout scrollContent, topRow, contentColumn, bottomRow;
    public RelativeLayout mainLayout;
    public ScrollView scrollView;
    public View line1, line2, line3;
    public TextView startText, actionButton, resultText;
    public ImageView coinView1, coinView2, coinView3, coinView4;
    /**
     * clickCount counts btnRan taps since the last buildMainLayout; the coin results hold
     * LayoutUtils.randomInt(2) outcomes, where only the value 1 selects the stored drawable;
     * textSize is used as raw pixels.
     */
    public int clickCount, coin1Result, coin2Result, coin3Result, coin4Result, textSize;
    /**
     * One Animation instance is shared by every fade here; it is null until buildMainLayout loads
     * it, so startStageAnimation and the btnRan and btnRez branches need buildMainLayout to have
     * run first.
     */
    public Animation fadeAnimation;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Получаем размер текста из настроек
        int units = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35);
        // Defaults to 35 when "settingTS" was never stored; buildMainLayout later applies it in
        // pixel units, not sp.
        textSize = units;

        // Заполняем разметку для фрагмента
        View view = inflater.inflate(R.layout.pustoi, container, false);

        // Root container for the preview; buildMainLayout later repoints this field at llMain
        // inside main2.
        mainLayout = view.findViewById(R.id.llMain);

        // Создаём массив LinearLayout и инициализируем их
        LinearLayout[] linearLayouts = new LinearLayout[5];
        for (int i = 0; i < linearLayouts.length; i++) {
            linearLayouts[i] = new LinearLayout(f());
        }

        // Named aliases for the array slots; the array only lets all five be created in one loop.
        LinearLayout lLMain = linearLayouts[0];
        LinearLayout lLImg = linearLayouts[1];
        LinearLayout lLView1 = linearLayouts[2];
        LinearLayout lLView2 = linearLayouts[3];
        LinearLayout lLImg2 = linearLayouts[4];

        lLMain.setOrientation(LinearLayout.VERTICAL);
        lLImg.setOrientation(LinearLayout.HORIZONTAL);
        lLView1.setOrientation(LinearLayout.VERTICAL);
        lLView2.setOrientation(LinearLayout.VERTICAL);
        lLImg2.setOrientation(LinearLayout.HORIZONTAL);

        LayoutUtils.setLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, lLMain);
        LayoutUtils.setWeightedLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1, lLImg);
        LayoutUtils.setLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, lLView1);
        LayoutUtils.setWeightedLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1, lLView2);
        LayoutUtils.setWeightedLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1, lLImg2);

        lLView1.setGravity(Gravity.CENTER);
        lLView2.setGravity(Gravity.CENTER);

        // Массив ImageView для изображений и обработки кликов
        ImageView[] imageViews = new ImageView[4];
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(f());
            imageView.setId(R.id.img1);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
            imageView.setClickable(true);
            imageView.setOnClickListener(this);
            // The same dp_4 padding goes on all four sides of each image.
            int padding = m().getDimensionPixelSize(R.dimen.dp_4);
            imageView.setPadding(padding, padding, padding, padding);
            imageViews[i] = imageView;
        }

        // Устанавливаем изображения для ImageView
        imageViews[0].setImageResource(R.drawable.img_monetka_9);
        // The drawable name is "m" plus the stored "for_moneta_sg_akk" number, so the default 1
        // gives "m1"; getIdentifier returns 0 when no drawable has that name.
        String imgName = LayoutUtils.newStringBuilder("m").append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1)).toString();
        int resId = f().getResources().getIdentifier(imgName, "drawable", f().getPackageName());
        imageViews[1].setImageResource(resId);
        imageViews[2].setImageResource(resId);
        imageViews[3].setImageResource(R.drawable.img_monetka_9);

        // Добавление изображений в соответствующие LinearLayout
        mainLayout.addView(lLMain);
        lLMain.addView(lLView2);
        lLView2.addView(lLView1);

        // Горизонтальная линия
        lLView1.addView(createLine(f()));
        lLView1.addView(lLImg);
        lLImg.addView(imageViews[0]);
        lLImg.addView(imageViews[1]);
        lLView1.addView(lLImg2);
        lLImg2.addView(imageViews[2]);
        lLImg2.addView(imageViews[3]);
        // Горизонтальная линия
        lLView1.addView(createLine(f()));

        // Кнопка
        TextView cancelButton = new TextView(f());
        cancelButton.setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(), lLMain, E(), cancelButton);

        return view;
    }

    @Override
    public void onClick(View view) {
        // The action button's id changes as the flow moves on (btnRan after buildMainLayout,
        // btnStart after an img1 tap), so one view reaches different branches.
        int id = view.getId();
        // buildMainLayout must run first because it creates actionButton, the rows and resultText;
        // with argument 1 it skips the startText fade, and then the coin rows are hidden so only
        // resultText with tmOpV shows.
        if (id == R.id.img1) {
            buildMainLayout(1);
            actionButton.setText(R.string.btnVibR);
            actionButton.setId(R.id.btnStart);
            topRow.setVisibility(View.GONE);
            bottomRow.setVisibility(View.GONE);
            resultText.setText(R.string.tmOpV);
            resultText.setVisibility(View.VISIBLE);
        } else if (id == R.id.btnStart) {
            buildMainLayout(0);
        } else if (id == R.id.btnRan) {
            clickCount++;
            // Runs on every tap, before the count checks, so even taps past the second leave the
            // button unclickable.
            actionButton.setClickable(false);

            if (clickCount == 1) {
                // Генерация случайных результатов для первых двух монет
                coin1Result = LayoutUtils.randomInt(2);
                coin2Result = LayoutUtils.randomInt(2);

                // Установка изображения для первой монеты
                if (coin1Result == 1) {
                    String imgName = LayoutUtils.newStringBuilder("m").append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1)).toString();
                    int resId = f().getResources().getIdentifier(imgName, "drawable", f().getPackageName());
                    coinView1.setImageResource(resId);
                } else {
                    coinView1.setImageResource(R.drawable.img_monetka_9);
                }

                // Установка изображения для второй монеты
                if (coin2Result == 1) {
                    String imgName = LayoutUtils.newStringBuilder("m").append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1)).toString();
                    int resId = f().getResources().getIdentifier(imgName, "drawable", f().getPackageName());
                    coinView2.setImageResource(resId);
                } else {
                    coinView2.setImageResource(R.drawable.img_monetka_9);
                }
                // The text is reset from "textinstartsave", which is empty if never stored, and
                // faded with the shared animation whose listener is set just after.
                startText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
                startText.startAnimation(fadeAnimation);

                // Arms stage 2 on the same fadeAnimation that startText has just started.
                startStageAnimation(2);
            }

            if (clickCount == 2) {
                // Генерация случайных результатов для третьей и четвертой монет
                coin3Result = LayoutUtils.randomInt(2);
                coin4Result = LayoutUtils.randomInt(2);

                // Установка изображения для третьей монеты
                if (coin3Result == 1) {
                    String imgName = LayoutUtils.newStringBuilder("m").append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1)).toString();
                    int resId = f().getResources().getIdentifier(imgName, "drawable", f().getPackageName());
                    coinView3.setImageResource(resId);
                } else {
                    coinView3.setImageResource(R.drawable.img_monetka_9);
                }

                // Установка изображения для четвертой монеты
                if (coin4Result == 1) {
                    String imgName = LayoutUtils.newStringBuilder("m").append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1)).toString();
                    int resId = f().getResources().getIdentifier(imgName, "drawable", f().getPackageName());
                    coinView4.setImageResource(resId);
                } else {
                    coinView4.setImageResource(R.drawable.img_monetka_9);
                }
                startText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
                startText.startAnimation(fadeAnimation);
                // Same steps as the first tap, ending with stage 3.
                startStageAnimation(3);
            }
        } else if (id == R.id.btnRez) {
            actionButton.setClickable(false);

            topRow.startAnimation(fadeAnimation);
            bottomRow.startAnimation(fadeAnimation);
            startText.startAnimation(fadeAnimation);
            line3.startAnimation(fadeAnimation);
            actionButton.startAnimation(fadeAnimation);

            startStageAnimation(4);
        }
    }

    /**
     * Tears down the current screen and rebuilds the play layout inside main2's llMain; layoutId 0
     * also fades startText in, and any other value skips that fade.
     */
    public final void buildMainLayout(int layoutId) {
        ScreenBuilder.saveProgress(f(), 2, 3, 4);
        fadeAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        // Clears the old container before the content is replaced; the second removeAllViews below
        // clears whatever main2 puts in its own llMain.
        mainLayout.removeAllViews();
        // From here on, mainLayout, vlines and startText all come from main2, not from the view
        // that onCreateView returned.
        f().setContentView(R.layout.main2);
        mainLayout = f().findViewById(R.id.llMain);
        View vlines = f().findViewById(R.id.vlines);
        startText = f().findViewById(R.id.textinstart);
        startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        mainLayout.removeAllViews();
        // Reset so that the next btnRan tap counts as the first.
        clickCount = 0;
        startText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
        if (layoutId == 0) {
            startText.startAnimation(fadeAnimation);
        }
        // Stage 1 is armed whether or not startText was faded.
        startStageAnimation(1);

        // Создание основной разметки
        LinearLayout lLMain = new LinearLayout(f());
        lLMain.setOrientation(LinearLayout.VERTICAL);
        lLMain.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lLMain.setGravity(Gravity.CENTER);

        LinearLayout llView = new LinearLayout(f());
        topRow = new LinearLayout(f());
        contentColumn = new LinearLayout(f());
        bottomRow = new LinearLayout(f());

        llView.setOrientation(LinearLayout.VERTICAL);
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        contentColumn.setOrientation(LinearLayout.VERTICAL);
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);

        // paramsMatch is shared by llView and scrollContent and paramswrapMatch by both coin rows;
        // each is a single object, so changing one changes every view that uses it.
        LinearLayout.LayoutParams paramsMatch = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        LinearLayout.LayoutParams paramswrapMatch = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        LinearLayout.LayoutParams paramsWrap = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        llView.setLayoutParams(paramsMatch);
        topRow.setLayoutParams(paramswrapMatch);
        bottomRow.setLayoutParams(paramswrapMatch);
        contentColumn.setLayoutParams(paramsWrap);
        llView.setGravity(Gravity.CENTER);
        contentColumn.setGravity(Gravity.CENTER);

        // Параметры для ImageView
        LinearLayout.LayoutParams direct = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2f);
        line1 = createLine(f());
        line2 = createLine(f());
        line3 = createLine(f());
        coinView1 = new ImageView(f());
        coinView1.setImageResource(R.drawable.img_monetka_9);
        coinView1.setLayoutParams(direct);
        // Добавляем отступы
        int padding = m().getDimensionPixelSize(R.dimen.dp_4);
        coinView1.setPadding(padding, padding, padding, padding);

        coinView2 = new ImageView(f());
        coinView2.setImageResource(R.drawable.img_monetka_9);
        coinView2.setLayoutParams(direct);
        coinView2.setPadding(padding, padding, padding, padding);

        coinView3 = new ImageView(f());
        coinView3.setImageResource(R.drawable.img_monetka_9);
        coinView3.setLayoutParams(direct);
        coinView3.setPadding(padding, padding, padding, padding);

        coinView4 = new ImageView(f());
        coinView4.setImageResource(R.drawable.img_monetka_9);
        coinView4.setLayoutParams(direct);
        coinView4.setPadding(padding, padding, padding, padding);

        // INVISIBLE rather than GONE, so the hidden coins still take up space and the rows keep
        // their height.
        coinView1.setVisibility(View.INVISIBLE);
        coinView2.setVisibility(View.INVISIBLE);
        coinView3.setVisibility(View.INVISIBLE);
        coinView4.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0f);
        viewParams.setMargins(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);

        // Starts as GONE so it takes no space until the img1 branch shows it.
        resultText = new TextView(f());
        resultText.setTextColor(Color.WHITE);
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        resultText.setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);
        resultText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0f));
        resultText.setGravity(Gravity.CENTER);
        resultText.setVisibility(View.GONE);

        // scrollView starts as GONE and is added to llView only after the button row exists.
        scrollView = new ScrollView(f());
        scrollContent = new LinearLayout(f());
        scrollContent.setOrientation(LinearLayout.VERTICAL);
        scrollContent.setGravity(Gravity.CENTER);
        scrollContent.setLayoutParams(paramsMatch);
        scrollView.setLayoutParams(paramsWrap);
        scrollView.setVisibility(View.GONE);
        // Добавление View в разметку
        mainLayout.addView(lLMain);
        // startText and vlines are taken from main2 and placed under lLMain, above llView.
        lLMain.addView(startText);
        lLMain.addView(vlines);
        lLMain.addView(llView);
        llView.addView(contentColumn);
        contentColumn.addView(line1);
        contentColumn.addView(resultText);
        contentColumn.addView(topRow);
        topRow.addView(coinView1);
        topRow.addView(coinView2);
        contentColumn.addView(bottomRow);
        bottomRow.addView(coinView3);
        bottomRow.addView(coinView4);
        contentColumn.addView(line2);
        // Кнопки
        actionButton = new TextView(f());
        ScreenBuilder.addButtonRow(f(), lLMain, E(), actionButton);
        actionButton.setText(R.string.tmBtnV1);
        actionButton.setId(R.id.btnRan);
        actionButton.setOnClickListener(this);

        // line3 goes after the button row, at the bottom of lLMain, and is one of the views faded
        // in the btnRez branch.
        lLMain.addView(line3);
        llView.addView(scrollView);
        scrollView.addView(scrollContent);
    }

    /**
     * Starts nothing itself; it only arms fadeAnimation so that the next run reports nextAction to
     * StageAnimationListener with the fixed taskID 13.
     */
    public final void startStageAnimation(int nextAction) {
        final int taskID = 13;
        // An Animation keeps a single listener, so each call replaces the stage armed before it.
        fadeAnimation.setAnimationListener(new StageAnimationListener(nextAction, taskID, this));
    }

    // Создаёт горизонтальную линию-разделитель с фоном и шириной из настроек
    private View createLine(FragmentActivity activity) {
        View line = new View(activity);
        // The background id is stored as a string under "for_line", with R.drawable.img_liniya
        // written out as a number as the default; stored text that isn't an integer makes parseInt
        // throw NumberFormatException.
        line.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        // Width comes from LayoutUtils.getSharedIntDivided with the "dlinaEkrana" key,
        // WRAP_CONTENT as a fallback and 3 as its last argument; height is the forLine dimension.
        line.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", 0, "dlinaEkrana", LayoutParams.WRAP_CONTENT, 3),
                activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
        return line;
    }
}
