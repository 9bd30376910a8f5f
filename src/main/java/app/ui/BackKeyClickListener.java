package app.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class BackKeyClickListener implements View.OnClickListener {
    public final FragmentActivity fragment;

    public BackKeyClickListener(FragmentActivity fragment) {
        this.fragment = fragment;
    }

    /**
     * Generate a back-key press event to trigger standard back-navigation handler flow.
     */
    @Override
    public void onClick(View view) {
        // The handler receives KEYCODE_BACK (4) as its argument. The event object is an ACTION_UP
        // with key code 0, so only the argument signals back.
        this.fragment.onKeyDown(4, new KeyEvent(0, 4, 1, 0, 4, 90));
    }
}
