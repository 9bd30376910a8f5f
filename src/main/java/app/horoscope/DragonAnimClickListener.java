/*
 * Click handler that plays fragment.an on the fragment's dragonTv view, then sets a new
 * AnimationDispatcher built with 5 and this listener as that animation's listener.
 */
package app.horoscope;

import android.view.View;
import android.widget.TextView;

import ru.raldefen.lab.R;

import app.adapter.AnimationDispatcher;

public final class DragonAnimClickListener implements View.OnClickListener {
    public final HoroscopeSettingsFragment fragment;

    public DragonAnimClickListener(HoroscopeSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick (View view) {
        ((TextView) fragment.rootView.findViewById(R.id.dragonTv)).startAnimation(fragment.an);
        fragment.an.setAnimationListener(
        new AnimationDispatcher (5, this));
    }
}
