/*
 * Moves a ViewPager to the tab the user selects. With kind 0 or 1 that is all it does. With any
 * other kind it also sets the host RunesFragment's instructionText to the topic of the page's
 * group, saves that text under textinstartsave and fades it with the alpha3 animation. The
 * unselect and reselect callbacks do nothing.
 */
package app.horoscope;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;

import app.ui.RunesFragment;
import app.util.LayoutUtils;
import ru.raldefen.lab.R;
import com.google.android.material.tabs.TabLayout;

public final class PagerTabListener implements TabLayout.OnTabSelectedListener
{
    public final ViewPager pager;
    public final int kind;
    /**
     * Typed as Object; it must be a RunesFragment whenever kind is not 0 or 1, or the casts below
     * throw ClassCastException.
     */
    public final Object host;

    public PagerTabListener(Object host, ViewPager pager, int kind)
    {
        this.kind = kind;
        this.host = host;
        this.pager = pager;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab)
    {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab)
    {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab)
    {
        switch (kind)
        {
        case 0:
            pager.setCurrentItem(tab.getPosition());
            break;
        case 1:
            pager.setCurrentItem(tab.getPosition());
            break;
        default:
            pager.setCurrentItem(tab.getPosition());
            // After page 0, pages fall into groups of three; for example, page 5 passes > 3 and <
            // 7 and gets the health topic. Page 19 and above match no test and keep the previous
            // text.
            if (this.pager.getCurrentItem() == 0)
            {
                ((RunesFragment) host).instructionText.setText("Рунформулы:\nО Рунах...");
            }
            if (this.pager.getCurrentItem() > 0 & this.pager.getCurrentItem() < 4)
            {
                ((RunesFragment) host).instructionText.setText("Рунформулы:\nЗащита");
            }
            if (this.pager.getCurrentItem() > 3 & this.pager.getCurrentItem() < 7)
            {
                ((RunesFragment) host).instructionText.setText("Рунформулы:\nЗдоровье и долголетие");
            }
            if (this.pager.getCurrentItem() > 6 & this.pager.getCurrentItem() < 10)
            {
                ((RunesFragment) host).instructionText.setText("Рунформулы:\nДеньги," +
                                                                       " богатство, удача");
            }
            if (this.pager.getCurrentItem() > 9 & this.pager.getCurrentItem() < 13)
            {
                ((RunesFragment) host).instructionText.setText("Рунформулы:\nУспех в делах");
            }
            if (this.pager.getCurrentItem() > 12 & this.pager.getCurrentItem() < 16)
            {
                ((RunesFragment) host).instructionText.setText("Рунформулы:\nЛюбовь");
            }
            if (this.pager.getCurrentItem() > 15 & this.pager.getCurrentItem() < 19)
            {
                ((RunesFragment) host).instructionText.setText("Рунформулы:\nЭнергетическое " +
                                                                       "развитие");
            }
            Animation fadeOut;
            // The text is saved under the key BootsIntroFragment.showStep reads back, so the
            // chosen topic reappears there.
            SharedPreferences.Editor edit = ((RunesFragment) host).f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                    .edit();
            LayoutUtils.saveText(((RunesFragment) host).instructionText, edit, "textinstartsave");
            fadeOut = AnimationUtils.loadAnimation(((RunesFragment) host).f(), R.anim.alpha3);
            ((RunesFragment) host).instructionText.startAnimation(fadeOut);
            break;
        }
    }
}
