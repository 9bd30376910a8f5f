/*
 * Clears several stored flags in the settingRaldefen preferences, sets for_nazad to 0, and then
 * passes a key event to the activity's onKeyDown with key code 4, which is KeyEvent.KEYCODE_BACK.
 */
package app.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.LayoutUtils;

public final class ResetAndBackClickListener implements View.OnClickListener {
    public final Context context;
    public final FragmentActivity fragment;

    public ResetAndBackClickListener(Context context, FragmentActivity fragment) {
        this.context = context;
        this.fragment = fragment;
    }

/*
Reset the app's persisted navigation state flags and then simulate a back-key press.
*/
    @Override
    public void onClick(View view) {
        // gor is written twice below; the later write stores true, so true is the value that
        // remains.
        LayoutUtils.putSharedBoolean(this.context, "settingRaldefen", 0, "bio", false);
        LayoutUtils.putSharedBoolean(this.context, "settingRaldefen", 0, "gor", false);
        LayoutUtils.putSharedBoolean(this.context, "settingRaldefen", 0, "gad", false);
        LayoutUtils.putSharedBoolean(this.context, "settingRaldefen", 0, "nastr", false);
        LayoutUtils.putSharedInt(this.context, "settingRaldefen", 0, "for_nazad", 0);
        LayoutUtils.putSharedBoolean(this.context, "settingRaldefen", 0, "gor", true);
        LayoutUtils.putSharedBoolean(this.context, "settingRaldefen", 0, "vnule", false);
        this.fragment.onKeyDown(4, new KeyEvent(0, 4, 1, 0, 4, 90));
    }
}
