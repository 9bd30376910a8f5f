/*
 * Runs a five-coin toss game on two screens. onCreateView shows five coins that all carry the id
 * img1, so clicking any one reaches a single onClick case, which calls buildLayout, hides the coin
 * rows, shows a message and gives the button the id btnStart. That button calls buildLayout again
 * with a fade and a btnRan button; each press tosses the next coin, swaps its picture, fades the
 * header and passes the next step to a StageAnimationListener through setNextStep. The views,
 * counters and animation sit in public fields that buildLayout fills and onClick reads, so
 * buildLayout must run first.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quiz.StageAnimationListener;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class CoinGameFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {

    /**
     * toss1 to toss5 keep the last randomInt(2) result for each coin. coin1tv counts btnRan
     * presses since the last buildLayout, which resets it to 0. textSize is the settingTS
     * preference (35 if unset) and is applied in pixel units, so 35 means 35 px, not 35 sp.
     */
    public int toss1, toss2, toss3, toss4, toss5, coin1tv, textSize;

    public View vLine, vLine2, vLine3;

    /**
     * One Animation, loaded from R.anim.alpha2 in buildLayout and reused for every fade.
     * setNextStep swaps its listener, so only the listener set last receives its callbacks. It is
     * null until buildLayout has run.
     */
    public Animation alphaAnimation;

    /**
     * forTouchLayaut is the textinstart view taken from main2. forBtnRad is the bottom button, and
     * its current id picks the onClick case. forMessage is a message line that stays GONE except
     * after a start-coin click.
     */
    public TextView forTouchLayaut, forBtnRad, forMessage;

    public RelativeLayout llMain;

    /**
     * lProtat5 is the coin column. lProtat3 holds coins 1 and 2 and forResult holds coins 4 and 5,
     * with coin 3 placed alone between them. scrollView starts GONE.
     */
    public LinearLayout scrollContent, lProtat3, lProtat5, forResult;

    public ScrollView scrollView;

    /**
     * buildLayout puts the five game coins in slots 1 to 5, numbered to match toss1 to toss5 and
     * the values of coin1tv; slot 0 is left null.
     */
    public ImageView[] img = new ImageView[6];

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        SharedPreferences forSettingAstr =  f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
        // The size is read on each onCreateView, so a changed settingTS takes effect on the next
        // view creation; buildLayout reuses the stored value without reading it again.
        textSize = forSettingAstr.getInt("settingTS",
                35);

        // The pustoi layout supplies only the llMain RelativeLayout; every other start-screen view
        // is created below in code.
        View w1 = layoutInflater.inflate(R.layout.pustoi, viewGroup, false);

        llMain = (RelativeLayout) w1.findViewById(R.id.llMain);

        final LinearLayout[] ll = new LinearLayout[6];

        for (int i3 = 0; i3 < 6; i3++) {
            ll[i3] = new LinearLayout(f());
        }

        // ll[5] gets no orientation call and keeps LinearLayout's default, horizontal.
        ll[0].setOrientation(LinearLayout.VERTICAL);
        ll[1].setOrientation(LinearLayout.HORIZONTAL);
        ll[2].setOrientation(LinearLayout.VERTICAL);
        ll[3].setOrientation(LinearLayout.VERTICAL);
        ll[4].setOrientation(LinearLayout.HORIZONTAL);

        // The root column fills llMain. ll[3] gets weight 1 so it takes the height the button row
        // leaves, and it centers ll[2] inside that space.
        LayoutUtils.setLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, ll[0]);
        LayoutUtils.setWeightedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f, ll[1]);
        LayoutUtils.setLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, ll[2]);
        LayoutUtils.setWeightedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, ll[3]);
        LayoutUtils.setWeightedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f, ll[4]);
        LayoutUtils.setWeightedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f, ll[5]);

        ll[2].setGravity(Gravity.CENTER);
        ll[3].setGravity(Gravity.CENTER);

        // A local five-entry array, separate from the six-slot field img; these start-screen coins
        // are not kept after the method returns.
        final ImageView[] img = new ImageView[5];

        // every coin on the start screen opens the game
        for (int i4 = 0; i4 < 5; i4++) {
            img[i4] = new ImageView(f());

            // Because all five coins share the id img1, onClick treats them as one case. A
            // findViewById on that id would return only the first match.
            img[i4].setId(R.id.img1);
            img[i4].setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            img[i4].setClickable(true);
            img[i4].setOnClickListener(this);
            img[i4].setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4),
                    getResources().getDimensionPixelSize(R.dimen.dp_4),
                    getResources().getDimensionPixelSize(R.dimen.dp_4),
                    getResources().getDimensionPixelSize(R.dimen.dp_4));
        }
        // Coins 0 and 3 show img_monetka_9. Coins 1, 2 and 4 show the drawable named m followed by
        // the for_moneta_sg_akk preference: a stored 4 gives "m4", and an unset value gives "m1".
        // Mode 0 in these lookups equals Context.MODE_PRIVATE, and getIdentifier returns 0 when no
        // drawable has that name.
        img[0].setImageResource(R.drawable.img_monetka_9);
        img[1].setImageResource(f()
                .getResources()
                .getIdentifier(
                        LayoutUtils.newStringBuilder("m")
                                .append(f()
                                        .getSharedPreferences(
                                                "settingRaldefen", 0)
                                        .getInt("for_moneta_sg_akk", 1))
                                .toString(),
                        "drawable", f().getPackageName()));
        img[2].setImageResource(f()
                .getResources()
                .getIdentifier(
                        LayoutUtils.newStringBuilder("m")
                                .append(f()
                                        .getSharedPreferences(
                                                "settingRaldefen", 0)
                                        .getInt("for_moneta_sg_akk", 1))
                                .toString(),
                        "drawable", f().getPackageName()));
        img[3].setImageResource(R.drawable.img_monetka_9);
        img[4].setImageResource(f()
                .getResources()
                .getIdentifier(
                        LayoutUtils.newStringBuilder("m")
                                .append(f()
                                        .getSharedPreferences(
                                                "settingRaldefen", 0)
                                        .getInt("for_moneta_sg_akk", 1))
                                .toString(),
                        "drawable", f().getPackageName()));
        // The nesting is llMain > ll[0] > ll[3] > ll[2]. Through the addView calls below, ll[2]
        // stacks a line, the row of coins 0 and 1, the single coin 4, the row of coins 2 and 3,
        // and a second line, in that order.
        llMain.addView(ll[0]);
        ll[0].addView(ll[3]);
        ll[3].addView(ll[2]);

        View e2 = new View(f());
        // for_line stores a drawable resource id as decimal text. When it is absent, img_liniya's
        // id is used; a stored value that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        e2.setBackgroundResource(Integer.parseInt(f()
                .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        // Width comes from LayoutUtils.getSharedIntDivided with the dlinaEkrana key, a
        // WRAP_CONTENT fallback and the argument 3. Height is the forLine dimension. The same
        // recipe builds every divider line in this class.
        final LinearLayout.LayoutParams linLay = new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(f(), "settingRaldefen",
                        0, "dlinaEkrana",
                        ViewGroup.LayoutParams.WRAP_CONTENT, 3), f()
                .getResources()
                .getDimensionPixelSize(R.dimen.forLine));
        e2.setLayoutParams(linLay);

        ll[2].addView(e2);
        ll[2].addView(ll[1]);

        ll[1].addView(img[0]);
        ll[1].addView(img[1]);

        ll[2].addView(ll[5]);
        ll[5].addView(img[4]);
        ll[2].addView(ll[4]);
        ll[4].addView(img[2]);
        ll[4].addView(img[3]);

        View e3 = new View(f());
        e3.setBackgroundResource(Integer.parseInt(f()
                .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        final LinearLayout.LayoutParams linLay3 = new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0,
                        "dlinaEkrana",
                        ViewGroup.LayoutParams.WRAP_CONTENT, 3), f()
                .getResources()
                .getDimensionPixelSize(R.dimen.forLine));
        e3.setLayoutParams(linLay3);

        ll[2].addView(e3);

        // This view's click listener is the fragment, so its clicks also go through onClick and
        // its switch on view id.
        final TextView tv = new TextView(f());
        tv.setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(), ll[0], E(), tv);

        return w1;
    }

    /**
     * Each call gives alphaAnimation a new StageAnimationListener built from step i, the constant
     * 14 and this fragment, and the previous listener is dropped. alphaAnimation must already be
     * loaded, so calling this before buildLayout throws NullPointerException.
     */
    public final void setNextStep(int i) {
        alphaAnimation.setAnimationListener(new StageAnimationListener(i, 14,
                this));
    }

    public final void buildLayout(int i) {

        // Progress is saved as (2, 3, 5) on every build, whichever onClick case called it.
        ScreenBuilder.saveProgress(f(), 2, 3, 5);

        alphaAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);

        // The old llMain is emptied before the content view changes. The field is then pointed at
        // the main2 instance, so later calls act on the new screen.
        llMain.removeAllViews();
        f().setContentView(R.layout.main2);

        llMain = (RelativeLayout) f().findViewById(R.id.llMain);
        View vlines = f().findViewById(R.id.vlines);

        forTouchLayaut = (TextView) f().findViewById(R.id.textinstart);
        forTouchLayaut.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Clearing the new llMain detaches textinstart and vlines if they are its children.
        // addView below needs that, because a view that still has a parent cannot be added to
        // another.
        llMain.removeAllViews();

        SharedPreferences sP = f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
        // Restarting the count means the next btnRan press tosses coin 1 again, even if earlier
        // coins were tossed.
        coin1tv = 0;
        forTouchLayaut.setText(sP.getString("textinstartsave", ""));
        // Only the btnStart path (i == 0) fades the header in; the start-coin path (i == 1) builds
        // without a fade. Both paths then leave step 1 on the listener.
        if (i == 0) {
            forTouchLayaut.startAnimation(alphaAnimation);
        }
        setNextStep(1);

        // This local column hides the field llMain until the end of the method; the field is
        // reached as this.llMain.
        LinearLayout llMain = new LinearLayout(f());
        llMain.setOrientation(LinearLayout.VERTICAL);

        llMain.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        llMain.setGravity(Gravity.CENTER);

        LinearLayout ll1 = new LinearLayout(f());
        lProtat3 = new LinearLayout(f());
        lProtat5 = new LinearLayout(f());
        forResult = new LinearLayout(f());

        ll1.setOrientation(LinearLayout.VERTICAL);
        lProtat3.setOrientation(LinearLayout.HORIZONTAL);
        lProtat5.setOrientation(LinearLayout.VERTICAL);
        forResult.setOrientation(LinearLayout.HORIZONTAL);

        // lm fills both ways with weight 1. lw1 is full width, wraps its height and has weight 1.
        // l1 is full width and wraps its height with no weight, so lProtat5 and the scroll view
        // take only their content's height.
        final LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        final LinearLayout.LayoutParams lw1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        final LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        ll1.setLayoutParams(lm);
        lProtat3.setLayoutParams(lw1);
        forResult.setLayoutParams(lw1);
        lProtat5.setLayoutParams(l1);

        ll1.setGravity(Gravity.CENTER);
        lProtat5.setGravity(Gravity.CENTER);

        // A single lw2 object serves all five coins, so a change to it would reach every coin.
        // Weight 2 splits each coin row evenly.
        final LinearLayout.LayoutParams lw2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);

        // vLine sits above the coin column and vLine2 below it. vLine3 goes under the button row
        // and is the only one of the three that the btnRez case fades.
        vLine = new View(f());
        vLine.setBackgroundResource(Integer.parseInt(f()
                .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));

        final LinearLayout.LayoutParams linLay = new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
                        ViewGroup.LayoutParams.WRAP_CONTENT, 3), f()
                .getResources()
                .getDimensionPixelSize(R.dimen.forLine));

        vLine.setLayoutParams(linLay);

        vLine2 = new View(f());
        vLine2.setBackgroundResource(Integer.parseInt(f()
                .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        vLine2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils
                .getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
                        ViewGroup.LayoutParams.WRAP_CONTENT, 3), f()
                .getResources()
                .getDimensionPixelSize(R.dimen.forLine)));

        vLine3 = new View(f());
        vLine3.setBackgroundResource(Integer.parseInt(f()
                .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        vLine3.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils
                .getSharedIntDivided(f(), "settingRaldefen", 0, "dlinaEkrana",
                        ViewGroup.LayoutParams.WRAP_CONTENT, 3), f()
                .getResources()
                .getDimensionPixelSize(R.dimen.forLine)));

        img[1] = new ImageView(f());
        img[1].setImageResource(R.drawable.img_monetka_9);
        img[1].setLayoutParams(lw2);
        img[1].setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4));

        img[2] = new ImageView(f());
        img[2].setImageResource(R.drawable.img_monetka_9);
        img[2].setLayoutParams(lw2);
        img[2].setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4));

        img[3] = new ImageView(f());
        img[3].setImageResource(R.drawable.img_monetka_9);
        img[3].setLayoutParams(lw2);
        img[3].setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4));

        img[4] = new ImageView(f());
        img[4].setImageResource(R.drawable.img_monetka_9);
        img[4].setLayoutParams(lw2);
        img[4].setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4));

        img[5] = new ImageView(f());
        img[5].setImageResource(R.drawable.img_monetka_9);
        img[5].setLayoutParams(lw2);
        img[5].setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4),
                getResources().getDimensionPixelSize(R.dimen.dp_4));

        // INVISIBLE, unlike GONE, keeps each coin's space, so the column has its full size while
        // the coins are hidden.
        img[1].setVisibility(View.INVISIBLE);
        img[2].setVisibility(View.INVISIBLE);
        img[3].setVisibility(View.INVISIBLE);
        img[4].setVisibility(View.INVISIBLE);
        img[5].setVisibility(View.INVISIBLE);

        forMessage = new TextView(f());
        forMessage.setTextColor(Color.WHITE);
        forMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        forMessage.setPadding(
                getResources().getDimensionPixelSize(R.dimen.marginRight), 0,
                getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
        // Weight 0 keeps the message at its wrapped height. Only the img1 case in onClick makes it
        // visible.
        forMessage.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
        forMessage.setGravity(Gravity.CENTER);
        forMessage.setVisibility(View.GONE);

        scrollView = new ScrollView(f());
        scrollContent = new LinearLayout(f());

        scrollContent.setOrientation(LinearLayout.VERTICAL);
        scrollContent.setGravity(Gravity.CENTER);
        scrollContent.setLayoutParams(lm);
        scrollView.setLayoutParams(l1);
        scrollView.setVisibility(View.GONE);

        // The order of these addView calls sets the vertical order: header text, vlines, coin
        // area, button row, then vLine3. The scroll view is added to ll1 after the coin column, so
        // it would sit below it.
        this.llMain.addView(llMain);

        llMain.addView(forTouchLayaut);
        llMain.addView(vlines);
        llMain.addView(ll1);

        ll1.addView(lProtat5);
        lProtat5.addView(vLine);
        lProtat5.addView(forMessage);
        lProtat5.addView(lProtat3);
        lProtat3.addView(img[1]);
        lProtat3.addView(img[2]);
        lProtat5.addView(img[3]);
        lProtat5.addView(forResult);
        forResult.addView(img[4]);
        forResult.addView(img[5]);
        lProtat5.addView(vLine2);

        // Every build makes a new button, and the earlier one leaves with the cleared layout. The
        // id btnRan sends presses to the toss case until the img1 case changes it.
        forBtnRad = new TextView(f());
        ScreenBuilder.addButtonRow(f(), llMain, E(),
                forBtnRad);
        forBtnRad.setText(R.string.tv2_gm5_1);
        forBtnRad.setId(R.id.btnRan);
        forBtnRad.setOnClickListener(this);

        llMain.addView(vLine3);
        ll1.addView(scrollView);
        scrollView.addView(scrollContent);
    }

    @Override
    public void onClick(View view) {
        // Cases are picked by view id, so one button changes its behaviour when its id is
        // reassigned between btnRan and btnStart.
        switch (view.getId()) {
            case R.id.img1: {
                // buildLayout(1) builds the game screen without the fade. The following lines hide
                // rows 1–2 and 4–5 and coin 3, which leaves the two lines around forMessage. They
                // also give the button the id btnStart, so its next press rebuilds through
                // buildLayout(0).
                buildLayout(1);
                lProtat3.setVisibility(View.GONE);
                img[3].setVisibility(View.GONE);
                forResult.setVisibility(View.GONE);
                forMessage.setText(R.string.tmOp_m5);
                forMessage.setVisibility(View.VISIBLE);
                forBtnRad.setText(R.string.btnVibR);
                forBtnRad.setId(R.id.btnStart);
                break;
            }

            case R.id.btnStart: {
                // This rebuilds everything again: new views, a count of 0, the header fade, and a
                // button with the id btnRan.
                buildLayout(0);
                break;
            }
            case R.id.btnRan: {
                // each press tosses the next of the five coins
                coin1tv = coin1tv + 1;
                // While the button is unclickable it produces no onClick, so a coin cannot be
                // tossed twice during one fade. Presses after the fifth match no branch and only
                // keep it disabled.
                forBtnRad.setClickable(false);
                // Only the branch equal to the new count runs. For example, on the third press
                // coin1tv becomes 3, toss3 is drawn, img[3] changes, and setNextStep(4) hands step
                // 4 to the listener.
                if (coin1tv == 1) {
                    // Only a result of 1 selects the m-named drawable from for_moneta_sg_akk;
                    // every other value shows img_monetka_9.
                    toss1 = LayoutUtils.randomInt(2);
                    if (toss1 == 1) {
                        img[1].setImageResource(f().getResources()
                                .getIdentifier(LayoutUtils.newStringBuilder("m")
                                                .append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                                        .getInt("for_moneta_sg_akk", 1))
                                                .toString(), "drawable",
                                        f().getPackageName()));
                    } else {
                        img[1].setImageResource(R.drawable.img_monetka_9);
                    }
                    // The header text is read again from textinstartsave (empty if unset) before
                    // each fade.
                    forTouchLayaut.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                            .getString("textinstartsave", ""));
                    forTouchLayaut.startAnimation(alphaAnimation);
                    setNextStep(2);
                }
                if (coin1tv == 2) {
                    toss2 = LayoutUtils.randomInt(2);
                    if (toss2 == 1) {
                        img[2].setImageResource(f().getResources()
                                .getIdentifier(LayoutUtils.newStringBuilder("m")
                                                .append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                                        .getInt("for_moneta_sg_akk", 1))
                                                .toString(), "drawable",
                                        f().getPackageName()));
                    } else {
                        img[2].setImageResource(R.drawable.img_monetka_9);
                    }
                    forTouchLayaut.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                            .getString("textinstartsave", ""));
                    forTouchLayaut.startAnimation(alphaAnimation);
                    setNextStep(3);
                }
                if (coin1tv == 3) {
                    toss3 = LayoutUtils.randomInt(2);
                    if (toss3 == 1) {
                        img[3].setImageResource(f().getResources()
                                .getIdentifier(LayoutUtils.newStringBuilder("m")
                                                .append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                                        .getInt("for_moneta_sg_akk", 1))
                                                .toString(), "drawable",
                                        f().getPackageName()));
                    } else {
                        img[3].setImageResource(R.drawable.img_monetka_9);
                    }
                    forTouchLayaut.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                            .getString("textinstartsave", ""));
                    forTouchLayaut.startAnimation(alphaAnimation);
                    setNextStep(4);
                }
                if (coin1tv == 4) {
                    toss4 = LayoutUtils.randomInt(2);
                    if (toss4 == 1) {
                        img[4].setImageResource(f().getResources()
                                .getIdentifier(LayoutUtils.newStringBuilder("m")
                                                .append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                                        .getInt("for_moneta_sg_akk", 1))
                                                .toString(), "drawable",
                                        f().getPackageName()));
                    } else {
                        img[4].setImageResource(R.drawable.img_monetka_9);
                    }
                    forTouchLayaut.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                            .getString("textinstartsave", ""));
                    forTouchLayaut.startAnimation(alphaAnimation);
                    setNextStep(5);
                }
                // The fifth toss is the last branch; it hands step 6 to the listener.
                if (coin1tv == 5) {
                    toss5 = LayoutUtils.randomInt(2);
                    if (toss5 == 1) {
                        img[5].setImageResource(f().getResources()
                                .getIdentifier(LayoutUtils.newStringBuilder("m")
                                                .append(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                                        .getInt("for_moneta_sg_akk", 1))
                                                .toString(), "drawable",
                                        f().getPackageName()));
                    } else {
                        img[5].setImageResource(R.drawable.img_monetka_9);
                    }
                    forTouchLayaut.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                            .getString("textinstartsave", ""));
                    forTouchLayaut.startAnimation(alphaAnimation);
                    setNextStep(6);
                }
                break;
            }
            // Disables the button, then fades the two outer coin rows, the header, vLine3 and the
            // button with the one animation, so a single listener gets the callbacks, set here to
            // step 14. Coin 3, vLine and vLine2 are not faded.
            case R.id.btnRez: {

                forBtnRad.setClickable(false);
                lProtat3.startAnimation(alphaAnimation);
                forResult.startAnimation(alphaAnimation);
                forTouchLayaut.startAnimation(alphaAnimation);
                vLine3.startAnimation(alphaAnimation);
                forBtnRad.startAnimation(alphaAnimation);
                setNextStep(14);
                break;
            }
        }
    }
}
