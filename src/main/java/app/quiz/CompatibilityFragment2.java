/*
 * Builds the name-compatibility screens of a quiz inside the host activity. The inflating method
 * shows an intro picture and a button. A tap on the picture replaces the activity content with a
 * description screen. Its start button replaces the content again with a form built in code,
 * holding two name fields and a calculate button. Taps on views registered with this fragment land
 * in onClick, which picks its step by the tapped view's id, so the flow moves forward by swapping
 * layouts and changing calcButton's id. The view arrays, calcButton and the shared alphaAnimation
 * are filled only by the btnStart branch, so the calculate branches need it to have run first.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.s_2;
import app.horoscope.TextAnimationListener;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * The fragment is its own click listener for each view it registers, so a new clickable view needs
 * an id that one of the onClick cases matches.
 */
public class CompatibilityFragment2 extends s_2 implements View.OnClickListener {
    /**
     * One fade, loaded from R.anim.alpha2, is started on many views at once. An Animation keeps a
     * single listener, so each setAnimationListener call replaces the previous one for all of
     * those views.
     */
    public Animation alphaAnimation;
    /**
     * Four prompt labels: slots 0 and 1 ask for the two names, while slots 2 and 3 start as GONE
     * but are still placed in the layout.
     */
    public TextView[] prompts = new TextView[4];
    /**
     * Two name fields, each capped at 20 characters by a LengthFilter.
     */
    public EditText[] nameInputs = new EditText[2];
    /**
     * Four separator lines placed after the prompts; slots 2 and 3 start hidden.
     */
    public View[] dividers = new View[4];
    /**
     * The calculate button; its current id decides which onClick branch a tap takes.
     */
    public TextView calcButton;
    public String firstValue;
    public String secondValue;

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to whoever receives the returned view; true would attach
        // it to container here.
        View rootView = inflater.inflate(R.layout.img_and_tv1, container, false);

        View imageView = rootView.findViewById(R.id.img1);
        imageView.setBackgroundResource(R.drawable.sovmest2);
        imageView.setOnClickListener(this);

