/*
 * Click listener that makes a view act as the device back key by calling onKeyDown on whatever the
 * owning fragment's E() returns.
 */
package app.horoscope;

import android.view.KeyEvent;
import android.view.View;

public final class BackButtonListener implements android.view.View.OnClickListener {
    /**
     * Fragment whose E() result receives the key; set once at construction.
     */
    public final HolidayBannerFragment owner;
    @Override
    public void onClick(View view) {
        // Passes a synthetic back key to the hosting activity
        this.owner.E().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0L, 4L, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_UNKNOWN, 4, 90));
    }

    public BackButtonListener(HolidayBannerFragment owner) {
        this.owner = owner;
    }
}
