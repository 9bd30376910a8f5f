/*
 * Click handler that stores theme 1 for the widget being configured, then shows the fl1 frame and
 * hides fl2.
 */
package app.horoscope;

import android.view.View;
import android.widget.FrameLayout;

import app.util.LayoutUtils;
import ru.raldefen.lab.ConfigActivity;
import ru.raldefen.lab.R;

public final class ThemeSelectListener implements View.OnClickListener
{
    public final ConfigActivity activity;

    public ThemeSelectListener(final ConfigActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(final View v)
    {
        // The key is per widget; for example, widgetId 42 gives theme_42. apply() writes
        // asynchronously.
        activity.prefs.edit().putInt(LayoutUtils.newStringBuilder("theme_").append(activity.widgetId).toString(), 1).apply();

        final FrameLayout fl1 = activity.findViewById(R.id.fl1),
                fl2 = activity.findViewById(R.id.fl2);
        fl1.setVisibility(View.VISIBLE);
        fl2.setVisibility(View.GONE);
    }
}
