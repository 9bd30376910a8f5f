/*
 * Click handler that records mode 8 in ConfigActivity.selectedMode and in this widget's
 * preferences, then redraws the activity.
 */
package app.horoscope;

import android.view.View;

import ru.raldefen.lab.ConfigActivity;
import app.util.LayoutUtils;

public final class ConfigMode8Listener implements View.OnClickListener {
    public final ConfigActivity activity;

    public ConfigMode8Listener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfigActivity.selectedMode = 8;
        // The value is written per widget id. The static field also keeps 8 for any later reader
        // of it.
        activity.prefs.edit().putInt(LayoutUtils.newStringBuilder("intforwidgetbio_").append(activity.widgetId).toString(), ConfigActivity.selectedMode).apply();
        activity.refreshView();
    }
}
