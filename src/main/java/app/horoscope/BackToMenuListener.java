/*
 * Click handler that writes several flags and one int into the settingRaldefen preferences, then
 * hands a built key-up event with KEYCODE_BACK to the activity's onKeyDown. Back-key handling
 * therefore runs only after the new values are stored.
 */
package app.horoscope;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.LayoutUtils;

public final class BackToMenuListener implements View.OnClickListener {
    public final Context context;
    public final FragmentActivity activity;

    @Override
    public void onClick (View view) {
        // Reset the section flags, select the horoscope section, then simulate a back key press
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "bio", false);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "gor", false);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "gad", false);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "nastr", false);
        LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "for_nazad", 0);
        // This write comes after the reset of the same key above, so gor ends up true; the later
        // write to a key wins.
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "gor", true);
        LayoutUtils.putSharedBoolean(context, "settingRaldefen", 0, "vnule", false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 
            4, KeyEvent.ACTION_UP, 0, 4, 90));
    }

    /**
     * Both arguments are activities; the first is kept only as the Context for the preference
     * writes.
     */
    public BackToMenuListener(FragmentActivity context, FragmentActivity activity) {
        this.context = context;
        this.activity = activity;
    }
}
