/*
 * Touch handler for a horizontal strip of twelve cells. It turns the scroll position into a
 * selected index and writes a text for that index and a partner index into resultView. On every
 * touch event it rounds the scroll offset to the nearest cell, dims cells 2 to 13 and lights the
 * selected one. It then builds text from string resources whose names are formed from both
 * indices. The selected index goes into a one-element array shared with whoever created the
 * listener; the partner index is only read. Returning false leaves the scroll view to handle the
 * touch itself.
 */
package app.quiz;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import app.util.LayoutUtils;
import app.text.ResourceNameBuilder;
import ru.raldefen.lab.R;

public final class CompatScrollListener implements View.OnTouchListener {
    public final IntroFragment host;
    public final HorizontalScrollView scrollView;
    /**
     * Width unit: each cell spans itemWidth * 22 pixels of scroll, which the thresholds below rely
     * on.
     */
    public final int itemWidth;
    /**
     * One-element array holding the 1-based selected index. Each touch sets it to 1..12 while the
     * scroll offset is not negative.
     */
    public final int[] currentIndex;
    /**
     * Indexed from 0; only slots 2 to 13 are dimmed or lit, so the array needs at least 14
     * entries.
     */
    public final View[] cells;
    /**
     * One-element array holding the other index of the pair; it is only read here and compared
     * with currentIndex to pick a case.
     */
    public final int[] partnerIndex;
    public final TextView resultView;
    /**
     * 0 selects the first case; any other value takes the default case.
     */
    public final int mode;

    public CompatScrollListener(IntroFragment host, HorizontalScrollView scrollView, int itemWidth,
            int[] currentIndex, View[] cells, int[] partnerIndex, TextView resultView, int mode) {
        this.host = host;
        this.scrollView = scrollView;
        this.itemWidth = itemWidth;
        this.currentIndex = currentIndex;
        this.cells = cells;
        this.partnerIndex = partnerIndex;
        this.resultView = resultView;
        this.mode = mode;
    }

