/*
 * Click handler that passes key code 4, with a synthesized KeyEvent, to the stored activity's
 * onKeyDown, so the activity's own key handling decides what happens.
 */
package app.horoscope;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class BackKeyListener2 implements View.OnClickListener
{
	public final FragmentActivity fragment;

	public BackKeyListener2(final FragmentActivity fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(final View v)
	{
		fragment.onKeyDown(4, new KeyEvent(KeyEvent.ACTION_DOWN,
				4, KeyEvent.ACTION_UP, 0, 4, 90));
	}
}
