package app.horoscope;

import android.view.View;

/**
 * The privacy policy button of the questions-and-answers screen. The code names no policy
 * address, so it opens this app's own store listing, like the review button (market scheme first,
 * the https page when no store app is installed).
 */
public final class PrivacyPolicyListener implements View.OnClickListener {
    public final ScreenNextClickListener template;

    public PrivacyPolicyListener(ScreenNextClickListener template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        PlayMarketClickListener.openStore(template.activity);
    }
}
