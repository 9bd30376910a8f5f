/*
 * Builds a screen in code inside the inflated R.layout.pustoi: a centred block of white
 * instruction text between two divider views, with a full-width Продолжить button below it. The
 * text size comes from the settingRaldefen preferences and is applied in pixels. Tapping the
 * button passes control to AnimHolder, which rebuilds the content and fills the public fields
 * declared here. DialogHolder and the other listeners created there then reach the same views and
 * animations through this object.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class AnimConfig extends androidx.fragment.app.s_2 {
    /**
     * Assigned by AnimHolder when the continue button is tapped; DialogHolder later reads both
     * buttons from here.
     */
    public Button reviewButton, emailButton;
    /**
     * Styled here as the third divider but never added to this layout; AnimHolder replaces it with
     * a new hidden view that DialogHolder makes visible.
     */
    public View resultView;

    public TextView instructionText, howToText;
    public int pageIndex = 0;
    /**
     * Loaded and timed by AnimHolder. fadeInAnimation is a single Animation object used by both
     * AnimHolder and DialogHolder, and each setAnimationListener call on it replaces the listener
     * set before.
     */
    public Animation fadeInAnimation, fadeOutAnimation;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pustoi, container, false);
        // Key settingTS, default 35; it is applied with COMPLEX_UNIT_PX below, so 35 means 35 raw
        // pixels, not scaled sp.
        int textSize = this.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35);
        final RelativeLayout mainLayout = root.findViewById(R.id.llMain);
        // In these LayoutParams -1 is MATCH_PARENT and -2 is WRAP_CONTENT; orientation 1 is
        // VERTICAL.
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(-1, -1);
        LinearLayout contentLayout = new LinearLayout(this.f());
        contentLayout.setOrientation(1);
        contentLayout.setLayoutParams(contentLp);
        contentLayout.setGravity(Gravity.CENTER);
        View vlines1 = new View(this.f());
        View vlines2 = new View(this.f());
        resultView = new View(this.f());
        // Only vlines1 and vlines2 are added to the tree below.
        ScreenBuilder.styleThreeDividers(this.f(), vlines1, vlines2, resultView);
        // Weight 1 lets centerLayout take the height left after the wrap-content button, which
        // pushes the button to the bottom of contentLayout.
        LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(-1, -1, 1);
        centerParams.gravity = Gravity.CENTER;
        LinearLayout centerLayout = new LinearLayout(this.f());
        centerLayout.setOrientation(1);
        centerLayout.setLayoutParams(centerParams);
        centerLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams instrParams = new LinearLayout.LayoutParams(-1, -2, 0);
        instrParams.gravity = Gravity.CENTER;
        LinearLayout instrLayout = new LinearLayout(this.f());
        instrLayout.setOrientation(1);
        instrLayout.setLayoutParams(instrParams);
        instrLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2, 0);
        textParams.gravity = Gravity.CENTER;
        // Both side margins use R.dimen.marginRight.
        textParams.setMargins(this.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0,
                this.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
        instructionText = new TextView(this.f());
        instructionText.setTextColor(Color.WHITE);
        instructionText.setLayoutParams(textParams);
        instructionText.setGravity(Gravity.CENTER);
        instructionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The text asks the user to pick a two-digit number, subtract both of its digits from it
        // (54 gives 54-5-4=45), and remember the rune matched to the result before continuing.
        instructionText.setText("Вы точно запомнили Руну, которой соответствует Ваше получившееся ПОСЛЕ ВЫЧЕТА число? Напоминаем:\n\n 1. Задумайте любое ДВУЗНАЧНОЕ число.\n2. Сделайте вычет цифр из числа.\n(например: 54 это 5 и 4, значит 54-5-4=45).\n3. Найдите соответствие ПОЛУЧИВШЕГОСЯ числа и Руны.\n4. Запомните Руну.\n5. Нажимайте на кнопку продолжения. (Вы точно запомнили Руну?)");
        Button nextButton = new Button(this.f());
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        nextButton.setClickable(true);
        ViewGroup.MarginLayoutParams nextParams = new LinearLayout.LayoutParams(-1, -2, 0);
        nextParams.setMargins(this.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0,
                this.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
        nextButton.setLayoutParams(nextParams);
        nextButton.setBackgroundResource(R.drawable.fon_btn);
        nextButton.setTextColor(Color.WHITE);
        nextButton.setText("Продолжить");
        // AnimHolder keeps this object and writes its public fields when tapped.
        nextButton.setOnClickListener(new AnimHolder(this));
        // contentLayout holds centerLayout first and then the button, so the button sits under the
        // weighted text block.
        mainLayout.addView(contentLayout);
        contentLayout.addView(centerLayout);
        centerLayout.addView(instrLayout);
        instrLayout.addView(vlines1);
        instrLayout.addView(instructionText);
        instrLayout.addView(vlines2);
        contentLayout.addView(nextButton);
        return root;
    }
}
