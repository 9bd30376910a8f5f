/*
 * On a click, sets widget mode 5 in the static ConfigActivity.selectedMode, saves it under
 * intforwidgetbio_ plus widgetId, then redraws the activity.
 */
package app.horoscope;

import android.view.View;

import app.util.LayoutUtils;
import ru.raldefen.lab.ConfigActivity;

public final class WidgetModeFiveListener implements View.OnClickListener
{
    public final ConfigActivity activity;

    public WidgetModeFiveListener(ConfigActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The static field is set first because the write below reads it back.
        ConfigActivity.selectedMode = 5;
        activity.prefs.edit().putInt(LayoutUtils.newStringBuilder("intforwidgetbio_")
                                             .append(activity.widgetId).toString(), ConfigActivity.selectedMode)
                .apply();
        activity.refreshView();
    }
}
