package app.horoscope;

import android.content.Intent;
import android.view.View;

import ru.raldefen.lab.ConfigActivity;
import ru.raldefen.lab.MainActivity;

/**
 * The Raldefen strip of the biorhythm widget setup: opens the app, as the same view does on the
 * widget itself (Widget_Bio1, "btn2").
 */
public final class RaldefenLinkListener implements View.OnClickListener {
    public final ConfigActivity activity;

    public RaldefenLinkListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
