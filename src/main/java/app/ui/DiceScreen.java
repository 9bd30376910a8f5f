/*
 * Drives a wheel screen inside a fragment. onCreateView shows a wheel image whose click opens
 * showScreen(1), and a click on a view with id btnStart opens showScreen(0). showScreen replaces
 * the activity layout, draws 17 random stops from 0 to 7 and prebuilds a full phrase in thirdLine
 * from string resources named g_kolovrat_<slot>_…. Each spinWheel call reads step, turns the wheel
 * to an angle derived from a stop, and appends one phrase part to secondLine; at step 17 it starts
 * an endless spin instead. Several views share the one fadeInAnimation, so each scheduleStep call
 * replaces its single listener.
 */
package app.ui;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Random;

import app.adapter.AnimationDispatcher;
import app.text.ResourceNameBuilder;
import app.quiz.StageAnimationListener;
import ru.raldefen.lab.R;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

public class DiceScreen extends androidx.fragment.app.s_2 implements View.OnClickListener {
   public TextView spinButton;
   public LinearLayout buttonLayout;
   public TextView firstLine;
   public TextView secondLine;
   public TextView thirdLine;
   public Animation fadeInAnimation;
   public Animation fadeOutAnimation;
   public TextView startText;
   public TextView resultText;
   public View wheelView;
   /**
    * One stop value per slot 0–16, each redrawn in the range 0..7 by showScreen; slots 1–16 name
    * the phrase parts, and the same values set the wheel's stop angles in spinWheel.
    */
   public int[] stopIndices = new int[17];
   public View lineThreeView;
   /**
    * End angle of the latest turn in degrees; it grows past 360 with each step and becomes the
    * start of the next turn or of the endless spin.
    */
   public int currentAngle;
   /**
    * Selects what spinWheel does: 1 is the first turn, values below 16 are ordinary turns, 16 is
    * the last turn and 17 starts endless rotation. onClick resets it to 1, and this class does not
    * change it anywhere else.
    */
   public int step = 1;
   public int fromAngle;

