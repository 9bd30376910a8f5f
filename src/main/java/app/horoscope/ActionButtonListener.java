package app.horoscope;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ru.raldefen.lab.R;

/**
 * The lower button of the message screen. With a newer version on the server (the same check
 * that captions it "ОБНОВИТЬ ПРИЛОЖЕНИЕ") it opens this app's store listing; otherwise
 * ("ПОЗДРАВИТЬ ОСТАЛЬНЫХ") it hands the shown message (tv1) to a share chooser.
 */
public final class ActionButtonListener implements View.OnClickListener {
    public final HolidayBannerFragment fragment;

    public ActionButtonListener(HolidayBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Integer.parseInt(fragment.f().getSharedPreferences("settingAllastro3", Context.MODE_PRIVATE).getString("versiya_coda_s_servera", Integer.toString(57))) != 57) {
            PlayMarketClickListener.openStore(fragment.f());
        } else {
            TextView message = fragment.getView().findViewById(R.id.tv1);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, message.getText().toString());
            fragment.startActivity(Intent.createChooser(send, ((TextView) v).getText()));
        }
    }
}
