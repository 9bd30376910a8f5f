/*
 * Click handler that resets two horizontal strips and a result text to one index derived from a
 * saved per-account number. It scrolls both strips to that index, dims cells 2 to 13 in each and
 * lights the matching cell. It then writes a single-section text that names that index on both
 * sides, followed by its sovmV description.
 */
package app.quiz;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import app.util.LayoutUtils;
import app.text.ResourceNameBuilder;
import ru.raldefen.lab.R;

public final class ResultRefreshListener implements View.OnClickListener {
    public final IntroFragment owner;
    public final HorizontalScrollView scrollA;
    public final int scrollStep;
    public final HorizontalScrollView scrollB;
    public final View[] cellsA;
    public final View[] cellsB;
    public final TextView resultText;

    @Override
    public void onClick(View view) {
        // Cell index mirrored from the saved value of the active account
        int moneta = (((owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false) & owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("vibran2akk", false)) ? owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_2akk", 0) : owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_1akk", 0)) - 13) * -1;
        // moneta is 13 minus the saved number. A saved 4 gives 9, and both strips scroll to
        // scrollStep * 4 + scrollStep * 22 * 8.
        scrollA.scrollTo(scrollStep * 4 + scrollStep * 22 * (moneta - 1), 0);
        scrollB.scrollTo(scrollStep * 4 + scrollStep * 22 * (moneta - 1), 0);
        for (int idx = 0; idx <= 11; idx++) {
            // Dims the sign cells 2..13 in both strips, the cells the highlight below can light.
            cellsA[idx + 2].setAlpha(0.5F);
            cellsB[idx + 2].setAlpha(0.5F);
        }
        // Same n-to-cells[n + 1] mapping as CompatScrollListener, so index 9 lights slot 10 in
        // each strip.
        cellsA[moneta + 1].setAlpha(1.0F);
        cellsB[moneta + 1].setAlpha(1.0F);
        // Both name slots use moneta, like the equal-index case of CompatScrollListener.
        StringBuilder sb = new StringBuilder();
        ResourceNameBuilder.appendResource(owner, R.string.sovmVego, sb);
        sb.append(ResourceNameBuilder.resolveText(owner, owner.f().getResources(),
                LayoutUtils.concatInt("GodName_", moneta), "string", owner.f()));
        sb.append("\n");
        ResourceNameBuilder.appendResource(owner, R.string.sovmVee, sb);
        sb.append(ResourceNameBuilder.resolveText(owner, owner.f().getResources(),
                LayoutUtils.concatInt("GodName_", moneta), "string", owner.f()));
        sb.append("\n\n" + "Описание:\n");
        // The number is moneta * 101, so index 9 yields the key sovmV909.
        String key = LayoutUtils.newStringBuilder("sovmV").append(moneta * 100 + moneta).toString();
        ResourceNameBuilder.appendAndSet(sb, ResourceNameBuilder.resolveText(owner, owner.f().getResources(), key, "string", owner.f()), resultText);
    }

    public ResultRefreshListener(IntroFragment owner, HorizontalScrollView scrollA, int scrollStep,
            HorizontalScrollView scrollB, View[] cellsA, View[] cellsB, TextView resultText) {
        this.owner = owner;
        this.scrollA = scrollA;
        this.scrollStep = scrollStep;
        this.scrollB = scrollB;
        this.cellsA = cellsA;
        this.cellsB = cellsB;
        this.resultText = resultText;
    }
}
