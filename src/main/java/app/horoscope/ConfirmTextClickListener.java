/*
 * Click handler that replaces the held TextView's text with a fixed confirmation message on every
 * click, whatever view was clicked.
 */
package app.horoscope;

import android.view.View;
import android.widget.TextView;

public final class ConfirmTextClickListener implements View.OnClickListener {
    public final TextView textView;

    public ConfirmTextClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        this.textView.setText("Сработало!");
    }
}