        // Makes the picture square at half the stored dlinaEkrana value; for example, 1080 gives
        // 540 by 540. When the key is absent, the default WRAP_CONTENT (-2) halves to -1, which
        // LayoutParams treats as MATCH_PARENT.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2,
                f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2));

        ScreenBuilder.styleTwoDividers(f(),
                rootView.findViewById(R.id.imgLine1),
                rootView.findViewById(R.id.imgLine2));

        // An extra tappable label that ScreenBuilder.addButtonRow places in the llSpisok row; its
        // text is set once the row has been built.
        TextView hintText = new TextView(f());
        hintText.setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(),
                (LinearLayout) rootView.findViewById(R.id.llSpisok),
                E(), hintText);
        hintText.setText(R.string.oznakomitsa);

        return rootView;
    }

    @Override
    public void onClick(final View v) {
        // Set only by the two calculate branches, each of which hands a NameAnimationListener to
        // the shared fade.
        Animation.AnimationListener animationEndCallback;
        switch (v.getId()) {
            case R.id.img1:
                // Called with the same saveProgress arguments as the btnStart branch.
                ScreenBuilder.saveProgress(f(), 1, 6, 2);

                // Replaces the whole activity content, so the views returned by the inflating
                // method are no longer shown and everything below is looked up again through
                // findViewById.
                f().setContentView(R.layout.img_and_tv11);

                final TextView introText = (TextView) f().findViewById(R.id.tv1);
                View imageOrDescription = f().findViewById(R.id.imgORopisanie);
                final TextView introHeaderText = (TextView) f().findViewById(R.id.textinstart);
                // Sizes are raw pixels (COMPLEX_UNIT_PX) taken from settingTS, 35 px when unset,
                // so they do not scale with screen density.
                introText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                introHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                introHeaderText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
                introText.setText(R.string.sovm_imena);
                introText.setVisibility(View.VISIBLE);
                imageOrDescription.setVisibility(View.GONE);
                // The start button is built in code and given R.id.btnStart so that its tap
                // reaches the btnStart case.
                TextView startButton = new TextView(f());
                ScreenBuilder.addButtonRow(f(), (LinearLayout) f().findViewById(R.id.llVert), E(), startButton);
                startButton.setId(R.id.btnStart);
                startButton.setOnClickListener(this);
                startButton.setText(R.string.oznakomitsa);
                ScreenBuilder.styleThreeDividers(f(), f().findViewById(R.id.imgLine1),
                        f().findViewById(R.id.imgLine2),
                        f().findViewById(R.id.imgLine3));
                break;
            // Runs when the tapped view has id textBtn1. Clickability is turned off first so taps
            // during the fade are ignored, and renaming the button to textBtn2 sends its next tap
            // to the calculate branch.
            case R.id.textBtn1:
                calcButton.setClickable(false);
                calcButton.setId(R.id.textBtn2);

                // Fades the four prompts, dividers 1 to 3 and the button with the one shared
                // animation.
                prompts[0].startAnimation(alphaAnimation);
                prompts[1].startAnimation(alphaAnimation);
                prompts[2].startAnimation(alphaAnimation);
                prompts[3].startAnimation(alphaAnimation);
                dividers[1].startAnimation(alphaAnimation);
                dividers[2].startAnimation(alphaAnimation);
                dividers[3].startAnimation(alphaAnimation);
                calcButton.startAnimation(alphaAnimation);
                // Replaces whatever listener the shared animation held; the 0 passed here against
                // 1 in the textBtn2 branch is the only difference between the two callbacks.
                animationEndCallback = new NameAnimationListener(this, 0);
                alphaAnimation.setAnimationListener(animationEndCallback);
                break;
            case R.id.btnStart:
                ScreenBuilder.saveProgress(f(), 1, 6, 2);

                // Swaps the activity content to main2 and rebuilds the form from code; this branch
                // fills every field the calculate branches read.
                f().setContentView(R.layout.main2);

                final ViewGroup rootLayout = (RelativeLayout) f().findViewById(R.id.llMain);
                final TextView startHeaderText = (TextView) f().findViewById(R.id.textinstart);
                View dividerLine = f().findViewById(R.id.vlines);
                // Clears llMain so the header and line found above can be re-added below; addView
                // throws IllegalStateException for a view that still has a parent.
                rootLayout.removeAllViews();
                alphaAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);

                // Slot 2 becomes the outer column, 1 the padded middle with weight 1 that takes
                // the spare height, 0 the column inside the ScrollView, and 3 the weight-0 bottom
                // row for the button.
                LinearLayout[] mainQuizLayouts = new LinearLayout[6];
                for (int i = 0; i < mainQuizLayouts.length; i++) {
                    mainQuizLayouts[i] = new LinearLayout(f());
                    mainQuizLayouts[i].setOrientation(LinearLayout.VERTICAL);
                    mainQuizLayouts[i].setGravity(Gravity.CENTER);
                }
                LayoutUtils.setLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, mainQuizLayouts[0]);
                LayoutUtils.setWeightedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f, mainQuizLayouts[1]);
                LayoutUtils.setLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, mainQuizLayouts[2]);
                LayoutUtils.setWeightedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f, mainQuizLayouts[3]);
                // Horizontal padding only, marginRight on both sides, which keeps the scrolled
                // content off the screen edges.
                mainQuizLayouts[1].setPadding(f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0,
                        f().getResources().getDimensionPixelSize(R.dimen.marginRight), 0);

                // The ScrollView fills the weighted middle and holds column 0, so long content
                // scrolls while the button row stays fixed.
                ScrollView contentScrollView = new ScrollView(f());
                contentScrollView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                for (int i = 0; i < dividers.length; i++) {
                    FragmentActivity activity = f();
                    View divider = new View(activity);
                    // The line drawable id is stored as a String under for_line and parsed back.
                    // The default is the img_liniya id as text, and a non-numeric stored value
                    // makes Integer.parseInt throw NumberFormatException.
                    divider.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                            .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                    divider.setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                            activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
                    dividers[i] = divider;
                }
                // Dividers 2 and 3 sit under the hidden prompts and start hidden with them.
                dividers[2].setVisibility(View.GONE);
                dividers[3].setVisibility(View.GONE);

                // A square of 24 times the dp_4 dimension; at a density where dp_4 is 12 px, it is
                // 288 px on each side.
                View symbolView1 = new View(f());
                symbolView1.setLayoutParams(new LinearLayout.LayoutParams(
                        f().getResources().getDimensionPixelSize(R.dimen.dp_4) * 24,
                        f().getResources().getDimensionPixelSize(R.dimen.dp_4) * 24));
                symbolView1.setBackgroundResource(R.drawable.sovmest2);
                for (int i = 0; i < prompts.length; i++) {
                    prompts[i] = new TextView(f());
                    prompts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                    prompts[i].setTextColor(Color.WHITE);
                    prompts[i].setGravity(Gravity.CENTER);
                    prompts[i].setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                prompts[0].setText("Введите первое имя:");
                prompts[1].setText("Введите второе имя:");
                prompts[2].setVisibility(View.GONE);
                prompts[3].setVisibility(View.GONE);
                // Each run of this branch replaces both fields with new EditTexts, discarding
                // anything typed before.
                for (int i = 0; i < nameInputs.length; i++) {
                    nameInputs[i] = new EditText(f());
                    nameInputs[i].setHintTextColor(Color.GRAY);
                    nameInputs[i].setTextColor(Color.WHITE);
                    nameInputs[i].setCursorVisible(true);
                    nameInputs[i].setBackgroundColor(Color.TRANSPARENT);
                    nameInputs[i].setGravity(Gravity.CENTER);
                    nameInputs[i].setBackgroundResource(R.drawable.psiho_vse);
                    nameInputs[i].setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    // A 20-character cap per name; CAP_SENTENCES asks the keyboard to capitalise
                    // the first letter.
                    nameInputs[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    nameInputs[i].setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                }
                nameInputs[0].setHint("Имя первого партнера");
                nameInputs[1].setHint("Имя второго партнера");
                startHeaderText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
                startHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
                // Starts the fade on the header, then installs a TextAnimationListener with
                // argument 6; this is the listener the calculate branches later replace.
                startHeaderText.startAnimation(alphaAnimation);

                alphaAnimation.setAnimationListener(new TextAnimationListener(this, startHeaderText, 6));

                // Builds the tree top down: llMain holds column 2, which stacks the header, the
                // line, the padded middle and the bottom row, and the middle scrolls column 0.
                rootLayout.addView(mainQuizLayouts[2]);
                mainQuizLayouts[2].addView(startHeaderText);
                mainQuizLayouts[2].addView(dividerLine);
                mainQuizLayouts[2].addView(mainQuizLayouts[1]);
                mainQuizLayouts[1].addView(contentScrollView);
                contentScrollView.addView(mainQuizLayouts[0]);
                FragmentActivity upperHost = f();
                View upperLine = new View(upperHost);
                upperLine.setBackgroundResource(Integer.parseInt(upperHost.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                upperLine.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutUtils.getSharedIntDivided(upperHost, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                        upperHost.getResources().getDimensionPixelSize(R.dimen.forLine)));
                mainQuizLayouts[0].addView(upperLine);
                mainQuizLayouts[0].addView(symbolView1);
                FragmentActivity lowerHost = f();
                View lowerLine = new View(lowerHost);
                lowerLine.setBackgroundResource(Integer.parseInt(lowerHost.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                lowerLine.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutUtils.getSharedIntDivided(lowerHost, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                        lowerHost.getResources().getDimensionPixelSize(R.dimen.forLine)));
                mainQuizLayouts[0].addView(lowerLine);
                // The add order is the on-screen order: each prompt, then its field if it has one,
                // then its divider.
                mainQuizLayouts[0].addView(prompts[0]);
                mainQuizLayouts[0].addView(nameInputs[0]);
                mainQuizLayouts[0].addView(dividers[0]);
                mainQuizLayouts[0].addView(prompts[1]);
                mainQuizLayouts[0].addView(nameInputs[1]);
                mainQuizLayouts[0].addView(dividers[1]);
                mainQuizLayouts[0].addView(prompts[2]);
                mainQuizLayouts[0].addView(dividers[2]);
                mainQuizLayouts[0].addView(prompts[3]);
                mainQuizLayouts[0].addView(dividers[3]);
                // Added after the middle so the button row sits below the scrolling area; with
                // weight 0 against weight 1, it keeps its own height and the middle takes the
                // rest.
                mainQuizLayouts[2].addView(mainQuizLayouts[3]);
                // A new TextView each time this branch runs; ScreenBuilder.addButtonRow places it
                // in column 3 before its text, id and listener are set.
                calcButton = new TextView(f());
                ScreenBuilder.addButtonRow(f(), mainQuizLayouts[3], E(), calcButton);
                calcButton.setText("РАССЧИТАТЬ");
                // Given textBtn2, so the first calculate tap runs the textBtn2 branch; the
                // textBtn1 branch also sets this id.
                calcButton.setId(R.id.textBtn2);
                calcButton.setOnClickListener(this);
                FragmentActivity buttonHost = f();
                View buttonLine = new View(buttonHost);
                buttonLine.setBackgroundResource(Integer.parseInt(buttonHost.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getString("for_line", Integer.toString(R.drawable.img_liniya))));
                buttonLine.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutUtils.getSharedIntDivided(buttonHost, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                        buttonHost.getResources().getDimensionPixelSize(R.dimen.forLine)));
                mainQuizLayouts[3].addView(buttonLine);
                break;
            // Closes the keyboard for each name field before the form fades out.
            case R.id.textBtn2:
                InputMethodManager keyboardManager = (InputMethodManager) f()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboardManager.hideSoftInputFromWindow(nameInputs[0].getWindowToken(), 0);
                keyboardManager.hideSoftInputFromWindow(nameInputs[1].getWindowToken(), 0);

                // Stops further taps until the fade ends; setOnClickListener had made the button
                // clickable.
                calcButton.setClickable(false);

                // Fades both prompts, both fields and the button, then hands the end of the fade
                // to a NameAnimationListener with argument 1.
                prompts[0].startAnimation(alphaAnimation);
                prompts[1].startAnimation(alphaAnimation);
                nameInputs[0].startAnimation(alphaAnimation);
                nameInputs[1].startAnimation(alphaAnimation);
                calcButton.startAnimation(alphaAnimation);
                animationEndCallback = new NameAnimationListener(this, 1);
                alphaAnimation.setAnimationListener(animationEndCallback);
                break;
        }
    }
}
