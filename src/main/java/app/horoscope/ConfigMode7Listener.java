/*
 * Click handler that puts mode 7 in the static ConfigActivity.selectedMode, stores it for this
 * widget, then calls refreshView.
 */
package app.horoscope;

import android.view.View;

import ru.raldefen.lab.ConfigActivity;
import app.util.LayoutUtils;

public final class ConfigMode7Listener implements View.OnClickListener {
    public final ConfigActivity activity;

    public ConfigMode7Listener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfigActivity.selectedMode = 7;
        // Example: widget id 12 gives the key "intforwidgetbio_12". Two widgets never share a
        // stored mode.
        activity.prefs.edit().putInt(LayoutUtils.newStringBuilder("intforwidgetbio_").append(activity.widgetId).toString(), ConfigActivity.selectedMode).apply();
        activity.refreshView();
    }
}
