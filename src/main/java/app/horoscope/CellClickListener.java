package app.horoscope;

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
        PlayMarketClickListener.openStore(template.activity);
    }
}
