package app.horoscope;

import android.view.View;
import android.widget.FrameLayout;

import app.util.LayoutUtils;
import ru.raldefen.lab.ConfigActivity;
import ru.raldefen.lab.R;

/**
 * Radio button rbT2: stores theme 2 for the current widget id and shows its preview frame (the
 * counterpart of ThemeSelectListener; Widget_Bio1 shows fl2 for theme 2).
 */
public final class ButtonTrial2Listener implements View.OnClickListener
{
    public final ConfigActivity activity;

    public ButtonTrial2Listener(final ConfigActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(final View v)
    {
        activity.prefs.edit().putInt(LayoutUtils.newStringBuilder("theme_").append(activity.widgetId).toString(), 2).apply();

        final FrameLayout fl1 = activity.findViewById(R.id.fl1),
                fl2 = activity.findViewById(R.id.fl2);
        fl1.setVisibility(View.GONE);
        fl2.setVisibility(View.VISIBLE);
    }
}
