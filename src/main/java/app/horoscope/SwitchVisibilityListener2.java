/*
 * Makes a panel follow a switch: each click reads the switch's checked state and shows the panel
 * when checked, hides it otherwise.
 */
package app.horoscope;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

public final class SwitchVisibilityListener2 implements View.OnClickListener {
    public final Switch toggle;
    public final LinearLayout panel;

    public SwitchVisibilityListener2(Switch toggleSwitch, LinearLayout linearLayout) {
        this.toggle = toggleSwitch;
        this.panel = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LinearLayout linearLayout;
        int i;
        if (this.toggle.isChecked()) {
            linearLayout = this.panel;
            i = 0;
        } else {
            linearLayout = this.panel;
            // 4 is View.INVISIBLE rather than GONE, so the hidden panel still takes its layout
            // space; 0 is VISIBLE.
            i = 4;
        }
        linearLayout.setVisibility(i);
    }
}
