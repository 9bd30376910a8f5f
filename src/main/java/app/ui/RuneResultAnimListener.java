/*
 * Animation listener that, when an animation ends, rewrites a title view and sometimes a button
 * according to a two-digit stage. It then saves the title under "textinstartsave" and starts
 * alpha3 on the title. Stages 11, 22, 33, 44, 55 and 61 set the Gprr title and the btnGadRez
 * button label. The other handled stages give the title text built from a runesNaz page resource,
 * "\n", Gzna4 and a tr resource, where the tens digit picks the page and the stage plus one picks
 * the tr. For example, stage 42 uses runesNaz_page3 and tr43.
 */
package app.ui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public final class RuneResultAnimListener implements Animation.AnimationListener {
    /**
     * Matched by separate if statements rather than else-if; the values are all different, so at
     * most one block runs. Values such as 12 or 0 match none of them.
     */
    public final int stage;
    public final TextView titleView;
    /**
     * Changed only in the Gprr stages. The page-building stages leave the button text as it was.
     */
    public final TextView buttonView;
    public final Context context;

    public RuneResultAnimListener(int value, TextView title, TextView button, Context ctx) {
        this.stage = value;
        this.titleView = title;
        this.buttonView = button;
        this.context = ctx;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (stage == 11) {
            titleView.setText(R.string.Gprr);
            buttonView.setText(R.string.btnGadRez);
        }

        // Declared without a value. Each branch that uses it assigns a new builder inside the
        // first call's arguments, so no builder outlives its branch.
        StringBuilder builder;
        if (stage == 21) {
            // Stage 21 is the only stage using page1. Its builder receives the page resource and
            // "\n", then Gzna4, and setResourceText gets it with tr22 and the title view.
            LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page1, builder = new StringBuilder(), "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tr22, builder, titleView);
        }

        if (stage == 22) {
            titleView.setText(R.string.Gprr);
            buttonView.setText(R.string.btnGadRez);
        }

        if (stage == 31) {
            // Stages 31 and 32 share page2 and differ only in tr32 or tr33.
            LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page2, builder = new StringBuilder(), "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tr32, builder, titleView);
        }

        if (stage == 32) {
            LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page2, builder = new StringBuilder(), "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tr33, builder, titleView);
        }

        if (stage == 33) {
            titleView.setText(R.string.Gprr);
            buttonView.setText(R.string.btnGadRez);
        }

        if (stage == 41) {
            // Stages 41 to 43 share page3 and map to tr42, tr43 and tr44.
            LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page3, builder = new StringBuilder(), "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tr42, builder, titleView);
        }

        if (stage == 42) {
            LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page3, builder = new StringBuilder(), "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tr43, builder, titleView);
        }

        if (stage == 43) {
            LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page3, builder = new StringBuilder(), "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tr44, builder, titleView);
        }

        if (stage == 44) {
            titleView.setText(R.string.Gprr);
            buttonView.setText(R.string.btnGadRez);
        }

        if (stage == 51) {
            // Stages 51 to 54 share page4 and map to tr52 through tr55.
            LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page4, builder = new StringBuilder(), "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tr52, builder, titleView);
        }

        if (stage == 52) {
            LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page4, builder = new StringBuilder(), "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tr53, builder, titleView);
        }

        if (stage == 53) {
            LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page4, builder = new StringBuilder(), "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tr54, builder, titleView);
        }

        if (stage == 54) {
            LayoutUtils.appendResourceAndString(context, R.string.runesNaz_page4, builder = new StringBuilder(), "\n");
            LayoutUtils.appendResourceString(this.context, R.string.Gzna4, builder);
            LayoutUtils.setResourceText(this.context, R.string.tr55, builder, titleView);
        }

        if (stage == 55) {
            titleView.setText(R.string.Gprr);
            buttonView.setText(R.string.btnGadRez);
        }

        // Stage 61 has no page-building step and goes straight to the Gprr title.
        if (stage == 61) {
            titleView.setText(R.string.Gprr);
            buttonView.setText(R.string.btnGadRez);
        }

        // Runs for every stage, including values no block matched, so the current title is always
        // saved and animated.
        LayoutUtils.saveText(this.titleView, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
        // No listener is attached to alpha3 here, so nothing further runs when it ends.
        this.titleView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.alpha3));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
