/*
 * Copies a tab pick onto the pager of the fragment held in host; kind decides how host is cast and
 * which of its fields are used. The rune-quiz host only changes page. The rune and quiz hosts also
 * rebuild their header from string resources found by name. They then pass the header view and a
 * preferences editor to LayoutUtils.saveText and replay a fade animation on it.
 */
package tabs;

import android.content.Context;
import android.view.animation.AnimationUtils;

import com.google.android.material.tabs.TabLayout;

import app.ui.QuizFragment;
import app.ui.RuneQuizFragment;
import app.ui.RunesFragment;
import app.util.LayoutUtils;
import ru.raldefen.lab.R;

/**
 * Tab listener of the pager screens built by the fragments themselves: a picked tab moves the
 * host's pager to the same page. kind picks the host: 1 RuneQuizFragment, 2 RunesFragment,
 * 3 app.ui.QuizFragment.
 */
public final class TabSelectionHandler implements TabLayout.OnTabSelectedListener {
    /**
     * Any value other than 1 or 2 takes the quiz branch, so host must then be a QuizFragment. A
     * host of the wrong type fails with ClassCastException on the first pick.
     */
    public final int kind;
    public final Object host;

    public TabSelectionHandler(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselection and unselection do nothing, so tapping the current tab leaves both page and
     * header as they are.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (kind) {
            case 1:
                ((RuneQuizFragment) host).viewPager.setCurrentItem(tab.getPosition());
                return;
            case 2:
                RunesFragment runes = (RunesFragment) host;
                runes.pager.setCurrentItem(tab.getPosition());
                // The header names the rune of the page, as setupTabPager writes it for page 0:
                // page 3 shows RunesName_4.
                Context context = runes.f();
                // The header is VibOpR, a newline, then VibOpR2 followed directly by the rune
                // name. A position with no matching RunesName_ resource gives identifier 0, and
                // getString then throws.
                runes.instructionText.setText(context.getString(R.string.VibOpR) + "\n" + context.getString(R.string.VibOpR2)
                        + context.getString(context.getResources().getIdentifier(LayoutUtils.concatInt("RunesName_", tab.getPosition() + 1), "string", context.getPackageName())));
                // Runs after the text is set, so LayoutUtils.saveText receives the new header
                // together with an editor of the settingRaldefen preferences and the key
                // textinstartsave.
                LayoutUtils.saveText(runes.instructionText, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                runes.instructionText.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha3));
                return;
            default:
                QuizFragment tarot = (QuizFragment) host;
                tarot.pager1.setCurrentItem(tab.getPosition());
                // As for the runes: showLevel writes the header for page 0 (ArkanName_1); the picked
                // page names its own arcanum.
                Context activity = tarot.getActivity();
                // Same layout as the rune branch, built from the VibOpT strings. The context comes
                // from getActivity() here, which is null while the fragment is detached.
                tarot.textinstart.setText(activity.getString(R.string.VibOpT) + "\n" + activity.getString(R.string.VibOpT2)
                        + activity.getString(activity.getResources().getIdentifier(LayoutUtils.concatInt("ArkanName_", tab.getPosition() + 1), "string", activity.getPackageName())));
                LayoutUtils.saveText(tarot.textinstart, activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                tarot.textinstart.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha3));
        }
    }
}