    /**
     * Runs for every MotionEvent, not just at the end of a gesture, since motionEvent is never
     * inspected.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                // Pick the cell under the current scroll position and dim all cells
                for (int idx = 0; idx <= 11; idx++) {
                    // Thresholds sit half a cell before each cell start, so the last threshold
                    // passed marks the nearest cell. With itemWidth 10 (cell 220) and scrollX 300,
                    // idx 1 passes at 110 but idx 2 fails at 330, giving index 2.
                    if (scrollView.getScrollX() >= (itemWidth * 22) * idx - (itemWidth * 22) / 2) {
                        currentIndex[0] = idx + 1;
                    }
                    // Every cell from 2 to 13 is dimmed before one is relit, so the previous
                    // highlight is cleared.
                    cells[idx + 2].setAlpha(0.5F);
                }
                // Index n maps to cells[n + 1], so indices 1..12 light cells 2..13.
                cells[currentIndex[0] + 1].setAlpha(1.0F);
                // Exactly one of the three comparisons holds, since nothing in these blocks
                // changes either index.
                if (currentIndex[0] > partnerIndex[0]) {
                    StringBuilder sb = new StringBuilder();
                    // First section: the sovmVego label with the larger index's name, then sovmVee
                    // with the smaller one. Names are GodName_ plus the index.
                    ResourceNameBuilder.appendResource(host, R.string.sovmVego, sb);
                    sb.append(ResourceNameBuilder.resolveText(host, host.f().getResources(),
                            LayoutUtils.newStringBuilder("GodName_").append(currentIndex[0]).toString(), "string", host.f()));
                    sb.append("\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVee, sb);
                    sb.append(ResourceNameBuilder.resolveText(host, host.f().getResources(),
                            LayoutUtils.newStringBuilder("GodName_").append(partnerIndex[0]).toString(), "string", host.f()));
                    // The heading is a literal in every case, not a string resource.
                    sb.append("\n\n" + "Описание:\n");
                    // The smaller index always goes in the ×100 argument, so the key does not
                    // depend on which side is larger. Current 7 and partner 3 give
                    // appendNumber(300, 7, ...) on a sovmVv builder.
                    String key = ResourceNameBuilder.appendNumber(partnerIndex[0] * 100, currentIndex[0], LayoutUtils.newStringBuilder("sovmVv"));
                    // Hands the first section and its resolved description to appendAndSet with
                    // resultView; the block below reads resultView back.
                    ResourceNameBuilder.appendAndSet(sb, ResourceNameBuilder.resolveText(host, host.f().getResources(), key, "string", host.f()),
                            resultView);

                    // The second section starts from what resultView shows after the call above,
                    // so these two steps must stay in this order.
                    StringBuilder descB = new StringBuilder();
                    descB.append(resultView.getText().toString());
                    descB.append("\n\n");
                    // Labels are swapped relative to the first section: sovmVee now names the
                    // larger index and sovmVego the smaller.
                    ResourceNameBuilder.appendResource(host, R.string.sovmVee, descB);
                    // Looked up directly through getIdentifier. A name with no resource gives 0,
                    // and getText(0) then throws Resources.NotFoundException.
                    descB.append(host.f().getText(host.f().getResources().getIdentifier(
                            LayoutUtils.newStringBuilder("GodName_").append(currentIndex[0]).toString(), "string", host.f().getPackageName())));
                    descB.append("\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVego, descB);
                    descB.append(host.f().getText(host.f().getResources().getIdentifier(
                            LayoutUtils.newStringBuilder("GodName_").append(partnerIndex[0]).toString(), "string", host.f().getPackageName())));
                    descB.append("\n\n" + "Описание:\n");
                    // Same pair numbers as the first key, but on a sovmV builder.
                    String eff = ResourceNameBuilder.appendNumber(partnerIndex[0] * 100, currentIndex[0], LayoutUtils.newStringBuilder("sovmV"));
                    // Second appendAndSet on resultView, with text that already contains the first
                    // section.
                    ResourceNameBuilder.appendAndSet(descB,
                            host.f().getText(host.f().getResources().getIdentifier(eff, "string", host.f().getPackageName())), resultView);
                }
                // Mirror of the case above, with partnerIndex as the larger index; the key rule
                // and label order stay the same.
                if (partnerIndex[0] > currentIndex[0]) {
                    StringBuilder sb = new StringBuilder();
                    ResourceNameBuilder.appendResource(host, R.string.sovmVego, sb);
                    sb.append(ResourceNameBuilder.resolveText(host, host.f().getResources(),
                            LayoutUtils.newStringBuilder("GodName_").append(partnerIndex[0]).toString(), "string", host.f()));
                    sb.append("\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVee, sb);
                    sb.append(ResourceNameBuilder.resolveText(host, host.f().getResources(),
                            LayoutUtils.newStringBuilder("GodName_").append(currentIndex[0]).toString(), "string", host.f()));
                    sb.append("\n\n" + "Описание:\n");
                    // currentIndex is the smaller here, so it takes the ×100 slot.
                    String key = ResourceNameBuilder.appendNumber(currentIndex[0] * 100, partnerIndex[0], LayoutUtils.newStringBuilder("sovmVv"));
                    ResourceNameBuilder.appendAndSet(sb, ResourceNameBuilder.resolveText(host, host.f().getResources(), key, "string", host.f()),
                            resultView);

                    StringBuilder descB = new StringBuilder();
                    descB.append(resultView.getText().toString());
                    descB.append("\n\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVee, descB);
                    descB.append(host.f().getText(host.f().getResources().getIdentifier(
                            LayoutUtils.newStringBuilder("GodName_").append(partnerIndex[0]).toString(), "string", host.f().getPackageName())));
                    descB.append("\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVego, descB);
                    descB.append(host.f().getText(host.f().getResources().getIdentifier(
                            LayoutUtils.newStringBuilder("GodName_").append(currentIndex[0]).toString(), "string", host.f().getPackageName())));
                    descB.append("\n\n" + "Описание:\n");
                    String eff = ResourceNameBuilder.appendNumber(currentIndex[0] * 100, partnerIndex[0], LayoutUtils.newStringBuilder("sovmV"));
                    ResourceNameBuilder.appendAndSet(descB,
                            host.f().getText(host.f().getResources().getIdentifier(eff, "string", host.f().getPackageName())), resultView);
                }
                // Equal indices produce one section only and use the sovmV key. 5 and 5 give
                // appendNumber(500, 5, ...).
                if (partnerIndex[0] == currentIndex[0]) {
                    StringBuilder sb = new StringBuilder();
                    ResourceNameBuilder.appendResource(host, R.string.sovmVego, sb);
                    sb.append(ResourceNameBuilder.resolveText(host, host.f().getResources(),
                            LayoutUtils.newStringBuilder("GodName_").append(currentIndex[0]).toString(), "string", host.f()));
                    sb.append("\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVee, sb);
                    sb.append(ResourceNameBuilder.resolveText(host, host.f().getResources(),
                            LayoutUtils.newStringBuilder("GodName_").append(partnerIndex[0]).toString(), "string", host.f()));
                    sb.append("\n\n" + "Описание:\n");
                    String key = ResourceNameBuilder.appendNumber(currentIndex[0] * 100, partnerIndex[0], LayoutUtils.newStringBuilder("sovmV"));
                    ResourceNameBuilder.appendAndSet(sb, ResourceNameBuilder.resolveText(host, host.f().getResources(), key, "string", host.f()),
                            resultView);
                }
                break;
            // Runs the same three cases in the other order. Each case builds the same text as its
            // match in mode 0, so both modes give one result for a given pair.
            default:
                // Same nearest-cell rounding as in mode 0.
                for (int idx = 0; idx <= 11; idx++) {
                    if (scrollView.getScrollX() >= (itemWidth * 22) * idx - (itemWidth * 22) / 2) {
                        currentIndex[0] = idx + 1;
                    }
                    cells[idx + 2].setAlpha(0.5F);
                }
                cells[currentIndex[0] + 1].setAlpha(1.0F);
                // partnerIndex is larger here, so its name follows sovmVego and currentIndex takes
                // the ×100 slot in both keys.
                if (partnerIndex[0] > currentIndex[0]) {
                    StringBuilder sb = new StringBuilder();
                    ResourceNameBuilder.appendResource(host, R.string.sovmVego, sb);
                    sb.append(ResourceNameBuilder.resolveText(host, host.f().getResources(),
                            LayoutUtils.newStringBuilder("GodName_").append(partnerIndex[0]).toString(), "string", host.f()));
                    sb.append("\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVee, sb);
                    sb.append(ResourceNameBuilder.resolveText(host, host.f().getResources(),
                            LayoutUtils.newStringBuilder("GodName_").append(currentIndex[0]).toString(), "string", host.f()));
                    sb.append("\n\n" + "Описание:\n");
                    String key = ResourceNameBuilder.appendNumber(currentIndex[0] * 100, partnerIndex[0], LayoutUtils.newStringBuilder("sovmVv"));
                    ResourceNameBuilder.appendAndSet(sb, ResourceNameBuilder.resolveText(host, host.f().getResources(), key, "string", host.f()),
                            resultView);

                    StringBuilder descB = new StringBuilder();
                    // Again builds on the text resultView holds after the first appendAndSet.
                    descB.append(resultView.getText().toString());
                    descB.append("\n\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVee, descB);
                    descB.append(host.f().getText(host.f().getResources().getIdentifier(
                            LayoutUtils.newStringBuilder("GodName_").append(partnerIndex[0]).toString(), "string", host.f().getPackageName())));
                    descB.append("\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVego, descB);
                    descB.append(host.f().getText(host.f().getResources().getIdentifier(
                            LayoutUtils.newStringBuilder("GodName_").append(currentIndex[0]).toString(), "string", host.f().getPackageName())));
                    descB.append("\n\n" + "Описание:\n");
                    String eff = ResourceNameBuilder.appendNumber(currentIndex[0] * 100, partnerIndex[0], LayoutUtils.newStringBuilder("sovmV"));
                    ResourceNameBuilder.appendAndSet(descB,
                            host.f().getText(host.f().getResources().getIdentifier(eff, "string", host.f().getPackageName())), resultView);
                }
                // currentIndex is larger here: it follows sovmVego and partnerIndex is multiplied
                // by 100. 9 and 4 give appendNumber(400, 9, ...).
                if (currentIndex[0] > partnerIndex[0]) {
                    StringBuilder sb = new StringBuilder();
                    ResourceNameBuilder.appendResource(host, R.string.sovmVego, sb);
                    sb.append(ResourceNameBuilder.resolveText(host, host.f().getResources(),
                            LayoutUtils.newStringBuilder("GodName_").append(currentIndex[0]).toString(), "string", host.f()));
                    sb.append("\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVee, sb);
                    sb.append(ResourceNameBuilder.resolveText(host, host.f().getResources(),
                            LayoutUtils.newStringBuilder("GodName_").append(partnerIndex[0]).toString(), "string", host.f()));
                    sb.append("\n\n" + "Описание:\n");
                    String key = ResourceNameBuilder.appendNumber(partnerIndex[0] * 100, currentIndex[0], LayoutUtils.newStringBuilder("sovmVv"));
                    ResourceNameBuilder.appendAndSet(sb, ResourceNameBuilder.resolveText(host, host.f().getResources(), key, "string", host.f()),
                            resultView);

                    // Order matters again: descB copies resultView's text before the section with
                    // swapped labels is added.
                    StringBuilder descB = new StringBuilder();
                    descB.append(resultView.getText().toString());
                    descB.append("\n\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVee, descB);
                    descB.append(host.f().getText(host.f().getResources().getIdentifier(
                            LayoutUtils.newStringBuilder("GodName_").append(currentIndex[0]).toString(), "string", host.f().getPackageName())));
                    descB.append("\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVego, descB);
                    descB.append(host.f().getText(host.f().getResources().getIdentifier(
                            LayoutUtils.newStringBuilder("GodName_").append(partnerIndex[0]).toString(), "string", host.f().getPackageName())));
                    descB.append("\n\n" + "Описание:\n");
                    String eff = ResourceNameBuilder.appendNumber(partnerIndex[0] * 100, currentIndex[0], LayoutUtils.newStringBuilder("sovmV"));
                    ResourceNameBuilder.appendAndSet(descB,
                            host.f().getText(host.f().getResources().getIdentifier(eff, "string", host.f().getPackageName())), resultView);
                }
                // Single-section case; the key uses sovmV with the shared index in both arguments.
                if (currentIndex[0] == partnerIndex[0]) {
                    StringBuilder sb = new StringBuilder();
                    ResourceNameBuilder.appendResource(host, R.string.sovmVego, sb);
                    sb.append(ResourceNameBuilder.resolveText(host, host.f().getResources(),
                            LayoutUtils.newStringBuilder("GodName_").append(partnerIndex[0]).toString(), "string", host.f()));
                    sb.append("\n");
                    ResourceNameBuilder.appendResource(host, R.string.sovmVee, sb);
                    sb.append(ResourceNameBuilder.resolveText(host, host.f().getResources(),
                            LayoutUtils.newStringBuilder("GodName_").append(currentIndex[0]).toString(), "string", host.f()));
                    sb.append("\n\n" + "Описание:\n");
                    String key = ResourceNameBuilder.appendNumber(partnerIndex[0] * 100, currentIndex[0], LayoutUtils.newStringBuilder("sovmV"));
                    ResourceNameBuilder.appendAndSet(sb, ResourceNameBuilder.resolveText(host, host.f().getResources(), key, "string", host.f()),
                            resultView);
                }
                break;
        }
        // Returning false lets the HorizontalScrollView process the same event, so scrolling
        // continues while these updates run.
        return false;
    }
}
