/*
 * Fills a TextView with tarot text once an animation ends, choosing the strings by a two-digit
 * code and a mode. In mode 0 the tens digit selects a taroNaz page and the code picks one tt
 * string, while one closing code per decade shows Gprr. Any other mode handles only codes 11, 21,
 * 31, 41, 51 and 61. Both paths then save the view's text under textinstartsave in
 * settingRaldefen, which DiceScreen reads back into its start text, and start a fresh alpha3
 * fade-out on the same view.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import ru.raldefen.lab.R;

import app.util.LayoutUtils;

/**
 * All fields are final and set once by the constructor, so a given listener always writes the same
 * view with the same code.
 */
public final class TarotTextListener implements Animation.AnimationListener {
   /**
    * Two-digit selector: the tens digit picks the page group and the units digit picks the entry
    * within it.
    */
   public final int code;
   /**
    * Only 0 is tested; every other value takes the default branch.
    */
   public final int mode;
   public final TextView view;
   public final Context context;

   /**
    * The start event needs no work; only the end of the animation matters.
    */
   @Override
   public final void onAnimationStart(Animation animation) {}

   /**
    * Runs on each end of the animation it is attached to. The branches are separate ifs, but the
    * codes are distinct, so at most one text branch fires before the shared save and fade-out.
    */
   @Override
   public final void onAnimationEnd(Animation animation) {
      switch(this.mode) {
      case 0:
         // Mode 0 rule: a code with tens digit d and units digit e takes page taroNaz_page(d-1)
         // and string tt(d-1)(e+1). Here 21 gives page1 and tt12, and 22 and 23 go on to tt13 and
         // tt14.
         if(this.code == 21) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            // Every branch feeds one fresh StringBuilder through three LayoutUtils calls: the page
            // string with a "\n" separator, then Gzna4, and last the tt string together with the
            // target view.
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page1, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt12, builder, target);
         }

         if(this.code == 22) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page1, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt13, builder, target);
         }

         if(this.code == 23) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page1, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt14, builder, target);
         }

         // Decade 3 maps to page2, with 31 to 33 taking tt22 to tt24.
         if(this.code == 31) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page2, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt22, builder, target);
         }

         if(this.code == 32) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page2, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt23, builder, target);
         }

         if(this.code == 33) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page2, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt24, builder, target);
         }

         // Decade 4 has four entries: 41 to 44 take tt32 to tt35 with page3.
         if(this.code == 41) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page3, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt32, builder, target);
         }

         if(this.code == 42) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page3, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt33, builder, target);
         }

         if(this.code == 43) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page3, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt34, builder, target);
         }

         if(this.code == 44) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page3, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt35, builder, target);
         }

         // Decade 5 has six entries: 51 to 56 take tt42 to tt47 with page4.
         if(this.code == 51) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page4, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt42, builder, target);
         }

         if(this.code == 52) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page4, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt43, builder, target);
         }

         if(this.code == 53) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page4, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt44, builder, target);
         }

         if(this.code == 54) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page4, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt45, builder, target);
         }

         if(this.code == 55) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page4, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt46, builder, target);
         }

         if(this.code == 56) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page4, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt47, builder, target);
         }

         // In mode 0 the 6x codes use taroNaz_page5, as the other mode does for 61.
         if(this.code == 61) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page5, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt52, builder, target);
         }

         // Codes 62 to 66 follow the same rule with tt53 to tt57 on page5.
         if(this.code == 62) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page5, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt53, builder, target);
         }

         if(this.code == 63) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page5, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt54, builder, target);
         }

         if(this.code == 64) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page5, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt55, builder, target);
         }

         if(this.code == 65) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page5, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt56, builder, target);
         }

         if(this.code == 66) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page5, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt57, builder, target);
         }

         // These codes sit one past the last numbered entry of their decade (23, 33, 44, 56, 66)
         // and show Gprr instead of page text; 11 does the same in mode 0. A code that matches no
         // branch leaves the view text unchanged, yet that text is still saved and faded below.
         if(this.code == 11 || this.code == 24 || this.code == 34 || this.code == 45 || this.code == 57 || this.code == 67) {
            this.view.setText(R.string.Gprr);
         }

         // Saving happens after the text is set, so the stored value is the new text;
         // DiceScreen.showScreen reads this key back into its start text.
         SharedPreferences prefs = this.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = prefs.edit();
         String saveKey = "textinstartsave";
         LayoutUtils.saveText(this.view, editor, saveKey);
         // A new alpha3 animation is loaded on each call and this listener is not attached to it,
         // so its end does not run onAnimationEnd again.
         Animation fadeOut = AnimationUtils.loadAnimation(this.context, R.anim.alpha3);
         this.view.startAnimation(fadeOut);
         return;
      // Non-zero modes give each decade a single entry: code d1 maps to page(d-1) and tt(d-1)1, so
      // 41, for example, gives page3 and tt31.
      default:
         if(this.code == 11) {
            // Here 11 shows ZadVoprosTaro, read as a plain String, instead of the Gprr text that
            // mode 0 uses.
            this.view.setText(this.context.getResources().getString(R.string.ZadVoprosTaro));
         }

         if(this.code == 21) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page1, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt11, builder, target);
         }

         if(this.code == 31) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page2, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt21, builder, target);
         }

         if(this.code == 41) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page3, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt31, builder, target);
         }

         if(this.code == 51) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page4, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt41, builder, target);
         }

         if(this.code == 61) {
            TextView target = this.view;
            StringBuilder builder = new StringBuilder();
            LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page5, builder, "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tt51, builder, target);
         }

         // The same save and fade-out as in mode 0, so both modes leave the shown text stored
         // under textinstartsave.
         SharedPreferences defaultPrefs = this.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
         SharedPreferences.Editor defaultEditor = defaultPrefs.edit();
         String defaultKey = "textinstartsave";
         LayoutUtils.saveText(this.view, defaultEditor, defaultKey);
         Animation defaultFadeOut = AnimationUtils.loadAnimation(this.context, R.anim.alpha3);
         this.view.startAnimation(defaultFadeOut);
         return;
      }
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {}

   /**
    * The argument order (code, view, context, mode) differs from the field order, and mode comes
    * last; a caller that swaps code and mode would select the wrong branch.
    */
   public TarotTextListener(int code, TextView view, Context context, int mode) {
      this.mode = mode;
      this.code = code;
      this.view = view;
      this.context = context;
   }
}
