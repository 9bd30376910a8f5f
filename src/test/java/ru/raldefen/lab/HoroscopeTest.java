/*
 * Runs the horoscope tab against a local server and checks the download, the zodiac pages, the day
 * and month calendars, the solar-year day and the visit counter. setUp starts the server, points
 * the horoscope.base property at it, and stores a birthday and sign before any activity starts;
 * tearDown undoes both. openTab starts the app and polls the idetzagruzka preference until the
 * download it began has ended. The other helpers select tabs and read pages from the pager's
 * adapter. Expected texts come from the SettingsCopy parsed back from preferences, or from string
 * resources looked up by name.
 */
package ru.raldefen.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.data.DateParser;
import app.horoscope.HoroscopeFragment2;
import app.horoscope.SettingsCopy;
import server.HoroscopeStandInServer;

/** The horoscope tab on 10 January 2027 (a Sunday): download, zodiac pages, calendars, solar day, visit counter. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {
    /**
     * A new server for each test; failedDownload points the property elsewhere and back to it
     * again.
     */
    private HoroscopeStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = HoroscopeStandInServer.start(0);
        System.setProperty("horoscope.base", server.base());
        TestApp.birthday(1990, 5, 15);
        // the sign the setup screen stores for a 15 May birthday (Taurus)
        prefs("settingRaldefen").edit().putInt("akk1ZnakNomer", 2).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("horoscope.base");
    }

    @Test
    public void downloadStoresTheFetchedTextsAndShowsThemOnTodaysPage() throws Exception {
        MainActivity activity = openTab();
        SettingsCopy stored = stored();
        // The returned texts name the sign number, so these lines also prove sign 2 and the
        // eastern sign 1 were the ones requested.
        assertEquals("Знак 2, прогноз на 10.01.2027", stored.description);
        assertEquals("Восточный знак 1, прогноз на 10.01.2027", stored.text);
        assertEquals("Знак 2, прогноз на 10.01.2027, часть 0 (группа 1)", stored.tags[0]);
        assertEquals("10 января", stored.tags[3]);
        // 13389 days since birth: affirmation page 13389 - 128 * 104 + 1
        assertEquals("Аффирмация 78 на 10.01.2027", stored.imageName);
        assertFalse(stored.enabled);
        // schitalo and data_zagruzki record a finished download on day 10. The download also
        // writes the settingAllastro3 entries checked next.
        assertTrue(prefs("settingRaldefen").getBoolean("schitalo", false));
        assertEquals(10, prefs("settingRaldefen").getInt("data_zagruzki", -1));
        assertEquals("57", prefs("settingAllastro3").getString("versiya_coda_s_servera", null));
        assertTrue(prefs("settingAllastro3").getString("ot_razraba_text", "").startsWith("Сообщение разработчика на 10.01.2027\n"));
        assertEquals(TestApp.context().getString(R.string.gor_zag), ShadowToast.getTextOfLatestToast());

        // With horoscopes stored, img1 opens the zodiac pager, whose page 0 shows the affirmation
        // and the first day's text.
        TestApp.click(tab(activity).findViewById(R.id.img1));
        List<String> today = TestApp.texts(page(activity, 0));
        assertTrue(today.contains(stored.imageName));
        assertTrue(today.contains(stored.tags[0]));
    }

    @Test
    public void failedDownloadKeepsTheErrorPathUntilARefreshLoads() throws Exception {
        // Binding port 0 and then closing yields a local port with nothing listening, so the
        // connection is refused at once rather than timing out.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("horoscope.base", "http://127.0.0.1:" + closed.getLocalPort() + "/android/");
        MainActivity activity = openTab();
        // A failed download stores no HOROSCOPE entry and leaves schitalo false.
        assertNull(prefs("AllGoroskop").getString("HOROSCOPE", null));
        assertFalse(prefs("settingRaldefen").getBoolean("schitalo", false));
        assertEquals(TestApp.context().getString(R.string.LoadSoob6), ShadowToast.getTextOfLatestToast());

        TestApp.click(tab(activity).findViewById(R.id.img1));
        // Without stored horoscopes the zodiac button only shows a toast, and no pager appears.
        assertEquals("Обновите гороскопы", ShadowToast.getTextOfLatestToast());
        assertNull(activity.findViewById(R.id.pag1));

        // Pointing back at the server and tapping img8 starts a fresh download; awaitLoad waits
        // for it to end.
        System.setProperty("horoscope.base", server.base());
        TestApp.click(tab(activity).findViewById(R.id.img8));
        awaitLoad();
        assertTrue(prefs("settingRaldefen").getBoolean("schitalo", false));
        assertEquals("Знак 2, прогноз на 10.01.2027", stored().description);
    }

    @Test
    public void zodiacPagesShowTheDownloadedHoroscopes() throws Exception {
        MainActivity activity = openTab();
        SettingsCopy h = stored();
        TestApp.click(tab(activity).findViewById(R.id.img1));
        TabLayout tabs = activity.findViewById(R.id.tablai1);
        // The six tab titles are gorT1..gorT6.
        for (int i = 0; i < 6; i++) assertEquals(text("gorT" + (i + 1)), tabs.getTabAt(i).getText().toString());
        List<String> today = TestApp.texts(page(activity, 0));
        // The pattern leaves the day count free and fixes the age.
        assertTrue(today.get(0).matches("Сегодня Ваш \\d+-й день,\nВам 36 лет, 7 месяцев и 26 дней\\."));
        // the first of the three days is dated today, so today's page shows its text
        assertTrue(today.contains(h.tags[0]));
        // Page 1 interleaves the three days: each date tag (3, 4, 5) followed by that day's text
        // (0, 1, 2).
        assertEquals(Arrays.asList(h.tags[3], h.tags[0], h.tags[4], h.tags[1], h.tags[5], h.tags[2]), TestApp.texts(page(activity, 1)));
        assertEquals(Arrays.asList(h.name), TestApp.texts(page(activity, 2)));
        assertEquals(Arrays.asList(h.title, "Прогноз на следующий месяц"), TestApp.texts(page(activity, 3)));
        assertEquals(Arrays.asList(h.description), TestApp.texts(page(activity, 4)));
        assertEquals(Arrays.asList(h.text), TestApp.texts(page(activity, 5)));
    }

    @Test
    public void dayCalendarShowsThePageOfTheChosenDay() throws Exception {
        MainActivity activity = openScreen(R.id.img5);
        TabLayout days = activity.findViewById(R.id.tablai1);
        ViewPager pager = activity.findViewById(R.id.pag1);
        TextView header = activity.findViewById(R.id.textinstart);
        assertEquals(31, days.getTabCount());
        // Items are 0-based, so item 9 is day 10 of the month's 31 tabs.
        assertEquals(9, pager.getCurrentItem());
        assertTrue(header.getText().toString().contains("10.01.2027"));

        // Tab 14 is day 15, and the header follows the selection.
        days.getTabAt(14).select();
        TestApp.idle();
        assertEquals(14, pager.getCurrentItem());
        assertTrue(header.getText().toString().contains("15.01.2027"));
        String month = text("month_1");
        // 15 January 2027 is a Friday: nail05
        assertEquals(Arrays.asList("15 " + month + " " + text("haircut_" + listIndex(15, true)), text("nail05"),
                "15 " + month + ". " + text("finance_" + listIndex(15, false))), TestApp.texts(pageView(pager, 14)));
    }

    @Test
    public void monthlyCalendarsListTheDaysOfTheMonth() throws Exception {
        String month = text("month_1");
        // Finance and haircut each show one TextView with the days separated by blank lines. It is
        // found by the month's day pattern, which has a dot for finance.
        String[] finance = TestApp.withText(decor(openScreen(R.id.img6)), month + ". ").getText().toString().split("\n\n");
        String[] haircut = TestApp.withText(decor(openScreen(R.id.img7)), month + " ").getText().toString().split("\n\n");
        assertEquals(31, finance.length);
        assertEquals(31, haircut.length);
        for (int day = 1; day <= 31; day++) {
            // The text for each day is chosen by listIndex; haircuts use the two digits in reverse
            // order.
            assertEquals(day + " " + month + ". " + text("finance_" + listIndex(day, false)), finance[day - 1]);
            assertEquals(day + " " + month + " " + text("haircut_" + listIndex(day, true)), haircut[day - 1]);
        }
        // nails: today's weekday first, with the Sundays of January
        assertEquals(text("nail07") + "3, 10, 17, 24, 31 " + month + ".\n" + text("nail7"), TestApp.texts(decor(openScreen(R.id.img9))).get(1));

        // The hours list starts with the geoOp text, ends with a geoOp2 line, and has one day with
        // an hour range on each line between.
        String[] hours = TestApp.withText(decor(openScreen(R.id.img10)), text("geoOp")).getText().toString().split("\n");
        assertEquals(text("geoOp2"), hours[hours.length - 1]);
        for (int i = 0; i < hours.length - 1; i++) {
            // The first line carries the geoOp prefix, which is cut off before matching.
            String line = (i == 0 ? hours[i].substring(text("geoOp").length()) : hours[i]);
            assertTrue(line, line.matches("\\d\\d " + month + " \\(с \\d\\d\\.00 до \\d\\d\\.00\\)"));
        }

        String infection = TestApp.withText(decor(openScreen(R.id.img11)), "инфекционными").getText().toString();
        assertTrue(infection, infection.matches("Существует повышенная опасность заболеть инфекционными заболеваниями - (\\d+, )*\\d+ "
                + month + "\\." + text("virusOp") + " Здоровье лучше сохранить, чем потом восстанавливать\\."));
    }

    @Test
    public void nextMonthStaysLockedBefore15VisitsAndBeforeDay25() throws Exception {
        // On the first visit day the message reads 1 visit made and 14 left, since 15 visits are
        // needed.
        String made = text("ostalos_vhodov0") + "1" + text("ostalos_vhodov1") + "14" + text("ostalos_vhodov2");
        for (int id : new int[] {R.id.img6, R.id.img7, R.id.img9, R.id.img10, R.id.img11}) {
            MainActivity activity = openScreen(id);
            TextView next = TestApp.withText(decor(activity), "Прогноз на следующий месяц");
            // Alpha 0.5 marks the control as locked, yet it still answers taps with the message.
            assertEquals(0.5f, next.getAlpha(), 0);
            TestApp.click(next);
            assertNotNull(TestApp.withText(decor(activity), made));
        }
        MainActivity activity = openTab();
        TestApp.click(tab(activity).findViewById(R.id.img1));
        TestApp.click(TestApp.withText(page(activity, 3), "Прогноз на следующий месяц"));
        assertEquals(Arrays.asList(made, "Прогноз на текущий месяц"), TestApp.texts(page(activity, 3)));

        // later in January: 14 visit days up to yesterday, today's the 15th, still before the 25th
        prefs("settingRaldefen").edit().putInt("n_vhoda_mes", 14).putInt("data_posled_dob_d", 9).commit();
        activity = openTab();
        TestApp.click(tab(activity).findViewById(R.id.img1));
        TestApp.click(TestApp.withText(page(activity, 3), "Прогноз на следующий месяц"));
        // With 15 visits reached, the remaining-visits part gives way to ostalos_vhodov3, because
        // the day is still before the 25th.
        assertEquals(text("ostalos_vhodov0") + "15" + text("ostalos_vhodov3"), TestApp.texts(page(activity, 3)).get(0));
    }

    @Test
    public void solarYearDayCountsFromTheSpringEquinox() throws Exception {
        View screen = decor(openScreen(R.id.img12));
        // 296 days after 20 March 2026: 9 months of 30 days and 26 days
        assertNotNull(TestApp.withText(screen, "Сегодня 296-й день солнечного года или же 9 месяц и 26 день."));
        // sun_day26 matches the day within the solar month computed above.
        assertTrue(TestApp.texts(screen).contains(text("sun_day26")));
    }

    @Test
    public void visitCounterCountsEachDayOnce() throws Exception {
        // five visit days this month up to yesterday
        prefs("settingRaldefen").edit().putInt("n_vhoda_mes", 5).putInt("data_posled_dob_m", 0).putInt("data_posled_dob_d", 9).commit();
        // Two starts on the same day: the second must not count again, so the stored count is 6,
        // not 7.
        openTab();
        MainActivity activity = openTab();
        assertEquals(6, prefs("settingRaldefen").getInt("n_vhoda_mes", 0));
        assertEquals("6", ((TextView) tab(activity).findViewById(R.id.tv02)).getText().toString());
        assertEquals(6, ((ProgressBar) tab(activity).findViewById(R.id.progressBar)).getProgress());

        // Tapping the progress bar opens the visit details: 6 of 15 made and 9 left.
        TestApp.click(tab(activity).findViewById(R.id.progressBar));
        View screen = decor(activity);
        assertNotNull(TestApp.withText(screen, text("s_vhodov1") + "6 из 15.\n" + text("s_vhodov2") + "9" + text("s_vhodov3")));
        int filled = 0;
        for (int cell = 1; cell <= 15; cell++) {
            // Cells 1..15 are matched by their exact text, and cells for visits made are black. A
            // missing cell gives null and fails here.
            if (exactly(screen, Integer.toString(cell)).getCurrentTextColor() == Color.BLACK) filled++;
        }
        assertEquals(6, filled);
    }

    @Test
    public void visitCounterRestartsEachMonthAndTicksAbove15() throws Exception {
        // A last visit stored in month 11 differs from the current month, stored as 0 elsewhere in
        // this class, so the counter restarts at 1 instead of going to 21.
        prefs("settingRaldefen").edit().putInt("n_vhoda_mes", 20).putInt("data_posled_dob_m", 11).putInt("data_posled_dob_d", 31).commit();
        openTab();
        assertEquals(1, prefs("settingRaldefen").getInt("n_vhoda_mes", 0));

        // Back in the current month with 15 stored, today makes 16. tv02 shows a tick, and the bar
        // stays at 15.
        prefs("settingRaldefen").edit().putInt("n_vhoda_mes", 15).putInt("data_posled_dob_d", 9).commit();
        MainActivity activity = openTab();
        assertEquals(16, prefs("settingRaldefen").getInt("n_vhoda_mes", 0));
        assertEquals("✓", ((TextView) tab(activity).findViewById(R.id.tv02)).getText().toString());
        assertEquals(15, ((ProgressBar) tab(activity).findViewById(R.id.progressBar)).getProgress());
    }

    // ---- shared with HoroscopeLateMonthTest ----

    static SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE.
        return TestApp.context().getSharedPreferences(name, 0);
    }

    static String text(String name) {
        // getText returns a CharSequence; toString drops any styling from the resource.
        return TestApp.context().getText(TestApp.context().getResources().getIdentifier(name, "string", TestApp.context().getPackageName())).toString();
    }

    static SettingsCopy stored() {
        // Parses the string stored under HOROSCOPE into a SettingsCopy, the same shape the tests
        // compare the pages against.
        return new DateParser().parse(SettingsCopy.class, prefs("AllGoroskop").getString("HOROSCOPE", ""));
    }

    /** Starts the app (main screen, horoscope tab) and waits for a download it starts to end. */
    static MainActivity openTab() throws InterruptedException {
        MainActivity activity = TestApp.start();
        awaitLoad();
        return activity;
    }

    static void awaitLoad() throws InterruptedException {
        // Polls for up to 20 seconds. Real time passes between polls, and each idle runs whatever
        // the download has posted to the main looper.
        long end = System.currentTimeMillis() + 20000;
        while (prefs("settingRaldefen").getBoolean("idetzagruzka", false) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            TestApp.idle();
        }
        // Fails the test instead of returning while the flag is still set.
        assertFalse("download still running", prefs("settingRaldefen").getBoolean("idetzagruzka", false));
    }

    static MainActivity openScreen(int button) throws InterruptedException {
        MainActivity activity = openTab();
        // Opens a screen by clicking one of the horoscope tab's buttons after the download has
        // settled.
        TestApp.click(tab(activity).findViewById(button));
        return activity;
    }

    /** The horoscope tab's view. */
    static View tab(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HoroscopeFragment2) return f.getView();
        }
        // null when the tab is not attached; callers then fail on findViewById.
        return null;
    }

    static View decor(MainActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Selects the tab of the zodiac screen and returns the page it shows. */
    static View page(MainActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tablai1)).getTabAt(position).select();
        TestApp.idle();
        ViewPager pager = activity.findViewById(R.id.pag1);
        // Confirms the pager followed the tab before its page is read.
        assertEquals(position, pager.getCurrentItem());
        return pageView(pager, position);
    }

    static View pageView(ViewPager pager, int position) {
        // On a FragmentStatePagerAdapter, instantiateItem returns the fragment already held for a
        // position, so this reads the live page.
        return ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, position)).getView();
    }

    /**
     * What the month lists pick for a day of this month: the 10^8 and 10^7 digits of the day's noon
     * timestamp (swapped for haircuts), above 50 folded down by 50.
     */
    static int listIndex(int day, boolean haircut) {
        // Only the day is changed, so the month and year are today's, and the seconds and
        // milliseconds are the current ones.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.DAY_OF_MONTH, day);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        String ms = Long.toString(noon.getTimeInMillis());
        int last = ms.length() - 1;
        // The digits come from fixed places counted from the end of the millisecond string.
        // Example: if the digit at last-8 is 7 and the one at last-7 is 3, finance gets 73 and
        // haircut gets 37.
        int n = Integer.parseInt(haircut ? "" + ms.charAt(last - 7) + ms.charAt(last - 8) : "" + ms.charAt(last - 8) + ms.charAt(last - 7));
        // Values 51..99 fold to 1..49, so 73 becomes 23; 50 and below are kept.
        return n > 50 ? n - 50 : n;
    }

    private static TextView exactly(View root, String text) {
        // Depth-first search for a TextView whose whole text equals the string. The first match in
        // pre-order wins, and null is returned when none matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = exactly(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
