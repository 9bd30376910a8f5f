package app.horoscope;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Написать в Play Market" on the greeting screen: opens this app's store listing, with the https
 * page as the fallback when no store app is installed.
 */
public final class PlayMarketClickListener implements View.OnClickListener {
    public final GreetingFragment owner;

    public PlayMarketClickListener(GreetingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        openStore(owner.f());
    }

    /** Opens this app's store listing; the market scheme needs a store app, so the https page is the fallback. */
    public static void openStore(Context context) {
        String pkg = context.getPackageName();
        try {
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
