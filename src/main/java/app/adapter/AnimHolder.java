/*
 * Rebuilds the screen when the continue button is tapped. It sets R.layout.main2 as content,
 * clears llMain and builds in code a header, a question, two stacked rune images, hidden review,
 * email and rating controls, and a hidden scroll area. A random rune that differs from the stored
 * int_viktorina value is drawn over the run100 image and fades in after a delay. The views created
 * here are stored in AnimConfig's public fields or passed to AnimationStepListener,
 * ResultClickListener and DialogHolder, which drive the later steps.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Random;

import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public final class AnimHolder implements View.OnClickListener {
    /**
     * Later steps reach the views and animations they need through this object's public fields.
     */
    public final AnimConfig fragment;
    public AnimHolder(AnimConfig f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        this.fragment.f().setContentView(R.layout.main2);
        // The same settingTS size is used as in AnimConfig, again in pixel units.
        final int textSize = this.fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35);
        final RelativeLayout mainLayout = this.fragment.f().findViewById(R.id.llMain);
        final View vlinesView = this.fragment.f().findViewById(R.id.vlines);
        final TextView textinstart = this.fragment.f().findViewById(R.id.textinstart);
        textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // This detaches llMain's current children. textinstart and vlinesView are re-added under
        // contentLayout below, and Android rejects adding a view that still has a parent.
        mainLayout.removeAllViews();
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(-1, -1);
        LinearLayout contentLayout = new LinearLayout(this.fragment.f());
        contentLayout.setOrientation(1);
        contentLayout.setLayoutParams(contentLp);
        textinstart.setText("Получите результат:");
        // The new header text is saved under textinstartsave. apply() writes the file
        // asynchronously, but later reads through the same preferences object see the new value at
        // once.
        SharedPreferences.Editor textinstartsaveEditor = this.fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
        textinstartsaveEditor.putString("textinstartsave", textinstart.getText().toString());
        textinstartsaveEditor.apply();
        LinearLayout centerLayout = new LinearLayout(this.fragment.f());
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(-1, -1);
        centerLayout.setLayoutParams(centerParams);
        centerLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams runParams = new LinearLayout.LayoutParams(-1, -1, 1);
        runParams.gravity = Gravity.CENTER;
        LinearLayout runLayout = new LinearLayout(this.fragment.f());
        runLayout.setOrientation(1);
        runLayout.setLayoutParams(runParams);
        runLayout.setGravity(Gravity.CENTER);
        // runLayout, which holds howToText3 between vlines6 and vlines7, starts GONE, so it takes
        // no space until a later step shows it.
        runLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams controlsParams = new LinearLayout.LayoutParams(-1, -2, 0);
        controlsParams.gravity = Gravity.CENTER;
        LinearLayout controlsLayout = new LinearLayout(this.fragment.f());
        controlsLayout.setOrientation(1);
        controlsLayout.setLayoutParams(controlsParams);
        controlsLayout.setGravity(Gravity.CENTER);
        View vlines1 = new View(this.fragment.f());
        View vlines2 = new View(this.fragment.f());
        // This replaces the divider AnimConfig created. The new view starts GONE, and DialogHolder
        // sets it VISIBLE after the review tap.
        this.fragment.resultView = new View(this.fragment.f());
        this.fragment.resultView.setVisibility(View.GONE);
        View vlines4 = new View(this.fragment.f());
        View vlines5 = new View(this.fragment.f());
        View vlines6 = new View(this.fragment.f());
        View vlines7 = new View(this.fragment.f());
        View vlines8 = new View(this.fragment.f());
        View vlines9 = new View(this.fragment.f());
        ScreenBuilder.styleDivider(this.fragment.f(), vlines1);
        ScreenBuilder.styleDivider(this.fragment.f(), vlines2);
        ScreenBuilder.styleDivider(this.fragment.f(), this.fragment.resultView);
        ScreenBuilder.styleDivider(this.fragment.f(), vlines4);
        ScreenBuilder.styleDivider(this.fragment.f(), vlines5);
        ScreenBuilder.styleDivider(this.fragment.f(), vlines6);
        ScreenBuilder.styleDivider(this.fragment.f(), vlines7);
        ScreenBuilder.styleDivider(this.fragment.f(), vlines8);
        ScreenBuilder.styleDivider(this.fragment.f(), vlines9);
        // INVISIBLE rather than GONE keeps vlines8's space in the layout. DialogHolder later sets
        // it GONE, which removes that gap.
        vlines8.setVisibility(View.INVISIBLE);
        // This one params object is shared by instructionText, buttonsLayout and scrollBody, so
        // any change to its margins or weight affects all three.
        LinearLayout.LayoutParams instrParams = new LinearLayout.LayoutParams(-1, -1, 2);
        instrParams.gravity = Gravity.CENTER;
        instrParams.setMargins(this.fragment.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0,
                this.fragment.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
        // Shared by howToText and howToText3.
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(-1, -2);
        infoParams.gravity = Gravity.CENTER;
        infoParams.setMargins(this.fragment.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0,
                this.fragment.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
        this.fragment.instructionText = new TextView(this.fragment.f());
        this.fragment.instructionText.setTextColor(Color.WHITE);
        this.fragment.instructionText.setLayoutParams(instrParams);
        this.fragment.instructionText.setGravity(Gravity.CENTER);
        this.fragment.instructionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.fragment.instructionText.setText("Возможно Вы ждете эту Руну?");
        this.fragment.howToText = new TextView(this.fragment.f());
        this.fragment.howToText.setId(R.id.tvOp1);
        this.fragment.howToText.setTextColor(Color.WHITE);
        this.fragment.howToText.setLayoutParams(infoParams);
        this.fragment.howToText.setGravity(Gravity.CENTER);
        this.fragment.howToText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.fragment.howToText.setText("Как мы это сделали?\n(нажмите для подробностей)");
        // It starts INVISIBLE, so it keeps its space while unseen. The setOnClickListener call at
        // the end of onClick makes it clickable again despite the setClickable(false) on the next
        // line.
        this.fragment.howToText.setVisibility(View.INVISIBLE);
        this.fragment.howToText.setClickable(false);
        this.fragment.howToText.setBackgroundResource(R.drawable.fon_btn);
        TextView howToText3 = new TextView(this.fragment.f());
        howToText3.setTextColor(Color.WHITE);
        howToText3.setLayoutParams(infoParams);
        howToText3.setGravity(Gravity.CENTER);
        howToText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LinearLayout buttonsLayout = new LinearLayout(this.fragment.f());
        buttonsLayout.setOrientation(1);
        buttonsLayout.setLayoutParams(instrParams);
        buttonsLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // FrameLayout stacks its children, so secondRun, added after runBackground, is drawn over
        // the half-transparent run100 image.
        FrameLayout runLayoutFrame = new FrameLayout(this.fragment.f());
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-2, -2, 0);
        frameParams.gravity = Gravity.CENTER;
        runLayoutFrame.setLayoutParams(frameParams);
        // The stored dlinaEkrana value is divided by 100 using integer division. For example, 1080
        // gives 10, so each image is 400×400 px with 10 px side margins and 30 px top and bottom
        // margins. If the key is missing, the default -2 gives 0 and the images have zero size.
        int widthStep = this.fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 100;
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(widthStep * 40, widthStep * 40);
        imageParams.setMargins(widthStep, widthStep * 3, widthStep, widthStep * 3);
        // Index 0 is the run100 background and index 1 is the random rune; both
        // AnimationStepListener and ResultClickListener receive this array.
        View[] runImages = new View[2];
        for (int i = 0; i < 2; i++) {
            runImages[i] = new View(this.fragment.f());
        }
        View runBackground = runImages[0];
        runBackground.setBackgroundResource(R.drawable.run100);
        runBackground.setAlpha(0.5f);
        runBackground.setLayoutParams(imageParams);
        View secondRun = runImages[1];
        secondRun.setLayoutParams(imageParams);
        // Pick a rune different from the one stored under "int_viktorina"
        Random random = new Random();
        // nextInt(25) yields 0 to 24. The loop draws again while the pick equals int_viktorina
        // (default 0), rereading the preference on each pass. When the stored value is in range,
        // each draw has a 1 in 25 chance of being rejected.
        int randomRune = random.nextInt(25);
        if (randomRune == this.fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("int_viktorina", 0)) {
            do {
                randomRune = random.nextInt(25);
            } while (randomRune == this.fragment.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("int_viktorina", 0));
        }
        // The drawable is looked up by the name ResourceNameBuilder builds from the prefix run and
        // randomRune. getIdentifier returns 0 when no such drawable exists, and
        // setBackgroundResource(0) then leaves secondRun with no background.
        int runResId = this.fragment.f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(randomRune, 1, LayoutUtils.newStringBuilder("run")), "drawable", this.fragment.f().getPackageName());
        secondRun.setBackgroundResource(runResId);
        this.fragment.fadeInAnimation = AnimationUtils.loadAnimation(this.fragment.f(), R.anim.alpha2);
        this.fragment.fadeOutAnimation = AnimationUtils.loadAnimation(this.fragment.f(), R.anim.alpha3);
        // fadeInAnimation waits 2000 ms and then runs for 2000 ms, so secondRun's animation ends
        // about 4 s after the tap. fadeOutAnimation gets a 2000 ms duration and no offset here.
        this.fragment.fadeInAnimation.setStartOffset(2000);
        this.fragment.fadeInAnimation.setDuration(2000);
        this.fragment.fadeOutAnimation.setDuration(2000);
        secondRun.startAnimation(this.fragment.fadeInAnimation);
        // The listener is attached after startAnimation, which works because startAnimation only
        // schedules the animation for the next frame. DialogHolder later replaces this listener on
        // the same Animation object.
        this.fragment.fadeInAnimation.setAnimationListener(new AnimationStepListener(this, runImages, vlines8, 0));
        // Shared by reviewButton and emailButton.
        LinearLayout.LayoutParams reviewLp = new LinearLayout.LayoutParams(-1, -2, 0);
        reviewLp.setMargins(this.fragment.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0,
                this.fragment.f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
        this.fragment.reviewButton = new Button(this.fragment.f());
        this.fragment.reviewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.fragment.reviewButton.setClickable(true);
        this.fragment.reviewButton.setLayoutParams(reviewLp);
        this.fragment.reviewButton.setBackgroundResource(R.drawable.fon_btn);
        this.fragment.reviewButton.setTextColor(Color.WHITE);
        this.fragment.reviewButton.setText("Оставить отзыв");
        // GONE removes the button from the layout, unlike howToText's INVISIBLE. Its click
        // listener is set at the end of onClick.
        this.fragment.reviewButton.setVisibility(View.GONE);
        this.fragment.reviewButton.setClickable(false);
        this.fragment.emailButton = new Button(this.fragment.f());
        this.fragment.emailButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.fragment.emailButton.setClickable(true);
        this.fragment.emailButton.setLayoutParams(reviewLp);
        this.fragment.emailButton.setBackgroundResource(R.drawable.fon_btn);
        this.fragment.emailButton.setTextColor(Color.WHITE);
        this.fragment.emailButton.setText("Написать на почту");
        this.fragment.emailButton.setVisibility(View.GONE);
        this.fragment.emailButton.setClickable(false);
        // Preset to five of five stars in whole-star steps and hidden; DialogHolder receives it.
        RatingBar ratingBar = new RatingBar(this.fragment.f());
        ratingBar.setRating(5.0f);
        ratingBar.setMax(5);
        ratingBar.setStepSize(1);
        ratingBar.setNumStars(5);
        ratingBar.setVisibility(View.GONE);
        ratingBar.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // contentLayout holds the header, its divider and centerLayout. centerLayout stacks, top
        // to bottom in the order added: question, rune area, buttons, rating, email button,
        // resultView and the scroll area.
        mainLayout.addView(contentLayout);
        contentLayout.addView(textinstart);
        contentLayout.addView(vlinesView);
        contentLayout.addView(centerLayout);
        centerLayout.addView(this.fragment.instructionText);
        centerLayout.addView(vlines1);
        centerLayout.addView(runLayout);
        runLayout.addView(controlsLayout);
        controlsLayout.addView(vlines6);
        controlsLayout.addView(howToText3);
        controlsLayout.addView(vlines7);
        centerLayout.addView(runLayoutFrame);
        runLayoutFrame.addView(runBackground);
        runLayoutFrame.addView(secondRun);
        centerLayout.addView(vlines2);
        centerLayout.addView(buttonsLayout);
        buttonsLayout.addView(this.fragment.howToText);
        buttonsLayout.addView(this.fragment.reviewButton);
        centerLayout.addView(vlines8);
        centerLayout.addView(ratingBar);
        centerLayout.addView(this.fragment.emailButton);
        centerLayout.addView(this.fragment.resultView);
        // A ScrollView takes a single direct child, so the divider, text and divider column goes
        // inside scrollContainer.
        ScrollView scrollView = new ScrollView(this.fragment.f());
        scrollView.setVisibility(View.GONE);
        LinearLayout scrollContainer = new LinearLayout(this.fragment.f());
        scrollContainer.setOrientation(1);
        scrollContainer.setLayoutParams(centerParams);
        scrollContainer.setGravity(Gravity.CENTER);
        TextView scrollBody = new TextView(this.fragment.f());
        scrollBody.setTextColor(Color.WHITE);
        scrollBody.setLayoutParams(instrParams);
        scrollBody.setGravity(Gravity.CENTER);
        scrollBody.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        centerLayout.addView(scrollView);
        scrollView.addView(scrollContainer);
        scrollContainer.addView(vlines4);
        scrollContainer.addView(scrollBody);
        scrollContainer.addView(vlines5);
        // This wires the next steps: howToText leads to ResultClickListener and reviewButton to
        // DialogHolder. Several of the views passed are locals of this method and are reachable
        // only through these listeners.
        this.fragment.howToText.setOnClickListener(new ResultClickListener(this, howToText3, runImages, runLayout, vlines1, vlines2, buttonsLayout, textinstart));
        this.fragment.reviewButton.setOnClickListener(new DialogHolder(this, vlines8, howToText3, vlines2, ratingBar, vlines1, textinstart, scrollView, scrollBody));
    }
}
