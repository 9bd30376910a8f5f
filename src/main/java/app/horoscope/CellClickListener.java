package app.horoscope;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "ОСТАВИТЬ ОТЗЫВ" on the questions-and-answers screen: opens this app's store listing. The
 * market scheme needs a store app, so the https page is the fallback.
 */
public final class CellClickListener implements View.OnClickListener {
    public final ScreenNextClickListener template;

    public CellClickListener(ScreenNextClickListener template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        String pkg = template.activity.getPackageName();
        try {
            template.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            template.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
