/*
 * On click, makes mode 2 the selection, stores it under "intforwidgetbio_" plus the widget id, and
 * redraws the activity.
 */
package app.horoscope;

import android.view.View;

import ru.raldefen.lab.ConfigActivity;
import app.util.LayoutUtils;

public final class WidgetModeTwoClickListener
        implements View.OnClickListener
{
    public final ConfigActivity activity;
    
    @Override
    public final void onClick(View paramView)
    {
        // Static field, shared by every ConfigActivity instance until another click changes it.
        ConfigActivity.selectedMode = 2;
        // The key carries the widget id, so each widget keeps its own mode; the preference is
        // written before refreshView runs.
        this.activity.prefs.edit().putInt(LayoutUtils.newStringBuilder("intforwidgetbio_").append(this.activity.widgetId).toString(), ConfigActivity.selectedMode).apply();
        this.activity.refreshView();
    }
    
    public WidgetModeTwoClickListener(ConfigActivity activity)
    {
        this.activity = activity;
    }
}
