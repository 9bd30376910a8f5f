/*
 * Saves the fragment's settings, makes the prSoobRab radio button unclickable, then plays the
 * fragment's second animation an2 on the dragon image and caption and gives an2 an
 * AnimationDispatcher built with tag 3 and this listener.
 */
package app.horoscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import ru.raldefen.lab.R;
import app.adapter.AnimationDispatcher;

public final class DragonYesClickListener implements View.OnClickListener
{
    /**
     * Only rootView, an2 and saveSettings are used through this reference, so rootView must hold
     * the inflated layout before any click.
     */
    public final HoroscopeSettingsFragment fragment;

    // constructor
    public DragonYesClickListener(final HoroscopeSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view)
    {
        fragment.saveSettings();
        ((RadioButton) fragment.rootView.findViewById(R.id.prSoobRab)).setClickable(false);
        final ImageView dragonImg = fragment.rootView.findViewById(R.id.dragonImg);
        final TextView dragonTv = fragment.rootView.findViewById(R.id.dragonTv);
        dragonImg.startAnimation(fragment.an2);
        dragonTv.startAnimation(fragment.an2);
        // Tag 3 separates this path from the other dragon listener, which uses an with tag 4.
        fragment.an2.setAnimationListener(new AnimationDispatcher(
                3, this));
    }
}
