/*
 * Click handler that sets the static ConfigActivity.selectedMode to 3, saves it under
 * "intforwidgetbio_" plus the widgetId (widget 42 gives "intforwidgetbio_42"), then calls
 * refreshView.
 */
package app.horoscope;

import android.view.View;

import app.util.LayoutUtils;
import ru.raldefen.lab.ConfigActivity;

/**
 * OnClickListener: сохраняет режим 3 для виджета и обновляет экран.
 */
public final class WidgetBioClickListener implements View.OnClickListener {

    public final ConfigActivity activity;

    public WidgetBioClickListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedMode is static, so the value is visible to every ConfigActivity instance.
        ConfigActivity.selectedMode = 3;
        activity.prefs.edit()
                .putInt(LayoutUtils.newStringBuilder("intforwidgetbio_").append(activity.widgetId).toString(), ConfigActivity.selectedMode)
                .apply();
        activity.refreshView();
    }
}
