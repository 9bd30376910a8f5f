/*
 * On each click, shows the layout when the switch is checked and hides it otherwise; INVISIBLE
 * keeps the layout's space, so surrounding views do not shift.
 */
package app.horoscope;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.Switch;

public final class SwitchVisibilityListener implements OnClickListener {
	
	public final Switch switcher;
	public final LinearLayout linearlayout;

	public SwitchVisibilityListener(Switch switcher, LinearLayout linearlayout) {
		this.switcher = switcher;
		this.linearlayout = linearlayout;
	}

	@Override
	public void onClick(View v) {
		linearlayout.setVisibility(switcher.isChecked() ? View.VISIBLE : View.INVISIBLE);
	}

}
