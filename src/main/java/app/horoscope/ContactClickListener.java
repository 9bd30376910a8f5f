package app.horoscope;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
