/*
 * Rebuilds the screen, once the animation it listens to ends, into a vertical list of paired
 * items. Pair j shares one frame holding icons j and j + count/2, the two matching labels, and a
 * collapsible detail row. Each row's tap goes to a toggle listener that shares per-pair arrays
 * built here. The list is framed by divider lines whose drawable comes from preferences, and
 * RuneScreen.buildRuneRow adds a row that carries a button. Counts of 2 and 48 get extra setup.
 * The constructor only stores references, so the caller's views and arrays are changed in place.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Random;

import app.logic.RuneScreen;
import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public final class AnimatedGridScreen implements Animation.AnimationListener {
    public final RuneScreen helper;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final TextView titleView;
    public final Context context;
    public final LinearLayout contentLayout;
    public final TextView[] labelViews;
    public final View divider;
    /**
     * Total number of icons and labels; items are built in count / 2 pairs, so icons and
     * labelViews need at least count entries and cellFrames at least count / 2.
     */
    public final int count;
    public final FrameLayout[] cellFrames;
    public final View[] icons;
    public final LinearLayout listLayout;
    /**
     * Only the first entry is read, and only when count is 2.
     */
    public final int[] order;
    public final ScrollView scrollView;
    public final androidx.fragment.app.FragmentActivity fragmentManager;

    public AnimatedGridScreen(RuneScreen rs, LinearLayout top, LinearLayout bottom, TextView title, Context ctx,
            LinearLayout content, TextView[] labels, View divider, int count,
            FrameLayout[] frames, View[] icons, LinearLayout list,
            int[] order, ScrollView scroll, androidx.fragment.app.FragmentActivity fm) {
        this.helper = rs;
        this.topLayout = top;
        this.bottomLayout = bottom;
        this.titleView = title;
        this.context = ctx;
        this.contentLayout = content;
        this.labelViews = labels;
        this.divider = divider;
        this.count = count;
        this.cellFrames = frames;
        this.icons = icons;
        this.listLayout = list;
        this.order = order;
        this.scrollView = scroll;
        this.fragmentManager = fm;
    }

    // ── AnimationListener ─────────────────────────────────────────────────────

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationRepeat(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears the top area and restyles the title, which is saved under the preference key
        // "textinstartsave" so the same text can be restored later.
        topLayout.removeAllViews();
        bottomLayout.setGravity(Gravity.BOTTOM);
        titleView.setText(R.string.GuR);
        SharedPreferences.Editor editor = context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
        LayoutUtils.saveText(titleView, editor, "textinstartsave");
        // Title and bottom layout each fade in with their own loaded instance of alpha3.
        Animation alpha = AnimationUtils.loadAnimation(context, R.anim.alpha3);
        titleView.startAnimation(alpha);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha3));
        labelViews[0].setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);

        // With count 48 this gives 24 pairs; each per-pair array below has one slot per pair.
        int half = count / 2;
        TextView[] detailTexts   = new TextView[half];
        View[]     pointers      = new View[half];
        TextView[] labelTexts    = new TextView[half];
        LinearLayout[] rowLayouts    = new LinearLayout[half];
        LinearLayout[] columnLayouts = new LinearLayout[half];
        FrameLayout[]  cells         = new FrameLayout[half];
        View[] lines      = new View[half];
        View[] separators = new View[half];
        // Every pair starts expanded; this array is shared with the row listeners, which read and
        // flip the flags.
        boolean[] expanded = new boolean[half];

        // Spacing unit from a stored preference via LayoutUtils; with margin 10, bigMargin is 20,
        // the separator below is 5 px tall with a 30 px top margin, and pointer padding is 50.
        int margin   = LayoutUtils.getSharedIntDivided(context, "settingRaldefen", 0, "dlinaEkrana", -2, 100);
        int bigMargin = margin * 2;

        // A square of seven times dp_4; this single params object is set on every pointer, as
        // sepParams is on every separator.
        LinearLayout.LayoutParams pointerParams = new LinearLayout.LayoutParams(LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 7), LayoutUtils.dimensionTimes(context, R.dimen.dp_4, 7));
        pointerParams.setMargins(bigMargin, bigMargin, bigMargin, bigMargin);

        FrameLayout.LayoutParams sepParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, margin / 2);
        sepParams.setMargins(bigMargin, margin * 3, bigMargin, 0);

        // Build per-pair grid items
        for (int j = 0; j < count / 2; j++) {
            // Emptied so the icons can be attached again further down, since a view cannot sit in
            // two parents.
            cellFrames[j].removeAllViews();
            // Counter-rotates the frame against the first icon: an icon at 90° gives a 270° frame,
            // so that icon ends up upright at 360°.
            cellFrames[j].setRotation(360.0f - icons[j].getRotation());
            expanded[j] = true;

            detailTexts[j] = new TextView(context);
            detailTexts[j].setTextColor(Color.WHITE);
            // Size is in raw pixels from the "settingTS" preference, 35 when unset.
            detailTexts[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
            // Fixed caption of the detail row, drawn at half opacity like the pointer beside it.
            detailTexts[j].setText("\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u0435\u0435");
            detailTexts[j].setAlpha(0.5f);

            labelTexts[j] = new TextView(context);
            labelTexts[j].setTextColor(Color.WHITE);
            labelTexts[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
            labelTexts[j].setGravity(Gravity.CENTER);
            // Hidden at first; the toggle listeners receive this array and switch its visibility.
            labelTexts[j].setVisibility(View.GONE);

            pointers[j] = new View(context);
            pointers[j].setAlpha(0.5f);
            pointers[j].setBackgroundResource(R.drawable.ukazatel);
            pointers[j].setLayoutParams(pointerParams);
            pointers[j].setRotation(270.0f);
            pointers[j].setPadding(margin * 5, margin * 5, margin * 5, margin * 5);

            rowLayouts[j] = new LinearLayout(context);
            rowLayouts[j].setOrientation(LinearLayout.HORIZONTAL);
            rowLayouts[j].setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            rowLayouts[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));

            columnLayouts[j] = new LinearLayout(context);
            columnLayouts[j].setOrientation(LinearLayout.VERTICAL);
            columnLayouts[j].setGravity(Gravity.CENTER);
            columnLayouts[j].setPadding(bigMargin, bigMargin, bigMargin, bigMargin);

            cells[j] = new FrameLayout(context);
            lines[j] = new View(context);
            lines[j].setAlpha(0.3f);
            lines[j].setBackgroundResource(R.drawable.sep5);

            separators[j] = new View(context);
            separators[j].setAlpha(0.5f);
            separators[j].setBackgroundColor(Color.GRAY);
            separators[j].setLayoutParams(sepParams);
        }

        // Both containers are emptied before the list is rebuilt, so a second run does not stack
        // duplicate rows.
        contentLayout.removeAllViews();
        listLayout.removeAllViews();

        View headerLine = new View(context);
        // The "for_line" preference must hold a resource id as a decimal string, since parseInt
        // throws otherwise; the default is img_liniya's id.
        headerLine.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        // Width comes from the same LayoutUtils helper as the margin, with divisor 3 instead of
        // 100; height is the forLine dimension.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(context, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                context.getResources().getDimensionPixelSize(R.dimen.forLine));
        headerLine.setLayoutParams(lineParams);
        listLayout.addView(headerLine);

        // Top to bottom, each column holds the first label, the frame with both icons, the second
        // label, the detail text, a separator and the tappable row.
        for (int pos = 0; pos < count / 2; pos++) {
            listLayout.addView(cells[pos]);
            cells[pos].addView(lines[pos]);
            cells[pos].addView(columnLayouts[pos]);
            columnLayouts[pos].addView(labelViews[pos]);
            columnLayouts[pos].addView(cellFrames[pos]);
            cellFrames[pos].addView(icons[pos]);
            cellFrames[pos].addView(icons[pos + count / 2]);
            columnLayouts[pos].addView(labelViews[pos + count / 2]);
            columnLayouts[pos].addView(labelTexts[pos]);
            columnLayouts[pos].addView(separators[pos]);
            columnLayouts[pos].addView(rowLayouts[pos]);
            rowLayouts[pos].addView(detailTexts[pos]);
            rowLayouts[pos].addView(pointers[pos]);

            // Each row gets its pair index; for count 48 these listeners are replaced further
            // down.
            rowLayouts[pos].setOnClickListener(new ExpandToggleListener(this, expanded, pos, detailTexts, pointers, labelTexts, cells));
            View sepLine = new View(context);
            sepLine.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            LinearLayout.LayoutParams sepLineParams = new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine));
            sepLine.setLayoutParams(sepLineParams);
            listLayout.addView(sepLine);
        }

        // A single pair gets a rotation hint, and its separator and tap row are hidden.
        if (count == 2) {
            helper.showRotateHint(order[0], context, pointers[0], detailTexts[0], labelTexts[0]);
            separators[0].setVisibility(View.GONE);
            rowLayouts[0].setVisibility(View.GONE);
        }

        TextView nextButton = new TextView(context);
        nextButton.setText(R.string.Go2);
        nextButton.setOnClickListener(new TaroSpreadClickListener(this));

        // buildRuneRow receives the list and the button; the button is marked clickable only after
        // that call returns.
        helper.buildRuneRow(context, listLayout, nextButton, fragmentManager, 1);
        nextButton.setClickable(true);

        View footerLine = new View(context);
        footerLine.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        LinearLayout.LayoutParams footerLineParams = new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(context, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                context.getResources().getDimensionPixelSize(R.dimen.forLine));
        footerLine.setLayoutParams(footerLineParams);
        listLayout.addView(footerLine);

        // Only the 48-icon layout draws random values and swaps in listeners that receive them.
        if (count == 48) {
            Random rng = new Random();
            // Slots 1 to 24 are filled; slot 0 stays 0, and because every check compares against
            // it, a draw of 0 is always rejected.
            int[] randoms = new int[25];
            boolean duplicateFound = false;

            // pos runs 1 to 24 and maps to pair pos - 1.
            for (int pos = 1; pos < 25; pos++) {
                int idx = pos - 1;
                // Label text joins a fixed string with a string resource found by a name
                // LayoutUtils.concatInt builds from "tvR24Zag_" and pos.
                labelViews[idx].setText(context.getText(R.string.Gzna4VR) + "\n" + context.getText(context.getResources().getIdentifier(LayoutUtils.concatInt("tvR24Zag_", pos), "string", context.getPackageName())).toString());
                // Draws from 0 to 49.
                randoms[pos] = rng.nextInt(50);

                // A rejected value makes the outer loop retry the same position
                for (int prev = 0; prev < 25; prev++) {
                    if (prev < pos) {
                        // Rejects 24, 49, any value already drawn, and any value 25 above or below
                        // an earlier slot's value; for example, 30 is refused if 5 was drawn
                        // before.
                        if (randoms[pos] != 24 && randoms[pos] != 49 && randoms[prev] != randoms[pos] && randoms[pos] != randoms[prev + 1] + 25 && randoms[pos] != randoms[prev + 1] - 25) {
                            // Acceptance is marked only when the last earlier slot also passes, so
                            // every earlier slot has been checked.
                            if (prev + 1 == pos) {
                                duplicateFound = true;
                            }
                        } else {
                            // Stepping pos back and pushing prev past the end ends the scan, and
                            // the outer increment then redraws the same slot.
                            pos--;
                            prev = 25;
                            duplicateFound = false;
                        }
                    }
                }
                if (duplicateFound) {
                    // Index pos - 1 + 24 is the second icon and label of pair pos - 1, which get
                    // the drawn value; the first icon's rotation is reset.
                    helper.showRuneInfo(randoms[pos], icons[pos - 1 + 24], labelViews[pos - 1 + 24], context);
                    icons[pos - 1].setRotation(0.0f);
                }

                // After a rejection at pos 1, pos is 0 here and no listener is set; the listener
                // gets the 1-based pos and all drawn values.
                if (pos > 0) {
                    rowLayouts[pos - 1].setOnClickListener(new ToggleDetailsListener(this, expanded, pos, randoms, detailTexts, pointers, labelTexts, cells));
                }
            }
        }
    }
}
