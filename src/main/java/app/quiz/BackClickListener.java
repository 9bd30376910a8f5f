/*
 * Turns a click into a back-key event sent to onKeyDown of the object returned by the host
 * fragment's E().
 */
package app.quiz;

import android.view.KeyEvent;
import android.view.View;

public final class BackClickListener implements View.OnClickListener {
	public final CompatButtonListener host;

	public BackClickListener(CompatButtonListener host) {
		this.host = host;
	}

	@Override
public void onClick(View v) {
        host.fragment.E().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0L, 4L, KeyEvent.ACTION_UP, 0, 4, 90));
    }
}
