/*
 * Click handler that sends a back key press through the object the fragment's E() returns.
 */
package app.quiz;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnClickListener {
    public final CompatFragment fragment;

    public BackKeyListener(CompatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Builds a fresh event on every click.
        KeyEvent backEvent = new KeyEvent(0, 4, KeyEvent.ACTION_UP, 0, 4, 90);
        fragment.E().onKeyDown(KeyEvent.KEYCODE_BACK, backEvent);
    }
}
