/*
 * Runs a ten-question rune-naming quiz. The screen is built entirely in code: one rune image and
 * four answer buttons under a header showing progress. The view-building method calls
 * setupQuestion once to pick four distinct runes and put the correct name on a random button, then
 * fades the controls in. onClick checks a tapped button against the isCorrect flags, colours the
 * buttons and passes control to fadeOutQuestion and nextQuestion. Those two start the shared
 * fadeOutAnim and attach an AnimationEndListener with a mode number. A tap on the rune hides up to
 * two wrong buttons. All quiz state lives in public fields shared between these methods and that
 * listener.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;
import app.util.ScreenBuilder;

import com.google.android.material.tabs.TabLayout;

import java.util.Random;

import ru.raldefen.lab.R;
import tabs.TabSelectionHandler;
import app.text.ResourceNameBuilder;

/**
 * Fragment that listens to its own clicks: every answer button and the rune view register this
 * instance, and onClick branches on the tapped view's id.
 */
public class RuneQuizFragment extends androidx.fragment.app.s_2 implements View.OnClickListener
{
    /**
     * Inflated root returned by the view-building method; every other view is created in code and
     * added under mainLayout inside it.
     */
    public View rootView;
    
    public RelativeLayout mainLayout;
    public LinearLayout contentLayout;
    public View spacerBottom;
    public View spacerMiddle;
    public TextView questionText;
    public TextView resultText;
    public Button answerButton1;
    public Button answerButton2;
    public Button answerButton3;
    public Button answerButton4;
    
    /**
     * Indices of the four runes for the current question, each in 0..24 and pairwise distinct.
     * setupQuestion sets them to -1 first, then draws new values.
     */
    public int runeA;
    public int runeB;
    public int runeC;
    public int runeD;
    /**
     * Permutation of 0..3 drawn by setupQuestion. Whichever of these equals 1 decides which button
     * gets the correct name: choiceA for button 1, choiceB for button 2, and so on.
     */
    public int choiceA;
    public int choiceB;
    public int choiceC;
    public int choiceD;
    /**
     * 0 while the current question is open and 1 once an answer button was tapped. It gates the
     * hint logic in onClick and the advance in nextQuestion.
     */
    public int answered = 0;
    
    public LinearLayout imageRow;
    
    /**
     * Both animations are loaded once and shared by all views. A listener set on fadeOutAnim
     * therefore applies to every view currently running it.
     */
    public Animation fadeInAnim;
    public Animation fadeOutAnim;
    public ViewPager viewPager;
    
    /**
     * Set to 1 when the hint hides the matching answer button. nextQuestion skips the fade-out for
     * any button flagged here, because it is already invisible.
     */
    public int hidden1;
    public int hidden2;
    public int hidden3;
    public int hidden4;
    
    /**
     * First hint pick, 1..3, meaning the first, second or third wrong button in button order. 0
     * means no hint has been used on this question.
     */
    public int hideCount;
    /**
     * 1-based number of the current question. nextQuestion increments it after each answer, and
     * the quiz ends once it passes 10.
     */
    public int questionNumber = 1;
    /**
     * Second hint pick, 1..3 and never equal to the first pick. It stays 0 until the rune is
     * tapped a second time on the same question.
     */
    public int hideSecond;
    
    /**
     * randomGen drives question setup and the stored start value in onClick. hideRandom is used
     * only for the hint picks.
     */
    public Random randomGen = new Random();
    public Random hideRandom = new Random();
    
    /**
     * Exactly one of these is true after setupQuestion: the one whose button holds the correct
     * name. onClick grades taps with them, and the hint logic uses them to avoid hiding the
     * correct button.
     */
    public boolean isCorrect1 = false;
    public boolean isCorrect2 = false;
    public boolean isCorrect3 = false;
    public boolean isCorrect4 = false;
    
    /**
     * Counters shown in the question header; each answer tap increases exactly one of them.
     */
    public int score = 0;
    public int wrongCount = 0;
    
    /**
     * Pixel text size for the header, result text and buttons, read from the stored "settingTS"
     * setting with 35 as the fallback.
     */
    public int textSize;
    
    /**
     * Index 0 is a half-transparent background image stacked under index 1 in the same
     * FrameLayout. Index 1 shows the current rune and is the tappable hint target.
     */
    public View[] runeViews = new View[2];
    
