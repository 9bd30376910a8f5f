/*
 * Rebuilds a section's answer list once an animation finishes. onAnimationEnd resets the title,
 * empties the caller's column layouts and container, then moves columns[2] into a new ScrollView
 * inside columns[1] and fills it with one cell per answer, the count set by sectionId. Each cell
 * pairs a text built from numbered string resources with the caller's image and label at the same
 * index, and lines whose drawable id comes from the for_line preference separate the cells. A
 * navigation row with a button wired to RoundClickListener follows the cells. The arrays passed in
 * are indexed directly, so they must be long enough for the chosen cell count.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.text.ResourceNameBuilder;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public final class AnswerGridAnimListener implements Animation.AnimationListener {
    /**
     * Indices 1 to 5 are used below, so it needs at least six entries; columns[2] becomes the
     * scrolling list and columns[1] its host.
     */
    public final LinearLayout[] columns;
    public final FragmentActivity fragment;
    public final LinearLayout container;
    public final View divider;
    /**
     * images and labels are read by cell index, so each needs at least as many entries as the cell
     * count chosen for sectionId, which can be 10.
     */
    public final ImageView[] images;
    /**
     * Sets both the number of cells and which string prefix, tt0 to tt5, supplies their text.
     */
    public final int sectionId;
    public final TextView title;
    public final Context context;
    public final TextView[] labels;
    public final ScreenBuilder navigator;

    public AnswerGridAnimListener(ScreenBuilder navigator, TextView title, Context context, LinearLayout[] columns, LinearLayout container, TextView[] labels, View divider, int sectionId, ImageView[] images, FragmentActivity fragment) {
        this.navigator = navigator;
        this.title = title;
        this.context = context;
        this.columns = columns;
        this.container = container;
        this.labels = labels;
        this.divider = divider;
        this.sectionId = sectionId;
        this.images = images;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The title is replaced, its text stored under textinstartsave, and it fades in with a
        // freshly loaded alpha3 animation.
        this.title.setText(R.string.GuT);
        LayoutUtils.saveText(this.title, this.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
        this.title.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.alpha3));
        // removeAllViewsInLayout detaches children without requesting a layout pass, while
        // container uses removeAllViews, which does request one.
        this.columns[1].removeAllViewsInLayout();
        this.columns[2].removeAllViewsInLayout();
        this.columns[3].removeAllViewsInLayout();
        this.columns[4].removeAllViewsInLayout();
        this.columns[5].removeAllViewsInLayout();
        this.container.removeAllViews();
        this.columns[2].startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.alpha3));
        // 80 is Gravity.BOTTOM, so the scroll view sits at the bottom of columns[1].
        this.columns[1].setGravity(80);
        this.columns[2].setVisibility(View.VISIBLE);
        this.labels[0].setVisibility(View.VISIBLE);
        ScrollView scrollView = new ScrollView(this.context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        this.divider.setVisibility(View.GONE);
        // ViewGroup.addView throws IllegalStateException for a child that still has a parent, so
        // columns[2] must already be detached, for example by the removals above, before it goes
        // into the ScrollView.
        this.columns[1].addView(scrollView);
        scrollView.addView(this.columns[2]);
        // number of answer cells depends on the section
        int cellCount = this.sectionId == 12 ? 1 : 10;
        if (this.sectionId == 25) {
            cellCount = 4;
        }
        if (this.sectionId == 35) {
            cellCount = 4;
        }
        if (this.sectionId == 46) {
            cellCount = 5;
        }
        if (this.sectionId == 58) {
            cellCount = 7;
        }
        if (this.sectionId == 68) {
            cellCount = 7;
        }
        FrameLayout[] frameLayouts = new FrameLayout[cellCount];
        View[] separators = new View[cellCount];
        LinearLayout[] cellLayouts = new LinearLayout[cellCount];
        // marginStep is an integer read through getSharedIntDivided from the dlinaEkrana
        // preference; each cell is padded by twice that on all four sides.
        int marginStep = LayoutUtils.getSharedIntDivided(this.context, "settingRaldefen", 0, "dlinaEkrana", -2, 100);
        for (int index = 0; index < cellCount; index++) {
            frameLayouts[index] = new FrameLayout(this.context);
            cellLayouts[index] = new LinearLayout(this.context);
            cellLayouts[index].setOrientation(1);
            cellLayouts[index].setGravity(Gravity.CENTER);
            cellLayouts[index].setPadding(marginStep * 2, marginStep * 2, marginStep * 2, marginStep * 2);
            separators[index] = new View(this.context);
            // Each separator sits under its cell in a FrameLayout, which draws later children on
            // top, so the sep5 background at 30 percent alpha shows behind the cell content.
            separators[index].setAlpha(0.3f);
            separators[index].setBackgroundResource(R.drawable.sep5);
        }
        TextView[] answerText = new TextView[cellCount];
        for (int index = 0; index < cellCount; index++) {
            answerText[index] = new TextView(this.context);
            // At most one of these six branches matches; the resource name is the section's prefix
            // extended through ResourceNameBuilder.appendNumber with the cell index, and its text
            // follows the Gzna4VR text and a newline. For any other sectionId the TextView gets no
            // text.
            if (this.sectionId == 12) {
                TextView textView = answerText[index];
                StringBuilder append = new StringBuilder().append(this.context.getString(R.string.Gzna4VR)).append("\n");
                Context ctx = this.context;
                ResourceNameBuilder.appendAndSet(append, LayoutUtils.getResourceTextFrom(this.context, ctx.getResources(), ResourceNameBuilder.appendNumber(index, 1, LayoutUtils.newStringBuilder("tt0")), "string", ctx), textView);
            }
            if (this.sectionId == 25) {
                TextView textView = answerText[index];
                StringBuilder append = new StringBuilder().append(this.context.getString(R.string.Gzna4VR)).append("\n");
                Context ctx = this.context;
                ResourceNameBuilder.appendAndSet(append, LayoutUtils.getResourceTextFrom(this.context, ctx.getResources(), ResourceNameBuilder.appendNumber(index, 1, LayoutUtils.newStringBuilder("tt1")), "string", ctx), textView);
            }
            if (this.sectionId == 35) {
                TextView textView = answerText[index];
                StringBuilder append = new StringBuilder().append(this.context.getString(R.string.Gzna4VR)).append("\n");
                Context ctx = this.context;
                ResourceNameBuilder.appendAndSet(append, LayoutUtils.getResourceTextFrom(this.context, ctx.getResources(), ResourceNameBuilder.appendNumber(index, 1, LayoutUtils.newStringBuilder("tt2")), "string", ctx), textView);
            }
            if (this.sectionId == 46) {
                TextView textView = answerText[index];
                StringBuilder append = new StringBuilder().append(this.context.getString(R.string.Gzna4VR)).append("\n");
                Context ctx = this.context;
                ResourceNameBuilder.appendAndSet(append, LayoutUtils.getResourceTextFrom(this.context, ctx.getResources(), ResourceNameBuilder.appendNumber(index, 1, LayoutUtils.newStringBuilder("tt3")), "string", ctx), textView);
            }
            if (this.sectionId == 58) {
                TextView textView = answerText[index];
                StringBuilder append = new StringBuilder().append(this.context.getString(R.string.Gzna4VR)).append("\n");
                Context ctx = this.context;
                ResourceNameBuilder.appendAndSet(append, LayoutUtils.getResourceTextFrom(this.context, ctx.getResources(), ResourceNameBuilder.appendNumber(index, 1, LayoutUtils.newStringBuilder("tt4")), "string", ctx), textView);
            }
            if (this.sectionId == 68) {
                TextView textView = answerText[index];
                StringBuilder append = new StringBuilder().append(this.context.getString(R.string.Gzna4VR)).append("\n");
                Context ctx = this.context;
                ResourceNameBuilder.appendAndSet(append, LayoutUtils.getResourceTextFrom(this.context, ctx.getResources(), ResourceNameBuilder.appendNumber(index, 1, LayoutUtils.newStringBuilder("tt5")), "string", ctx), textView);
            }
            // Text size is the settingTS preference taken as raw pixels, with 35 when it is unset.
            answerText[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
            answerText[index].setTextColor(Color.WHITE);
            answerText[index].setGravity(Gravity.CENTER);
            answerText[index].setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            // Image width is dp_img scaled by 65/100 and then doubled in integer arithmetic: a
            // dp_img of 101 px gives 101*65 = 6565, /100 = 65, *2 = 130 px. The height comes from
            // LayoutUtils.dimensionTimes.
            this.images[index].setLayoutParams(new LinearLayout.LayoutParams(this.context.getResources().getDimensionPixelSize(R.dimen.dp_img) * 65 / 100 * 2, LayoutUtils.dimensionTimes(this.context, R.dimen.dp_img, 2)));
            View lineView = new View(this.context);
            // for_line holds a drawable resource id as a decimal string, with img_liniya's id as
            // default; Integer.parseInt throws NumberFormatException if the stored value is not an
            // integer.
            lineView.setBackgroundResource(Integer.parseInt(this.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
            lineView.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(this.context, "settingRaldefen", 0, "dlinaEkrana", -2, 3), this.context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            // Each cell is preceded by a line and built as frame, then separator, then a vertical
            // column of text, image and label, all appended to columns[2] in order.
            this.columns[2].addView(lineView);
            this.columns[2].addView(frameLayouts[index]);
            frameLayouts[index].addView(separators[index]);
            frameLayouts[index].addView(cellLayouts[index]);
            cellLayouts[index].addView(answerText[index]);
            cellLayouts[index].addView(this.images[index]);
            cellLayouts[index].addView(this.labels[index]);
        }
        // A final line closes the last cell, so every cell has a line above and below it.
        View endLine = new View(this.context);
        endLine.setBackgroundResource(Integer.parseInt(this.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        endLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(this.context, "settingRaldefen", 0, "dlinaEkrana", -2, 3), this.context.getResources().getDimensionPixelSize(R.dimen.forLine)));
        this.columns[2].addView(endLine);
        TextView button = new TextView(this.context);
        button.setText(R.string.Go2);
        // addNavRow receives the button with columns[2] as its parent; the click handler attached
        // afterwards is given this listener instance.
        this.navigator.addNavRow(this.context, this.columns[2], button, this.fragment);
        button.setClickable(true);
        button.setOnClickListener(new RoundClickListener(this));
        // One more line follows the navigation row and ends the list.
        View closingLine = new View(this.context);
        closingLine.setBackgroundResource(Integer.parseInt(this.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
        closingLine.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(this.context, "settingRaldefen", 0, "dlinaEkrana", -2, 3), this.context.getResources().getDimensionPixelSize(R.dimen.forLine)));
        this.columns[2].addView(closingLine);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
