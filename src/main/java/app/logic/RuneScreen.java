/*
 * Builds rune-spread screens from code and shows styled toast messages. Everything goes through
 * one small holder class whose `kind` decides what the untyped `data` field holds: a Random for
 * drawing rune indices, an int[5] that buildRuneBoard fills with drawn runes, a Calendar for the
 * sine-wave methods, a Toast in showToast, or a String for toString. Rune indices run from 0 to
 * 49, and an index and the one 25 away form a pair that the pickers keep apart. buildRuneBoard and
 * buildSlotLayout create view trees and fill them through fillRuneSlots, showRuneBackground and
 * showRuneInfo. They then pass shared arrays and views to listener classes, which carry the later
 * steps of each screen.
 */
package app.logic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import app.adapter.AnimationStepListener;

import app.data.DateParser;


import app.text.ResourceNameBuilder;

import app.ui.StepClickListener;
import app.ui.FifthRuneClickListener;
import app.ui.ButtonCycleClickListener;
import app.ui.SecondRowClickListener;
import app.ui.RotateEndListener;
import app.ui.RuneBackClickListener;
import app.ui.RuneInfoClickListener;
import app.ui.RuneResultAnimListener;
import app.ui.StepClickListener2;
import app.ui.FirstRowClickListener;

import app.util.HeaderFadeListener;
import app.util.LayoutUtils;

import ru.raldefen.lab.R;

/**
 * Instances are plain holders. Every method that casts `data` throws ClassCastException if the
 * instance was made for a different use, so the constructor choice fixes which methods can be
 * called.
 */
public final class RuneScreen {
   public final int kind;
   /**
    * Not final. showToast replaces it with each toast it builds, whatever the instance held
    * before.
    */
   public Object data;


   /**
    * Kind 4 gets a fresh Random and kind 5 leaves `data` null. Every other kind gets a zeroed
    * int[5], which is the layout buildRuneBoard writes into: slot 0 for a random choice and slots
    * 1 to 4 for drawn runes.
    */
   public RuneScreen(int kind) {
      this.kind = kind;
      switch (kind) {
         case 4:
            this.data = new Random();
            break;
         case 5:
            // Returning here skips the default branch, so `data` stays null until a later
            // assignment such as the one in showToast.
            return;
         default:
            this.data = new int[5];
      }

   }

   /**
    * Stores `data` as given, with no check against `kind`. The wave methods need a Calendar here,
    * and toString with kind 1 needs a String.
    */
   public RuneScreen(int kind, Object data) {
      this.kind = kind;
      this.data = data;
   }

   /**
    * Draws from 0 to 49 until the value equals none of the three arguments, either directly or 25
    * away, so the result never falls in a pair already taken. Example: with 3, 30 and 10 the draws
    * 3, 28, 30, 5, 10 and 35 are rejected, leaving 44 candidates. Each argument rules out at most
    * two of the 50 values, so candidates always remain. `data` must be a Random.
    */
   public final int pickRuneAvoiding3(int first, int second, int third) {
      int rune;
      do {
         rune = ((Random)this.data).nextInt(50);
      } while(first == rune || first == rune + 25 || first == rune - 25 || second == rune || second == rune + 25 || second == rune - 25 || third == rune || third == rune + 25 || third == rune - 25);

      return rune;
   }

   /**
    * Same rejection rule with two arguments. At most 4 of the 50 values are refused, so a single
    * draw is accepted at least 92% of the time.
    */
   public final int pickRuneAvoiding2(int first, int second) {
      int rune;
      do {
         rune = ((Random)this.data).nextInt(50);
      } while(first == rune || first == rune + 25 || first == rune - 25 || second == rune || second == rune + 25 || second == rune - 25);

      return rune;
   }

   /**
    * Four-argument form of the same rule. Up to 8 values are refused; for example, arguments 0, 1,
    * 2 and 3 reject 0 to 3 and 25 to 28.
    */
   public final int pickRuneAvoiding4(int first, int second, int third, int fourth) {
      int rune;
      do {
         rune = ((Random)this.data).nextInt(50);
      } while(first == rune || first == rune + 25 || first == rune - 25 || second == rune || second == rune + 25 || second == rune - 25 || third == rune || third == rune + 25 || third == rune - 25 || fourth == rune || fourth == rune + 25 || fourth == rune - 25);

      return rune;
   }

   /**
    * Single-argument form. buildRuneBoard calls it for the second rune, right after drawing the
    * first one with an unrestricted nextInt(50).
    */
   public final int pickRuneExcluding(int excluded) {
      int rune;
      do {
         rune = ((Random)this.data).nextInt(50);
      } while(excluded == rune || excluded == rune + 25 || excluded == rune - 25);

      return rune;
   }

