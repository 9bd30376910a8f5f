/*
 * Saves progress, then rebuilds the activity screen for a given step and level. On click it stores
 * stage 2 with this step and level and swaps in the main2 layout. It then fills llMain: step 1
 * builds a rune slot layout and step 2 shows a card deck, and both start at item level * 10 + 1.
 */
package app.horoscope;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.raldefen.lab.R;
import app.logic.RuneScreen;
import app.util.ScreenBuilder;

public final class MainMenuClickListener implements View.OnClickListener
{
    /**
     * Kept as a plain Context even though the constructor takes a FragmentActivity; it is used for
     * saving progress and as the builders' context.
     */
    public final Context context;
    public final int step;
    public final int level;
    public final androidx.fragment.app.FragmentActivity activity;

    // constructor
    public MainMenuClickListener(final androidx.fragment.app.FragmentActivity context, final int step, final int level,
                                 final androidx.fragment.app.FragmentActivity act)
    {
        this.context = context;
        this.step = step;
        this.level = level;
        activity = act;
    }

    @Override
    public void onClick(final View v)
    {
        ScreenBuilder.saveProgress(context, 2, step, level);
        // The layout is set before the lookups below, so llMain, vlines and textinstart are found
        // in main2.
        activity.setContentView(R.layout.main2);

        // Any step other than 1 or 2 only saves progress and shows main2. For level 3, either
        // branch starts at 31.
        if (step == 1)
        {
            new RuneScreen(4).buildSlotLayout(
                new int[]{level * 10 + 1} , context, (RelativeLayout) activity.findViewById(R.id.llMain),
                activity.findViewById(R.id.vlines), (TextView) activity.findViewById(R.id.textinstart),
                0, activity);
        }

        if (step == 2)
        {
            new ScreenBuilder().showCardDeck(level * 10 + 1,
                                                    context, (RelativeLayout) activity.findViewById(R.id.llMain),
                                                    activity.findViewById(R.id.vlines),
                                                    (TextView) activity.findViewById(R.id.textinstart),
                                                    0, activity);
        }
    }
}
