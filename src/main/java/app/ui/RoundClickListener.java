/*
 * Handles a click by turning the section id held in the shared AnswerGridAnimListener into a round
 * number. It then saves progress, swaps in the main2 layout and shows that round's card deck.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.raldefen.lab.R;
import app.util.ScreenBuilder;

public final class RoundClickListener implements View.OnClickListener {
    public final AnswerGridAnimListener state;

    public RoundClickListener(AnswerGridAnimListener fragment) {
        this.state = fragment;
    }

    @Override
    public void onClick(View view) {
        // Section ids 25, 35, 46, 58 and 68 give rounds 2 to 6; any other id gives round 1.
        int i;
        if (state.sectionId == 25) {
            i = 2;
        } else {
            i = 1;
        }
        if (state.sectionId == 35) {
            i = 3;
        }
        if (state.sectionId == 46) {
            i = 4;
        }
        if (state.sectionId == 58) {
            i = 5;
        }
        if (state.sectionId == 68) {
            i = 6;
        }
        ScreenBuilder.saveProgress(state.context, 2, 2, i);
        this.state.fragment.setContentView(R.layout.main2);
        final ScreenBuilder screenBuilder = new ScreenBuilder();
        // The deck number is i*10+1, so section 58 gives round 5 and deck 51. The views passed in
        // are looked up in the main2 layout that was just set.
        screenBuilder.showCardDeck((i * 10 + 1), this.state.context,
                (RelativeLayout) this.state.fragment.findViewById(R.id.llMain),
                this.state.fragment.findViewById(R.id.vlines),
                (TextView) this.state.fragment.findViewById(R.id.textinstart), 0,
                this.state.fragment
        );

    }

}