   /**
    * Appends to parent a horizontal row of three parts: an arrow view, a weighted frame with a
    * dimmed background behind titleView, and a second arrow. Arrow ids and pictures are looked up
    * by resource name through getIdentifier, using names built by LayoutUtils.concatInt from a
    * prefix and the index 0 or 1. A missing name yields id 0. Style 0, which buildSlotLayout
    * passes, gives each arrow margins on both sides; any other style keeps only the margin facing
    * the title.
    */
   public static void buildRuneRow(Context context, LinearLayout parent, TextView titleView, FragmentActivity activity, int style) {
      LinearLayout[] rows = new LinearLayout[1];

      int index;
      for(index = 0; index < 1; ++index) {
         rows[index] = new LinearLayout(context);
      }

      // -1 is MATCH_PARENT and -2 is WRAP_CONTENT here and in every layout call below. The last
      // argument is the weight.
      rows[0].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0.0F));
      FrameLayout titleFrame = new FrameLayout(context);
      // The frame height matches the arrow side, since both come from dimensionTimes with dp_4 and
      // 14, so the title band lines up with the arrows.
      titleFrame.setLayoutParams(new LinearLayout.LayoutParams(-1, LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 14), 1.0F));
      View background = new View(context);
      // Only the background view is dimmed. titleView is added to the frame after it, so it draws
      // on top at full opacity.
      background.setAlpha(0.6F);
      background.setBackgroundResource(R.drawable.sep5);
      LinearLayout.LayoutParams[] arrowParams = new LinearLayout.LayoutParams[2];
      View[] arrows = new View[2];

      for(index = 0; index < 2; ++index) {
         // Each arrow gets its own LayoutParams object so the style branch below can give the two
         // arrows different margins.
         arrowParams[index] = new LinearLayout.LayoutParams(LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 14), LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 14), 0.0F);
         arrows[index] = new View(context);
         arrows[index].setId(context.getResources().getIdentifier(LayoutUtils.concatInt("naz", index), "id", context.getPackageName()));
         arrows[index].setClickable(true);
         arrows[index].setBackgroundResource(context.getResources().getIdentifier(LayoutUtils.concatInt("ukaz", index), "drawable", context.getPackageName()));
         arrows[index].setLayoutParams(arrowParams[index]);
         arrows[index].setAlpha(0.5F);
      }

      if(style == 0) {
         arrowParams[0].setMargins(LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 2), 0, LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 2), 0);
         arrowParams[1].setMargins(LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 2), 0, LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 2), 0);
      } else {
         arrowParams[0].setMargins(0, 0, LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 2), 0);
         arrowParams[1].setMargins(LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 2), 0, 0, 0);
      }

      // The text size is in pixels, read from preference settingTS with a default of 35. Every
      // text view in this code uses the same lookup.
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
      // This does not survive a later setOnClickListener, because that call makes the view
      // clickable again. buildSlotLayout relies on this for its button.
      titleView.setClickable(false);
      titleView.setTextColor(Color.WHITE);
      titleView.setGravity(Gravity.CENTER);
      titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 14), 1.0F));
      // The first arrow gets RuneInfoClickListener and the second gets RuneBackClickListener. Both
      // are built with the activity.
      arrows[0].setOnClickListener(new RuneInfoClickListener(context, activity));
      arrows[1].setOnClickListener(new RuneBackClickListener(activity));
      // The row is attached to parent first, then filled. The addView order gives arrow, title
      // frame, arrow from left to right.
      parent.addView(rows[0]);
      rows[0].addView(arrows[0]);
      rows[0].addView(titleFrame);
      titleFrame.addView(background);
      titleFrame.addView(titleView);
      rows[0].addView(arrows[1]);
   }

   /**
    * Returns a sine value scaled to the range -100 to 100. The milliseconds since the Calendar in
    * `data` become days by dividing by 86,400,000, are multiplied by 2π and divided by the period
    * of 23.688438 days. Example: about 5.922 days after the stored time the phase is π/2, so the
    * result is 100. At the stored time itself the result is 0.
    */
   public final int getWave23() {
      // Negative when the Calendar lies in the future, which flips the sign of the result.
      double elapsed = new Date().getTime() - ((Calendar)this.data).getTimeInMillis();
      // Math.ceil rounds toward positive infinity, so a raw -0.4 becomes 0 and 99.2 becomes 100.
      return (int)Math.ceil(Math.sin(elapsed / 8.64E7D * 6.283185307179586D / 23.688438D) * 100.0D);
   }

   /**
    * Same formula with a period of 28.426125 days, so a quarter period, about 7.107 days, gives
    * 100. The periods in these seven methods rise in steps of 4.737687 days starting from
    * 23.688438.
    */
   public final int getWave28() {
      double elapsed = new Date().getTime() - ((Calendar)this.data).getTimeInMillis();
      return (int)Math.ceil(Math.sin(elapsed / 8.64E7D * 6.283185307179586D / 28.426125D) * 100.0D);
   }

   /**
    * Period 33.163812 days. The result peaks at 100 about 8.291 days after the stored time.
    */
   public final int getWave33() {
      double elapsed = new Date().getTime() - ((Calendar)this.data).getTimeInMillis();
      return (int)Math.ceil(Math.sin(elapsed / 8.64E7D * 6.283185307179586D / 33.163812D) * 100.0D);
   }

   /**
    * Period 37.901499 days. The result peaks at 100 about 9.475 days after the stored time.
    */
   public final int getWave37() {
      double elapsed = new Date().getTime() - ((Calendar)this.data).getTimeInMillis();
      return (int)Math.ceil(Math.sin(elapsed / 8.64E7D * 6.283185307179586D / 37.901499D) * 100.0D);
   }

   /**
    * Period 42.639186 days. The result peaks at 100 about 10.660 days after the stored time.
    */
   public final int getWave42() {
      double elapsed = new Date().getTime() - ((Calendar)this.data).getTimeInMillis();
      return (int)Math.ceil(Math.sin(elapsed / 8.64E7D * 6.283185307179586D / 42.639186D) * 100.0D);
   }

   /**
    * Period 47.376873 days. The result peaks at 100 about 11.844 days after the stored time.
    */
   public final int getWave47() {
      double elapsed = new Date().getTime() - ((Calendar)this.data).getTimeInMillis();
      return (int)Math.ceil(Math.sin(elapsed / 8.64E7D * 6.283185307179586D / 47.376873D) * 100.0D);
   }

   /**
    * Period 52.11456 days. The result peaks at 100 about 13.029 days after the stored time.
    */
   public final int getWave52() {
      double elapsed = new Date().getTime() - ((Calendar)this.data).getTimeInMillis();
      return (int)Math.ceil(Math.sin(elapsed / 8.64E7D * 6.283185307179586D / 52.11456D) * 100.0D);
   }

   /**
    * Sets the picture for a rune index, then starts the given animation on runeView. For example,
    * 31 becomes 6, while 30, which is not in the list, stays 30. The drawable name is run followed
    * by what ResourceNameBuilder.appendNumber writes for that index with offset 1.
    */
   public static void showRuneBackground(Context context, int rune, View runeView, Animation animation) {
      int index;
      // these reversed positions share the picture of their upright rune
      if(rune != 31 && rune != 33 && rune != 34 && rune != 35 && rune != 36 && rune != 37 && rune != 40 && rune != 46 && rune != 47 && rune != 49) {
         index = rune;
      } else {
         index = rune - 25;
      }

      runeView.setBackgroundResource(context.getResources().getIdentifier(ResourceNameBuilder.appendNumber(index, 1, LayoutUtils.newStringBuilder("run")), "drawable", context.getPackageName()));
      // The animation is started after the picture is set, so the fade shows the new picture.
      // buildRuneBoard passes one Animation object for all four slots.
      runeView.startAnimation(animation);
   }

   /**
    * Fills up to four slots from rune numbers that go straight into resource names; 0 marks an
    * empty slot. A non-zero entry gives the front view runeViews[index + 4] the picture run<n> and
    * gives its label the string RunesName_<n>. A zero hides the slot's wrapper rows[index + 3] and
    * its label. Example: {15, 22, 0, 0} shows two runes and hides rows 5 and 6. The arrays need at
    * least 4 numbers, 8 views, 4 labels and 7 rows, as buildRuneBoard provides.
    */
   public static void fillRuneSlots(FragmentActivity activity, int[] runes, View[] runeViews, TextView[] names, LinearLayout[] rows) {
      for(int index = 0; index < 4; ++index) {
         if(runes[index] != 0) {
            runeViews[index + 4].setBackgroundResource(activity.getResources().getIdentifier(LayoutUtils.newStringBuilder("run").append(runes[index]).toString(), "drawable", activity.getPackageName()));
            names[index].setText(activity.getResources().getIdentifier(LayoutUtils.newStringBuilder("RunesName_").append(runes[index]).toString(), "string", activity.getPackageName()));
         } else {
            rows[index + 3].setVisibility(View.GONE);
            names[index].setVisibility(View.GONE);
         }
      }

   }

   /**
    * Sets runeView to the rune's picture and fills infoText for an index from 0 to 49. The text is
    * a header, the rune name, a position line and a short text. The position line is set as a
    * string id and then read back through getText, so the plain setText must run before the
    * composed one. Below 25, names use rune + 1. From 25 up, the name comes from appendNumber with
    * rune + 1 and offset -25, while textRunesKorotko_ keeps rune + 1, so each of the 50 indices
    * has its own short text.
    */
   public static void showRuneInfo(int rune, View runeView, TextView infoText, Context context) {
      int textId;
      if(rune < 25) {
         // These ten upright indices are exactly the listed indices from 25 up, minus 25: 6 pairs
         // with 31, up to 24 with 49. Both members of each of these pairs get PolojRuniPiO; every
         // other upright index gets PolojRuniP.
         if(rune != 6 && rune != 8 && rune != 9 && rune != 10 && rune != 11 && rune != 12 && rune != 15 && rune != 21 && rune != 22 && rune != 24) {
            textId = R.string.PolojRuniP;
         } else {
            textId = R.string.PolojRuniPiO;
         }

         infoText.setText(textId);
         runeView.setBackgroundResource(context.getResources().getIdentifier(LayoutUtils.newStringBuilder("run").append(rune + 1).toString(), "drawable", context.getPackageName()));
         infoText.setText(context.getString(R.string.VipalaRuna) + context.getText(context.getResources().getIdentifier(LayoutUtils.concatInt("RunesName_", rune + 1), "string", context.getPackageName())) + "\n" + infoText.getText().toString() + "\n\n" + context.getString(context.getResources().getIdentifier(LayoutUtils.concatInt("textRunesKorotko_", rune + 1), "string", context.getPackageName())));
      } else {
         // Indices outside the list get PolojRuniO and keep their own picture. Listed ones get
         // PolojRuniPiO and, through the decrement below, the picture of their upright index.
         if(rune != 31 && rune != 33 && rune != 34 && rune != 35 && rune != 36 && rune != 37 && rune != 40 && rune != 46 && rune != 47 && rune != 49) {
            infoText.setText(R.string.PolojRuniO);
            infoText.setText(context.getString(R.string.VipalaRuna) + context.getText(context.getResources().getIdentifier(ResourceNameBuilder.appendNumber(rune + 1, -25, LayoutUtils.newStringBuilder("RunesName_")), "string", context.getPackageName())) + "\n" + infoText.getText().toString() + "\n\n" + context.getString(context.getResources().getIdentifier(LayoutUtils.concatInt("textRunesKorotko_", rune + 1), "string", context.getPackageName())));
         } else {
            infoText.setText(R.string.PolojRuniPiO);
            infoText.setText(context.getString(R.string.VipalaRuna) + context.getText(context.getResources().getIdentifier(ResourceNameBuilder.appendNumber(rune + 1, -25, LayoutUtils.newStringBuilder("RunesName_")), "string", context.getPackageName())) + "\n" + infoText.getText().toString() + "\n\n" + context.getString(context.getResources().getIdentifier(LayoutUtils.concatInt("textRunesKorotko_", rune + 1), "string", context.getPackageName())));
            // The decrement runs after the text is built, so the name and short text still use the
            // index as passed. Only the picture lookup sees rune - 25.
            rune -= 25;
         }

         runeView.setBackgroundResource(context.getResources().getIdentifier(ResourceNameBuilder.appendNumber(rune, 1, LayoutUtils.newStringBuilder("run")), "drawable", context.getPackageName()));
      }

   }

   /**
    * Shows the outcome for one rune. It stops clicks on the three views, sets titleText from the
    * spread code and fills runeView and infoText through showRuneInfo. It then runs two fades:
    * alpha2 on animatedText with a RuneResultAnimListener, and a 1100 ms fade-in of runeView with
    * a RotateEndListener. Code 11 sets tr11 alone; the listed codes from 21 to 55 put the Gzna4VR
    * line above trNN. Any other code leaves the title unchanged.
    */
   public static void showRuneResult(View otherRune, View runeView, View spreadView, View hintView, TextView titleText, TextView infoText, TextView animatedText, TextView buttonText, int rune, Context context, int spread) {
      // Nothing in this method turns clicking back on for these three views.
      otherRune.setClickable(false);
      runeView.setClickable(false);
      buttonText.setClickable(false);
      if(spread == 11) {
         titleText.setText(context.getString(R.string.tr11));
      }

      if(spread == 21) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr21));
      }

      if(spread == 22) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr22));
      }

      if(spread == 31) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr31));
      }

      if(spread == 32) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr32));
      }

      if(spread == 33) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr33));
      }

      if(spread == 41) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr41));
      }

      if(spread == 42) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr42));
      }

      if(spread == 43) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr43));
      }

      if(spread == 44) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr44));
      }

      if(spread == 51) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr51));
      }

      if(spread == 52) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr52));
      }

      if(spread == 53) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr53));
      }

      if(spread == 54) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr54));
      }

      if(spread == 55) {
         titleText.setText(context.getString(R.string.Gzna4VR) + "\n" + context.getString(R.string.tr55));
      }

      showRuneInfo(rune, runeView, infoText, context);
      // Code 61 puts the placeholder picture run100 on both views after showRuneInfo has set
      // runeView's picture. Moving this above showRuneInfo would let the rune picture win instead.
      if(spread == 61) {
         otherRune.setBackgroundResource(R.drawable.run100);
         runeView.setBackgroundResource(R.drawable.run100);
      }

      Animation animation = AnimationUtils.loadAnimation(context, R.anim.alpha2);
      animatedText.startAnimation(animation);
      animation.setAnimationListener(new RuneResultAnimListener(spread, animatedText, buttonText, context));
      runeView.setVisibility(View.VISIBLE);
      // A new AlphaAnimation replaces the variable, so runeView gets its own fade from 0 to 1
      // while animatedText keeps the alpha2 instance.
      animation = new AlphaAnimation(0.0F, 1.0F);
      animation.setDuration(1100L);
      runeView.startAnimation(animation);
      animation.setAnimationListener(new RotateEndListener(runeView, otherRune, spreadView, buttonText, spread, hintView));
   }

   /**
    * Expands a detail section. The toggle label gets a fixed text and the arrow turns 90 degrees.
    * detailText is shown with a blank line followed by the textR_ string named from rune with
    * offset 1, then fades in with alpha3.
    */
   public static void showRotateHint(int rune, Context context, View arrow, TextView toggleText, TextView detailText) {
      toggleText.setText("\u0421\u0432\u0435\u0440\u043d\u0443\u0442\u044c");
      arrow.setRotation(90.0F);
      detailText.setVisibility(View.VISIBLE);
      detailText.setText("\n" + context.getString(context.getResources().getIdentifier(ResourceNameBuilder.appendNumber(rune, 1, LayoutUtils.newStringBuilder("textR_")), "string", context.getPackageName())));
      detailText.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha3));
   }

   /**
    * Builds a board inside root's llMain layout. It has four slots in one row, a row of four
    * labels, and a caption labels[4] between divider lines. Each slot is a frame stacking a
    * half-transparent placeholder under a front view. Sizes derive from a unit given by
    * LayoutUtils.getSharedIntDivided over preference dlinaEkrana with divisor 100. Spread 1 draws
    * four runes at random, spreads 2 to 19 show fixed sets, and other values leave the front views
    * empty.
    */
   public final void buildRuneBoard(FragmentActivity activity, View root, int spread) {
      RelativeLayout mainLayout = (RelativeLayout)root.findViewById(R.id.llMain);
      mainLayout.setGravity(Gravity.CENTER);
      ScrollView scroll = new ScrollView(activity);
      scroll.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
      // Rows 0 to 2 are the outer column, the slot row and the label row. Rows 3 to 6 are one
      // weighted wrapper per slot, which fillRuneSlots hides for empty slots.
      LinearLayout[] rows = new LinearLayout[7];
      for(int index = 0; index < 7; ++index) {
         rows[index] = new LinearLayout(activity);
         rows[index].setGravity(Gravity.CENTER);
         if(index < 3) {
            rows[index].setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
         } else {
            rows[index].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0F));
         }
      }

      // Orientation 1 is VERTICAL and 0 is HORIZONTAL.
      rows[0].setOrientation(1);
      rows[1].setOrientation(0);
      rows[2].setOrientation(0);
      rows[0].setPadding(activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0, activity.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
      int unit = LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", 0, "dlinaEkrana", -2, 100);
      int size = unit * 24;
      // Each rune is 24 units square. One params object is shared by all eight views, so the back
      // and front view in a frame have the same size and margins and stack exactly.
      ViewGroup.MarginLayoutParams runeParams = new LinearLayout.LayoutParams(size, size);
      int vertical = unit * 3;
      runeParams.setMargins(unit, vertical, unit, vertical);
      View[] runeViews = new View[8];
      for(int index = 0; index < 8; ++index) {
         runeViews[index] = new View(activity);
         runeViews[index].setLayoutParams(runeParams);
         // Views 0 to 3 form the back layer, with the placeholder at half alpha. Views 4 to 7 are
         // the front layer that receives rune pictures.
         if(index < 4) {
            runeViews[index].setBackgroundResource(R.drawable.run100);
            runeViews[index].setAlpha(0.5F);
         }
      }

      FrameLayout[] frames = new FrameLayout[4];
      for(int index = 0; index < 4; ++index) {
         frames[index] = new FrameLayout(activity);
         frames[index].setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 0.0F));
      }

      TextView[] labels = new TextView[5];
      for(int index = 0; index < 5; ++index) {
         labels[index] = new TextView(activity);
         labels[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
         labels[index].setTextColor(Color.WHITE);
         labels[index].setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 2.0F));
         labels[index].setGravity(Gravity.CENTER);
      }

      // Spread 1 hides the label row and treats this.data as the int[5] state, so this instance
      // must be one whose constructor made an int[]. A separate kind 4 instance supplies the
      // Random.
      if(spread == 1) {
         rows[2].setVisibility(View.GONE);
         Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.alpha2);
         Animation fadeIn = AnimationUtils.loadAnimation(activity, R.anim.alpha3);
         fadeOut.setDuration(1500L);
         fadeIn.setDuration(1500L);
         RuneScreen picker = new RuneScreen(4);
         int[] state = (int[])this.data;
         // The first rune is unrestricted, and each later one avoids every earlier rune and its
         // partner 25 away, so the four indices come from four different pairs. Example: if
         // state[1] is 7, state[2] can be neither 7 nor 32.
         state[1] = ((Random)picker.data).nextInt(50);
         state[2] = picker.pickRuneExcluding(state[1]);
         state[3] = picker.pickRuneAvoiding2(state[1], state[2]);
         state[4] = picker.pickRuneAvoiding3(state[1], state[2], state[3]);
         // The same fadeIn object is started on all four front views, so they share one fade and
         // one listener.
         showRuneBackground(activity, state[1], runeViews[4], fadeIn);
         showRuneBackground(activity, state[2], runeViews[5], fadeIn);
         showRuneBackground(activity, state[3], runeViews[6], fadeIn);
         showRuneBackground(activity, state[4], runeViews[7], fadeIn);
         // state[0] takes LayoutUtils.randomInt(4). StepAnimationListener reaches it through this
         // object, together with the picker, the views and both animations.
         state[0] = LayoutUtils.randomInt(4);
         fadeIn.setAnimationListener(new app.fragment.StepAnimationListener(this, runeViews, fadeOut, picker, activity, fadeIn));
      }

      if(spread == 2) {
         // Fixed spreads list rune numbers with 0 for an unused slot. Repeats such as {3, 17, 3,
         // 0} show the same rune in two slots.
         fillRuneSlots(activity, new int[]{15, 22, 0, 0}, runeViews, labels, rows);
      }

      if(spread == 3) {
         fillRuneSlots(activity, new int[]{3, 17, 3, 0}, runeViews, labels, rows);
      }

      if(spread == 4) {
         fillRuneSlots(activity, new int[]{8, 5, 8, 0}, runeViews, labels, rows);
      }

      if(spread == 5) {
         fillRuneSlots(activity, new int[]{23, 22, 0, 0}, runeViews, labels, rows);
      }

      if(spread == 6) {
         fillRuneSlots(activity, new int[]{15, 19, 23, 11}, runeViews, labels, rows);
      }

      if(spread == 7) {
         fillRuneSlots(activity, new int[]{15, 21, 18, 16}, runeViews, labels, rows);
      }

      if(spread == 8) {
         fillRuneSlots(activity, new int[]{1, 1, 1, 0}, runeViews, labels, rows);
      }

      if(spread == 9) {
         fillRuneSlots(activity, new int[]{23, 19, 1, 8}, runeViews, labels, rows);
      }

      if(spread == 10) {
         fillRuneSlots(activity, new int[]{24, 1, 12, 0}, runeViews, labels, rows);
      }

      if(spread == 11) {
         fillRuneSlots(activity, new int[]{1, 6, 7, 16}, runeViews, labels, rows);
      }

      if(spread == 12) {
         fillRuneSlots(activity, new int[]{2, 10, 18, 0}, runeViews, labels, rows);
      }

      if(spread == 13) {
         fillRuneSlots(activity, new int[]{13, 1, 16, 0}, runeViews, labels, rows);
      }

      if(spread == 14) {
         fillRuneSlots(activity, new int[]{4, 7, 24, 0}, runeViews, labels, rows);
      }

      if(spread == 15) {
         fillRuneSlots(activity, new int[]{6, 7, 21, 0}, runeViews, labels, rows);
      }

      if(spread == 16) {
         fillRuneSlots(activity, new int[]{6, 7, 22, 0}, runeViews, labels, rows);
      }

      if(spread == 17) {
         fillRuneSlots(activity, new int[]{23, 18, 16, 0}, runeViews, labels, rows);
      }

      if(spread == 18) {
         fillRuneSlots(activity, new int[]{3, 17, 6, 4}, runeViews, labels, rows);
      }

      if(spread == 19) {
         fillRuneSlots(activity, new int[]{16, 4, 5, 0}, runeViews, labels, rows);
      }

      // The caption is the runesV_ string named from spread with offset -1, so each spread needs
      // its own resource.
      labels[4].setText(activity.getResources().getIdentifier(ResourceNameBuilder.appendNumber(spread, -1, LayoutUtils.newStringBuilder("runesV_")), "string", activity.getPackageName()));
      mainLayout.addView(scroll);
      scroll.addView(rows[0]);
      View topLine = new View(activity);
      // The divider picture id is stored in preference for_line as a decimal string, defaulting to
      // img_liniya. Integer.parseInt throws NumberFormatException if the stored value is not a
      // number. The width uses the same helper with divisor 3.
      topLine.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
      topLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", 0, "dlinaEkrana", -2, 3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
      rows[0].addView(topLine);
      rows[0].addView(rows[1]);
      // Each wrapper holds one frame, and each frame adds the back view before the front one, so
      // the front view draws on top.
      for(int index = 0; index < 4; ++index) {
         rows[1].addView(rows[index + 3]);
         rows[index + 3].addView(frames[index]);
         frames[index].addView(runeViews[index]);
         frames[index].addView(runeViews[index + 4]);
      }

      rows[0].addView(rows[2]);
      rows[2].addView(labels[0]);
      rows[2].addView(labels[1]);
      rows[2].addView(labels[2]);
      rows[2].addView(labels[3]);
      View middleLine = new View(activity);
      middleLine.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
      middleLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", 0, "dlinaEkrana", -2, 3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
      rows[0].addView(middleLine);
      rows[0].addView(labels[4]);
      View bottomLine = new View(activity);
      bottomLine.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
      bottomLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", 0, "dlinaEkrana", -2, 3), activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
      rows[0].addView(bottomLine);
   }

   /**
    * Rebuilds container as a column holding the intro text, header, a scroll area with the
    * spread's positions, a button row and a divider. state[0] selects the spread: 11, 21, 31, 41,
    * 51 or 61 give 2, 4, 6, 8, 10 or 48 views. Half of these are backs with the placeholder and
    * half are fronts, stacked in pairs in count/2 frames. Any other code gives zero labels, and
    * labels[0] throws ArrayIndexOutOfBoundsException. state, chosen, runeViews, labels and
    * runeCount are handed to the listeners, which read and change them later.
    */
   public final void buildSlotLayout(int[] state, Context context, RelativeLayout container, View header, TextView intro, int mode, FragmentActivity activity) {
      Animation introAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha2);
      // Clearing container first lets a repeated call replace the earlier layout instead of adding
      // a second one.
      container.removeAllViews();
      LinearLayout column = new LinearLayout(context);
      column.setOrientation(1);
      column.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
      LinearLayout scrollHolder = new LinearLayout(context);
      LinearLayout scrollContent = new LinearLayout(context);
      LinearLayout runeRow = new LinearLayout(context);
      ScrollView scroll = new ScrollView(context);
      scrollHolder.setOrientation(1);
      scrollContent.setOrientation(1);
      runeRow.setOrientation(0);
      scrollHolder.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0F));
      scrollContent.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0F));
      runeRow.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0.0F));
      scroll.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0.0F));
      scrollHolder.setGravity(Gravity.CENTER);
      scrollContent.setGravity(Gravity.CENTER);
      runeRow.setGravity(Gravity.CENTER);
      column.setGravity(Gravity.CENTER);
      scrollHolder.setPadding(context.getResources().getDimensionPixelSize(R.dimen.marginRight), 0, context.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
      View bottomLine = new View(context);
      bottomLine.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
      bottomLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(context, "settingRaldefen", 0, "dlinaEkrana", -2, 3), context.getResources().getDimensionPixelSize(R.dimen.forLine)));
      // A one-element array, so AnimationStepListener and StepClickListener receive the count as
      // the array itself.
      int[] runeCount = new int[1];
      if(state[0] == 11) {
         runeCount[0] = 2;
      }

      if(state[0] == 21) {
         runeCount[0] = 4;
      }

      if(state[0] == 31) {
         runeCount[0] = 6;
      }

      if(state[0] == 41) {
         runeCount[0] = 8;
      }

      if(state[0] == 51) {
         runeCount[0] = 10;
      }

      if(state[0] == 61) {
         runeCount[0] = 48;
      }

      // Each frame holds one back and one front view, so there are half as many frames as views.
      // Code 61 makes 24 frames but places only frames[0].
      int frameCount = runeCount[0] / 2;
      FrameLayout[] frames = new FrameLayout[frameCount];
      for(int index = 0; index < frameCount; ++index) {
         frames[index] = new FrameLayout(context);
         frames[index].setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
      }

      int viewCount = runeCount[0];
      View[] runeViews = new View[viewCount];
      for(int index = 0; index < viewCount; ++index) {
         runeViews[index] = new View(context);
      }

      int unit = LayoutUtils.getSharedIntDivided(context, "settingRaldefen", 0, "dlinaEkrana", -2, 100);
      int size = unit * 30;
      // Each rune is 30 units square. The three param sets differ only in horizontal margins: left
      // has 2 units on its left side, right has 2 units on its right side, and middle has 1 unit
      // on both sides.
      ViewGroup.MarginLayoutParams leftParams = new FrameLayout.LayoutParams(size, size);
      int doubleUnit = unit * 2;
      int tripleUnit = unit * 3;
      leftParams.setMargins(doubleUnit, tripleUnit, unit, tripleUnit);
      FrameLayout.LayoutParams middleParams = new FrameLayout.LayoutParams(size, size);
      middleParams.setMargins(unit, tripleUnit, unit, tripleUnit);
      ViewGroup.MarginLayoutParams rightParams = new FrameLayout.LayoutParams(size, size);
      rightParams.setMargins(unit, tripleUnit, doubleUnit, tripleUnit);
      // One dim animation, from alpha 1 to 0.5 over 500 ms, is started on every back view. Its
      // AnimationStepListener is attached further down.
      Animation dimAnimation = new AlphaAnimation(1.0F, 0.5F);
      dimAnimation.setDuration(500L);
      for(int index = 0; index < runeCount[0] / 2; ++index) {
         runeViews[index].setBackgroundResource(R.drawable.run100);
         runeViews[index].startAnimation(dimAnimation);
      }

      // Each frame stacks back view i with front view i + count/2; for code 21, view 0 pairs with
      // 2 and view 1 with 3. Both views in a pair get the same params, so they overlap. The front
      // views are hidden except for codes 11 and 61, where they start without a picture.
      if(state[0] == 11) {
         runeViews[0].setLayoutParams(middleParams);
         runeViews[1].setLayoutParams(middleParams);
      }

      if(state[0] == 21) {
         runeViews[2].setVisibility(View.GONE);
         runeViews[3].setVisibility(View.GONE);
         runeViews[0].setLayoutParams(leftParams);
         runeViews[2].setLayoutParams(leftParams);
         runeViews[1].setLayoutParams(rightParams);
         runeViews[3].setLayoutParams(rightParams);
      }

      if(state[0] == 31) {
         runeViews[3].setVisibility(View.GONE);
         runeViews[4].setVisibility(View.GONE);
         runeViews[5].setVisibility(View.GONE);
         runeViews[2].setLayoutParams(leftParams);
         runeViews[5].setLayoutParams(leftParams);
         runeViews[1].setLayoutParams(middleParams);
         runeViews[4].setLayoutParams(middleParams);
         runeViews[0].setLayoutParams(rightParams);
         runeViews[3].setLayoutParams(rightParams);
      }

      // Code 41 forms a cross. frames[0], placed above the row, holds the top pair; frames 1 and 2
      // in the row hold the left and right pairs; frames[3], below the row, holds the bottom pair.
      // The 33-unit left margin of the right position leaves a gap about one rune wide, where code
      // 51 places a center rune instead.
      if(state[0] == 41) {
         ViewGroup.MarginLayoutParams leftCrossParams = new FrameLayout.LayoutParams(size, size);
         leftCrossParams.setMargins(doubleUnit, unit, unit, unit);
         ViewGroup.MarginLayoutParams rightCrossParams = new FrameLayout.LayoutParams(size, size);
         rightCrossParams.setMargins(unit * 33, unit, doubleUnit, unit);
         ViewGroup.MarginLayoutParams topCrossParams = new FrameLayout.LayoutParams(size, size);
         topCrossParams.setMargins(unit, tripleUnit, unit, unit);
         ViewGroup.MarginLayoutParams bottomCrossParams = new FrameLayout.LayoutParams(size, size);
         bottomCrossParams.setMargins(unit, unit, unit, tripleUnit);
         runeViews[4].setVisibility(View.GONE);
         runeViews[5].setVisibility(View.GONE);
         runeViews[6].setVisibility(View.GONE);
         runeViews[7].setVisibility(View.GONE);
         runeViews[1].setLayoutParams(leftCrossParams);
         runeViews[0].setLayoutParams(rightCrossParams);
         runeViews[3].setLayoutParams(topCrossParams);
         runeViews[2].setLayoutParams(bottomCrossParams);
         runeViews[5].setLayoutParams(leftCrossParams);
         runeViews[4].setLayoutParams(rightCrossParams);
         runeViews[7].setLayoutParams(topCrossParams);
         runeViews[6].setLayoutParams(bottomCrossParams);
      }

      if(state[0] == 51) {
         ViewGroup.MarginLayoutParams leftCrossParams = new LinearLayout.LayoutParams(size, size);
         leftCrossParams.setMargins(doubleUnit, unit, unit, unit);
         ViewGroup.MarginLayoutParams centerCrossParams = new LinearLayout.LayoutParams(size, size);
         centerCrossParams.setMargins(unit, unit, unit, unit);
         ViewGroup.MarginLayoutParams rightCrossParams = new LinearLayout.LayoutParams(size, size);
         rightCrossParams.setMargins(unit, unit, doubleUnit, unit);
         ViewGroup.MarginLayoutParams topCrossParams = new LinearLayout.LayoutParams(size, size);
         topCrossParams.setMargins(unit, tripleUnit, unit, unit);
         ViewGroup.MarginLayoutParams bottomCrossParams = new LinearLayout.LayoutParams(size, size);
         bottomCrossParams.setMargins(unit, unit, unit, tripleUnit);
         runeViews[5].setVisibility(View.GONE);
         runeViews[6].setVisibility(View.GONE);
         runeViews[7].setVisibility(View.GONE);
         runeViews[8].setVisibility(View.GONE);
         runeViews[9].setVisibility(View.GONE);
         runeViews[0].setLayoutParams(leftCrossParams);
         runeViews[5].setLayoutParams(leftCrossParams);
         runeViews[1].setLayoutParams(centerCrossParams);
         runeViews[6].setLayoutParams(centerCrossParams);
         runeViews[2].setLayoutParams(rightCrossParams);
         runeViews[7].setLayoutParams(rightCrossParams);
         runeViews[3].setLayoutParams(topCrossParams);
         runeViews[8].setLayoutParams(topCrossParams);
         runeViews[4].setLayoutParams(bottomCrossParams);
         runeViews[9].setLayoutParams(bottomCrossParams);
      }

      // The placeholder loop has already set run100, so back view 0 switches to run25 here. Only
      // views 0 and 24 are ever placed for this code.
      if(state[0] == 61) {
         runeViews[0].setBackgroundResource(R.drawable.run25);
         runeViews[0].setLayoutParams(middleParams);
         runeViews[24].setLayoutParams(middleParams);
      }

      dimAnimation.setAnimationListener(new AnimationStepListener(this, runeCount, runeViews));
      // One label per view, though only labels[0] goes into the layout here. The whole array goes
      // to the listeners.
      int labelCount = runeCount[0];
      TextView[] labels = new TextView[labelCount];
      for(int index = 0; index < labelCount; ++index) {
         labels[index] = new TextView(context);
         labels[index].setTextColor(Color.WHITE);
         labels[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
         labels[index].setGravity(Gravity.CENTER);
      }

      // labels[0] stays hidden in mode 0 and shows the spread's explanation in mode 1.
      labels[0].setVisibility(View.GONE);
      TextView button = new TextView(context);
      button.setText(R.string.btnRunes);
      // Mode 1 hides every frame, changes the button text and lowers state[0] by one, so 41
      // becomes 40. The placement checks below accept both values, but the listener thresholds
      // compare the lowered value, so 21 becomes 20 and wires only runeViews[0].
      if(mode == 1) {
         for(int index = 0; index < frameCount; ++index) {
            frames[index].setVisibility(View.GONE);
         }

         button.setText(R.string.btnVibR);
         if(state[0] == 11) {
            labels[0].setText(R.string.tr1op);
         }

         if(state[0] == 21) {
            labels[0].setText(R.string.tr2op);
         }

         if(state[0] == 31) {
            labels[0].setText(R.string.tr3op);
         }

         if(state[0] == 41) {
            labels[0].setText(R.string.tr4op);
         }

         if(state[0] == 51) {
            labels[0].setText(R.string.tr5op);
         }

         if(state[0] == 61) {
            labels[0].setText(R.string.tr24op);
         }

         labels[0].setVisibility(View.VISIBLE);
         state[0]--;
      }

      intro.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
      // The intro text is whatever preference textinstartsave holds, or empty when unset.
      intro.setText(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
      if(mode == 0) {
         intro.startAnimation(introAnimation);
      }

      // HeaderFadeListener continues the intro sequence when the intro fade ends. In mode 1 the fade is never
      // started here.
      introAnimation.setAnimationListener(new HeaderFadeListener(this, state, intro, context, 10));
      // One entry per position, count/2. The same array goes to every position listener and to the
      // button's listener.
      int[] chosen = new int[runeCount[0] / 2];
      runeViews[0].setOnClickListener(new ButtonCycleClickListener(this, state, chosen, runeViews, labels, intro, button, context));
      // Each threshold wires one more back view: code 21 wires views 0 and 1, and codes 51 and 61
      // wire views 0 to 4.
      if(state[0] > 20) {
         runeViews[1].setOnClickListener(new StepClickListener2(this, state, chosen, runeViews, labels, intro, button, context));
      }

      if(state[0] > 30) {
         runeViews[2].setOnClickListener(new FirstRowClickListener(this, state, chosen, runeViews, labels, intro, button, context));
      }

      if(state[0] > 40) {
         runeViews[3].setOnClickListener(new SecondRowClickListener(this, state, chosen, runeViews, labels, intro, button, context));
      }

      if(state[0] > 50) {
         runeViews[4].setOnClickListener(new FifthRuneClickListener(this, state, chosen, runeViews, labels, intro, button, context));
      }

      // The addView order sets the vertical order: intro, header and the scroll area here, then
      // the button row and bottom divider at the end.
      container.addView(column);
      column.addView(intro);
      column.addView(header);
      column.addView(scrollHolder);
      scrollHolder.addView(scroll);
      scroll.addView(scrollContent);
      View topLine = new View(context);
      topLine.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
      topLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(context, "settingRaldefen", 0, "dlinaEkrana", -2, 3), context.getResources().getDimensionPixelSize(R.dimen.forLine)));
      scrollContent.addView(topLine);
      // For codes 41 and 51, or 40 and 50 after mode 1, the top position sits in frames[0], right
      // after the top divider and above the row.
      if(state[0] == 41 || state[0] == 40) {
         scrollContent.addView(frames[0]);
         frames[0].addView(runeViews[3]);
         frames[0].addView(runeViews[7]);
      }

      if(state[0] == 51 || state[0] == 50) {
         scrollContent.addView(frames[0]);
         frames[0].addView(runeViews[3]);
         frames[0].addView(runeViews[8]);
      }

      scrollContent.addView(runeRow);
      runeRow.addView(labels[0]);
      // With the 11 code, both views of the single frame use middleParams, so they overlap in the
      // center.
      if(state[0] == 11 || state[0] == 10) {
         runeRow.addView(frames[0]);
         frames[0].addView(runeViews[0]);
         frames[0].addView(runeViews[1]);
      }

      if(state[0] == 21 || state[0] == 20) {
         runeRow.addView(frames[0]);
         frames[0].addView(runeViews[0]);
         frames[0].addView(runeViews[2]);
         // Code 21 puts a plus sign between its two frames, padded like the rest of the screen.
         TextView plus = new TextView(context);
         plus.setText("+");
         plus.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
         plus.setTextColor(Color.WHITE);
         plus.setGravity(Gravity.CENTER);
         plus.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 0.0F));
         plus.setPadding(context.getResources().getDimensionPixelSize(R.dimen.marginRight), 0, context.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
         runeRow.addView(plus);
         runeRow.addView(frames[1]);
         frames[1].addView(runeViews[1]);
         frames[1].addView(runeViews[3]);
      }

      if(state[0] == 31 || state[0] == 30) {
         runeRow.addView(frames[0]);
         frames[0].addView(runeViews[2]);
         frames[0].addView(runeViews[5]);
         runeRow.addView(frames[1]);
         frames[1].addView(runeViews[1]);
         frames[1].addView(runeViews[4]);
         runeRow.addView(frames[2]);
         frames[2].addView(runeViews[0]);
         frames[2].addView(runeViews[3]);
      }

      if(state[0] == 41 || state[0] == 40) {
         runeRow.addView(frames[1]);
         frames[1].addView(runeViews[1]);
         frames[1].addView(runeViews[5]);
         runeRow.addView(frames[2]);
         frames[2].addView(runeViews[0]);
         frames[2].addView(runeViews[4]);
         scrollContent.addView(frames[3]);
         frames[3].addView(runeViews[2]);
         frames[3].addView(runeViews[6]);
      }

      if(state[0] == 51 || state[0] == 50) {
         runeRow.addView(frames[1]);
         frames[1].addView(runeViews[0]);
         frames[1].addView(runeViews[5]);
         runeRow.addView(frames[2]);
         frames[2].addView(runeViews[1]);
         frames[2].addView(runeViews[6]);
         runeRow.addView(frames[3]);
         frames[3].addView(runeViews[2]);
         frames[3].addView(runeViews[7]);
         scrollContent.addView(frames[4]);
         frames[4].addView(runeViews[4]);
         frames[4].addView(runeViews[9]);
      }

      if(state[0] == 61 || state[0] == 60) {
         runeRow.addView(frames[0]);
         frames[0].addView(runeViews[0]);
         frames[0].addView(runeViews[24]);
      }

      View closingLine = new View(context);
      closingLine.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
      closingLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(context, "settingRaldefen", 0, "dlinaEkrana", -2, 3), context.getResources().getDimensionPixelSize(R.dimen.forLine)));
      scrollContent.addView(closingLine);
      LinearLayout[] buttonRows = new LinearLayout[1];
      for(int index = 0; index < 1; ++index) {
         buttonRows[index] = new LinearLayout(context);
      }

      column.addView(buttonRows[0]);
      // The button becomes the title of the row built by buildRuneRow, between the two arrows.
      // That call also sets the button's size, color, gravity and layout params.
      buildRuneRow(context, buttonRows[0], button, activity, 0);
      column.addView(bottomLine);
      // setOnClickListener runs after buildRuneRow, so the button becomes clickable again after
      // buildRuneRow's setClickable(false). StepClickListener receives nearly every view and array
      // built here.
      button.setOnClickListener(new StepClickListener(this, state, runeViews, middleParams, scrollContent, context, scroll, runeRow, intro, buttonRows, scrollHolder, labels, bottomLine, introAnimation, frames, runeCount, chosen, activity, button));
   }

   /**
    * Builds a toast for a message code, stores it in data, styles it and shows it. Codes 0 to 11
    * and 101 to 110 have messages. Codes 8 and 9 share one text and are the only long toasts
    * (duration 1); the rest are short (0). For any other code data is not replaced, and the casts
    * below expect it to hold a Toast already.
    */
   public final void showToast(Context context, int code) {
      // Code 10 is a birthday check. It stays 10 only when the date stored under BIRTHDAY, parsed
      // by DateParser, has today's month and day of month (Calendar fields 2 and 5). A different
      // date, an empty value or any exception gives 11. The string is parsed twice because &
      // evaluates both sides.
      if(code == 10) {
         try {
            if(((Calendar)(new DateParser()).parse(Calendar.class, context.getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE).getString("BIRTHDAY", ""))).get(2) == Calendar.getInstance().get(Calendar.MONTH) & ((Calendar)(new DateParser()).parse(Calendar.class, context.getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE).getString("BIRTHDAY", ""))).get(5) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
               code = 10;
            } else {
               code = 11;
            }
         } catch (Exception e) {
            code = 11;
         }
      }

      if(code == 0) {
         this.data = Toast.makeText(context.getApplicationContext(), "Загрузка новых гороскопов", 0);
      }

      if(code == 1) {
         this.data = Toast.makeText(context.getApplicationContext(), "Идет загрузка гороскопов...", 0);
      }

      if(code == 2) {
         this.data = Toast.makeText(context.getApplicationContext(), "Обновите гороскопы", 0);
      }

      if(code == 3) {
         this.data = Toast.makeText(context.getApplicationContext(), R.string.LoadSoob1, 0);
      }

      if(code == 4) {
         this.data = Toast.makeText(context.getApplicationContext(), R.string.LoadSoob2, 0);
      }

      if(code == 5) {
         this.data = Toast.makeText(context.getApplicationContext(), R.string.LoadSoob3, 0);
      }

      if(code == 6) {
         this.data = Toast.makeText(context.getApplicationContext(), R.string.LoadSoob5, 0);
      }

      if(code == 7) {
         this.data = Toast.makeText(context.getApplicationContext(), R.string.LoadSoob6, 0);
      }

      if(code == 8) {
         this.data = Toast.makeText(context.getApplicationContext(), R.string.gor_zag, 1);
      }

      if(code == 9) {
         this.data = Toast.makeText(context.getApplicationContext(), R.string.gor_zag, 1);
      }

      if(code == 10) {
         this.data = Toast.makeText(context.getApplicationContext(), "С Днем Рождения!", 0);
      }

      if(code == 11) {
         // Code 11 picks one of textKorFrazaEnd_1 to textKorFrazaEnd_16 at random, replacing the
         // empty text given to makeText.
         Toast toast = Toast.makeText(context.getApplicationContext(), "", 0);
         this.data = toast;
         toast.setText(context.getResources().getIdentifier(LayoutUtils.newStringBuilder("textKorFrazaEnd_").append((new Random()).nextInt(16) + 1).toString(), "string", context.getPackageName()));
      }

      if(code == 101) {
         this.data = Toast.makeText(context.getApplicationContext(), "Не загружен:\nгороскоп на 3 дня", 0);
      }

      if(code == 102) {
         this.data = Toast.makeText(context.getApplicationContext(), "Не загружен:\nзодиак на год", 0);
      }

      if(code == 103) {
         this.data = Toast.makeText(context.getApplicationContext(), "Не загружен:\nвосточный на год", 0);
      }

      if(code == 104) {
         this.data = Toast.makeText(context.getApplicationContext(), "Не загружен:\nстрижка волос", 0);
      }

      if(code == 105) {
         this.data = Toast.makeText(context.getApplicationContext(), "Не загружен:\nнегативные дни", 0);
      }

      if(code == 106) {
         this.data = Toast.makeText(context.getApplicationContext(), "Не загружен:\nаффирмации", 0);
      }

      if(code == 107) {
         this.data = Toast.makeText(context.getApplicationContext(), "Не загружен:\nОшибка формирования загрузки", 0);
      }

      if(code == 108) {
         this.data = Toast.makeText(context.getApplicationContext(), "Не загружен:\nКод ошибки 108", 0);
      }

      if(code == 109) {
         this.data = Toast.makeText(context.getApplicationContext(), "Не загружен:\nКод ошибки 109", 0);
      }

      if(code == 110) {
         this.data = Toast.makeText(context.getApplicationContext(), "Не загружен:\nКод ошибки 110", 0);
      }

      // Build.VERSION.SDK is the API level as a string. Below 30 the default toast view is
      // restyled in place: centered white text sized from settingTS, the sep4 background at 0.9
      // alpha, and placement at screen center (gravity 17).
      if(Integer.parseInt(Build.VERSION.SDK) < 30) {
         TextView message = (TextView)((Toast)this.data).getView().findViewById(android.R.id.message);
         message.setGravity(Gravity.CENTER);
         message.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
         message.setPadding(context.getResources().getDimensionPixelSize(R.dimen.marginRight), 0, context.getResources().getDimensionPixelSize(R.dimen.marginRight), 0);
         message.setTextColor(Color.WHITE);
         View toastView = ((Toast)this.data).getView();
         toastView.setBackgroundResource(R.drawable.sep4);
         toastView.setAlpha(0.9F);
         ((Toast)this.data).setGravity(17, 0, 0);
         // Codes 10 and 11 put the dragon_2 picture, dp_128 square, above the text and move the
         // text to bottom center (gravity 81). They also make the toast fully opaque.
         if(code == 11 || code == 10) {
            Drawable dragon = context.getResources().getDrawable(R.drawable.dragon_2);
            dragon.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dp_128), context.getResources().getDimensionPixelSize(R.dimen.dp_128));
            message.setCompoundDrawables(null, dragon, null, null);
            message.setGravity(81);
            toastView.setAlpha(1.0F);
         }
      } else {
         // This layout copies the text for each listed code.
         View toastView = LayoutInflater.from(context).inflate(R.layout.toast, null);
         // setView below replaces the toast's content, so the message is set again on this view.
         // For code 11 the random phrase is drawn a second time, independently of the draw above.
         TextView message = (TextView)toastView.findViewById(R.id.text);
         if(code == 0) {
            message.setText("Загрузка новых гороскопов");
         }

         if(code == 1) {
            message.setText("Идет загрузка гороскопов...");
         }

         if(code == 2) {
            message.setText("Обновите гороскопы");
         }

         if(code == 3) {
            message.setText(R.string.LoadSoob1);
         }

         if(code == 4) {
            message.setText(R.string.LoadSoob2);
         }

         if(code == 5) {
            message.setText(R.string.LoadSoob3);
         }

         if(code == 6) {
            message.setText(R.string.LoadSoob5);
         }

         if(code == 7) {
            message.setText(R.string.LoadSoob6);
         }

         if(code == 8) {
            message.setText(R.string.gor_zag);
         }

         if(code == 9) {
            message.setText(R.string.gor_zag);
         }

         if(code == 10) {
            message.setText("С Днем Рождения!");
         }

         if(code == 11) {
            message.setText(context.getResources().getIdentifier(LayoutUtils.newStringBuilder("textKorFrazaEnd_").append((new Random()).nextInt(16) + 1).toString(), "string", context.getPackageName()));
         }

         if(code == 101) {
            message.setText("Не загружен:\nгороскоп на 3 дня");
         }

         if(code == 102) {
            message.setText("Не загружен:\nзодиак на год");
         }

         if(code == 103) {
            message.setText("Не загружен:\nвосточный на год");
         }

         if(code == 104) {
            message.setText("Не загружен:\nстрижка волос");
         }

         if(code == 105) {
            message.setText("Не загружен:\nнегативные дни");
         }

         if(code == 106) {
            message.setText("Не загружен:\nаффирмации");
         }

         if(code == 107) {
            message.setText("Не загружен:\nОшибка формирования загрузки");
         }

         if(code == 108) {
            message.setText("Не загружен:\nКод ошибки 108");
         }

         if(code == 109) {
            message.setText("Не загружен:\nКод ошибки 109");
         }

         if(code == 110) {
            message.setText("Не загружен:\nКод ошибки 110");
         }

         message.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
         // The image view stays visible only for codes 10 and 11.
         if(code != 11 && code != 10) {
            toastView.findViewById(R.id.image).setVisibility(View.GONE);
         }

         ((Toast)this.data).setGravity(17, 0, 0);
         ((Toast)this.data).setView(toastView);
      }

      ((Toast)this.data).show();
   }

   /**
    * Kind 1 prints data, cast to String, between angle brackets; any other kind falls back to
    * Object.toString. With kind 1, a data value that is not a String throws ClassCastException.
    */
   @Override
   public final String toString() {
      switch (this.kind) {
         case 1:
            return "<" + (String)this.data + ">";
         default:
            return super.toString();
      }
   }

}
