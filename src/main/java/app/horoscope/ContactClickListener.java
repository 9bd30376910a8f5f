package app.horoscope;

import android.view.View;

import ru.raldefen.lab.MainActivity;

/**
 * The tvPk link under tvPriv on the first birthday screen (the settings date screen hides it).
 * The code names no policy or contact address, so, like the privacy policy button of the
 * questions-and-answers screen, it opens this app's store listing.
 */
public final class ContactClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ContactClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayMarketClickListener.openStore(activity);
    }
}
