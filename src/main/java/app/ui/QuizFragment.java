/*
 * Runs a card-name quiz and a scrolling card list inside one fragment, and builds most of each
 * screen in code rather than from layouts. onCreateView shows two entry images. Tapping one
 * replaces the host activity's content view with one of two screens. The first is a column of 22
 * cards drawn from the arkan_1..arkan_22 resources, where each card opens showLevel on a tabbed
 * pager. The second is a quiz with one card image and four answer buttons, filled by
 * shuffleAnswers. Answer taps, hint taps on the card and the follow-up taps all pass through
 * onClick and share state kept in public fields: the picked cards, which button is correct, which
 * buttons are hidden, the scores and the question counter. Every fade reuses Animation a2, and
 * Animation keeps only one listener, so the AnimationStepListener2 mode set last decides what
 * happens when the fades end.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Random;

import app.adapter.TabPagerAdapter;
import ru.raldefen.lab.R;
import tabs.TabSelectionHandler;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

/**
 * Serves as the click listener for every view it builds, so onClick tells the views apart only by
 * id. Those ids are R.id constants set in code, or ids that setupCard and the textBtn1 case look
 * up by name.
 */
public class QuizFragment extends Fragment
        implements View.OnClickListener {

    /**
     * Draws the four cards and the button order in shuffleAnswers.
     */
    public Random random = new Random();
    /**
     * Separate generator used only by the hint logic on the quiz card tap.
     */
    public Random ran2 = new Random();

    /**
     * Index 0..21 of the card that is shown and of the correct answer. Resource names add 1, so
     * index 4 maps to arkan_5 and ArkanName_5.
     */
    public int firstPick;
    /**
     * secondPick, pB1 and pB2 are the three wrong answers. Each is drawn from 0..21 and kept
     * distinct from firstPick and from each other.
     */
    public int secondPick;
    /**
     * c counts right answers and d counts wrong ones. Nothing in this class resets either of them.
     */
    public int c = 0;
    public int d = 0;

    /**
     * npA1, npA2, npA3 and pB4 belong to buttons 1 to 4. Together they hold 0..3 in random order,
     * and the button whose value is 1 receives the correct answer.
     */
    public int npA1;
    public int npA2;
    public int npA3;
    public int pB1;
    public int pB2;
    public int pB4;
    // номера вариантов, скрываемых подсказкой
    public int hint1;
    /**
     * hint2 stays 0 until the second hint tap. It then keeps its value until the follow-up tap
     * after an answer sets it back to 0.
     */
    public int hint2;
    // 1, если соответствующая кнопка ответа скрыта
    public int hidden1;
    public int hidden2;
    public int hidden3;
    public int hidden4;
    /**
     * After shuffleAnswers, exactly one of F, S, T and L is true, marking button 1, 2, 3 or 4 as
     * correct.
     */
    public boolean F = false;
    public boolean S = false;
    public boolean T = false;
    public boolean L = false;
    /**
     * Question counter starting at 1. It rises once for each card tap after an answer and is
     * compared with 101 and 10 in onClick.
     */
    public int nr = 1;
    /**
     * 0 while the current question waits for an answer, 1 after an answer button was pressed. It
     * decides whether a card tap gives a hint or moves on.
     */
    public int k2 = 0;

    public Button btnVikV1, btnVikV2, btnVikV3, btnVikV4;
    public TextView tv2, textView1, textinstart;
    public LinearLayout root, top5, top6, top7, top9, top10, half3, half4;
    public RelativeLayout llMain;
    public ImageView imgOp1;
    public Animation a2, a3;
    /**
     * Layout params shared by the names and images of the list screen. They are created in the
     * textBtn1 case, and setupCard reads them, so setupCard must run only after they exist.
     */
    public LinearLayout.LayoutParams layoutParamsText;
    public LinearLayout.LayoutParams layoutParamsImage;
    public ScrollView scrollViewV;
    public ViewPager pager1;
    /**
     * Pixel text size read in onCreateView from the settingTS preference (default 35). It is
     * always applied with COMPLEX_UNIT_PX.
     */
    public int textSize;

    public QuizFragment() {

    }

    /**
     * Fills one card of the list by looking up resources by name. Number 7 gives id img7, drawable
     * arkan_7 and string ArkanName_7. The id routes a later tap on the image to the matching imgN
     * case in onClick, which opens pager page 6.
     */
    public final void setupCard(ImageView image, TextView text, int number) {
        image.setId(getActivity().getResources()
                .getIdentifier("img" + number, "id",
                        getActivity().getPackageName()));
        image.setImageResource(getActivity().getResources()
                .getIdentifier("arkan_" + number, "drawable",
                        getActivity().getPackageName()));
        image.setLayoutParams(layoutParamsImage);
        image.setClickable(true);
        image.setOnClickListener(this);
        // 0x00000000 is fully transparent, so only the drawable is visible.
        image.setBackgroundColor(0x00000000);

        text.setText(getActivity().getResources()
                .getIdentifier("ArkanName_" + number, "string",
                        getActivity().getPackageName()));
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)textSize);
        text.setLayoutParams(layoutParamsText);
    }

    /**
     * Sets up one quiz question. It draws four distinct cards, then a random order for the four
     * buttons, and writes the card image and the four names. It writes into imgOp1 and the four
     * buttons, so it must run after the textBtn2 case has created them.
     */
    public final void shuffleAnswers() {

        firstPick = -1;
        secondPick = -1;
        pB1 = -1;
        pB2 = -1;
        npA1 = -1;
        npA2 = -1;
        npA3 = -1;
        pB4 = -1;

        // shuffle first item
        firstPick = random.nextInt(22);
        // shuffle second item
        do {
            secondPick = random.nextInt(22);
        } while (firstPick == secondPick);
        // shuffle third item


        do {
            // Redraws until pB1 differs from both earlier picks. With 22 cards a repeat is rare,
            // so these loops end after few draws.
            pB1 = random.nextInt(22);
        } while (firstPick == pB1 || secondPick == pB1);


        do {
            // pB2 must differ from all three earlier picks. The non-short-circuit | evaluates
            // every comparison but gives the same result as ||.
            pB2 = random.nextInt(22);
        } while (firstPick == pB2 | secondPick == pB2 | pB1 == pB2);

        // Same rejection method over 0..3, so the four slot values end as a permutation. Exactly
        // one of them equals 1, so exactly one of the four blocks below runs. Example: npA1=3,
        // npA2=1 and npA3=0 leave pB4=2, so the npA2 block puts the correct name on button 2 and
        // sets S.
        npA1 = random.nextInt(4);

        do {
            npA2 = random.nextInt(4);
        } while (npA1 == npA2);
        do {
            npA3 = random.nextInt(4);
        } while (npA1 == npA3 || npA2 == npA3);
        do {
            pB4 = random.nextInt(4);
        } while (npA1 == pB4 | npA2 == pB4 | npA3 == pB4);
        // Correct answer on button 1, and buttons 2, 3 and 4 take secondPick, pB1 and pB2 in that
        // order. Every block shows firstPick's image on imgOp1 and sets only its own flag to true.
        if(npA1 == 1){
            imgOp1.setImageResource(getActivity().getResources().getIdentifier("arkan_" + (firstPick + 1), "drawable", getActivity().getPackageName()));

            // The correct name is resolved to text through getText, while the wrong names are
            // passed to setText as resource ids. Both ways show the named string.
            btnVikV1.setText(getActivity().getText(getActivity().getResources().getIdentifier("ArkanName_" + (firstPick + 1), "string", getActivity().getPackageName())));
            F = true;
            S = false;
            T = false;
            L = false;
            btnVikV2.setText(getResources().getIdentifier("ArkanName_" + (secondPick + 1), "string", getActivity().getPackageName()));
            btnVikV3.setText(getResources().getIdentifier("ArkanName_" + (pB1 + 1), "string", getActivity().getPackageName()));
            btnVikV4.setText(getResources().getIdentifier("ArkanName_" + (pB2 + 1), "string", getActivity().getPackageName()));
        }
        // Correct answer on button 2. Buttons 1, 3 and 4 get the three wrong names in pick order.
        if(npA2 == 1){
            imgOp1.setImageResource(getActivity().getResources().getIdentifier("arkan_" + (firstPick + 1), "drawable", getActivity().getPackageName()));
            btnVikV2.setText(getActivity().getText(getActivity().getResources().getIdentifier("ArkanName_" + (firstPick + 1), "string", getActivity().getPackageName())));
            F = false;
            S = true;
            T = false;
            L = false;
            btnVikV1.setText(getResources().getIdentifier("ArkanName_" + (secondPick + 1), "string", getActivity().getPackageName()));
            btnVikV3.setText(getResources().getIdentifier("ArkanName_" + (pB1 + 1), "string", getActivity().getPackageName()));
            btnVikV4.setText(getResources().getIdentifier("ArkanName_" + (pB2 + 1), "string", getActivity().getPackageName()));
        }

        // Correct answer on button 3. Buttons 1, 2 and 4 get the wrong names in pick order.
        if(npA3 == 1){
            imgOp1.setImageResource(getActivity().getResources().getIdentifier("arkan_" + (firstPick + 1), "drawable", getActivity().getPackageName()));

            btnVikV3.setText(getActivity().getText(getActivity().getResources().getIdentifier("ArkanName_" + (firstPick + 1), "string", getActivity().getPackageName())));
            F = false;
            S = false;
            T = true;
            L = false;
            btnVikV1.setText(getResources().getIdentifier("ArkanName_" + (secondPick + 1), "string", getActivity().getPackageName()));
            btnVikV2.setText(getResources().getIdentifier("ArkanName_" + (pB1 + 1), "string", getActivity().getPackageName()));
            btnVikV4.setText(getResources().getIdentifier("ArkanName_" + (pB2 + 1), "string", getActivity().getPackageName()));
        }
        // Correct answer on button 4. Buttons 1, 2 and 3 get the wrong names in pick order.
        if(pB4 == 1){
            imgOp1.setImageResource(getActivity().getResources().getIdentifier("arkan_" + (firstPick + 1), "drawable", getActivity().getPackageName()));

            btnVikV4.setText(getActivity().getText(getActivity().getResources().getIdentifier("ArkanName_" + (firstPick + 1), "string", getActivity().getPackageName())));
            F = false;
            S = false;
            T = false;
            L = true;
            btnVikV1.setText(getResources().getIdentifier("ArkanName_" + (secondPick + 1), "string", getActivity().getPackageName()));
            btnVikV2.setText(getResources().getIdentifier("ArkanName_" + (pB1 + 1), "string", getActivity().getPackageName()));
            btnVikV3.setText(getResources().getIdentifier("ArkanName_" + (pB2 + 1), "string", getActivity().getPackageName()));
        }




    }

    /**
     * Replaces the activity's whole content view with the tabbed pager and opens page id (0..21).
     * The img1..img22 cases of onClick choose that page. It also stores the header text, which
     * both entry cases read back later.
     */
    public final void showLevel(int id) {

// создаем табы для использования ViewPager
        getActivity().setContentView(R.layout.activity_start_for_gor);
        a2 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.alpha2);
        a3 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.alpha3);
        textinstart = (TextView) getActivity()
                .findViewById(R.id.textinstart);
        textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)textSize);
        // The header joins two strings on separate lines and appends ArkanName_1 to the second
        // one.
        textinstart.setText(getResources()
                .getString(R.string.VibOpT)
                + "\n"
                + getResources().getString(
                R.string.VibOpT2) + getResources().getString(R.string.ArkanName_1));

        // Mode 0 equals Context.MODE_PRIVATE; this is the same settingRaldefen file used
        // throughout this class.
        SharedPreferences prefs = getActivity()
                .getSharedPreferences("settingRaldefen",
                        0);
        SharedPreferences.Editor saveo = prefs
                .edit();
        // The key textinstartsave is read back with getString in the textBtn1 and textBtn2 cases
        // to restore this header.
        LayoutUtils.saveText(textinstart, saveo, "textinstartsave");
        textinstart.startAnimation(a3);
        TabLayout tabLayout1 = (TabLayout) getActivity().findViewById(R.id.tablai1);
        pager1 = (ViewPager) getActivity().findViewById(R.id.pag1);
        // Adds one tab with an empty label per card, 22 in all. The adapter therefore gets a tab
        // count of 22, and page i corresponds to card i+1.
        for (int a = 0; a < 22; a++) {
            TabLayout.Tab tab1 = tabLayout1.newTab();
            tab1.setText("");
            tabLayout1.addTab(tab1);
        }
        TabPagerAdapter adapter = new TabPagerAdapter(
                getActivity().getSupportFragmentManager(),
                tabLayout1.getTabCount(), 9);

        pager1.setAdapter(adapter);
        // Swiping the pager moves the tab indicator. Tab selections go to TabSelectionHandler,
        // which receives this fragment.
        pager1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout1));
        tabLayout1.addOnTabSelectedListener(new TabSelectionHandler(3, this));
        // Opens the page for the tapped card; img1 gives page 0.
        pager1.setCurrentItem(id);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: the four answer buttons, the list cards img1..img22, the quiz
        // card imgOp1 and the two entry images. The imgOp1 field gets id img1 on the list screen
        // but id imgOp1 on the quiz screen, so the same field reaches different cases depending on
        // which screen built it.
        switch (v.getId()) {

            case R.id.btnVikV1:
                // Marks the question as answered. The card and all four buttons become
                // unclickable, so only the first answer counts.
                k2 = 1;
                imgOp1.setClickable(false);
                btnVikV1.setClickable(false);
                btnVikV2.setClickable(false);
                btnVikV3.setClickable(false);
                btnVikV4.setClickable(false);
                // Both ifs test the same flag, which nothing between them changes, so exactly one
                // of them runs. A right answer adds to c and turns the pressed button green.
                if (F == true) {
                    c = c + 1;
                    btnVikV1.setTextColor(Color.GREEN);
                    animateResult();

                }
                // A wrong answer adds to d, turns the pressed button red and turns the correct
                // button green. Only one of the other flags is true, so exactly one of the three
                // checks below fires.
                if (F == false) {
                    d = d + 1;
                    btnVikV1.setTextColor(Color.RED);

                    if (S == true) {
                        btnVikV2.setTextColor(Color.GREEN);
                    }
                    if (T == true) {
                        btnVikV3.setTextColor(Color.GREEN);
                    }
                    if (L == true) {
                        btnVikV4.setTextColor(Color.GREEN);
                    }
                    animateResult();
                }

                break;
            // Same flow for button 2. Here d rises after the colours are set, which gives the same
            // count.
            case R.id.btnVikV2:
                k2 = 1;
                imgOp1.setClickable(false);

                btnVikV1.setClickable(false);
                btnVikV2.setClickable(false);
                btnVikV3.setClickable(false);
                btnVikV4.setClickable(false);
                if (S == true) {
                    c = c + 1;
                    btnVikV2.setTextColor(Color.GREEN);

                    animateResult();

                }
                if (S == false) {
                    btnVikV2.setTextColor(Color.RED);

                    if (F == true) {
                        btnVikV1.setTextColor(Color.GREEN);
                    }
                    if (T == true) {
                        btnVikV3.setTextColor(Color.GREEN);
                    }
                    if (L == true) {
                        btnVikV4.setTextColor(Color.GREEN);
                    }
                    d = d + 1;
                    animateResult();
                }

                break;
            // Same flow for button 3, with S, F and L deciding which other button turns green.
            case R.id.btnVikV3:
                k2 = 1;
                imgOp1.setClickable(false);
                btnVikV1.setClickable(false);
                btnVikV2.setClickable(false);
                btnVikV3.setClickable(false);
                btnVikV4.setClickable(false);
                if (T == true) {
                    c = c + 1;
                    btnVikV3.setTextColor(Color.GREEN);

                    animateResult();

                }
                if (T == false) {
                    d = d + 1;
                    btnVikV3.setTextColor(Color.RED);

                    if (F == true) {
                        btnVikV1.setTextColor(Color.GREEN);
                    }
                    if (S == true) {
                        btnVikV2.setTextColor(Color.GREEN);
                    }
                    if (L == true) {
                        btnVikV4.setTextColor(Color.GREEN);
                    }
                    animateResult();
                }

                break;
            // Same flow for button 4, with F, S and T deciding which other button turns green.
            case R.id.btnVikV4:
                k2 = 1;
                imgOp1.setClickable(false);
                btnVikV1.setClickable(false);
                btnVikV2.setClickable(false);
                btnVikV3.setClickable(false);
                btnVikV4.setClickable(false);
                if (L == true) {
                    c = c + 1;
                    btnVikV4.setTextColor(Color.GREEN);

                    animateResult();

                }
                if (L == false) {
                    d = d + 1;
                    btnVikV4.setTextColor(Color.RED);
                    if (F == true) {
                        btnVikV1.setTextColor(Color.GREEN);
                    }
                    if (S == true) {
                        btnVikV2.setTextColor(Color.GREEN);
                    }
                    if (T == true) {
                        btnVikV3.setTextColor(Color.GREEN);
                    }
                    animateResult();
                }

                break;
            // List cards: imgN opens pager page N-1.
            case R.id.img1:
                showLevel(0);
                break;
            case R.id.img2:
                showLevel(1);
                break;
            case R.id.img3:
                showLevel(2);
                break;
            case R.id.img4:
                showLevel(3);
                break;
            case R.id.img5:
                showLevel(4);
                break;
            case R.id.img6:
                showLevel(5);
                break;
            case R.id.img7:
                showLevel(6);
                break;
            case R.id.img8:
                showLevel(7);
                break;
            case R.id.img9:
                showLevel(8);
                break;
            case R.id.img10:
                showLevel(9);
                break;
            case R.id.img11:
                showLevel(10);
                break;
            case R.id.img12:
                showLevel(11);
                break;
            case R.id.img13:
                showLevel(12);
                break;
            case R.id.img14:
                showLevel(13);
                break;
            case R.id.img15:
                showLevel(14);
                break;
            case R.id.img16:
                showLevel(15);
                break;
            case R.id.img17:
                showLevel(16);
                break;
            case R.id.img18:
                showLevel(17);
                break;
            case R.id.img19:
                showLevel(18);
                break;
            case R.id.img20:
                showLevel(19);
                break;
            case R.id.img21:
                showLevel(20);
                break;
            case R.id.img22:
                showLevel(21);
                break;

            // Quiz card tap. Before an answer (k2 == 0) it hides a wrong button as a hint; after
            // an answer (k2 == 1) it starts the move to the next step. The first block never
            // changes k2, so only one of the two blocks runs on any tap.
            case R.id.imgOp1:

                if (k2 == 0) {
                    // подсказка: каждое нажатие на карту скрывает ещё один неверный вариант
                    if (hint1 > 0 & hint2 == 0) {
                        // Runs only on the second hint tap, when the old hint1 is set and hint2 is
                        // still 0. hint2 is drawn from 0..2 excluding hint1-1 and then shifted to
                        // 1..3, so it never names the button hint1 already hid. Example: hint1=2
                        // leaves the draws 0 or 2, which give hint2 = 1 or 3.
                        do {
                            hint2 = ran2.nextInt(3);
                        } while ((hint1 - 1) == hint2);
                        hint2 += 1;

                    }

                    // Redrawn on every tap, so the tests below always see hint1 in 1..3, and the
                    // branch taken depends only on hint2. From the third tap on, hint2 keeps its
                    // value and the same button is hidden again, so at most two buttons disappear
                    // per question.
                    hint1 = ran2.nextInt(3) + 1;

                    // Hint numbers 1..3 index the three wrong buttons in button order. With F true
                    // those are buttons 2, 3 and 4, so hint 2 hides btnVikV3. The matching hiddenN
                    // flag is set so that the later fades skip that button.
                    if (F == true) {
                        if (hint1 > 0 & hint2 == 0) {
                            if (hint1 == 1) {
                                btnVikV2.setVisibility(View.INVISIBLE);

                                hidden2 = 1;
                            }
                            if (hint1 == 2) {
                                btnVikV3.setVisibility(View.INVISIBLE);

                                hidden3 = 1;
                            }
                            if (hint1 == 3) {
                                btnVikV4.setVisibility(View.INVISIBLE);

                                hidden4 = 1;
                            }

                        }
                        if (hint1 > 0 & hint2 > 0) {
                            if (hint2 == 1) {
                                btnVikV2.setVisibility(View.INVISIBLE);

                                hidden2 = 1;
                            }
                            if (hint2 == 2) {
                                btnVikV3.setVisibility(View.INVISIBLE);

                                hidden3 = 1;
                            }
                            if (hint2 == 3) {
                                btnVikV4.setVisibility(View.INVISIBLE);
                                hidden4 = 1;
                            }

                        }
                    }
                    // With S true the wrong buttons are 1, 3 and 4, so hint 1 hides btnVikV1.
                    if (S == true) {
                        if (hint1 > 0 & hint2 == 0) {
                            if (hint1 == 1) {
                                btnVikV1.setVisibility(View.INVISIBLE);
                                hidden1 = 1;

                            }
                            if (hint1 == 2) {
                                btnVikV3.setVisibility(View.INVISIBLE);
                                hidden3 = 1;

                            }
                            if (hint1 == 3) {
                                btnVikV4.setVisibility(View.INVISIBLE);

                                hidden4 = 1;
                            }

                        }
                        if (hint1 > 0 & hint2 > 0) {
                            if (hint2 == 1) {
                                btnVikV1.setVisibility(View.INVISIBLE);

                                hidden1 = 1;
                            }
                            if (hint2 == 2) {
                                btnVikV3.setVisibility(View.INVISIBLE);

                                hidden3 = 1;
                            }
                            if (hint2 == 3) {
                                btnVikV4.setVisibility(View.INVISIBLE);

                                hidden4 = 1;
                            }

                        }
                    }
                    // With T true the wrong buttons are 1, 2 and 4, so hint 3 hides btnVikV4.
                    if (T == true) {
                        if (hint1 > 0 & hint2 == 0) {
                            if (hint1 == 1) {
                                btnVikV1.setVisibility(View.INVISIBLE);
                                hidden1 = 1;

                            }
                            if (hint1 == 2) {
                                btnVikV2.setVisibility(View.INVISIBLE);
                                hidden2 = 1;

                            }
                            if (hint1 == 3) {
                                btnVikV4.setVisibility(View.INVISIBLE);

                                hidden4 = 1;
                            }

                        }
                        if (hint1 > 0 & hint2 > 0) {
                            if (hint2 == 1) {
                                btnVikV1.setVisibility(View.INVISIBLE);
                                hidden1 = 1;

                            }
                            if (hint2 == 2) {
                                btnVikV2.setVisibility(View.INVISIBLE);
                                hidden2 = 1;

                            }
                            if (hint2 == 3) {
                                btnVikV4.setVisibility(View.INVISIBLE);

                                hidden4 = 1;
                            }

                        }
                    }
                    // With L true the wrong buttons are 1, 2 and 3, so the hint number equals the
                    // button number.
                    if (L == true) {
                        if (hint1 > 0 & hint2 == 0) {
                            if (hint1 == 1) {
                                btnVikV1.setVisibility(View.INVISIBLE);
                                hidden1 = 1;

                            }
                            if (hint1 == 2) {
                                btnVikV2.setVisibility(View.INVISIBLE);
                                hidden2 = 1;

                            }
                            if (hint1 == 3) {
                                btnVikV3.setVisibility(View.INVISIBLE);

                                hidden3 = 1;
                            }

                        }
                        if (hint1 > 0 & hint2 > 0) {
                            if (hint2 == 1) {
                                btnVikV1.setVisibility(View.INVISIBLE);
                                hidden1 = 1;

                            }
                            if (hint2 == 2) {
                                btnVikV2.setVisibility(View.INVISIBLE);
                                hidden2 = 1;

                            }
                            if (hint2 == 3) {
                                btnVikV3.setVisibility(View.INVISIBLE);
                                hidden3 = 1;

                            }

                        }
                    }

                }
                // Follow-up tap after an answer. It clears the answered state and both hints, then
                // counts the next question.
                if (k2 == 1) {

                    k2 = 0;

                    hint1 = 0;
                    hint2 = 0;
                    nr = nr + 1;

                    // While nr stays below 101, this fades the visible buttons and both texts and
                    // sets listener mode 2 for the end of a2. Hidden buttons are skipped because
                    // they are already invisible.
                    if (nr < 101) {


                        imgOp1.setClickable(false);

                        if (hidden1 == 0) {
                            btnVikV1.startAnimation(a2);

                        }
                        if (hidden2 == 0) {
                            btnVikV2.startAnimation(a2);

                        }
                        if (hidden3 == 0) {
                            btnVikV3.startAnimation(a2);

                        }
                        if (hidden4 == 0) {
                            btnVikV4.startAnimation(a2);

                        }
                        textinstart.startAnimation(a2);

                        textView1.startAnimation(a2);
                        a2.setAnimationListener(new AnimationStepListener2(this, 2));

                    }
                }
                // Not tied to k2: once nr passes 10, any card tap that reaches this case also
                // fades the card and sets listener mode 3. Example: the tenth follow-up tap raises
                // nr from 10 to 11. Both blocks then run, and mode 3 replaces mode 2 on a2.
                if (nr > 10) {
                    if (hidden1 == 0) {
                        btnVikV1.startAnimation(a2);

                    }
                    if (hidden2 == 0) {
                        btnVikV2.startAnimation(a2);

                    }
                    if (hidden3 == 0) {
                        btnVikV3.startAnimation(a2);

                    }
                    if (hidden4 == 0) {
                        btnVikV4.startAnimation(a2);

                    }
                    imgOp1.startAnimation(a2);


                    textinstart.startAnimation(a2);

                    textView1.startAnimation(a2);

                    a2.setAnimationListener(new AnimationStepListener2(this, 3));
                }
                break;
            // Entry to the list screen. It stores three preference values, replaces the activity
            // content with main2 and fills llMain with a scrolling column of 22 cards separated by
            // dividers.
            case R.id.textBtn1:
                // Each put uses its own editor and apply(), so the three writes are queued one
                // after another. In the third call, 0 is the value of MODE_PRIVATE.
                getActivity().getSharedPreferences("settingRaldefen",
                        Context.MODE_PRIVATE).edit()
                        .putBoolean("gad", false).apply();
                getActivity().getSharedPreferences("settingRaldefen",
                        Context.MODE_PRIVATE).edit()
                        .putInt("for_nazad", 2).apply();
                getActivity().getSharedPreferences("settingRaldefen",
                        0).edit().putInt("nomergadaniya", 7)
                        .apply();
                getActivity().setContentView(R.layout.main2);
                llMain = (RelativeLayout) getActivity().findViewById(R.id.llMain);
                View vlines = getActivity().findViewById(R.id.vlines);
                textinstart = (TextView) getActivity().findViewById(R.id.textinstart);
                textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)textSize);
                // Empties the inflated container before the built tree is attached. textinstart
                // and vlines are added to new parents further down, and addView requires a child
                // with no current parent.
                llMain.removeAllViews();

                // будем анимировать показ заданий
                a2 = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.alpha2);
                a3 = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.alpha3);

                SharedPreferences prefs = getActivity().getSharedPreferences("settingRaldefen",
                        0);

                // Restores the header that showLevel saved. If nothing was saved yet, the header
                // shows an empty string.
                textinstart.setText(prefs
                        .getString("textinstartsave", ""));
                textinstart.startAnimation(a2);

                // Mode 0 handles the end of this header fade.
                a2.setAnimationListener(new AnimationStepListener2(this, 0));

                scrollViewV = new ScrollView(getActivity());

                LinearLayout.LayoutParams parentParams3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout parentVert = new LinearLayout(getActivity());
                parentVert.setOrientation(LinearLayout.VERTICAL);
                parentVert.setLayoutParams(parentParams3);
                LinearLayout rootLateral2 = new LinearLayout(getActivity());
                rootLateral2.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams lpT = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                rootLateral2.setLayoutParams(lpT);
                rootLateral2.setGravity(Gravity.CENTER);
                scrollViewV.setLayoutParams(lpT);
                layoutParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsText.gravity = Gravity.CENTER_HORIZONTAL;
                textView1 = new TextView(getActivity());
                tv2 = new TextView(getActivity());
                // Sized 23 so that slots 3..22 can be indexed by card number directly. The lower
                // slots stay null and are never read.
                TextView[] textView5 = new TextView[23];
                for (int k = 3; k < 23; k++) {

                    textView5[k] = new TextView(getActivity());
                    textView5[k].setText(getActivity().getResources()
                            .getIdentifier("ArkanName_" + k, "string", getActivity().getPackageName()));
                    textView5[k].setTextColor(Color.WHITE);
                    textView5[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)textSize);
                    textView5[k].setLayoutParams(layoutParamsText);
                }
                
                // Card images are twice the dp_128 dimension on each side.
                layoutParamsImage = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_128) * 2, getResources().getDimensionPixelSize(R.dimen.dp_128) * 2);
                layoutParamsImage.gravity = Gravity.CENTER;
                imgOp1 = new ImageView(getActivity());
                ImageView[] img5 = new ImageView[23];
                // Cards 2..22 get their images here. The loop starts at 2 so that index k matches
                // the card number.
                for (int k = 2; k < 23; k++) {

                    img5[k] = new ImageView(getActivity());
                    img5[k].setId(getActivity().getResources()
                            .getIdentifier("img" + k, "id",
                                    getActivity().getPackageName()));
                    img5[k].setImageResource(getActivity().getResources()
                            .getIdentifier("arkan_" + k, "drawable",
                                    getActivity().getPackageName()));
                    img5[k].setLayoutParams(layoutParamsImage);
                    img5[k].setClickable(true);
                    img5[k].setOnClickListener(this);
                    img5[k].setBackgroundColor(0x00000000);

                }

                // Card 1 reuses the imgOp1 and textView1 fields, and card 2 reuses tv2. setupCard
                // gives imgOp1 the id img1, so a tap on it opens page 0 rather than the hint case.
                setupCard(imgOp1, textView1, 1);
                setupCard(img5[2], tv2, 2);
                // Builds llMain > parentVert > (header, vlines, scroll view > rootLateral2). A
                // ScrollView may hold only one child, so every card goes into rootLateral2.
                llMain.addView(parentVert);// 1 блок
                parentVert.addView(textinstart);
                parentVert.addView(vlines);
                parentVert.addView(scrollViewV);
                scrollViewV.addView(rootLateral2);
                Resources res = getActivity().getResources();
                View line1 = new View(getActivity());
                // The divider drawable id is stored as a string under for_line and parsed here;
                // the default is the img_liniya id as text. A stored value that is not a number
                // makes parseInt throw NumberFormatException.
                line1.setBackgroundResource((Integer.parseInt(getActivity().getSharedPreferences(
                        "settingRaldefen",
                        Context.MODE_PRIVATE).getString("for_line",
                        Integer.toString(R.drawable.img_liniya)))));
                LinearLayout.LayoutParams lineP;
                // The divider width comes from LayoutUtils.getSharedIntDivided over the
                // dlinaEkrana preference, with WRAP_CONTENT and 3 as further arguments. The height
                // is the forLine dimension.
                lineP = new LinearLayout.LayoutParams(
                        LayoutUtils.getSharedIntDivided(getActivity(),
                                "settingRaldefen",
                                Context.MODE_PRIVATE,
                                "dlinaEkrana",
                                LinearLayout.LayoutParams.WRAP_CONTENT, 3),
                        res.getDimensionPixelSize(R.dimen.forLine));
                line1.setLayoutParams(lineP);
                rootLateral2.addView(line1);
                rootLateral2.addView(imgOp1);

                rootLateral2.addView(textView1);


                View line2 = new View(getActivity());
                line2.setBackgroundResource((Integer.parseInt(getActivity().getSharedPreferences(
                        "settingRaldefen",
                        Context.MODE_PRIVATE).getString("for_line",
                        Integer.toString(R.drawable.img_liniya)))));
                lineP = new LinearLayout.LayoutParams(
                        LayoutUtils.getSharedIntDivided(getActivity(),
                                "settingRaldefen",
                                Context.MODE_PRIVATE,
                                "dlinaEkrana",
                                LinearLayout.LayoutParams.WRAP_CONTENT, 3),
                        res.getDimensionPixelSize(R.dimen.forLine));
                line2.setLayoutParams(lineP);
                rootLateral2.addView(line2);

                rootLateral2.addView(img5[2]);

                rootLateral2.addView(tv2);

                // Each of cards 3..22 gets its own divider above it. With line1, line2 and line4,
                // the column holds 23 dividers.
                for (int k = 3; k < 23; k++) {
                    View line3 = new View(getActivity());
                    line3.setBackgroundResource((Integer.parseInt(getActivity().getSharedPreferences(
                            "settingRaldefen",
                            Context.MODE_PRIVATE).getString("for_line",
                            Integer.toString(R.drawable.img_liniya)))));
                    lineP = new LinearLayout.LayoutParams(
                            LayoutUtils.getSharedIntDivided(getActivity(),
                                    "settingRaldefen",
                                    Context.MODE_PRIVATE,
                                    "dlinaEkrana",
                                    LinearLayout.LayoutParams.WRAP_CONTENT, 3),
                            res.getDimensionPixelSize(R.dimen.forLine));
                    line3.setLayoutParams(lineP);
                    rootLateral2.addView(line3);

                    rootLateral2.addView(img5[k]);
                    rootLateral2.addView(textView5[k]);

                }
                // Closing divider below card 22.
                View line4 = new View(getActivity());
                line4.setBackgroundResource((Integer.parseInt(getActivity().getSharedPreferences(
                        "settingRaldefen",
                        Context.MODE_PRIVATE).getString("for_line",
                        Integer.toString(R.drawable.img_liniya)))));
                lineP = new LinearLayout.LayoutParams(
                        LayoutUtils.getSharedIntDivided(getActivity(),
                                "settingRaldefen",
                                Context.MODE_PRIVATE,
                                "dlinaEkrana",
                                LinearLayout.LayoutParams.WRAP_CONTENT, 3),
                        res.getDimensionPixelSize(R.dimen.forLine));
                line4.setLayoutParams(lineP);
                rootLateral2.addView(line4);



                break;
            // Entry to the quiz screen. It makes the same preference writes and header restore as
            // the list entry, then builds the card image, the prompt and four answer buttons in
            // code and fills them with shuffleAnswers.
            case R.id.textBtn2:
                getActivity().getSharedPreferences("settingRaldefen",
                        Context.MODE_PRIVATE).edit()
                        .putBoolean("gad", false).apply();
                getActivity().getSharedPreferences("settingRaldefen",
                        Context.MODE_PRIVATE).edit()
                        .putInt("for_nazad", 2).apply();
                getActivity().getSharedPreferences("settingRaldefen",
                        0).edit().putInt("nomergadaniya", 7)
                        .apply();

                getActivity().setContentView(R.layout.main2);
                ViewGroup mainGroup = (RelativeLayout) getActivity().findViewById(R.id.llMain);
                // vlines and prefs were declared in the textBtn1 case. All cases of one switch
                // share a scope, so here they are only assigned.
                vlines = getActivity().findViewById(R.id.vlines);
                textinstart = (TextView) getActivity().findViewById(R.id.textinstart);
                textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)textSize);
                mainGroup.removeAllViews();
                LinearLayout startLin2 = new LinearLayout(getActivity());
                startLin2.setOrientation(LinearLayout.VERTICAL);
                startLin2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                a2 = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.alpha2);
                a3 = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.alpha3);

                prefs = getActivity().getSharedPreferences("settingRaldefen",
                        0);

                textinstart.setText(prefs.getString("textinstartsave",
                        ""));
                textinstart.startAnimation(a2);
                // Mode 1 handles the end of this header fade.
                a2.setAnimationListener(new AnimationStepListener2(this, 1));
                root = new LinearLayout(getActivity());
                top5 = new LinearLayout(getActivity());
                LinearLayout lineTop = new LinearLayout(getActivity());
                half3 = new LinearLayout(getActivity());
                top6 = new LinearLayout(getActivity());
                half4 = new LinearLayout(getActivity());
                top9 = new LinearLayout(getActivity());
                top10 = new LinearLayout(getActivity());
                top7 = new LinearLayout(getActivity());
                root.setOrientation(LinearLayout.VERTICAL);
                top5.setOrientation(LinearLayout.HORIZONTAL);
                lineTop.setOrientation(LinearLayout.HORIZONTAL);
                half3.setOrientation(LinearLayout.HORIZONTAL);
                top6.setOrientation(LinearLayout.HORIZONTAL);
                half4.setOrientation(LinearLayout.HORIZONTAL);
                top9.setOrientation(LinearLayout.HORIZONTAL);
                top10.setOrientation(LinearLayout.HORIZONTAL);
                top7.setOrientation(LinearLayout.HORIZONTAL);

                // param fills the parent. param2 adds weight 1, so top6 takes the spare height.
                // param3 wraps its content with weight 0.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);

                LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 0);

                root.setLayoutParams(param);
                top5.setLayoutParams(param2);
                lineTop.setLayoutParams(param3);
                half3.setLayoutParams(param3);
                top6.setLayoutParams(param2);
                half4.setLayoutParams(param3);

                lineTop.setGravity(Gravity.CENTER);
                half3.setGravity(Gravity.CENTER);

                top9.setLayoutParams(param3);
                top10.setLayoutParams(param3);
                top7.setLayoutParams(param3);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params2.gravity = Gravity.CENTER;

                // The two empty views on either side of imgOp1 both use weight 2, so they split
                // the spare width equally and centre the card in top6.
                LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2);

                // One instance is shared by all four buttons. MATCH_PARENT width with weight 1
                // makes the two buttons in each row split the row evenly, with the marginRight
                // dimension on every side.
                LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                parentParams.setMargins(getResources().getDimensionPixelSize(R.dimen.marginRight), getResources().getDimensionPixelSize(R.dimen.marginRight), getResources().getDimensionPixelSize(R.dimen.marginRight), getResources().getDimensionPixelSize(R.dimen.marginRight));


                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                View line5 = new View(getActivity());
                View line6 = new View(getActivity());
                // ScreenBuilder styles the two dividers placed above and below the card row.
                ScreenBuilder.styleTwoDividers(getActivity(), line5, line6);


                textView1 = new TextView(getActivity());
                textView1.setId(R.id.tvOp1);
                textView1.setText(R.string.VikRnazT);

                textView1.setTextColor(Color.WHITE);
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)textSize);
                textView1.setLayoutParams(lp);
                textView1.setGravity(Gravity.CENTER);


                tv2 = new TextView(getActivity());

                tv2.setTextColor(Color.WHITE);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)textSize);
                tv2.setLayoutParams(lp);
                tv2.setGravity(Gravity.CENTER);

                // tv2 is added to the tree but stays GONE, so it takes no space.
                tv2.setVisibility(View.GONE);

                // The id R.id.imgOp1 routes taps on this card to the hint and next-question case.
                // Its image is set later by shuffleAnswers.
                imgOp1 = new ImageView(getActivity());
                imgOp1.setId(R.id.imgOp1);
                imgOp1.setLayoutParams(params2);
                imgOp1.setClickable(true);
                imgOp1.setOnClickListener(this);

                View view = new ImageView(getActivity());
                view.setBackgroundColor(0x00000000);
                view.setLayoutParams(params5);

                View view2 = new ImageView(getActivity());
                view2.setBackgroundColor(0x00000000);
                view2.setLayoutParams(params5);

                btnVikV1 = new Button(getActivity());
                btnVikV1.setId(R.id.btnVikV1);
                btnVikV1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)textSize);
                btnVikV1.setClickable(true);
                btnVikV1.setOnClickListener(this);
                btnVikV1.setLayoutParams(parentParams);
                btnVikV1.setBackgroundResource((R.drawable.fon_btn));
                btnVikV1.setTextColor(Color.WHITE);


                btnVikV2 = new Button(getActivity());
                btnVikV2.setId(R.id.btnVikV2);
                btnVikV2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)textSize);
                btnVikV2.setClickable(true);
                btnVikV2.setOnClickListener(this);
                btnVikV2.setLayoutParams(parentParams);
                btnVikV2.setBackgroundResource((R.drawable.fon_btn));
                btnVikV2.setTextColor(Color.WHITE);


                btnVikV3 = new Button(getActivity());
                btnVikV3.setId(R.id.btnVikV3);
                btnVikV3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)textSize);
                btnVikV3.setClickable(true);
                btnVikV3.setOnClickListener(this);
                btnVikV3.setLayoutParams(parentParams);
                btnVikV3.setBackgroundResource((R.drawable.fon_btn));
                btnVikV3.setTextColor(Color.WHITE);


                btnVikV4 = new Button(getActivity());
                btnVikV4.setId(R.id.btnVikV4);
                btnVikV4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)textSize);
                btnVikV4.setClickable(true);
                btnVikV4.setOnClickListener(this);
                btnVikV4.setLayoutParams(parentParams);
                btnVikV4.setBackgroundResource((R.drawable.fon_btn));
                btnVikV4.setTextColor(Color.WHITE);

                // One line per button plus horizontal scrolling keeps long names from wrapping and
                // changing the row height.
                btnVikV1.setMaxLines(1);
                btnVikV2.setMaxLines(1);
                btnVikV3.setMaxLines(1);
                btnVikV4.setMaxLines(1);
                btnVikV1.setHorizontallyScrolling(true);
                btnVikV2.setHorizontallyScrolling(true);
                btnVikV3.setHorizontallyScrolling(true);
                btnVikV4.setHorizontallyScrolling(true);
                // Must follow the creation of imgOp1 and the four buttons, which it fills. The
                // views are attached to the tree below.
                shuffleAnswers();

                // Builds mainGroup > startLin2 > (header, vlines, root). root stacks a divider,
                // the hidden tv2, the card row, a divider, the prompt, then buttons 1-2 and 3-4 in
                // two rows.
                mainGroup.addView(startLin2);
                startLin2.addView(textinstart);
                startLin2.addView(vlines);

                startLin2.addView(root);
                root.addView(lineTop);
                lineTop.addView(line5);
                root.addView(tv2);
                root.addView(top6);
                top6.addView(view);
                top6.addView(imgOp1);
                top6.addView(view2);
                root.addView(half3);
                half3.addView(line6);
                root.addView(textView1);
                root.addView(top9);
                top9.addView(btnVikV1);
                top9.addView(btnVikV2);
                root.addView(top10);
                top10.addView(btnVikV3);
                top10.addView(btnVikV4);
                break;
        }
    }

    /**
     * Fades the prompt and the header after an answer. It sets listener mode 4 on the shared a2,
     * replacing whichever mode was set before.
     */
    public final void animateResult() {
        textView1.startAnimation(a2);
        textinstart.startAnimation(a2);
        a2.setAnimationListener(new AnimationStepListener2(this, 4));



    }

    /**
     * Reads the text size before anything else, since every view built later in onClick uses it.
     * The inflated for_runv layout shows two entry images; their ids, textBtn1 and textBtn2, lead
     * onClick to the list and to the quiz.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        textSize = getActivity().getSharedPreferences(
                "settingRaldefen",
                Context.MODE_PRIVATE).getInt("settingTS", 35);
//Задаем что будет происходить при нажатии на кнопки
        View rootView = inflater.inflate(R.layout.for_runv,
                container, false);

        ImageView button1=(ImageView) rootView.findViewById(R.id.textBtn1);
        ImageView button2=(ImageView) rootView.findViewById(R.id.textBtn2);

        LinearLayout llVert=(LinearLayout)rootView.findViewById(R.id.llVert);
        // llVert and tv3 are hidden, leaving only the two entries and their labels.
        llVert.setVisibility(View.GONE);
        button1.setImageResource(R.drawable.taro_start);
        button2.setImageResource(R.drawable.viktorina);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);

        TextView tv1 = (TextView) rootView.findViewById(R.id.tv1);
        // This local tv2 shadows the field of the same name. The field is set only in onClick.
        TextView tv2 = (TextView) rootView.findViewById(R.id.tv2);
        View tv3 = (TextView) rootView.findViewById(R.id.tv3);

        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
        tv2.setText("Викторина");
        tv3.setVisibility(View.GONE);


        return rootView;
    }

}
