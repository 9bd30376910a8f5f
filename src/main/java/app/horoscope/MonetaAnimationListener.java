/*
 * Animation listener whose end action depends on the step given at construction. Step 0 refreshes
 * the money value, swaps the coin image for the drawable chosen by the stored coin setting, and
 * starts the owner's anim2 on it. Any other step makes the five radio buttons and the coin image
 * clickable. If monSG is checked, it also sets the image pulsing.
 */
package app.horoscope;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RadioButton;

import ru.raldefen.lab.R;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

public final class MonetaAnimationListener implements Animation.AnimationListener {
    public final int step;
    public final HoroscopeSettingsFragment owner;

    public MonetaAnimationListener(HoroscopeSettingsFragment owner, int step) {
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (step) {
            case 0: {
                ScreenBuilder.updateMoneyValue(owner.f());
                ImageView imageView = owner.rootView.findViewById(R.id.imgMonetaNastr);
                // The drawable is looked up by name: a stored "for_moneta_sg_akk" of 3 resolves
                // "m3", and a missing key gives "m1". getIdentifier returns 0 if no such drawable
                // exists.
                imageView.setImageResource(owner.f().getResources().getIdentifier(LayoutUtils.newStringBuilder("m").append(owner.f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1)).toString(), "drawable", owner.f().getPackageName()));
                imageView.startAnimation(owner.anim2);
                break;
            }
            default: {
                RadioButton rbMTG = owner.rootView.findViewById(R.id.monTG);
                RadioButton rbMGR = owner.rootView.findViewById(R.id.monGR);
                RadioButton rbMSG = owner.rootView.findViewById(R.id.monSG);
                RadioButton rbGodASAS = owner.rootView.findViewById(R.id.godSovrem);
                RadioButton rbGodKTO = owner.rootView.findViewById(R.id.godVostok);
                ImageView imageView = owner.rootView.findViewById(R.id.imgMonetaNastr);
                // Clickability is restored only here, in the non-zero step, after the animation
                // has ended.
                rbGodASAS.setClickable(true);
                rbGodKTO.setClickable(true);
                rbMTG.setClickable(true);
                rbMGR.setClickable(true);
                rbMSG.setClickable(true);
                imageView.setClickable(true);
                if (rbMSG.isChecked()) {
                    // Fades from full to half opacity over one second. REVERSE with INFINITE
                    // repeat makes it pulse back and forth with no end, until another animation
                    // replaces it on the image.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
                    alphaAnimation.setDuration(1000L);
                    alphaAnimation.setRepeatMode(Animation.REVERSE);
                    alphaAnimation.setRepeatCount(Animation.INFINITE);
                    imageView.startAnimation(alphaAnimation);
                }
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Unused: required by AnimationListener.
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Unused: required by AnimationListener.
    }
}
