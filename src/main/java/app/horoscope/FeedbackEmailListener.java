/*
 * Click handler that opens an email composer for the feedback mailbox. The subject line carries
 * the device's Android SDK level and a fixed code number.
 */
package app.horoscope;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import app.util.LayoutUtils;

public final class FeedbackEmailListener implements View.OnClickListener
{
    public final ScreenNextClickListener activity;

    public FeedbackEmailListener(final ScreenNextClickListener activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        // ACTION_SENDTO with a mailto URI targets email apps. The subject is passed through
        // Uri.encode because it holds Cyrillic text and spaces that would otherwise break the URI.
        final Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse(
                LayoutUtils.newStringBuilder("mailto:feedback@mail.example?subject=").
                append(Uri.encode(LayoutUtils.newStringBuilder("Пожелания по улучшению программы. Андроид: ").
                        append(Integer.valueOf(Build.VERSION.SDK)).append(". " +
                            "Версия кода: ").append(57).append(".").toString()))
                        .toString()));

        activity.activity.startActivity(intent);
    }
}
