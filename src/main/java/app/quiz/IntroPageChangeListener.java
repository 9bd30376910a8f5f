/*
 * Handles tab selection by moving the ViewPager to the selected tab's position and putting the
 * matching title string in a shared TextView. It then saves that title into private shared
 * preferences and plays an animation on the TextView. Unselect and reselect events are ignored.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.LayoutUtils;
import forecast.ForecastGraph;
import ru.raldefen.lab.R;
import com.google.android.material.tabs.TabLayout;

public final class IntroPageChangeListener implements TabLayout.OnTabSelectedListener {
   public final ForecastGraph host;

   public final ViewPager pager;

   public final TextView titleView;

   public IntroPageChangeListener(ForecastGraph host, ViewPager pager, TextView titleView) {
      this.host = host;
      this.pager = pager;
      this.titleView = titleView;
   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabSelected(TabLayout.Tab it) {
      ViewPager vp = this.pager;
      // The tab position is used directly as the pager page index, so tabs and pages must be in
      // the same order.
      int i = it.getPosition();
      vp.setCurrentItem(i);
      // Only positions 0 to 8 have a title; any other position leaves the previous text in place,
      // and that text is still saved and animated below.
      if (i == 0) {
         this.titleView.setText(R.string.BioNazv_0);
      }

      if (i == 1) {
         this.titleView.setText(R.string.BioPodrobno);
      }

      if (i == 2) {
         this.titleView.setText(R.string.BioNazv_1);
      }

      if (i == 3) {
         this.titleView.setText(R.string.BioNazv_2);
      }

      if (i == 4) {
         this.titleView.setText(R.string.BioNazv_3);
      }

      if (i == 5) {
         this.titleView.setText(R.string.BioNazv_4);
      }

      if (i == 6) {
         this.titleView.setText(R.string.BioNazv_5);
      }

      if (i == 7) {
         this.titleView.setText(R.string.BioNazv_6);
      }

      if (i == 8) {
         this.titleView.setText(R.string.BioNazv_7);
      }

      // Remember the shown title in the settings
      SharedPreferences.Editor ed = this.host.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
      LayoutUtils.saveText(this.titleView, ed, "textinstartsave");
      // The animation is loaded from the host's context again on every selection, so each call
      // starts a fresh animation.
      Animation fin = AnimationUtils.loadAnimation(this.host.context, R.anim.alpha3);
      this.titleView.startAnimation(fin);
   }
}
