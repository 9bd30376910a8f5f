/*
 * On click, resets the fragment's lastTextSize, saves its settings and starts a half-second
 * vertical squash of the coin image. Two opposite animations are built and stored on the fragment,
 * each with a MonetaAnimationListener tagged 0 or 1.
 */
package app.horoscope;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;

import ru.raldefen.lab.R;

public final class MonetaAnimationClickListener
        implements View.OnClickListener
{
    public final HoroscopeSettingsFragment fragment;
    public final RadioButton button;
    
    @Override
    public final void onClick(View paramView)
    {
        this.fragment.lastTextSize = 0;
        this.fragment.saveSettings();
        // Scales Y from 1 to 0 with both pivots at 0.5 relative to the view itself (type 1), so
        // the image flattens toward its horizontal centre line; anim2 grows Y from 0 back to 1.
        this.fragment.anim1 = new ScaleAnimation(1.0F, 1.0F, 1.0F, 0, 1, 0.5F, 1, 0.5F);
        this.fragment.anim1.setDuration(500L);
        this.fragment.anim1.setAnimationListener(new MonetaAnimationListener(this.fragment, 0));
        this.fragment.anim2 = new ScaleAnimation(1.0F, 1.0F, 0.0F, 1, 1, 0.5F, 1, 0.5F);
        this.fragment.anim2.setDuration(500L);
        this.fragment.anim2.setAnimationListener(new MonetaAnimationListener(this.fragment, 1));
        // Only anim1 is started here; anim2 is just created and stored.
        ImageView moneta = this.fragment.rootView.findViewById(R.id.imgMonetaNastr);
        moneta.startAnimation(this.fragment.anim1);
    }
    
    public MonetaAnimationClickListener(HoroscopeSettingsFragment fragment, RadioButton button)
    {
        this.fragment = fragment;
        this.button = button;
    }
}
