package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.*;
import app.horoscope.*;
import app.quiz.*;
import app.ui.*;
import fragments.*;

/**
 * Pages of every tabbed screen. Each screen adds its tabs first and passes the tab count, so
 * getCount is that count; mode picks the screen and getItem makes a new page for a position.
 * The state adapter keeps its pages per adapter, so a new adapter set on the same pager id
 * (every section reuses pag1) gets fresh pages instead of the previous section's.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /** Page classes per mode, in tab order. Mode 0 (the rune number trick) is built in getItem. */
    private static final Class<?>[][] PAGES = {
            /* 0 rune number trick */ {},
            /* 1 horoscope */ {HoroscopeFragment.class, ThreeDayForecastFragment.class, WeekForecastFragment.class,
                    MonthForecastFragment.class, YearForecastFragment.class, EastForecastFragment.class},
            /* 2 Yuletide */ {GreetingFragment.class, MirrorFragment.class, BootsIntroFragment.class, TapeFragment.class,
                    DrawFragment.class, RandomFragment.class},
            /* 3 settings */ {HoroscopeSettingsFragment.class},
            /* 4 about */ {OprogFragment.class},
            /* 5 messages and holidays */ {HolidayBannerFragment.class},
            /* 6 start screen */ {MainFragment.class, HoroscopeFragment2.class, TabsFragment.class},
            /* 7 days of the current month */ {EmptyFragment1.class, fragments.EmptyFragment2.class, EmptyFragment3.class,
                    EmptyFragment4.class, EmptyFragment5.class, EmptyFragment6.class, EmptyFragment7.class, EmptyFragment8.class,
                    EmptyFragment9.class, EmptyFragment10.class, EmptyFragment11.class, EmptyFragment12.class,
                    EmptyFragment13.class, EmptyFragment14.class, EmptyFragment15.class, EmptyFragment16.class,
                    EmptyFragment17.class, EmptyFragment18.class, EmptyFragment19.class, EmptyFragment20.class,
                    EmptyFragment21.class, EmptyFragment22.class, EmptyFragment23.class, EmptyFragment24.class,
                    EmptyFragment25.class, EmptyFragment26.class, EmptyFragment27.class, EmptyFragment28.class,
                    EmptyFragment29.class, EmptyFragment30.class, EmptyFragment31.class},
            /* 8 rune meanings 1..25 */ {LayoutFragment1.class, PlaceholderFragment2.class, PlaceholderFragment3.class,
                    PlaceholderFragment4.class, PlaceholderFragment5.class, PlaceholderFragment6.class, PlaceholderFragment7.class,
                    PlaceholderFragment8.class, PlaceholderFragment9.class, LayoutFragment10.class, LayoutFragment11.class,
                    LayoutFragment12.class, LayoutFragment13.class, LayoutFragment14.class, LayoutFragment15.class,
                    LayoutFragment16.class, LayoutFragment17.class, LayoutFragment18.class, LayoutFragment19.class,
                    LayoutFragment20.class, LayoutFragment21.class, LayoutFragment22.class, LayoutFragment23.class,
                    PlaceholderFragment24.class, PlaceholderFragment25.class},
            /* 9 tarot arcana 1..22 */ {LayoutFragment101.class, LayoutFragment102.class, LayoutFragment103.class,
                    PlaceholderFragment104.class, PlaceholderFragment105.class, PlaceholderFragment106.class,
                    PlaceholderFragment107.class, PlaceholderFragment108.class, PlaceholderFragment109.class,
                    PlaceholderFragment110.class, LayoutFragment111.class, LayoutFragment112.class, LayoutFragment113.class,
                    LayoutFragment114.class, LayoutFragment115.class, LayoutFragment116.class, LayoutFragment117.class,
                    LayoutFragment118.class, LayoutFragment119.class, LayoutFragment120.class, LayoutFragment121.class,
                    LayoutFragment122.class},
            /* 10 rune formulas 1..19 */ {LayoutSetFragment1.class, LayoutSetFragment2.class, LayoutSetFragment3.class,
                    LayoutSetFragment4.class, LayoutSetFragment5.class, LayoutSetFragment6.class, LayoutSetFragment7.class,
                    LayoutSetFragment8.class, LayoutSetFragment9.class, PlaceholderFragment10.class, PlaceholderFragment11.class,
                    PlaceholderFragment12.class, PlaceholderFragment13.class, PlaceholderFragment14.class,
                    LayoutSetFragment15.class, LayoutSetFragment16.class, LayoutSetFragment17.class, LayoutSetFragment18.class,
                    LayoutSetFragment19.class},
            /* 11 compatibility index */ {CompatFragment.class},
            /* 12 weekday compatibility */ {CompatibilityFragment4.class},
            /* 13 biorhythms */ {BioFragment.class, BiorhythmFragment.class, app.quiz.EmptyFragment2.class, IntroFragment2.class,
                    IntroFragment3.class, IntroFragment4.class, PlaceholderFiveFragment.class, PlaceholderSixFragment.class,
                    PlaceholderSevenFragment.class},
            /* 14 compatibility */ {CompatibilityFragment.class, CompatibilityFragment2.class, FirstSignFragment.class,
                    SecondSignFragment.class, CompatibilityFragment3.class, IntroFragment.class},
            /* 15 tests */ {app.quiz.EmptyFragment.class, TestFragment2.class, QuizFragment2.class, QuizScreen.class,
                    TestFragment.class, app.quiz.QuizFragment.class},
            /* 16 dice */ {BonesFragment.class, SapScreenA.class, DiceFragment.class, ThreeDiceFragment.class,
                    SingleDieFragment.class, DiceFragment2.class, DiceFragment3.class},
            /* 17 coin */ {CoinFragment.class, CoinFlipFragment.class, CoinFlipFragment2.class, CoinFlipFragment3.class,
                    CoinGameFragment.class},
            /* 18 runes */ {StartScreenFragment.class, TwoButtonFragment.class, MenuFragment.class, FourRuneFragment.class,
                    HostActivity.class, SingleButtonFragment.class, RunesFragment.class},
            /* 19 tarot */ {TaroFragment.class, TaroFragment2.class, CardGridFragment.class, TaroLayoutFragment.class,
                    SevenCellFragment.class, TaroFragment3.class, app.ui.QuizFragment.class},
            /* 20 spindle */ {DiceScreen.class, SpindleFragment.class, FortuneWheelFragment.class, WheelFragment.class,
                    GameFragment.class},
            /* 21 rune quiz */ {RuneQuizFragment.class}};

    public final int count;
    public final int mode;

    public TabPagerAdapter(FragmentManager fm, int count, int mode) {
        super(fm);
        this.count = count;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        if (mode == 0) {
            // The last page asks to continue; the others show the number groups 1, 5, ..., 97.
            if (position == count - 1) return new AnimConfig();
            EmptyFragment page = new EmptyFragment();
            Bundle args = new Bundle();
            args.putInt("delta", 4 * position + 1);
            page.setArguments(args);
            return page;
        }
        try {
            return (Fragment) PAGES[mode][position].getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
