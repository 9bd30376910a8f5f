/*
 * Click handler that resets a group of stored settings and then passes key code 4 to the
 * activity's onKeyDown. After it runs, bio, gad and nastr are false, for_nazad is 0, gor is true
 * and vnule is false.
 */
package app.horoscope;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.LayoutUtils;

public final class ResetSettingsListener implements View.OnClickListener
{
    public final Context context;
    public final FragmentActivity fragment;

    public ResetSettingsListener(final FragmentActivity context, final FragmentActivity fragment)
    {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v)
    {
        LayoutUtils.putSharedBoolean(context, "settingRaldefen",
                Context.MODE_PRIVATE, "bio", false);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen",
                Context.MODE_PRIVATE, "gor", false);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen",
                Context.MODE_PRIVATE, "gad", false);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen",
                Context.MODE_PRIVATE, "nastr", false);
        LayoutUtils.putSharedInt(context, "settingRaldefen",
                Context.MODE_PRIVATE, "for_nazad", 0);

        // gor was written false just above; this later write wins, so gor ends up true after the
        // click.
        LayoutUtils.putSharedBoolean(context, "settingRaldefen",
                Context.MODE_PRIVATE, "gor", true);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen",
                Context.MODE_PRIVATE, "vnule", false);
        // The key is dispatched only after every put call has been issued, so the activity's key
        // handling runs after the reset writes.
        fragment.onKeyDown(4, new KeyEvent(0, 4, 1, 0, 4, 90));
    }
}
