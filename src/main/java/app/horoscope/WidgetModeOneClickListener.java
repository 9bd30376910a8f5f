/*
 * On click, makes mode 1 the selection, stores it for this widget under "intforwidgetbio_" plus
 * the widget id, and redraws the activity.
 */
package app.horoscope;

import android.view.View;

import ru.raldefen.lab.ConfigActivity;
import app.util.LayoutUtils;

public final class WidgetModeOneClickListener
        implements View.OnClickListener
{
    public final ConfigActivity activity;
    
    @Override
    public final void onClick(View paramView)
    {
        // selectedMode is static, so the choice is shared by every ConfigActivity instance until
        // changed.
        ConfigActivity.selectedMode = 1;
        // Example: widget id 7 gives key intforwidgetbio_7, so each widget keeps its own mode.
        this.activity.prefs.edit().putInt(LayoutUtils.newStringBuilder("intforwidgetbio_").append(this.activity.widgetId).toString(), ConfigActivity.selectedMode).apply();
        this.activity.refreshView();
    }
    
    public WidgetModeOneClickListener(ConfigActivity activity)
    {
        this.activity = activity;
    }
}
