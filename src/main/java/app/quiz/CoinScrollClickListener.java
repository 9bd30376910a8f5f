/*
 * Moves both horizontal sign rows to the sign stored for the active account, and shows that sign
 * paired with itself. Preferences are read through host.f(). scrollerA and scrollerB scroll to the
 * same offset. The sign goes into the shared selected and positions cells, every sign view is
 * dimmed except the chosen one, and label gets a heading and a description.
 */
package app.quiz;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;

public final class CoinScrollClickListener implements View.OnClickListener {
    public final CompatibilityFragment3 host;
    public final HorizontalScrollView scrollerA;
    public final int itemWidth;
    public final HorizontalScrollView scrollerB;
    /**
     * One-element array used as a mutable cell, so writing slot 0 is seen by every holder of the
     * same array.
     */
    public final int[] selected;
    public final int[] positions;
    /**
     * Sign views sit in slots 2 to 13, with sign n (1 to 12) at slot n + 1.
     */
    public final View[] itemsA;
    public final View[] itemsB;
    public final TextView label;

    public CoinScrollClickListener(CompatibilityFragment3 host,
                            HorizontalScrollView scrollerA,
                            int itemWidth,
                            HorizontalScrollView scrollerB,
                            int[] selected,
                            int[] positions,
                            View[] itemsA,
                            View[] itemsB,
                            TextView label) {
        this.host = host;
        this.scrollerA = scrollerA;
        this.itemWidth = itemWidth;
        this.scrollerB = scrollerB;
        this.selected = selected;
        this.positions = positions;
        this.itemsA = itemsA;
        this.itemsB = itemsB;
        this.label = label;
    }

    /**
     * akk2ZnakNomer is used only when akk2on and vibran2akk are both true. Otherwise akk1ZnakNomer
     * is used, and a missing key gives 1.
     */
    @Override
    public void onClick(View view) {
        // The active account's stored zodiac sign number; both rows scroll to it.
        int index = (
                (host.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getBoolean("akk2on", false)
                        & host.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getBoolean("vibran2akk", false
                        )) ? host.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getInt("akk2ZnakNomer", 1) : host.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                        .getInt("akk1ZnakNomer", 1));
        int width = this.itemWidth;
        // The offset is itemWidth * (index - 1) * 22 plus four item widths. For itemWidth 10 and
        // index 3 that is 10 * 2 * 22 + 40 = 480; index 1 gives 40.
        this.scrollerA.scrollTo(width * (index - 1) * 22 + this.itemWidth * 4, 0);
        width = this.itemWidth;
        this.scrollerB.scrollTo(width * (index - 1) * 22 + this.itemWidth * 4, 0);
        this.selected[0] = index;
        this.positions[0] = index;

        // Everything is dimmed first so only the view restored below stays opaque. A number
        // outside 1 to 12 would address a slot outside this range or past the array.
        for (int item = 0; item < 12; ++item) {
            this.itemsA[item + 2].setAlpha(0.5F);
            this.itemsB[item + 2].setAlpha(0.5F);
        }

        this.itemsA[index + 1].setAlpha(1.0F);
        this.itemsB[index + 1].setAlpha(1.0F);
        // Both names come from the same index. A name with no string resource gives identifier 0,
        // and getText then throws Resources.NotFoundException.
        this.label.setText(LayoutUtils.newStringBuilder("Совместимость для знаков:\n\n")
                .append(this.host.f().getText(this.host.f().getResources().getIdentifier(
                        LayoutUtils.concatInt("gor_znak_nazvIdate_", index), "string", this.host.f().getPackageName())))
                .append("\nи\n")
                .append(this.host.f().getText(this.host.f()
                .getResources().getIdentifier(
                        LayoutUtils.concatInt("gor_znak_nazvIdate_",
                        index), "string", this.host.f().getPackageName())))
                .append("\n\nОписание:").toString());
        TextView tc = this.label;
        StringBuilder sb = new StringBuilder();
        LayoutUtils.appendText(this.label, sb);
        // The key is sovm plus index * 100 + index, so sign 3 looks up sovm303.
        ResourceNameBuilder.appendAndSet(sb, this.host.f().getText(this.host.f().getResources().getIdentifier(
                LayoutUtils.newStringBuilder("sovm").append(index * 100 + index).toString(), "string", this.host.f().getPackageName())), tc);
    }
}
