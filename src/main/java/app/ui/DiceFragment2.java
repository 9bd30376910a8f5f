/*
 * Builds a screen of twelve dice images in two rows of six between two divider lines. Tapping any
 * image or the start button replaces the activity content with a second layout, where two dice are
 * rolled one after the other. onClick dispatches only on the clicked view's id, and the single
 * action button changes its id and text to move through the stages. showScreen finds or creates
 * every view field, resets rollCount and loads fadeAnimation, so it must run before onClick's
 * btnRan, btnRez and tv1 branches use those fields. Each stage starts the fade and then sets a
 * step number through runAfterFade.
 */
package app.ui;

import android.content.Context;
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
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.quiz.StageAnimationListener;
import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import java.util.Random;
import ru.raldefen.lab.R;

/**
 * The fragment itself listens to the twelve images, the start button and the action button, so
 * every tap lands in onClick.
 */
public class DiceFragment2 extends androidx.fragment.app.s_2 implements View.OnClickListener {

	public TextView resultText;
	public View die1Top;
	public View die1Bottom;
	public View die2Top;
	public View die2Bottom;
	public TextView instructionText;
	public LinearLayout listRow1;
	public LinearLayout listRow2;
	public TextView actionButton;
	public View divider;
	/**
	 * Presses of the roll button since showScreen last reset it to 0. A count of 1 rolls the first
	 * die, 2 rolls the second, and any higher count changes nothing in onClick.
	 */
	public int rollCount;
	/**
	 * Set by nextInt(6), so both die values lie in 0 to 5.
	 */
	public int die1Value;
	public int die2Value;
	/**
	 * Loaded in showScreen and null before it, so reaching runAfterFade or a fade branch first
	 * would throw NullPointerException.
	 */
	public Animation fadeAnimation;

