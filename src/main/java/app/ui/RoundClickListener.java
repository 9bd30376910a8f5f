package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.raldefen.lab.R;
import app.util.ScreenBuilder;

/**
 * Chooses a card-deck round from the current day value and opens it in the activity's main2
 * layout.
 */
public final class RoundClickListener implements View.OnClickListener {
    public final CalendarScreen state;

    public RoundClickListener(CalendarScreen fragment) {
        this.state = fragment;
    }

    @Override
    public void onClick(View view) {
        // Days 25, 35, 46, 58 and 68 map to rounds 2 to 6; any other day gives round 1.
        int i;
        if (state.day == 25) {
            i = 2;
        } else {
            i = 1;
        }
        if (state.day == 35) {
            i = 3;
        }
        if (state.day == 46) {
            i = 4;
        }
        if (state.day == 58) {
            i = 5;
        }
        if (state.day == 68) {
            i = 6;
        }
        ScreenBuilder.saveProgress(state.context, 2, 2, i);
        this.state.activity.setContentView(R.layout.main2);
        final ScreenBuilder screenBuilder = new ScreenBuilder();
        // The deck index is derived from the round, e.g. round 3 gives 31.
        screenBuilder.showCardDeck((i * 10 + 1), this.state.context,
                (RelativeLayout) this.state.activity.findViewById(R.id.llMain),
                this.state.activity.findViewById(R.id.vlines),
                (TextView) this.state.activity.findViewById(R.id.textinstart), 0,
                this.state.activity
        );

    }

}
