/*
 * On click, rewrites the mode flags in "settingRaldefen" so that "gor" is the only one set true
 * among "bio", "gor", "gad", "nastr" and "vnule". It also sets "for_nazad" to 0, then calls the
 * activity's onKeyDown with key code 4, the Back code, after all preference writes.
 */
package app.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class RuneInfoClickListener implements android.view.View.OnClickListener {
    /**
     * Used only for the preference writes; the activity receives the key call.
     */
    public final Context context;
    public final FragmentActivity fragment;

    public RuneInfoClickListener(Context ctx, FragmentActivity activity) {
        this.context = ctx;
        this.fragment = activity;
    }

    @Override
    public void onClick(View view) {
        // Resets the mode flags in "settingRaldefen". "gor" is cleared with the others and set
        // again below, so it ends true.
        app.util.LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "bio", false);
        app.util.LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "gor", false);
        app.util.LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "gad", false);
        app.util.LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "nastr", false);
        app.util.LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "for_nazad", 0);
        app.util.LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "gor", true);
        app.util.LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "vnule", false);
        fragment.onKeyDown(4, new KeyEvent(0L, 4L, 1, 0, 4, 90));
    }
}