	@Override
	public void onClick(View v) {
		// All twelve images share the id img1, so a tap on any of them opens the second screen in
		// description mode.
		if (v.getId() == R.id.img1)
			showScreen(1);
		if (v.getId() == R.id.btnStart)
			showScreen(0);

		if (v.getId() == R.id.btnRan) {
			// Incremented before the checks below, so the first press sees 1.
			rollCount++;

			if (rollCount == 1) {
				// Blocks further presses while this stage's fade runs.
				actionButton.setClickable(false);
				die1Value = new Random().nextInt(6);
				// The drawable is looked up by a name built from the die value. getIdentifier
				// returns 0 when no drawable matches, and a resource id of 0 leaves the view with
				// no background.
				die1Top.setBackgroundResource(f()
						.getResources()
						.getIdentifier(ResourceNameBuilder.appendNumber(die1Value, 1, LayoutUtils.newStringBuilder("kosti_mo_")), "drawable",
								f().getPackageName()));
				die1Bottom.setBackgroundResource(f()
						.getResources()
						.getIdentifier(ResourceNameBuilder.appendNumber(die1Value, 1, LayoutUtils.newStringBuilder("kosti_0")), "drawable",
								f().getPackageName()));
				instructionText.startAnimation(fadeAnimation);
				runAfterFade(4);
			}

			if (rollCount == 2) {
				actionButton.setClickable(false);
				die2Value = new Random().nextInt(6);
				die2Top.setBackgroundResource(f()
						.getResources()
						.getIdentifier(ResourceNameBuilder.appendNumber(die2Value, 1, LayoutUtils.newStringBuilder("kosti_mo_")), "drawable",
								f().getPackageName()));
				die2Bottom.setBackgroundResource(f()
						.getResources()
						.getIdentifier(ResourceNameBuilder.appendNumber(die2Value, 1, LayoutUtils.newStringBuilder("kosti_0")), "drawable",
								f().getPackageName()));
				// The first die is appended as die1Value + 1. For example, with die1Value 2 the
				// name starts "g_kosti_mo_3_" before appendNumber adds die2Value, and the string
				// found under that name becomes the result text.
				resultText.setText(f()
						.getResources()
						.getIdentifier(ResourceNameBuilder.appendNumber(die2Value, 1, LayoutUtils.newStringBuilder("g_kosti_mo_").append(die1Value + 1).append("_")), "string",
								f().getPackageName()));
				// After the second die the button shows the result label but keeps the id btnRan,
				// so a third press only raises rollCount.
				actionButton.setText(R.string.btnGadRez);
				instructionText.startAnimation(fadeAnimation);
				runAfterFade(5);
			}
		}
		if (v.getId() == R.id.btnRez) {
			actionButton.setClickable(false);
			// One Animation instance is started on four views so they fade together, and step 6 is
			// set for it.
			instructionText.startAnimation(fadeAnimation);
			divider.startAnimation(fadeAnimation);
			listRow1.startAnimation(fadeAnimation);
			listRow2.startAnimation(fadeAnimation);
			runAfterFade(6);
		}

		if (v.getId() == R.id.tv1) {
			// Reached only from description mode, where showScreen gave the button the id tv1.
			// This branch restores the roll id, text and dice rows, matching the end state of mode
			// 0.
			actionButton.setId(R.id.btnRan);
			actionButton.setText(R.string.btnRan);
			listRow1.setVisibility(View.VISIBLE);
			listRow2.setVisibility(View.VISIBLE);
			resultText.setVisibility(View.GONE);
			instructionText.startAnimation(fadeAnimation);
			runAfterFade(3);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
        // The fragment's own view is an inflated shell whose llMain RelativeLayout receives every
        // row built below.
        View tell_grid = inflater.inflate(R.layout.pustoi, container, false);
        ViewGroup contentLayout = (RelativeLayout)tell_grid.findViewById(R.id.llMain);
        int LLWC = LinearLayout.LayoutParams.WRAP_CONTENT;
		int LLFP = LinearLayout.LayoutParams.FILL_PARENT;
        final LinearLayout llVertContainer = new LinearLayout(f()), llRow1 = new LinearLayout(f()), llRow2 = new LinearLayout(f()),
        		llAll = new LinearLayout(f());
        llVertContainer.setOrientation(LinearLayout.VERTICAL); llRow1.setOrientation(LinearLayout.HORIZONTAL);
        llRow2.setOrientation(LinearLayout.HORIZONTAL); llAll.setOrientation(LinearLayout.VERTICAL);
        llVertContainer.setLayoutParams(new LinearLayout.LayoutParams(LLFP, LLFP));
        llRow1.setLayoutParams(new LinearLayout.LayoutParams(LLFP, LLWC));
        llRow2.setLayoutParams(new LinearLayout.LayoutParams(LLFP, LLWC));
        llRow2.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp_4), 0, 0);
        // Weight 1 lets this group take the leftover height of the vertical container.
        llAll.setLayoutParams(new LinearLayout.LayoutParams(LLFP, 
        		LLWC, 1));
        // One LayoutParams object is shared by all twelve images. Full width with weight 1 splits
        // each row evenly, and the height is half of dp_img.
        llAll.setGravity(Gravity.CENTER); LinearLayout.LayoutParams imgLL = new LinearLayout.LayoutParams(LLFP, 
        		(getResources().getDimensionPixelSize(R.dimen.dp_img)/2), 1);
        imgLL.gravity = Gravity.CENTER;
        ImageView mo1 = new ImageView(f());
		ImageView mo2 = new ImageView(f());
		ImageView mo3 = new ImageView(f());
		ImageView mo4 = new ImageView(f());
		ImageView mo5 = new ImageView(f());
		ImageView mo6 = new ImageView(f());
		ImageView kalt1 = new ImageView(f());
		ImageView kalt2 = new ImageView(f());
		ImageView kalt3 = new ImageView(f());
		ImageView kalt4 = new ImageView(f());
		ImageView kalt5 = new ImageView(f());
		ImageView kalt6 = new ImageView(f());
		ImageView[] mo = new ImageView[]{mo1,mo2,mo3,mo4,mo5,mo6,kalt1,kalt2,kalt3,kalt4,kalt5,kalt6};
		for (int i = 0; i < 12; i++) {
			mo[i].setId(R.id.img1);
			mo[i].setLayoutParams(imgLL);
			mo[i].setClickable(true);
			mo[i].setOnClickListener(this);
			mo[i].setPadding(getResources().getDimensionPixelSize(R.dimen.marginRight), 0, getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
		}
		
		mo1.setImageResource(R.drawable.kosti_mo_1);
		mo2.setImageResource(R.drawable.kosti_mo_2);
		mo3.setImageResource(R.drawable.kosti_mo_3);
		mo4.setImageResource(R.drawable.kosti_mo_4);
		mo5.setImageResource(R.drawable.kosti_mo_5);
		mo6.setImageResource(R.drawable.kosti_mo_6);
		kalt1.setImageResource(R.drawable.kosti_01);
		kalt2.setImageResource(R.drawable.kosti_02);
		kalt3.setImageResource(R.drawable.kosti_03);
		kalt4.setImageResource(R.drawable.kosti_04);
		kalt5.setImageResource(R.drawable.kosti_05);
		kalt6.setImageResource(R.drawable.kosti_06);

        contentLayout.addView(llVertContainer);
        llVertContainer.addView(llAll);
        // divider line drawn with the background and length saved in the settings
        FragmentActivity lineActivity1 = f();
        View line1 = new View(lineActivity1);
        // The drawable id is stored as a string and parsed. The default is img_liniya's id, and a
        // stored value that is not a number throws NumberFormatException.
        line1.setBackgroundResource(Integer.parseInt(lineActivity1.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line1.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(lineActivity1, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                lineActivity1.getResources().getDimensionPixelSize(R.dimen.forLine)));
        llAll.addView(line1);
        llAll.addView(llRow1);
        llRow1.addView(mo1);
        llRow1.addView(mo2);
        llRow1.addView(mo3);
        llRow1.addView(mo4);
        llRow1.addView(mo5);
        llRow1.addView(mo6);
        llAll.addView(llRow2);
        llRow2.addView(kalt1);
        llRow2.addView(kalt2);
        llRow2.addView(kalt3);
        llRow2.addView(kalt4);
        llRow2.addView(kalt5);
        llRow2.addView(kalt6);
        // The second line is built the same way as the first and closes the group below the two
        // rows.
        FragmentActivity lineActivity2 = f();
        View line2 = new View(lineActivity2);
        line2.setBackgroundResource(Integer.parseInt(lineActivity2.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        line2.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(lineActivity2, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                lineActivity2.getResources().getDimensionPixelSize(R.dimen.forLine)));
        llAll.addView(line2);

        TextView startButton = new TextView(f());
        startButton.setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(), llVertContainer, E(), startButton);
        return tell_grid;
    }

    /**
     * Replaces the listener on the shared fadeAnimation, so only the step set last receives the
     * animation's callbacks. 0xa (10) and this are passed along unchanged.
     */
    public final void runAfterFade(int step) {
        fadeAnimation.setAnimationListener(new StageAnimationListener(step, 0xa, this));
    }

    public final void showScreen(int mode) {
        ScreenBuilder.saveProgress(f(), 2, 5, 6);
        // A fresh Animation is loaded on each call, so a listener set on an earlier screen's
        // instance is dropped with it.
        fadeAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
        // setContentView swaps the activity's whole content, and every findViewById below searches
        // this new layout, so it must come first.
        f().setContentView(R.layout.img_and_tv11);
        resultText = (TextView) f().findViewById(R.id.tv1);
        die1Top = f().findViewById(R.id.imgORopisanie);
        instructionText = (TextView) f().findViewById(R.id.textinstart);
        listRow1 = (LinearLayout) f().findViewById(R.id.llSpisok);
        listRow2 = (LinearLayout) f().findViewById(R.id.llSpisok2);
        actionButton = new TextView(f());
        ScreenBuilder.addButtonRow(f(), (LinearLayout) f().findViewById(R.id.llVert), E(), actionButton);
        actionButton.setId(R.id.btnRan);
        actionButton.setOnClickListener(this);
        // Reset so each new screen starts again from the first die.
        rollCount = 0;
        // The size is in raw pixels from "settingTS", 35 (0x23) when unset, and the same value
        // goes to all three text views.
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getInt("settingTS", 0x23));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getInt("settingTS", 0x23));
        instructionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getInt("settingTS", 0x23));
        instructionText.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("textinstartsave", ""));
        divider = f().findViewById(R.id.imgLine3);
        ScreenBuilder.styleThreeDividers(f(), 
        		f().findViewById(R.id.imgLine1),
        		f().findViewById(R.id.imgLine2), divider);
        View firstSpaceLeft = new Space(f());
        View secondSpaceRight = new Space(f());
        // Each spacer is four times dp_4 wide.
        firstSpaceLeft.setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.dp_4) * 4);
        secondSpaceRight.setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.dp_4) * 4);
        listRow2.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp_4), 0, 0);
        // One square LayoutParams, half of dp_img per side, is shared by all four dice views.
        android.widget.LinearLayout.LayoutParams dieLayout = new android.widget.LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_img) / 2, getResources()
        		.getDimensionPixelSize(R.dimen.dp_img) / 2);
        die1Top.setLayoutParams(dieLayout);
        die1Bottom = new View(f());
        die1Bottom.setLayoutParams(dieLayout);
        // The three created dice views start invisible. die1Top comes from the layout and keeps
        // its own visibility.
        die1Bottom.setVisibility(View.INVISIBLE);
        die2Top = new View(f());
        die2Top.setLayoutParams(dieLayout);
        die2Top.setVisibility(View.INVISIBLE);
        die2Bottom = new View(f());
        die2Bottom.setLayoutParams(dieLayout);
        die2Bottom.setVisibility(View.INVISIBLE);
        // die1Top already sits in the layout and is not added. die2Top goes into the first row,
        // and die1Bottom and die2Bottom go into the second row, split by a spacer.
        listRow1.addView(firstSpaceLeft);
        listRow1.addView(die2Top);
        listRow2.addView(die1Bottom);
        listRow2.addView(secondSpaceRight);
        listRow2.addView(die2Bottom);
        // Set before the mode checks. Mode 1 overrides it with tv1, and any mode other than 0 or 1
        // leaves the button with this id and no text.
        actionButton.setId(R.id.btnRan);

        if (mode == 0) {
            actionButton.setText(R.string.btnRan);
            instructionText.startAnimation(fadeAnimation);
            runAfterFade(3);
        }
        if (mode == 1) {
            // Description mode hides both dice rows and shows a fixed text. The button id tv1
            // routes its next tap to onClick's tv1 branch.
            actionButton.setText(R.string.btnVibR);
            actionButton.setId(R.id.tv1);
            listRow1.setVisibility(View.GONE);
            listRow2.setVisibility(View.GONE);
            resultText.setVisibility(View.VISIBLE);
            resultText.setText(R.string.g_kosti_Mo_Op);
        }
    }
}
