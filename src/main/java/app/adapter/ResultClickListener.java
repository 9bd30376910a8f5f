/*
 * Handles a tap that switches the fragment from the rune result to the review prompt. It replaces
 * the message text, hides two buttons and the two panels, shows the result layout, and re-centres
 * the button row. It also makes the review and email buttons clickable and gives the instruction
 * text side margins. Finally it sets a new title and saves it under the shared "textinstartsave"
 * key.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public final class ResultClickListener implements View.OnClickListener {
    /**
     * Only its fragment is used, for the instruction text, the how-to text, the review and email
     * buttons, and the context.
     */
    public final AnimHolder host;
    public final TextView messageView;
    /**
     * Only indexes 0 and 1 are read, so the array needs at least two entries.
     */
    public final View[] buttons;
    public final LinearLayout resultLayout;
    public final View firstPanel;
    public final View secondPanel;
    public final LinearLayout buttonRow;
    public final TextView titleView;

    @Override
    public final void onClick(View v) {
        messageView.setText("Любому, кто оставит положительный отзыв в Play Маркет, мы расскажем в чем же тут секрет и как мы все предугадали.");

        buttons[0].setVisibility(View.GONE);
        buttons[1].setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        host.fragment.instructionText.setVisibility(View.GONE);
        firstPanel.setVisibility(View.GONE);
        secondPanel.setVisibility(View.GONE);

        // Full width, content height and weight 0, so the row takes no leftover space in a parent
        // LinearLayout; gravity centres it there.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        lp.gravity = Gravity.CENTER;
        buttonRow.setLayoutParams(lp);
        host.fragment.howToText.setVisibility(View.GONE);
        host.fragment.reviewButton.setVisibility(View.VISIBLE);
        host.fragment.reviewButton.setClickable(true);
        host.fragment.emailButton.setClickable(true);

        // A new params object is needed because the previous one now belongs to buttonRow, and
        // changing its margins would shift that row too.
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        lp.gravity = Gravity.CENTER;
        // Both side margins use the marginRight dimension, which getDimensionPixelSize converts to
        // whole pixels.
        lp.setMargins((host.fragment.getContext().getResources().getDimensionPixelSize(R.dimen.marginRight)),
                0, (host.fragment.getContext().getResources().getDimensionPixelSize(R.dimen.marginRight)), 0);
        // The instruction text was hidden above, so these params only take effect once it is made
        // visible again.
        host.fragment.instructionText.setLayoutParams(lp);

        titleView.setText("За Nebulix - ставь все звезды!");

        SharedPreferences es = host.fragment.getContext().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
        // The editor goes straight into LayoutUtils.saveText with the same file and key used by
        // the other listeners.
        LayoutUtils.saveText(titleView, es.edit(), "textinstartsave");
    }

    /**
     * Stores references only; every view must come from the same screen as host's fragment, since
     * onClick changes them together.
     */
    public ResultClickListener(final AnimHolder host, final TextView messageView, final View[] buttons,
                        final LinearLayout resultLayout,
                        final View firstPanel, final View secondPanel,
                        final LinearLayout buttonRow, final TextView titleView) {
        super();
        this.host = host;
        this.messageView = messageView;
        this.buttons = buttons;
        this.resultLayout = resultLayout;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.buttonRow = buttonRow;
        this.titleView = titleView;
    }
}
