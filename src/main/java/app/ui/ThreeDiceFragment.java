/*
 * Runs a three-die screen in the same pattern as the one-die game. The start view shows a die
 * image and a tap opens a description. The roll button draws three faces, swaps their images and
 * builds a combined text from three string families. Taps reach handlers through onClick by each
 * view's current id, and every stage change replaces the StageAnimationListener on one shared
 * Animation.
 */
package app.ui;

import android.content.Context;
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

import app.quiz.StageAnimationListener;
import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class ThreeDiceFragment extends androidx.fragment.app.s_2 implements View.OnClickListener  {
    public TextView tv1;
    public Animation anim;
    public LinearLayout listLayout;
    /**
     * img1 comes from the layout, while img2 and dlt3 are created in loadScreen and added to
     * listLayout, so all three exist only after loadScreen runs.
     */
    public View img1, dlt3, imgLine3, img2;

    View.OnClickListener btnStartOnClick =
            new View.OnClickListener() {
                public void onClick(View v) {
                    loadScreen(0);
                }
            };

    /**
     * Leaves the description: tv1 becomes btnRan, the dice row is shown again and stage 3 is set
     * up.
     */
    View.OnClickListener btnGameOnClick =
            new View.OnClickListener() {
                public void onClick(View v) {
                    tv1.setId(R.id.btnRan);
                    tv1.setText(R.string.btnRan);
                    listLayout.setVisibility(LinearLayout.VISIBLE);
                    tvOp.setVisibility(TextView.GONE);
                    textinstart.startAnimation(anim);
                    setAnimation(3);
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.img_and_tv1, container, false);
        View imgStart = (View) rootView.findViewById(R.id.img1);
        imgStart.setBackgroundResource(R.drawable.kosti_03);
        imgStart.setOnClickListener(this);
        // Half of dlinaEkrana on each side; with the key absent, WRAP_CONTENT (-2) halves to -1,
        // MATCH_PARENT's value.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) / 2);
        imgStart.setLayoutParams(lp);
        ScreenBuilder.styleTwoDividers(f(), rootView.findViewById(R.id.imgLine1), rootView.findViewById(R.id.imgLine2));
        TextView tvNext = new TextView(f());
        tvNext.setOnClickListener(this); // Устанавливаем слушатель
        ScreenBuilder.addButtonRow(f(), (LinearLayout) rootView.findViewById(R.id.llSpisok), E(), tvNext);
        return rootView;
    }

    public TextView textinstart;
    public TextView tvOp;

    View.OnClickListener btnRanOnClick =
            new View.OnClickListener() {
                public void onClick(View v) {
                    // Three independent draws, one per die; the same value feeds both the image
                    // and the text of its die.
                    int o1 = LayoutUtils.randomInt(6);
                    int o2 = LayoutUtils.randomInt(6);
                    int o3 = LayoutUtils.randomInt(6);

                    // Resource names are built at run time, so a value of 2 yields kosti_03;
                    // getIdentifier returns 0 when no resource of that name exists.
                    img1.setBackgroundResource(f().getResources().getIdentifier("kosti_0" + (o1 + 1), "drawable", f().getPackageName()));
                    img2.setBackgroundResource(f().getResources().getIdentifier("kosti_0" + (o2 + 1), "drawable", f().getPackageName()));
                    dlt3.setBackgroundResource(f().getResources().getIdentifier("kosti_0" + (o3 + 1), "drawable", f().getPackageName()));
                    // The first phrase replaces tvOp's text, and tvOp is read back before each
                    // later append.
                    tvOp.setText(f().getResources().getIdentifier(LayoutUtils.concatInt("g_kosti_GS1_",o1 + 1), "string", f().getPackageName()));
                    // Passes tvOp's current text plus a space, the g_kosti_GS2_ phrase for the
                    // second die, and tvOp itself to appendAndSet; the next line repeats this with
                    // the GS3 family for the third die.
                    ResourceNameBuilder.appendAndSet(new StringBuilder().append(tvOp.getText().toString()).append(" "), f().getText(f().getResources().getIdentifier(LayoutUtils.concatInt("g_kosti_GS2_",o2+1), "string", f().getPackageName())), tvOp);
                    ResourceNameBuilder.appendAndSet(new StringBuilder().append(tvOp.getText().toString()).append(" "), f().getText(f().getResources().getIdentifier(LayoutUtils.concatInt("g_kosti_GS3_",o3+1), "string", f().getPackageName())), tvOp);
                    // Taps are blocked while the text fades and stage 4 takes over.
                    tv1.setClickable(false);
                    textinstart.startAnimation(anim);
                    setAnimation(4);
                }
            };

    /**
     * Before stage 5, both the text and the whole dice row fade, and tv1 stays unclickable.
     */
    View.OnClickListener btnRezOnClick =
            new View.OnClickListener() {
                public void onClick(View v) {
                    tv1.setClickable(false);
                    textinstart.startAnimation(anim);
                    listLayout.startAnimation(anim);

                    setAnimation(5);
                }
            };

    @Override
    public void onClick(View view) {
        // Routing follows the id tv1 carries at tap time: btnRan after a start or game tap, and
        // tv1 while the description is shown.
        switch (view.getId()) {
            case R.id.btnStart:
                btnStartOnClick.onClick(view);
                break;
            case R.id.btnRan:
                btnRanOnClick.onClick(view);
                break;
            case R.id.btnRez:
                btnRezOnClick.onClick(view);
                break;
            case R.id.tv1:
                btnGameOnClick.onClick(view);
                break;
            case R.id.img1:
                loadScreen(1);
        }
    }

    public final void loadScreen(int btnType) {
        // Reached from btnStart (btnType 0) and from the start image (btnType 1); each call sets a
        // new layout and creates new img2, dlt3 and tv1 views.
        ScreenBuilder.saveProgress(f(),2,5,4);
        anim = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        f().setContentView(R.layout.img_and_tv11);
        tvOp = (TextView) f().findViewById(R.id.tv1);
        img1 = (View) f().findViewById(R.id.imgORopisanie);
        textinstart = (TextView) f().findViewById(R.id.textinstart);
        listLayout = (LinearLayout) f().findViewById(R.id.llSpisok);
        tv1 = new TextView(f());
        ScreenBuilder.addButtonRow(f(), (LinearLayout) f().findViewById(R.id.llVert), E(), tv1);
        tv1.setId(R.id.btnRan);
        tv1.setOnClickListener(this);
        // Text sizes come from settingTS in raw pixels, or 35 by default.
        tvOp.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        textinstart.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
        textinstart.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));

        imgLine3 = (View) f().findViewById(R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(f(), f().findViewById(R.id.imgLine1), f().findViewById(R.id.imgLine2), imgLine3);
        img2 = new View(f());
        img2.setVisibility(View.INVISIBLE);
        dlt3 = new View(f());
        dlt3.setVisibility(View.INVISIBLE);
        // One LayoutParams is shared by all three dice: a square of 2/9 of dlinaEkrana with side
        // margins, so 900 gives 200 px; with the key absent, -2 * 2 / 9 truncates to 0.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) * 2 / 9, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("dlinaEkrana", LinearLayout.LayoutParams.WRAP_CONTENT) * 2 / 9);
        lp.setMargins(getResources().getDimensionPixelSize(R.dimen.marginRight), 0, getResources().getDimensionPixelSize(R.dimen.marginRight),0);
        img1.setLayoutParams(lp);
        img2.setLayoutParams(lp);
        dlt3.setLayoutParams(lp);
        listLayout.addView(img2);
        listLayout.addView(dlt3);
        // Set again after setup; btnType 1 below is the only path that changes it, to tv1.
        tv1.setId(R.id.btnRan);
        if (btnType == 0) {
            tv1.setText(R.string.btnRan);
            textinstart.startAnimation(anim);
            setAnimation(3);
        }
        if (btnType == 1) {
            tv1.setText(R.string.btnVibR);
            tv1.setId(R.id.tv1);
            listLayout.setVisibility(View.GONE);
            tvOp.setVisibility(TextView.VISIBLE);
            tvOp.setText(R.string.g_kosti7_Op);
        }
    }

    // Анимация
    public final void setAnimation(int i) {

        // Only swaps the listener on the shared anim for stage i; rolling and fading happen in the
        // click handlers before this call.
        anim.setAnimationListener(new StageAnimationListener(i, 8, this));
    }

}
