/*
 * Re-enables taps on HoroscopeController views once an animation ends, chosen by mode: 0 makes
 * every pageViews entry after index 0 clickable, any other value makes pageViews[34] and titleText
 * clickable. The start and repeat callbacks do nothing.
 */
package app.quiz;

import android.view.animation.Animation;

public final class ClickEnableListener implements Animation.AnimationListener {
	public final int mode;
	public final HoroscopeController viewHolder;

	@Override
	public final void onAnimationEnd(Animation animation) {
		switch (mode) {
		case 0:
			for (int i = 1; i < viewHolder.pageViews.length; i++) {
				viewHolder.pageViews[i].setClickable(true);
			}
			break;
		default:
			viewHolder.pageViews[34].setClickable(true);
			viewHolder.titleText.setClickable(true);
			break;
		}
	}

	public ClickEnableListener(HoroscopeController quiz, int id) {
		mode = id;
		viewHolder = quiz;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
