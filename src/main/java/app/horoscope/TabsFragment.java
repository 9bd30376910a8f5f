/*
 * Shows five captioned pictures, and a tap on one replaces the whole screen with a tab set chosen
 * by its position. u inflates ts3, sizes the five captions from the stored settingTS value and
 * makes this fragment the click listener of every picture. onClick maps the tapped picture to a
 * stage from 1 to 5. openStage then sets nomergadaniya, calls updateCitation, loads
 * activity_start_for_gor and hands its tab views to a ScreenBuilder set up for that stage.
 */
package app.horoscope;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.raldefen.lab.R;
import app.util.ScreenBuilder;

/**
 * Пять картинок, каждая открывает свой набор вкладок
 */
public class TabsFragment extends androidx.fragment.app.s_2 implements View.OnClickListener
{
    /**
     * Views are looked up by name, so ts3 must define tv1 to tv5 and img1 to img5. Text size is
     * set in raw pixels from settingTS, or 35 when that key is unset.
     */
    @Override
    public final View u(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.ts3, container, false);
        final TextView[] tv = new TextView[5];
        final ImageView[] imgok = new ImageView[5];
        for (int i = 0; i < 5; ++i)
        {
            tv[i] = rootView.findViewById(f().getResources().getIdentifier("tv" + (i + 1),
                                                                           "id", f().getPackageName()));
            tv[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
                              f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                                      .getInt("settingTS", 35));
            imgok[i] = rootView.findViewById(f().getResources().getIdentifier("img" + (i + 1),
                                                                              "id", f().getPackageName()));
            imgok[i].setOnClickListener(this);
        }
        // The third picture, index 2, swaps its image for the drawable named m plus the stored
        // for_moneta_sg_akk value. An unset value gives m1, and a stored 4 gives m4.
        int s = f().getSharedPreferences("settingRaldefen",
                                         Context.MODE_PRIVATE).getInt("for_moneta_sg_akk", 1);
        imgok[2].setImageResource(f().getResources().getIdentifier("m" + s, "drawable",
                                                                   f().getPackageName()));
        return rootView;
    }

    /**
     * Writes nomergadaniya as 1 and calls updateCitation with 3 for every stage, then replaces the
     * content view. Only stages 1 to 5 go on to build tabs; any other value stops after the layout
     * swap.
     */
    public final void openStage(final int stage)
    {
        f().getSharedPreferences("settingRaldefen",
                                 Context.MODE_PRIVATE).edit().putInt("nomergadaniya", 1).apply();
        ScreenBuilder.updateCitation(f(), 3);
        // The lookups below run after this call, so textinstart, tablai1 and pag1 are searched in
        // the new layout, not in ts3.
        f().setContentView(R.layout.activity_start_for_gor);


        // Each stage pairs a ScreenBuilder number with a setup method: 1 uses 16 with
        // setupMainTabs, 2 uses 18 with setupThirdTabs, 3 uses 15 with setupSixthTabs, 4 uses 19
        // with setupFifthTabs, and 5 uses 14 with setupTabsByType.
        if (stage == 1)
        {
            new ScreenBuilder(16).setupMainTabs(f(),
                (TextView) f().findViewById(R.id.textinstart),
                                                                     (TabLayout) f().findViewById(R.id.tablai1),
                                                                     (ViewPager) f().findViewById(R.id.pag1),
                                       f().getSupportFragmentManager());
        }
        if (stage == 2)
        {
            new ScreenBuilder(18).setupThirdTabs(f(),
                (TextView) f().findViewById(R.id.textinstart),
                                                                           (TabLayout) f().findViewById(R.id.tablai1),
                                                                           (ViewPager) f().findViewById(R.id.pag1),
                                                 f().getSupportFragmentManager());

        }
        if (stage == 3)
        {
            new ScreenBuilder(15).setupSixthTabs(f(),
                (TextView) f().findViewById(R.id.textinstart),
                                                                  (TabLayout) f().findViewById(R.id.tablai1),
                                                                  (ViewPager) f().findViewById(R.id.pag1),
                                        f().getSupportFragmentManager());
        }
        if (stage == 4)
        {
            new ScreenBuilder(19).setupFifthTabs(f(),
                (TextView) f().findViewById(R.id.textinstart),
                                                                           (TabLayout) f().findViewById(R.id.tablai1),
                                                                           (ViewPager) f().findViewById(R.id.pag1),
                                                 f().getSupportFragmentManager());
        }
        if (stage == 5)
        {
            new ScreenBuilder(14).setupTabsByType(f(),
                (TextView) f().findViewById(R.id.textinstart),
                                                                    (TabLayout) f().findViewById(R.id.tablai1),
                                                                    (ViewPager) f().findViewById(R.id.pag1),
                                          f().getSupportFragmentManager());
        }
    }

    /**
     * For example, a tap on img3 gives stage 3, so openStage builds the tabs with
     * ScreenBuilder(15).setupSixthTabs.
     */
    @Override
    public void onClick(final View view)
    {
        final int stage;

        switch (view.getId())
        {
            case R.id.img1:
                stage = 1;
                break;

            case R.id.img2:
                stage = 2;
                break;

            case R.id.img3:
                stage = 3;
                break;

            case R.id.img4:
                stage = 4;
                break;

            case R.id.img5:
                stage = 5;
                break;

            // Ids other than the five pictures map to -1, which the check below skips, so such
            // clicks do nothing.
            default:
                stage = -1;
        }

        if (-1 != stage)
        {
            openStage(stage);
        }
    }
}