    /**
     * Builds the whole quiz screen in code and returns the inflated root. Every view is created
     * and styled first, setupQuestion fills the rune and button texts, and the controls start
     * fading in. Only after that is the tree attached, so views are in place before the first
     * frame.
     */
    @Override
    public final View u(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        // Reads the stored text size once. Later setting changes do not reach views already
        // created here.
        int activeTextSize = f()
            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
            .getInt("settingTS", 35);
        
        textSize = activeTextSize;
        
        rootView = paramLayoutInflater.inflate(R.layout.pustoi, paramViewGroup, false);
        
        fadeOutAnim = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        fadeInAnim = AnimationUtils.loadAnimation(f(), R.anim.alpha3);
        
        
        
        mainLayout = (RelativeLayout)rootView.findViewById(R.id.llMain);
        
        // The inflated layout's own children are cleared, so only the views built below appear
        // inside llMain.
        mainLayout.removeAllViews();
        
        // The -1 and -2 arguments in these LayoutParams are the platform's match-parent and
        // wrap-content constants. The third argument, where present, is the layout weight.
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(-1, -1);
        
        contentLayout = new LinearLayout(f());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(rootParams);
        
        LinearLayout questionColumn = new LinearLayout(f());
        LinearLayout resultColumn = new LinearLayout(f());
        LinearLayout topButtonRow = new LinearLayout(f());
        LinearLayout bottomButtonRow = new LinearLayout(f());
        imageRow = new LinearLayout(f());
        
        ScrollView scrollView = new ScrollView(f());
        
        questionColumn.setOrientation(LinearLayout.VERTICAL);
        resultColumn.setOrientation(LinearLayout.VERTICAL);
        topButtonRow.setOrientation(LinearLayout.HORIZONTAL);
        bottomButtonRow.setOrientation(LinearLayout.HORIZONTAL);
        imageRow.setOrientation(LinearLayout.HORIZONTAL);
        
        // The two weighted columns share spare height equally, while the button rows and image row
        // take only the height they need.
        LinearLayout.LayoutParams weightedMatchWrap =
            new LinearLayout.LayoutParams(-1, -2, 1.0f);
        
        LinearLayout.LayoutParams matchWrap =
            new LinearLayout.LayoutParams(-1, -2, 0.0f);
        
        // One params object is shared by both button rows: equal left, top and right margins from
        // R.dimen.marginRight, with no bottom margin.
        LinearLayout.LayoutParams buttonMargins =
            new LinearLayout.LayoutParams(-1, -2, 0.0f);
        
        buttonMargins.setMargins(
            m().getDimensionPixelSize(R.dimen.marginRight),
            m().getDimensionPixelSize(R.dimen.marginRight),
            m().getDimensionPixelSize(R.dimen.marginRight),
            0);
        
        questionColumn.setLayoutParams(weightedMatchWrap);
        resultColumn.setLayoutParams(weightedMatchWrap);
        topButtonRow.setLayoutParams(buttonMargins);
        bottomButtonRow.setLayoutParams(buttonMargins);
        imageRow.setLayoutParams(matchWrap);
        scrollView.setLayoutParams(matchWrap);
        
        imageRow.setGravity(Gravity.CENTER);
        resultColumn.setGravity(Gravity.CENTER);
        topButtonRow.setGravity(Gravity.CENTER);
        bottomButtonRow.setGravity(Gravity.CENTER);
        questionColumn.setGravity(Gravity.CENTER);
        contentLayout.setGravity(Gravity.CENTER);
        
        // line1 and line2 frame the image area inside the result column. spacerBottom is added
        // after the button rows. spacerMiddle and line3 are styled but not added anywhere in this
        // method.
        View line1 = new View(f());
        View line2 = new View(f());
        spacerBottom = new View(f());
        spacerMiddle = new View(f());
        View line3 = new View(f());
        
        androidx.fragment.app.FragmentActivity activity = f();
        
        ScreenBuilder.styleDivider(activity, line1);
        ScreenBuilder.styleDivider(activity, line2);
        ScreenBuilder.styleDivider(activity, spacerBottom);
        ScreenBuilder.styleDivider(activity, spacerMiddle);
        ScreenBuilder.styleDivider(activity, line3);
        
        // The FrameLayout stacks both rune views at the same spot, so the half-transparent
        // background image sits behind the current rune.
        FrameLayout imageFrame = new FrameLayout(f());
        LinearLayout.LayoutParams imageFrameParams =
            new LinearLayout.LayoutParams(-2, -2, 0.0f);
        
        imageFrameParams.gravity = 17;
        imageFrame.setLayoutParams(imageFrameParams);
        
        // Stored screen length in pixels, with -2 if the key is missing.
        int screenSize = f()
            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
            .getInt("dlinaEkrana", -2);
        
        // rune image size and margins are percentages of the stored screen length
        int mul = screenSize / 100;
        
        // Worked example: a stored length of 1080 gives mul 10, so the rune is 400 by 400 px, with
        // 10 px side margins and 30 px top and bottom margins. Integer division makes any stored
        // value below 100 give mul 0.
        LinearLayout.LayoutParams runeImageParams =
            new LinearLayout.LayoutParams(40 * mul, 40 * mul);
        
        int margin = 3 * mul;
        
        runeImageParams.setMargins(mul, margin, mul, margin);
        
        // The array is created with two empty slots at field initialisation, so both views must be
        // created here before they are configured.
        for (int i = 0; i < runeViews.length; i++)
        {
            runeViews[i] = new View(f());
        }
        
        // The faded background rune is static. It has no id and no listener, so clicks on it never
        // reach onClick's switch.
        runeViews[0].setBackgroundResource(R.drawable.run100);
        runeViews[0].setAlpha(0.5f);
        runeViews[0].setLayoutParams(runeImageParams);
        
        // The foreground rune gets the img1 id so onClick can route its taps to the hint branch.
        // Its background is set later by setupQuestion.
        runeViews[1].setLayoutParams(runeImageParams);
        runeViews[1].setId(R.id.img1);
        runeViews[1].setOnClickListener(this);
        runeViews[1].setClickable(true);
        
        questionText = new TextView(f());
        questionText.setId(R.id.tvOp1);
        questionText.setTextColor(Color.WHITE);
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        questionText.setLayoutParams(matchWrap);
        questionText.setGravity(Gravity.CENTER);
        
        // The header is written only here, from the field values at creation time. This method
        // does not refresh it afterwards.
        questionText.setText(
            p(R.string.NomerVoprosa)
            + Integer.toString(questionNumber)
            + " из 10;\n"
            + p(R.string.Verno)
            + Integer.toString(score)
            + "; "
            + p(R.string.NeVerno)
            + Integer.toString(wrongCount)
            + ";\n\n"
            + p(R.string.VikRnazR));
        
        // The result view starts gone and is only placed into the tree here.
        resultText = new TextView(f());
        resultText.setTextColor(Color.WHITE);
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        resultText.setLayoutParams(matchWrap);
        resultText.setGravity(Gravity.CENTER);
        resultText.setVisibility(View.GONE);
        
        // One weighted params object is shared by all four buttons, so the two buttons in each row
        // split the row width equally, with half-margins between them.
        LinearLayout.LayoutParams answerButtonParams =
            new LinearLayout.LayoutParams(-1, -2, 1.0f);
        
        answerButtonParams.setMargins(
            m().getDimensionPixelSize(R.dimen.marginRight) / 2,
            0,
            m().getDimensionPixelSize(R.dimen.marginRight) / 2,
            0);
        
        // Each button starts unclickable and is enabled only after setupQuestion and the fade-in
        // have been started below. Each button's id is the case label that onClick matches.
        answerButton1 = new Button(f());
        answerButton1.setId(R.id.btnVikV1);
        answerButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        answerButton1.setClickable(false);
        answerButton1.setOnClickListener(this);
        answerButton1.setLayoutParams(answerButtonParams);
        answerButton1.setBackgroundResource(R.drawable.fon_btn);
        answerButton1.setTextColor(Color.WHITE);
        
        answerButton2 = new Button(f());
        answerButton2.setId(R.id.btnVikV2);
        answerButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        answerButton2.setClickable(false);
        answerButton2.setOnClickListener(this);
        answerButton2.setLayoutParams(answerButtonParams);
        answerButton2.setBackgroundResource(R.drawable.fon_btn);
        answerButton2.setTextColor(Color.WHITE);
        
        answerButton3 = new Button(f());
        answerButton3.setId(R.id.btnVikV3);
        answerButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        answerButton3.setClickable(false);
        answerButton3.setOnClickListener(this);
        answerButton3.setLayoutParams(answerButtonParams);
        answerButton3.setBackgroundResource(R.drawable.fon_btn);
        answerButton3.setTextColor(Color.WHITE);
        
        answerButton4 = new Button(f());
        answerButton4.setId(R.id.btnVikV4);
        answerButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        answerButton4.setClickable(false);
        answerButton4.setOnClickListener(this);
        answerButton4.setLayoutParams(answerButtonParams);
        answerButton4.setBackgroundResource(R.drawable.fon_btn);
        answerButton4.setTextColor(Color.WHITE);
        
        // Must run after the four buttons and runeViews[1] exist, because setupQuestion writes
        // their texts and the rune background.
        setupQuestion();
        
        // All six views run the same fadeInAnim instance, so they fade in together.
        runeViews[1].startAnimation(fadeInAnim);
        answerButton1.startAnimation(fadeInAnim);
        answerButton2.startAnimation(fadeInAnim);
        answerButton3.startAnimation(fadeInAnim);
        answerButton4.startAnimation(fadeInAnim);
        questionText.startAnimation(fadeInAnim);
        
        // Enables the answer buttons for the first question; onClick disables them again as soon
        // as one is tapped.
        answerButton1.setClickable(true);
        answerButton2.setClickable(true);
        answerButton3.setClickable(true);
        answerButton4.setClickable(true);
        runeViews[0].setClickable(true);
        
        // Assembles the tree top-down. The header and the scrollable image area go in the weighted
        // column, then two rows of two buttons, then the bottom spacer.
        mainLayout.addView(contentLayout);
        
        contentLayout.addView(questionColumn);
        questionColumn.addView(questionText);
        
        // The ScrollView holds the result column, so the image area can scroll if the rune is
        // taller than the space left.
        questionColumn.addView(scrollView);
        scrollView.addView(resultColumn);
        
        resultColumn.addView(line1);
        resultColumn.addView(resultText);
        resultColumn.addView(imageRow);
        
        imageRow.addView(imageFrame);
        
        imageFrame.addView(runeViews[0]);
        imageFrame.addView(runeViews[1]);
        
        resultColumn.addView(line2);
        
        contentLayout.addView(topButtonRow);
        topButtonRow.addView(answerButton1);
        topButtonRow.addView(answerButton2);
        
        contentLayout.addView(bottomButtonRow);
        bottomButtonRow.addView(answerButton3);
        bottomButtonRow.addView(answerButton4);
        
        contentLayout.addView(spacerBottom);
        
        return rootView;
    }
    
