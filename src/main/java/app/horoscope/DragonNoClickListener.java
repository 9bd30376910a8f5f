/*
 * Saves the fragment's settings, makes the prSoobNeRab radio button unclickable, then plays the
 * fragment's animation an on the dragon image and caption and gives an an AnimationDispatcher
 * built with tag 4 and this listener.
 */
package app.horoscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import ru.raldefen.lab.R;
import app.adapter.AnimationDispatcher;

public final class DragonNoClickListener implements View.OnClickListener
{
    /**
     * The listener reads rootView, an and saveSettings through this reference, so rootView must
     * already hold the inflated layout when a click arrives.
     */
    public final HoroscopeSettingsFragment fragment;

    // constructor
    public DragonNoClickListener(final HoroscopeSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view)
    {
        fragment.saveSettings();

        ((RadioButton) fragment.rootView.findViewById(R.id.prSoobNeRab)).setClickable(false);
        final ImageView dragonImg = fragment.rootView.findViewById(R.id.dragonImg);
        final TextView dragonTv = fragment.rootView.findViewById(R.id.dragonTv);
        dragonImg.startAnimation(fragment.an);
        dragonTv.startAnimation(fragment.an);
        // The dispatcher is attached after both animations start; tag 4 here and tag 3 on the
        // other dragon listener keep the two paths apart.
        fragment.an.setAnimationListener(new AnimationDispatcher(
                4, this));
    }
}
