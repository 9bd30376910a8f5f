/*
 * Makes a view act like the Back key: a click calls the activity's onKeyDown with key code 4, the
 * Back code, and a synthetic KeyEvent.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class RuneBackClickListener implements View.OnClickListener {
    public final FragmentActivity fragment;

    public RuneBackClickListener(FragmentActivity activity) {
        this.fragment = activity;
    }

    @Override
    public void onClick(View view) {
        fragment.onKeyDown(4, new KeyEvent(0L, 4L, 1, 0, 4, 90));
    }
}