    /**
     * Dispatches on the tapped view's id. There are three kinds of case: a start id that replaces
     * the whole activity screen with a tabbed pager, the rune id that gives hints, and the four
     * answer ids that grade the choice.
     */
    @Override
    public void onClick(View paramView)
    {
        // Shared across the answer cases: 1 when the tapped button holds the correct name,
        // otherwise 0.
        int id = paramView.getId();
        
        int mulResultId;
        
        switch (id)
        {
            case R.id.btnStart:
                
                // Picks a value in 0..24 and stores it under "int_viktorina" in the
                // "settingRaldefen" preferences before the screen is replaced.
                int randomValue = randomGen.nextInt(25);
                
                f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("int_viktorina", randomValue)
                    .apply();
                
                // Replaces the content view. The lookups that follow search the new layout, not
                // the views this fragment built.
                f()
                    .setContentView(R.layout.activity_start_for_gor);
                
                TextView aboutText =
                    (TextView)f().findViewById(R.id.textinstart);
                
                // Unit 0 is the same pixel unit used for the other text sizes in this class. The
                // size comes again from "settingTS" with fallback 35.
                aboutText.setTextSize(
                    0,
                    f()
                        .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getInt("settingTS", 35));
                
                TabLayout tabLayout =
                    (TabLayout)f().findViewById(R.id.tablai1);
                
                viewPager =
                    (ViewPager)f().findViewById(R.id.pag1);
                
                int tabIndex = 0;
                
                // Adds 26 untitled tabs without selecting any of them. The adapter below is sized
                // from the resulting tab count.
                while (tabIndex < 26)
                {
                    TabLayout.Tab tabItem = tabLayout.newTab();
                    tabItem.setText("");
                    tabLayout.addTab(tabItem, false);
                    tabIndex++;
                }
                
                // The adapter takes the activity's support fragment manager, the tab count and 0
                // as its constructor arguments.
                TabPagerAdapter pagerAdapter =
                    new TabPagerAdapter(
                        f().getSupportFragmentManager(),
                        tabLayout.getTabCount(),
                        0);
                
                viewPager.setAdapter(pagerAdapter);
                
                TabLayout.TabLayoutOnPageChangeListener pageChangeListener =
                    new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
                
                // The page-change listener keeps the tab strip in step when the pager is swiped.
                // The TabSelectionHandler added below handles taps on tabs.
                viewPager.addOnPageChangeListener(pageChangeListener);
                viewPager.setCurrentItem(0);
                
                aboutText.setText(
                    "1. Найдите число ПОСЛЕ ВЫЧЕТА.\n"
                    + "2. Запомните Руну");
                
                // The instruction text is saved under "textinstartsave" after it is set, so the
                // stored copy matches what is shown.
                f()
                    .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .edit()
                    .putString(
                        "textinstartsave",
                        aboutText.getText().toString())
                    .apply();
                
                tabLayout.addOnTabSelectedListener(new TabSelectionHandler(1, this));
                
                break;
                
            // Hint tap on the rune. Hiding happens only while the question is open (answered is
            // 0). The call to nextQuestion at the end still runs in every case.
            case R.id.img1:
                
                // tapping the rune hides wrong answers as a hint, never the correct one
                if (answered == 0)
                {
                    // Second tap only. The first tap left hideCount in 1..3 and hideSecond at 0,
                    // so the loop draws i in 0..2 until i differs from hideCount - 1. hideSecond
                    // then becomes i + 1. Example: hideCount 2 rejects i = 1, so hideSecond ends
                    // as 1 or 3. On later taps hideSecond is non-zero, and this block is skipped.
                    if (hideCount > 0 & hideSecond == 0)
                    {
                        int i;
                        
                        do
                        {
                            i = hideRandom.nextInt(3);
                            hideSecond = i;
                        }
                        while (hideCount - 1 == i);
                        
                        hideSecond = i + 1;
                    }
                    
                    // A new first pick in 1..3 is drawn on every tap. On the first tap hideSecond
                    // is 0, so the blocks below hide the button for this pick. Once hideSecond is
                    // set, only the hideSecond blocks act, so at most two distinct wrong buttons
                    // are ever hidden.
                    hideCount = hideRandom.nextInt(3) + 1;
                    
                    // Each isCorrect block maps pick 1..3 onto the three other buttons in button
                    // order. Here, with button 1 correct, 1, 2 and 3 hide buttons 2, 3 and 4. The
                    // block's first half handles hideCount when there is no second pick, and its
                    // second half handles hideSecond.
                    if (isCorrect1 == true)
                    {
                        if (hideCount > 0 & hideSecond == 0)
                        {
                            if (hideCount == 1)
                            {
                                answerButton2.setVisibility(View.INVISIBLE);
                                hidden2 = 1;
                            }
                            
                            if (hideCount == 2)
                            {
                                answerButton3.setVisibility(View.INVISIBLE);
                                hidden3 = 1;
                            }
                            
                            if (hideCount == 3)
                            {
                                answerButton4.setVisibility(View.INVISIBLE);
                                hidden4 = 1;
                            }
                        }
                        
                        // After the second tap hideSecond is fixed, so taps from then on hide the
                        // same button again.
                        if (hideCount > 0 & hideSecond > 0)
                        {
                            if (hideSecond == 1)
                            {
                                answerButton2.setVisibility(View.INVISIBLE);
                                hidden2 = 1;
                            }
                            
                            if (hideSecond == 2)
                            {
                                answerButton3.setVisibility(View.INVISIBLE);
                                hidden3 = 1;
                            }
                            
                            if (hideSecond == 3)
                            {
                                answerButton4.setVisibility(View.INVISIBLE);
                                hidden4 = 1;
                            }
                        }
                    }
                    
                    // Button 2 correct: picks 1, 2 and 3 map to buttons 1, 3 and 4.
                    if (isCorrect2 == true)
                    {
                        if (hideCount > 0 & hideSecond == 0)
                        {
                            if (hideCount == 1)
                            {
                                answerButton1.setVisibility(View.INVISIBLE);
                                hidden1 = 1;
                            }
                            
                            if (hideCount == 2)
                            {
                                answerButton3.setVisibility(View.INVISIBLE);
                                hidden3 = 1;
                            }
                            
                            if (hideCount == 3)
                            {
                                answerButton4.setVisibility(View.INVISIBLE);
                                hidden4 = 1;
                            }
                        }
                        
                        if (hideCount > 0 & hideSecond > 0)
                        {
                            if (hideSecond == 1)
                            {
                                answerButton1.setVisibility(View.INVISIBLE);
                                hidden1 = 1;
                            }
                            
                            if (hideSecond == 2)
                            {
                                answerButton3.setVisibility(View.INVISIBLE);
                                hidden3 = 1;
                            }
                            
                            if (hideSecond == 3)
                            {
                                answerButton4.setVisibility(View.INVISIBLE);
                                hidden4 = 1;
                            }
                        }
                    }
                    
                    // Button 3 correct: picks 1, 2 and 3 map to buttons 1, 2 and 4.
                    if (isCorrect3 == true)
                    {
                        if (hideCount > 0 & hideSecond == 0)
                        {
                            if (hideCount == 1)
                            {
                                answerButton1.setVisibility(View.INVISIBLE);
                                hidden1 = 1;
                            }
                            
                            if (hideCount == 2)
                            {
                                answerButton2.setVisibility(View.INVISIBLE);
                                hidden2 = 1;
                            }
                            
                            if (hideCount == 3)
                            {
                                answerButton4.setVisibility(View.INVISIBLE);
                                hidden4 = 1;
                            }
                        }
                        
                        if (hideCount > 0 & hideSecond > 0)
                        {
                            if (hideSecond == 1)
                            {
                                answerButton1.setVisibility(View.INVISIBLE);
                                hidden1 = 1;
                            }
                            
                            if (hideSecond == 2)
                            {
                                answerButton2.setVisibility(View.INVISIBLE);
                                hidden2 = 1;
                            }
                            
                            if (hideSecond == 3)
                            {
                                answerButton4.setVisibility(View.INVISIBLE);
                                hidden4 = 1;
                            }
                        }
                    }
                    
                    // Button 4 correct: picks 1, 2 and 3 map to buttons 1, 2 and 3.
                    if (isCorrect4 == true)
                    {
                        if (hideCount > 0 & hideSecond == 0)
                        {
                            if (hideCount == 1)
                            {
                                answerButton1.setVisibility(View.INVISIBLE);
                                hidden1 = 1;
                            }
                            
                            if (hideCount == 2)
                            {
                                answerButton2.setVisibility(View.INVISIBLE);
                                hidden2 = 1;
                            }
                            
                            if (hideCount == 3)
                            {
                                answerButton3.setVisibility(View.INVISIBLE);
                                hidden3 = 1;
                            }
                        }
                        
                        if (hideCount > 0 & hideSecond > 0)
                        {
                            if (hideSecond == 1)
                            {
                                answerButton1.setVisibility(View.INVISIBLE);
                                hidden1 = 1;
                            }
                            
                            if (hideSecond == 2)
                            {
                                answerButton2.setVisibility(View.INVISIBLE);
                                hidden2 = 1;
                            }
                            
                            if (hideSecond == 3)
                            {
                                answerButton3.setVisibility(View.INVISIBLE);
                                hidden3 = 1;
                            }
                        }
                    }
                }
                
                // On a hint tap answered is still 0, so nextQuestion skips its advance step. Only
                // its end-of-quiz branch can act here, once questionNumber is above 10.
                nextQuestion();
                
                break;
                
            // The four answer cases have the same structure. Each marks the question answered,
            // locks every button and the rune so no second tap counts, and then grades the tapped
            // button.
            case R.id.btnVikV1:
                
                answered = 1;
                
                // Locking the rune too stops the hint branch from hiding buttons after the answer
                // is shown.
                runeViews[1].setClickable(false);
                
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
                
                mulResultId =
                    ((isCorrect1 == true) ? 1 : 0);
                
                // Correct: the score goes up and the tapped button takes the correct-answer
                // colour. fadeOutQuestion runs before nextQuestion, and both set a listener on the
                // same fadeOutAnim. Animation holds one listener, so the mode-1 listener from
                // nextQuestion replaces the mode-0 one.
                if (mulResultId != 0)
                {
                    score++;
                    
                    answerButton1.setTextColor(-16711936);
                    
                    fadeOutQuestion();
                    
                    nextQuestion();
                }
                else if (isCorrect1 == false)
                {
                    // Wrong: the tapped button takes one colour and the correct button, found
                    // through the isCorrect flags, takes the correct-answer colour. Only
                    // fadeOutQuestion runs, so its mode-0 listener stays attached.
                    wrongCount++;
                    
                    answerButton1.setTextColor(-65536);
                    
                    if (isCorrect2 == true)
                    {
                        answerButton2.setTextColor(-16711936);
                    }
                    
                    if (isCorrect3 == true)
                    {
                        answerButton3.setTextColor(-16711936);
                    }
                    
                    if (isCorrect4 == true)
                    {
                        answerButton4.setTextColor(-16711936);
                    }
                    
                    fadeOutQuestion();
                }
                
                break;
                
            // Same as the button 1 case, with button 2 as the tapped button.
            case R.id.btnVikV2:
                
                answered = 1;
                
                runeViews[1].setClickable(false);
                
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
                
                mulResultId =
                    ((isCorrect2 == true) ? 1 : 0);
                
                if (mulResultId != 0)
                {
                    score++;
                    
                    answerButton2.setTextColor(-16711936);
                    
                    fadeOutQuestion();
                    
                    nextQuestion();
                }
                else if (isCorrect2 == false)
                {
                    wrongCount++;
                    
                    answerButton2.setTextColor(-65536);
                    
                    if (isCorrect1 == true)
                    {
                        answerButton1.setTextColor(-16711936);
                    }
                    
                    if (isCorrect3 == true)
                    {
                        answerButton3.setTextColor(-16711936);
                    }
                    
                    if (isCorrect4 == true)
                    {
                        answerButton4.setTextColor(-16711936);
                    }
                    
                    fadeOutQuestion();
                }
                
                break;
                
            // Same as the button 1 case, with button 3 as the tapped button.
            case R.id.btnVikV3:
                
                answered = 1;
                
                runeViews[1].setClickable(false);
                
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
                
                mulResultId =
                    ((isCorrect3 == true) ? 1 : 0);
                
                if (mulResultId != 0)
                {
                    score++;
                    
                    answerButton3.setTextColor(-16711936);
                    
                    fadeOutQuestion();
                    
                    nextQuestion();
                }
                else if (isCorrect3 == false)
                {
                    wrongCount++;
                    
                    answerButton3.setTextColor(-65536);
                    
                    if (isCorrect1 == true)
                    {
                        answerButton1.setTextColor(-16711936);
                    }
                    
                    if (isCorrect2 == true)
                    {
                        answerButton2.setTextColor(-16711936);
                    }
                    
                    if (isCorrect4 == true)
                    {
                        answerButton4.setTextColor(-16711936);
                    }
                    
                    fadeOutQuestion();
                }
                
                break;
                
            // Same as the button 1 case, with button 4 as the tapped button.
            case R.id.btnVikV4:
                
                answered = 1;
                
                runeViews[1].setClickable(false);
                
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);
                answerButton4.setClickable(false);
                
                mulResultId =
                    ((isCorrect4 == true) ? 1 : 0);
                
                if (mulResultId != 0)
                {
                    score++;
                    
                    answerButton4.setTextColor(-16711936);
                    
                    fadeOutQuestion();
                    
                    nextQuestion();
                }
                else if (isCorrect4 == false)
                {
                    wrongCount++;
                    
                    answerButton4.setTextColor(-65536);
                    
                    if (isCorrect1 == true)
                    {
                        answerButton1.setTextColor(-16711936);
                    }
                    
                    if (isCorrect2 == true)
                    {
                        answerButton2.setTextColor(-16711936);
                    }
                    
                    if (isCorrect3 == true)
                    {
                        answerButton3.setTextColor(-16711936);
                    }
                    
                    fadeOutQuestion();
                }
                
                break;
        }
    }
    
    /**
     * Picks a new question and writes it into the existing views. It sets the rune image and all
     * four button texts, and sets the isCorrect flags so that exactly one is true. It calls no
     * animation and changes no visibility, clickability or counters; callers handle those.
     */
    public final void setupQuestion()
    {
        // The -1 reset ensures the rejection loops below never compare against a value left over
        // from the previous question.
        runeA = -1;
        runeB = -1;
        runeC = -1;
        runeD = -1;
        choiceA = -1;
        choiceB = -1;
        choiceC = -1;
        choiceD = -1;
        
        // four distinct runes; runeA is the one shown and the correct answer
        runeA = randomGen.nextInt(25);
        
        // Rejection sampling: each rune is redrawn until it differs from every rune already
        // picked. With 25 runes the loops almost always finish after a few draws.
        do
        {
            runeB = randomGen.nextInt(25);
        }
        while (runeA == runeB);
        
        do
        {
            runeC = randomGen.nextInt(25);
        }
        while (runeA == runeC || runeB == runeC);
        
        // Uses a non-short-circuit | inside the condition. Both comparisons are always evaluated,
        // which gives the same result as || here.
        do
        {
            runeD = randomGen.nextInt(25);
        }
        while (
            (runeA == runeD | runeB == runeD) ||
                runeC == runeD);
        
        // a random permutation of 0..3; the choice equal to 1 picks the button with the correct answer
        choiceA = randomGen.nextInt(4);
        
        // Same rejection scheme over 0..3. After choiceD, the four values are a permutation, so
        // exactly one of the four branches below runs.
        do
        {
            choiceB = randomGen.nextInt(4);
        }
        while (choiceA == choiceB);
        
        do
        {
            choiceC = randomGen.nextInt(4);
        }
        while (choiceA == choiceC || choiceB == choiceC);
        
        do
        {
            choiceD = randomGen.nextInt(4);
        }
        while (
            (choiceA == choiceD | choiceB == choiceD) ||
                choiceC == choiceD);
        
        // Button 1 gets the correct name. The rune view's background and the correct text are
        // resource ids looked up by name, built by ResourceNameBuilder from runeA with the "run"
        // and "RunesName_" prefixes. The other three buttons receive runeB, runeC and runeD in
        // button order.
        if (choiceA == 1)
        {
            runeViews[1].setBackgroundResource(
                f()
                    .getResources()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeA,
                            1,
                            new StringBuilder("run")),
                        "drawable",
                        f().getPackageName()));
            
            // The correct text is fetched as a CharSequence. The wrong answers pass the looked-up
            // id to setText(int), which the Button resolves as a string resource itself.
            answerButton1.setText(
                f()
                    .getText(
                        f()
                            .getResources()
                            .getIdentifier(
                                ResourceNameBuilder.appendNumber(
                                    runeA,
                                    1,
                                    new StringBuilder("RunesName_")),
                                "string",
                                f().getPackageName())));
            
            // All four flags are set together, so no flag from the previous question survives.
            isCorrect1 = true;
            isCorrect2 = false;
            isCorrect3 = false;
            isCorrect4 = false;
            
            // getIdentifier returns 0 if no resource has the built name; setText would then be
            // given 0 as a resource id.
            answerButton2.setText(
                m()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeB,
                            1,
                            new StringBuilder("RunesName_")),
                        "string",
                        f().getPackageName()));
            
            answerButton3.setText(
                m()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeC,
                            1,
                            new StringBuilder("RunesName_")),
                        "string",
                        f().getPackageName()));
            
            answerButton4.setText(
                m()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeD,
                            1,
                            new StringBuilder("RunesName_")),
                        "string",
                        f().getPackageName()));
        }
        
        // Same pattern with button 2 correct. Buttons 1, 3 and 4 get runeB, runeC and runeD.
        if (choiceB == 1)
        {
            runeViews[1].setBackgroundResource(
                f()
                    .getResources()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeA,
                            1,
                            new StringBuilder("run")),
                        "drawable",
                        f().getPackageName()));
            
            answerButton2.setText(
                f()
                    .getText(
                        f()
                            .getResources()
                            .getIdentifier(
                                ResourceNameBuilder.appendNumber(
                                    runeA,
                                    1,
                                    new StringBuilder("RunesName_")),
                                "string",
                                f().getPackageName())));
            
            isCorrect1 = false;
            isCorrect2 = true;
            isCorrect3 = false;
            isCorrect4 = false;
            
            answerButton1.setText(
                m()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeB,
                            1,
                            new StringBuilder("RunesName_")),
                        "string",
                        f().getPackageName()));
            
            answerButton3.setText(
                m()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeC,
                            1,
                            new StringBuilder("RunesName_")),
                        "string",
                        f().getPackageName()));
            
            answerButton4.setText(
                m()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeD,
                            1,
                            new StringBuilder("RunesName_")),
                        "string",
                        f().getPackageName()));
        }
        
        // Same pattern with button 3 correct. Buttons 1, 2 and 4 get runeB, runeC and runeD.
        if (choiceC == 1)
        {
            runeViews[1].setBackgroundResource(
                f()
                    .getResources()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeA,
                            1,
                            new StringBuilder("run")),
                        "drawable",
                        f().getPackageName()));
            
            answerButton3.setText(
                f()
                    .getText(
                        f()
                            .getResources()
                            .getIdentifier(
                                ResourceNameBuilder.appendNumber(
                                    runeA,
                                    1,
                                    new StringBuilder("RunesName_")),
                                "string",
                                f().getPackageName())));
            
            isCorrect1 = false;
            isCorrect2 = false;
            isCorrect3 = true;
            isCorrect4 = false;
            
            answerButton1.setText(
                m()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeB,
                            1,
                            new StringBuilder("RunesName_")),
                        "string",
                        f().getPackageName()));
            
            answerButton2.setText(
                m()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeC,
                            1,
                            new StringBuilder("RunesName_")),
                        "string",
                        f().getPackageName()));
            
            answerButton4.setText(
                m()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeD,
                            1,
                            new StringBuilder("RunesName_")),
                        "string",
                        f().getPackageName()));
        }
        
        // Same pattern with button 4 correct. Buttons 1, 2 and 3 get runeB, runeC and runeD.
        if (choiceD == 1)
        {
            runeViews[1].setBackgroundResource(
                f()
                    .getResources()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeA,
                            1,
                            new StringBuilder("run")),
                        "drawable",
                        f().getPackageName()));
            
            answerButton4.setText(
                f()
                    .getText(
                        f()
                            .getResources()
                            .getIdentifier(
                                ResourceNameBuilder.appendNumber(
                                    runeA,
                                    1,
                                    new StringBuilder("RunesName_")),
                                "string",
                                f().getPackageName())));
            
            isCorrect1 = false;
            isCorrect2 = false;
            isCorrect3 = false;
            isCorrect4 = true;
            
            answerButton1.setText(
                m()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeB,
                            1,
                            new StringBuilder("RunesName_")),
                        "string",
                        f().getPackageName()));
            
            answerButton2.setText(
                m()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeC,
                            1,
                            new StringBuilder("RunesName_")),
                        "string",
                        f().getPackageName()));
            
            answerButton3.setText(
                m()
                    .getIdentifier(
                        ResourceNameBuilder.appendNumber(
                            runeD,
                            1,
                            new StringBuilder("RunesName_")),
                        "string",
                        f().getPackageName()));
        }
    }
    
    /**
     * Advances after an answer, or finishes the quiz. It only starts fade-outs and attaches an
     * AnimationEndListener. It never calls setupQuestion directly, so the views are refilled, if
     * at all, by whatever that listener does when the animation ends.
     */
    public final void nextQuestion()
    {
        // This step runs only once per answer, because answered is cleared at once. A hint tap,
        // which calls this with answered 0, never advances the question.
        if (answered == 1)
        {
            answered = 0;
            // Clearing both hint picks lets the next question's hint start again from its
            // first-tap state.
            hideCount = 0;
            hideSecond = 0;
            
            // Example: answering question 10 makes this 11, so the end-of-quiz branch below also
            // runs in the same call.
            questionNumber++;
            
            if (questionNumber < 101)
            {
                runeViews[1].setClickable(false);
                
                // Buttons hidden by the hint are skipped, since fading out an invisible button
                // would have no visible effect.
                if (hidden1 == 0)
                    answerButton1.startAnimation(fadeOutAnim);
                
                if (hidden2 == 0)
                    answerButton2.startAnimation(fadeOutAnim);
                
                if (hidden3 == 0)
                    answerButton3.startAnimation(fadeOutAnim);
                
                if (hidden4 == 0)
                    answerButton4.startAnimation(fadeOutAnim);
                
                runeViews[1].startAnimation(fadeOutAnim);
                
                // Mode 1 is attached after the animations start. It replaces any earlier listener
                // on the shared fadeOutAnim, including the mode-0 one set by fadeOutQuestion just
                // before in the correct-answer path.
                fadeOutAnim.setAnimationListener(
                    new AnimationEndListener(this, 1));
                
            }
        }
        
        // the quiz ends after the tenth question
        if (questionNumber > 10)
        {
            // End of quiz: the header fades out too, along with any visible buttons and the rune.
            if (hidden1 == 0)
                answerButton1.startAnimation(fadeOutAnim);
            
            if (hidden2 == 0)
                answerButton2.startAnimation(fadeOutAnim);
            
            if (hidden3 == 0)
                answerButton3.startAnimation(fadeOutAnim);
            
            if (hidden4 == 0)
                answerButton4.startAnimation(fadeOutAnim);
            
            runeViews[1].startAnimation(fadeOutAnim);
            
            questionText.startAnimation(fadeOutAnim);
            
            // Attaching mode 2 last means that when both branches run in one call, as on the tenth
            // answer, the mode-2 listener is the one left on fadeOutAnim.
            fadeOutAnim.setAnimationListener(
                new AnimationEndListener(this, 2));
            
        }
    }
    
    /**
     * Fades out the header text and attaches a mode-0 AnimationEndListener. The answer cases call
     * it after colouring the buttons. If nextQuestion follows, it replaces this listener.
     */
    public final void fadeOutQuestion()
    {
        questionText.startAnimation(fadeOutAnim);
        
        // The listener is set after startAnimation, on the same shared animation. Any view still
        // running fadeOutAnim will therefore report to this mode-0 listener.
        fadeOutAnim.setAnimationListener(
            new AnimationEndListener(this, 0));
    }
}
