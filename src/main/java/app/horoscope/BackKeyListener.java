/*
 * Click handler that acts like the device back key: each click calls the held activity's onKeyDown
 * with KEYCODE_BACK and a newly built key-up event.
 */
package app.horoscope;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class BackKeyListener implements View.OnClickListener {
    public final FragmentActivity activity;

    public BackKeyListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View view) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 
            4, KeyEvent.ACTION_UP, 0, 4, 90));
    }
}