   /**
    * Builds the play layout for mode 0, a fresh start with the button disabled, or mode 1, with
    * the wheel hidden, the result shown and the button relabelled; other modes run neither branch.
    */
   public final void showScreen(int mode) {
      FragmentActivity activity = this.f();
      int screenId = 2;
      ScreenBuilder.saveProgress(activity, screenId, 4, 1);
      this.fadeInAnimation = AnimationUtils.loadAnimation(this.f(), R.anim.alpha2);
      this.fadeOutAnimation = AnimationUtils.loadAnimation(this.f(), R.anim.alpha3);
      // Replaces the activity content, so every findViewById below resolves against img_and_tv11,
      // not the fragment's own inflated view.
      this.f().setContentView(R.layout.img_and_tv11);
      this.resultText = this.f().findViewById(R.id.tv1);
      this.wheelView = this.f().findViewById(R.id.imgORopisanie);
      this.startText = this.f().findViewById(R.id.textinstart);
      this.buttonLayout = this.f().findViewById(R.id.llVert);
      this.spinButton = new TextView(this.f());
      // The id is set after addButtonRow, so btnRan is the id onClick sees, unless mode 1 below
      // swaps it to tv1.
      ScreenBuilder.addButtonRow(this.f(), this.buttonLayout, this.E(), this.spinButton);
      this.spinButton.setId(R.id.btnRan);
      LinearLayout container = this.f().findViewById(R.id.llSpisok2);
      FrameLayout frame = new FrameLayout(this.f());
      LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-1, -2);
      frame.setLayoutParams(frameParams);
      // Side padding is six times the marginRight dimension; a 10 px dimension, for example, gives
      // 60 px on each side of the frame.
      int padPx = this.f().getResources().getDimensionPixelSize(R.dimen.marginRight) * 6;
      frame.setPadding(padPx, 0, padPx, 0);
      this.firstLine = new TextView(this.f());
      this.firstLine.setTextColor(Color.WHITE);
      int prefsMode = 0;
      SharedPreferences prefs = this.f().getSharedPreferences("settingRaldefen", prefsMode);
      // Text size is read as raw pixels, defaulting to 35 px when settingTS was never saved; the
      // same read repeats for every text view here.
      int key = prefs.getInt("settingTS", 35);
      float textSize = (float)key;
      this.firstLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      this.secondLine = new TextView(this.f());
      this.secondLine.setTextColor(Color.WHITE);
      prefs = this.f().getSharedPreferences("settingRaldefen", prefsMode);
      key = prefs.getInt("settingTS", 35);
      textSize = (float)key;
      this.secondLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      this.thirdLine = new TextView(this.f());
      this.thirdLine.setTextColor(Color.WHITE);
      prefs = this.f().getSharedPreferences("settingRaldefen", prefsMode);
      key = prefs.getInt("settingTS", 35);
      textSize = (float)key;
      this.thirdLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      // All three lines start GONE, so they take no space in the frame.
      this.firstLine.setVisibility(View.GONE);
      this.secondLine.setVisibility(View.GONE);
      this.thirdLine.setVisibility(View.GONE);
      // firstLine is set to white again, while secondLine's white is replaced by another color, so
      // secondLine alone stands out.
      this.firstLine.setTextColor(Color.WHITE);
      this.secondLine.setTextColor(-7829368);
      container.addView(frame);
      // FrameLayout stacks children in add order, so firstLine, added last, draws over secondLine
      // and thirdLine in the same spot.
      frame.addView(this.thirdLine);
      frame.addView(this.secondLine);
      frame.addView(this.firstLine);
      this.wheelView.setBackgroundResource(R.drawable.koleso_0);
      int visibility = 0;
      this.wheelView.setVisibility(visibility);
      this.spinButton.setOnClickListener(this);
      this.resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.f().getSharedPreferences("settingRaldefen", prefsMode).getInt("settingTS", 35));
      this.spinButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.f().getSharedPreferences("settingRaldefen", prefsMode).getInt("settingTS", 35));
      this.startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.f().getSharedPreferences("settingRaldefen", prefsMode).getInt("settingTS", 35));
      // The wheel is half the saved screen length on both axes, so 1080 gives a 540 by 540 px box.
      // If dlinaEkrana is missing, -2 / 2 gives -1, which LayoutParams reads as MATCH_PARENT for
      // both width and height.
      int sizePx = this.f().getSharedPreferences("settingRaldefen", prefsMode).getInt("dlinaEkrana", -2) / 2;
      int screenSize = this.f().getSharedPreferences("settingRaldefen", prefsMode).getInt("dlinaEkrana", -2);
      int halfScreen = screenSize / 2;
      LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(sizePx, halfScreen);
      this.wheelView.setLayoutParams(wheelParams);
      SharedPreferences prefs2 = this.f().getSharedPreferences("settingRaldefen", prefsMode);
      // Restores the text that TarotTextListener stores under textinstartsave; if that key was
      // never saved, startText is left empty.
      CharSequence savedText = prefs2.getString("textinstartsave", "");
      this.startText.setText(savedText);
      Random rng = new Random();
      // Each of the 17 slots gets a uniform value from 0 to 7, so the divisor stop + 1 used in
      // spinWheel is never zero.
      for(int i = 0; i < this.stopIndices.length; i += 1) {
         int nextStop = rng.nextInt(8);
         this.stopIndices[i] = nextStop;
      }

      TextView target = this.thirdLine;
      FragmentActivity host = this.f();
      Resources res = this.f().getResources();
      // The phrase starts from slot 1; slot 0 is drawn but not used for the text here.
      int group = this.stopIndices[1];
      StringBuilder keyBuilder = LayoutUtils.newStringBuilder("g_kolovrat_1_");
      String resName = ResourceNameBuilder.appendNumber(group, 1, keyBuilder);
      String defType = "string";
      // getIdentifier returns 0 when no string has that name, and getText then throws
      // Resources.NotFoundException. A g_kolovrat_ string must therefore exist for every slot and
      // stop value built here.
      int resId = res.getIdentifier(resName, defType, this.f().getPackageName());
      CharSequence text = host.getText(resId);
      target.setText(text);

      // Slots 2 to 16 each append a space and the part whose name has the prefix
      // g_kolovrat_<slot>_, so thirdLine ends up holding all 16 parts in slot order.
      for(int loop = 2; loop < this.stopIndices.length; ++loop) {
         TextView section = this.thirdLine;
         String previous = this.thirdLine.getText().toString();
         FragmentActivity context = this.f();
         Resources resSet = this.f().getResources();
         StringBuilder idBuilder = new StringBuilder();
         idBuilder = idBuilder.append("g_kolovrat_");
         idBuilder = idBuilder.append(loop);
         idBuilder = idBuilder.append("_");
         String lookup = ResourceNameBuilder.appendNumber(this.stopIndices[loop], 1, idBuilder);
         String candidate = "string";
         int id = resSet.getIdentifier(lookup, candidate, this.f().getPackageName());
         CharSequence value = context.getText(id);
         section.setText(previous + " " + value);
      }

      this.lineThreeView = this.f().findViewById(R.id.imgLine3);
      FragmentActivity d1context = this.f();
      View upper = this.f().findViewById(R.id.imgLine1);
      View mid = this.f().findViewById(R.id.imgLine2);
      View lower = this.lineThreeView;
      // The three dividers are styled together; the lower one is also kept in lineThreeView
      // because onClick fades it in.
      ScreenBuilder.styleThreeDividers(d1context, upper, mid, lower);
      int index = 0;
      // The fade-in listener is set just after the animation starts, which still works because the
      // listener only acts when the animation ends.
      if(mode == index) {
         this.spinButton.setText(R.string.btnRan);
         this.startText.startAnimation(this.fadeInAnimation);
         StageAnimationListener stageListener = new StageAnimationListener(3, 15, this);
         Animation.AnimationListener listener = (Animation.AnimationListener)stageListener;
         this.fadeInAnimation.setAnimationListener(listener);
         this.spinButton.setClickable(false);
      }

      if(mode == 1) {
         this.spinButton.setText(R.string.btnVibR);
         // Swapping the id to tv1 routes the next button click to the tv1 case in onClick, which
         // restores btnRan and the wheel.
         this.spinButton.setId(R.id.tv1);
         View hidden = this.wheelView;
         int gone = 8;
         // 8 is View.GONE, and the reused local 0 is View.VISIBLE for resultText.
         hidden.setVisibility(gone);
         this.resultText.setVisibility(index);
         this.resultText.setText(R.string.g_peremeny_Op);
      }

   }

   /**
    * Plays one wheel step chosen by step: 17 starts an endless turn, and any other value turns the
    * wheel once and appends one phrase part to secondLine.
    */
   public final void spinWheel() {
      int editedId = this.step;
      if(editedId == 17) {
         this.wheelView.startAnimation(this.fadeInAnimation);
         this.secondLine.setVisibility(View.GONE);
         this.thirdLine.setVisibility(View.GONE);
         this.firstLine.startAnimation(this.fadeInAnimation);
         int startAngle = this.currentAngle;
         // Pivot type 1 with 0.5 is RELATIVE_TO_SELF, so the wheel turns about its centre. It
         // makes one full turn from currentAngle every 7777 ms, repeated forever by the count -1,
         // with a linear interpolator keeping the speed even.
         RotateAnimation spin = new RotateAnimation((float)startAngle + 0.0F, (float)(startAngle + 360) + 0.0F, 1, 0.5F, 1, 0.5F);
         spin.setDuration(7777L);
         spin.setFillAfter(true);
         spin.setRepeatCount(-1);
         spin.setInterpolator(new LinearInterpolator());
         this.wheelView.setAnimation(spin);
         // Stage 4 is attached to the shared fade-in that the wheel and firstLine have just
         // started.
         this.scheduleStep(4);
      } else {
         int endAngle;
         int stopIndex;
         // Below 16 the angle uses the next slot's stop. At 16 it uses slot 16 itself, since slot
         // 17 would be past the end of the 17-element array.
         if(editedId < 16) {
            // The first turn starts from 0, and later turns start where the previous one stopped,
            // so the wheel never jumps.
            this.fromAngle = editedId == 1 ? 0 : this.currentAngle;
            endAngle = editedId * 360;
            stopIndex = this.stopIndices[editedId + 1];
         } else {
            this.fromAngle = this.currentAngle;
            endAngle = editedId * 360;
            stopIndex = this.stopIndices[editedId];
         }

         // full turns minus the offset of the chosen sector
         this.currentAngle = endAngle - 360 / (stopIndex + 1);
         this.secondLine.startAnimation(this.fadeOutAnimation);
         RotateAnimation turn = new RotateAnimation((float)this.fromAngle + 0.0F, (float)this.currentAngle + 0.0F, 1, 0.5F, 1, 0.5F);
         turn.setDuration(3000L);
         // The listener is set after startAnimation but still receives the end of this 3000 ms
         // turn.
         this.wheelView.startAnimation(turn);
         turn.setAnimationListener(new AnimationDispatcher(7, this));
         // The first step replaces any earlier secondLine text; later steps append a space and the
         // part for stopIndices[step], building the phrase one slot at a time.
         if(this.step == 1) {
            TextView target = this.secondLine;
            FragmentActivity host = this.f();
            Resources res = this.f().getResources();
            StringBuilder keyBuilder = LayoutUtils.newStringBuilder("g_kolovrat_").append(this.step).append("_");
            String resName = ResourceNameBuilder.appendNumber(this.stopIndices[this.step], 1, keyBuilder);
            int resId = res.getIdentifier(resName, "string", this.f().getPackageName());
            target.setText(host.getText(resId));
         } else {
            TextView target = this.secondLine;
            String previous = this.secondLine.getText().toString();
            FragmentActivity host = this.f();
            Resources res = this.f().getResources();
            StringBuilder keyBuilder = LayoutUtils.newStringBuilder("g_kolovrat_").append(this.step).append("_");
            String resName = ResourceNameBuilder.appendNumber(this.stopIndices[this.step], 1, keyBuilder);
            int resId = res.getIdentifier(resName, "string", this.f().getPackageName());
            target.setText(previous + " " + host.getText(resId));
         }
      }

   }

   /**
    * fadeInAnimation is one object shared by several views, so this replaces its single listener,
    * and only the stage set last runs when that animation ends.
    */
   public final void scheduleStep(int stage) {
      Animation.AnimationListener listener = (Animation.AnimationListener)(new StageAnimationListener(stage, 15, this));
      this.fadeInAnimation.setAnimationListener(listener);
   }

   @Override
   public void onClick(View view) {
      int stage;
      switch(view.getId()) {
      // Starts the spin: resets to the first turn, slows the shared fade-out to 3 s, blocks repeat
      // clicks, and fades in the button row, divider and start text before stage 5.
      case R.id.btnRan:
         this.step = 1;
         long duration = 3000L;
         this.fadeOutAnimation.setDuration(duration);
         this.spinButton.setClickable(false);
         this.buttonLayout.startAnimation(this.fadeInAnimation);
         this.lineThreeView.startAnimation(this.fadeInAnimation);
         this.startText.startAnimation(this.fadeInAnimation);
         stage = 5;
         break;
      // The wheel image from onCreateView opens the layout in mode 1.
      case R.id.img1:
         this.showScreen(1);
         return;
      // Reached while the button carries the tv1 id set by mode 1; it restores the spin button and
      // wheel, hides the result and then schedules stage 3.
      case R.id.tv1:
         this.spinButton.setId(R.id.btnRan);
         this.spinButton.setText(R.string.btnRan);
         this.wheelView.setVisibility(View.VISIBLE);
         this.resultText.setVisibility(View.GONE);
         this.startText.startAnimation(this.fadeInAnimation);
         this.spinButton.setClickable(false);
         stage = 3;
         break;
      case R.id.btnStart:
         this.showScreen(0);
         return;
      default:
         return;
      }

      // img1, btnStart and unknown ids return early, so only btnRan and tv1 reach this point.
      this.scheduleStep(stage);
   }

   /**
    * Inflates the entry view, gives the wheel image the same half-screen box as showScreen, and
    * wires both the image and a new button-row text view to onClick.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int modeIndex = 0;
      View view = inflater.inflate(R.layout.img_and_tv1, container, false);
      View wheelImg = view.findViewById(R.id.img1);
      wheelImg.setBackgroundResource(R.drawable.koleso_0);
      wheelImg.setOnClickListener(this);
      // The same sizing as in showScreen, so the wheel keeps its size when the layout is swapped;
      // a missing dlinaEkrana again yields MATCH_PARENT.
      int periodMask = this.f().getSharedPreferences("settingRaldefen", modeIndex).getInt("dlinaEkrana", -2) / 2;
      int preserveComplete = this.f().getSharedPreferences("settingRaldefen", modeIndex).getInt("dlinaEkrana", -2);
      int sizeHalf = preserveComplete / 2;
      LinearLayout.LayoutParams wheelGroup = new LinearLayout.LayoutParams(periodMask, sizeHalf);
      wheelImg.setLayoutParams(wheelGroup);
      FragmentActivity ctx = this.f();
      View upperDivider = view.findViewById(R.id.imgLine1);
      View lowerDivider = view.findViewById(R.id.imgLine2);
      ScreenBuilder.styleTwoDividers(ctx, upperDivider, lowerDivider);
      TextView textView = new TextView(this.f());
      textView.setOnClickListener(this);
      LinearLayout buttonLayout = view.findViewById(R.id.llSpisok);
      ScreenBuilder.addButtonRow(this.f(), buttonLayout, this.E(), textView);
      return view;
   }
}
