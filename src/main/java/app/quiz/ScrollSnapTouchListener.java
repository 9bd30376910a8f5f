/*
 * Handles touches on one sign row. It works out which of twelve signs the row is scrolled to,
 * stores it in selected[0] and highlights it. It then rewrites label with both sign names and the
 * pair's description. targets[0] supplies the other sign of the pair. The mode only changes which
 * name comes first. The method returns false, so the HorizontalScrollView still receives the touch
 * and scrolls.
 */
package app.quiz;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;

public final class ScrollSnapTouchListener implements View.OnTouchListener {
    public final CompatibilityFragment3 host;
    public final HorizontalScrollView scroller;
    public final int itemWidth;
    /**
     * One-element shared cell that receives this row's sign; targets holds the other sign shown in
     * the pair.
     */
    public final int[] selected;
    public final View[] items;
    public final TextView label;
    public final int[] targets;
    /**
     * 0 puts the selected sign first in the heading; any other value puts the target first.
     */
    public final int mode;

    public ScrollSnapTouchListener(CompatibilityFragment3 host,
                            HorizontalScrollView scroller,
                            int itemWidth,
                            int[] selected,
                            View[] items,
                            TextView label,
                            int[] targets,
                            int mode) {
        this.host = host;
        this.scroller = scroller;
        this.itemWidth = itemWidth;
        this.selected = selected;
        this.items = items;
        this.label = label;
        this.targets = targets;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        switch (this.mode) {
            case 0:
                // Snap to the item under the current scroll position and highlight it.
                for (int item = 0; item < 12; ++item) {
                    // The threshold is item * itemWidth * 22 minus half that step, so a sign wins
                    // from halfway before its offset. With itemWidth 10 the thresholds run -110,
                    // 110, 330, 550, and scrollX 500 leaves selected at 3. Item 0's threshold is
                    // negative, so a non-negative scroll always picks some sign.
                    if (this.scroller.getScrollX() >= item * this.itemWidth * 22 - this.itemWidth * 22 / 2) {
                        this.selected[0] = item + 1;
                    }

                    // Slots 2 to 13 are dimmed here, and sign n at slot n + 1 is restored just
                    // after the loop.
                    this.items[item + 2].setAlpha(0.5F);
                }

                this.items[this.selected[0] + 1].setAlpha(1.0F);
                // Names come from gor_znak_nazvIdate_ plus the sign number. A missing string gives
                // identifier 0, and getText then throws.
                this.label.setText(LayoutUtils.newStringBuilder("Совместимость для знаков:\n\n")
                        .append(host.f().getText(host.f().getResources().getIdentifier(LayoutUtils.newStringBuilder("gor_znak_nazvIdate_").append(this.selected[0]).toString(), "string", host.f().getPackageName())))
                        .append("\nи\n")
                        .append(host.f().getText(host.f().getResources().getIdentifier(LayoutUtils.newStringBuilder("gor_znak_nazvIdate_").append(this.targets[0]).toString(), "string", host.f().getPackageName())))
                        .append("\n\nОписание:").toString());
                // Exactly one of the three checks runs. Each passes the smaller sign times 100 and
                // the larger sign to appendNumber, so both orders of a pair build the same sovm
                // key.
                if (this.selected[0] > this.targets[0]) {
                    TextView shown = this.label;
                    StringBuilder text = new StringBuilder();
                    LayoutUtils.appendText(this.label, text);
                    ResourceNameBuilder.appendAndSet(text, host.f().getText(host.f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(this.targets[0] * 100, this.selected[0], LayoutUtils.newStringBuilder("sovm")), "string", host.f().getPackageName())), shown);
                }

                if (this.targets[0] > this.selected[0]) {
                    TextView shown = this.label;
                    StringBuilder text = new StringBuilder();
                    LayoutUtils.appendText(this.label, text);
                    ResourceNameBuilder.appendAndSet(text, host.f().getText(host.f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(this.selected[0] * 100, this.targets[0], LayoutUtils.newStringBuilder("sovm")), "string", host.f().getPackageName())), shown);
                }

                // With equal signs, both arguments come from the same number.
                if (this.targets[0] == this.selected[0]) {
                    TextView shown = this.label;
                    StringBuilder text = new StringBuilder();
                    LayoutUtils.appendText(this.label, text);
                    ResourceNameBuilder.appendAndSet(text, host.f().getText(host.f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(this.selected[0] * 100, this.targets[0], LayoutUtils.newStringBuilder("sovm")), "string", host.f().getPackageName())), shown);
                }

                // Returning false leaves the event unconsumed.
                return false;
            default:
                // The snapping and dimming match mode 0; only the name order in the heading
                // differs.
                for (int i = 0; i < 12; ++i) {
                    if (this.scroller.getScrollX() >= i * this.itemWidth * 22 - this.itemWidth * 22 / 2) {
                        this.selected[0] = i + 1;
                    }

                    this.items[i + 2].setAlpha(0.5F);
                }

                this.items[this.selected[0] + 1].setAlpha(1.0F);
                // The target's name comes first here.
                this.label.setText(LayoutUtils.newStringBuilder("Совместимость для знаков:\n\n")
                        .append(host.f().getText(host.f().getResources().getIdentifier(LayoutUtils.newStringBuilder("gor_znak_nazvIdate_").append(this.targets[0]).toString(), "string", host.f().getPackageName())))
                        .append("\nи\n")
                        .append(host.f().getText(host.f().getResources().getIdentifier(LayoutUtils.newStringBuilder("gor_znak_nazvIdate_").append(this.selected[0]).toString(), "string", host.f().getPackageName())))
                        .append("\n\nОписание:").toString());
                // Uses the same smaller-times-100 key rule as mode 0, with the checks written in a
                // different order.
                if (this.targets[0] > this.selected[0]) {
                    TextView shown = this.label;
                    StringBuilder text = new StringBuilder();
                    LayoutUtils.appendText(this.label, text);
                    ResourceNameBuilder.appendAndSet(text, host.f().getText(host.f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(this.selected[0] * 100, this.targets[0], LayoutUtils.newStringBuilder("sovm")), "string", host.f().getPackageName())), shown);
                }

                if (this.selected[0] > this.targets[0]) {
                    TextView shown = this.label;
                    StringBuilder text = new StringBuilder();
                    LayoutUtils.appendText(this.label, text);
                    ResourceNameBuilder.appendAndSet(text, host.f().getText(host.f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(this.targets[0] * 100, this.selected[0], LayoutUtils.newStringBuilder("sovm")), "string", host.f().getPackageName())), shown);
                }

                if (this.selected[0] == this.targets[0]) {
                    TextView shown = this.label;
                    StringBuilder text = new StringBuilder();
                    LayoutUtils.appendText(this.label, text);
                    ResourceNameBuilder.appendAndSet(text, host.f().getText(host.f().getResources().getIdentifier(ResourceNameBuilder.appendNumber(this.targets[0] * 100, this.selected[0], LayoutUtils.newStringBuilder("sovm")), "string", host.f().getPackageName())), shown);
                }

                // The event is again left unconsumed so scrolling continues.
                return false;
        }
    }
}
