/*
 * Click handler that sets the shared ConfigActivity.selectedMode to 6, saves it for this widget
 * and redraws the activity.
 */
package app.horoscope;

import android.view.View;

import ru.raldefen.lab.ConfigActivity;
import app.util.LayoutUtils;

public final class ConfigMode6Listener implements View.OnClickListener {
    public final ConfigActivity activity;

    public ConfigMode6Listener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfigActivity.selectedMode = 6;
        // The key ends with the widget id, so each widget keeps its own mode. apply() saves in the
        // background.
        activity.prefs.edit().putInt(LayoutUtils.newStringBuilder("intforwidgetbio_").append(activity.widgetId).toString(), ConfigActivity.selectedMode).apply();
        activity.refreshView();
    }
}
