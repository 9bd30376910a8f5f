/*
 * Covers MainActivity from first launch to leaving it. This includes storing the first birthday,
 * the three tabs with their headers, the eastern sign refresh by EastHoroscopeLoader, the
 * 100th-launch message, and banners fed by HoroscopeStandInServer. It also covers Back across
 * pages and sub-screens. Tests seed preferences and the BIRTHDAY store before TestApp.start. They
 * then read back settingRaldefen values, view texts, attached fragments and started intents. The
 * server tests share the server field. After each test, stopServer shuts it down and clears the
 * horoscope.base property.
 */
package ru.raldefen.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.data.DateParser;
import app.horoscope.EastHoroscopeLoader;
import app.horoscope.HolidayBannerFragment;
import app.horoscope.HoroscopeFragment2;
import app.quiz.MainFragment;
import app.horoscope.TabsFragment;
import app.ui.RunesFragment;
import server.HoroscopeStandInServer;

/** First start, the main screen, the yearly refresh, the message screen, Back and exit (10 January 2027). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * MODE_PRIVATE is 0, so this reads the same file as the settings tests.
     */
    private static SharedPreferences prefs() {
        return TestApp.context().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE);
    }

    private static String string(int id) {
        return TestApp.context().getString(id);
    }

    private static TabLayout tabs(MainActivity activity) {
        return activity.findViewById(R.id.tablai1);
    }

    /**
     * Idles after the key press, so it suits checks made once the resulting screen is shown.
     */
    private static void back(MainActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestApp.idle();
    }

    /** With no birthday the date screen shows; the picked date and time are stored and the main screen opens. */
    @Test
    public void firstStartStoresTheBirthdayAndOpensTheMainScreen() {
        // No birthday is seeded, so the start stays on the date screen and its picker must exist.
        MainActivity activity = TestApp.start();
        DatePicker picker = activity.findViewById(R.id.datePicker);
        assertNotNull(picker);
        // Calendar.JUNE is zero-based, unlike the month argument of the date helper below.
        picker.updateDate(1990, Calendar.JUNE, 15);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(7);
        ((SeekBar) activity.findViewById(R.id.seekBar2)).setProgress(30);
        // seekBar and seekBar2 supply the hour 7 and the minute 30, which come back as HOUR_OF_DAY
        // and MINUTE.
        TestApp.click(activity.findViewById(R.id.button2));

        Calendar stored = new DateParser().parse(Calendar.class,
                TestApp.context().getSharedPreferences("BIRTHDAY", 0).getString("BIRTHDAY", ""));
        assertEquals(1990, stored.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, stored.get(Calendar.MONTH));
        assertEquals(15, stored.get(Calendar.DAY_OF_MONTH));
        assertEquals(7, stored.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, stored.get(Calendar.MINUTE));
        // After confirming, the start writes the version number 57 and the current year 2027,
        // together with the sign values.
        assertEquals(57, prefs().getInt("nomerVersii", 0));
        assertEquals(2027, prefs().getInt("this_year", 0));
        assertEquals(6, prefs().getInt("for_moneta_1akk", 0));   // 1990: Horse by the year cycle
        assertEquals(3, prefs().getInt("akk1ZnakNomer", 0));     // 15 June: Gemini
        // Only the relation is checked here: the sg value is 13 minus the current-year sign, the
        // same 13 - n used for coin names.
        assertEquals(13 - prefs().getInt("for_moneta_3akk", 0), prefs().getInt("for_moneta_sg_akk", 0));
        assertEquals(3, tabs(activity).getTabCount());
        // Index 1 is the centre horoscope tab, and the main screen opens on it.
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    /** The three tabs with their pages, the moon phase, the header citation per tab, the season banner. */
    @Test
    public void mainScreenShowsThreeTabsMoonPhaseAndBanner() {
        TestApp.birthday(1990, 6, 15);
        MainActivity activity = TestApp.start();
        TabLayout tabs = tabs(activity);
        assertEquals(3, tabs.getTabCount());
        assertEquals(string(R.string.EkrBIO), tabs.getTabAt(0).getText().toString());
        assertEquals(string(R.string.EkrGOR), tabs.getTabAt(1).getText().toString());
        assertEquals(string(R.string.EkrGAD), tabs.getTabAt(2).getText().toString());
        ViewPager pager = activity.viewPager;
        assertEquals(1, pager.getCurrentItem());
        // Page contents are checked by looking for a fragment of the expected type in the fragment
        // manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HoroscopeFragment2));
        // 10 Jan 2027 12:00 is 35 degrees past the app's new-moon reference: a waxing crescent (about 9 %), code 1.
        assertEquals(1, prefs().getInt("sunmoonradius", -1));
        assertEquals(string(R.string.Citatnic1), activity.outputText.getText().toString());

        // Selecting a tab and idling moves the pager. The header text follows the tab index,
        // Citatnic0 to Citatnic2.
        tabs.getTabAt(0).select();
        TestApp.idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MainFragment));
        assertEquals(string(R.string.Citatnic0), activity.outputText.getText().toString());
        tabs.getTabAt(2).select();
        TestApp.idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TabsFragment));
        assertEquals(string(R.string.Citatnic2), activity.outputText.getText().toString());

        // 10 January lies in the Christmas-tide season (code 203): the banner shows its picture and caption.
        View banner = activity.findViewById(R.id.vlines777);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // getCreatedFromResId tells which resource the background drawable came from.
        assertEquals(R.drawable.sv_g_logoprob, shadowOf(banner.getBackground()).getCreatedFromResId());
        assertEquals("<<< Святочные гадания!", ((TextView) activity.findViewById(R.id.textinstartP)).getText().toString());
    }

    /** Older saved data (no version 57 yet) refreshes the eastern signs from the asset when the modern year is off. */
    @Test
    public void olderDataRefreshesEasternSignsFromTheAsset() {
        // Only the birthday is stored, with no nomerVersii. commit writes synchronously, so the
        // values are in place before the start.
        TestApp.context().getSharedPreferences("BIRTHDAY", 0).edit()
                .putString("BIRTHDAY", new DateParser().format(date(1999, 2, 15))).commit();
        prefs().edit().putBoolean("godSovrem", false).commit();
        MainActivity activity = TestApp.start();

        // 15 Feb 1999 is the day before that eastern new year (16 Feb 1999): still the year of 1998 (Tiger, 10).
        assertEquals(10, prefs().getInt("for_moneta_1akk", 0));
        assertEquals("3", prefs().getString("east_horo_for_site_akk1", ""));
        // Today, 10 Jan 2027, is before the eastern new year of 6 Feb 2027: still 2026 (Horse, 6).
        assertEquals(6, prefs().getInt("for_moneta_3akk", 0));
        // The sg value again follows the current-year sign: 13 - 6 = 7.
        assertEquals(13 - 6, prefs().getInt("for_moneta_sg_akk", 0));
        assertEquals("Счастливых прогнозов!", ((TextView) activity.findViewById(R.id.textinstart)).getText().toString());
    }

    /** The asset's first day of a year gives that year's sign; the plain year cycle ignores the boundary. */
    @Test
    public void easternSignFollowsTheNewYearBoundary() {
        Context context = TestApp.context();
        // The EastHoroscopeLoader constructor is called directly, without an activity. Its second
        // argument picks the value written: 1 for the birth sign, 3 for the current year, as the
        // asserts show.
        context.getSharedPreferences("BIRTHDAY", 0).edit().putString("BIRTHDAY", new DateParser().format(date(1999, 2, 16))).commit();
        prefs().edit().putBoolean("godSovrem", false).commit();
        new EastHoroscopeLoader(context, 1);
        // With godSovrem false the asset's boundary counts. 16 Feb 1999 falls on the new year and
        // gives 9, while 15 Feb gave 10 in the test above.
        assertEquals(9, prefs().getInt("for_moneta_1akk", 0));   // Rabbit
        assertEquals(11, prefs().getInt("akk1ZnakNomer", 0));    // Aquarius
        context.getSharedPreferences("BIRTHDAY", 0).edit().putString("BIRTHDAY", new DateParser().format(date(1999, 2, 15))).commit();
        // With godSovrem true the boundary is ignored, so 15 Feb 1999 also gives 9.
        prefs().edit().putBoolean("godSovrem", true).commit();
        new EastHoroscopeLoader(context, 1);
        assertEquals(9, prefs().getInt("for_moneta_1akk", 0));
        new EastHoroscopeLoader(context, 3);
        assertEquals(5, prefs().getInt("for_moneta_3akk", 0));   // 2027 by the cycle: Goat
    }

    /** The 100th launch opens the message screen; its Back button returns to the main screen. */
    @Test
    public void hundredthLaunchShowsTheMessageAndBackReturns() {
        TestApp.birthday(1990, 6, 15);
        // 99 stored launches make this start the 100th.
        prefs().edit().putInt("noner_zahoda", 99).commit();
        MainActivity activity = TestApp.start();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HolidayBannerFragment));
        assertEquals("Это ваш 100 запуск приложения!", ((TextView) activity.findViewById(R.id.textinstart)).getText().toString());
        assertEquals(string(R.string.zapusk100raz), ((TextView) activity.findViewById(R.id.tv1)).getText().toString());

        TestApp.click(activity.findViewById(R.id.tv4));
        assertEquals(3, tabs(activity).getTabCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        // gor is read with default true, so false proves the return wrote it.
        assertFalse(prefs().getBoolean("gor", true));
    }

    /**
     * Set only by startAfterDownload and null in the other tests, which stopServer allows for.
     */
    private HoroscopeStandInServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        // Cleared even when no server ran, so no test passes the base address on to the next.
        System.clearProperty("horoscope.base");
    }

    /** Starts the app with the stand-in server serving these values, waits for the download, then starts it again. */
    private MainActivity startAfterDownload(String version, String flag, String message) throws Exception {
        // The server is started and its base put into horoscope.base before anything downloads.
        server = HoroscopeStandInServer.start(0, version, flag, message);
        System.setProperty("horoscope.base", server.base());
        TestApp.birthday(1990, 6, 15);
        HoroscopeTest.openTab();
        return TestApp.start();
    }

    /** A developer message from the server shows the banner; tapping it opens the message. */
    @Test
    public void bannerTapOpensTheDeveloperMessage() throws Exception {
        // Server version 57 equals the nomerVersii a first start stores. With flag 1 the banner
        // names the developer message.
        MainActivity activity = startAfterDownload("57", "1", "news");
        assertEquals(" <<< «Cообщение от разработчиков!»", ((TextView) activity.findViewById(R.id.textinstartP)).getText().toString());
        TestApp.click(activity.findViewById(R.id.vlines777));
        assertEquals(string(R.string.Citatnic1), ((TextView) activity.findViewById(R.id.textinstart)).getText().toString());
        assertEquals("news", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
    }

    /** A newer version on the server shows the update banner; its screen's button opens the store page. */
    @Test
    public void newerServerVersionOpensTheUpdateScreenAndTheStore() throws Exception {
        // Server version 58 is above the stored 57. The update banner shows even with flag 0.
        MainActivity activity = startAfterDownload("58", "0", "news");
        assertEquals(" <<< «Обновите приложение!»", ((TextView) activity.findViewById(R.id.textinstartP)).getText().toString());
        TestApp.click(activity.findViewById(R.id.vlines777));
        assertEquals("Обновите приложение!", ((TextView) activity.findViewById(R.id.textinstart)).getText().toString());
        // The update button is located by its visible text.
        TestApp.click(TestApp.withText(activity.getWindow().getDecorView(), "ОБНОВИТЬ ПРИЛОЖЕНИЕ"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    /** Back from a side page goes to the centre page; there Back shows the hint and a second Back exits. */
    @Test
    public void doubleBackExitsWithTheBirthdayGreeting() {
        // The birthday falls on 10 January, the day the tests run at, so leaving shows the
        // birthday toast.
        TestApp.birthday(1990, 1, 10);
        MainActivity activity = TestApp.start();
        tabs(activity).getTabAt(2).select();
        TestApp.idle();
        back(activity);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
        // No idle after this first Back on the centre page, so the hint is read at once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(string(R.string.btnNazad2Raza), activity.outputText.getText().toString());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals("С Днем Рождения!", ShadowToast.getTextOfLatestToast());
    }

    /** Back from a section's sub-screen returns to that section at its page (for_nazad). */
    @Test
    public void backFromASubScreenReturnsToItsSection() {
        TestApp.birthday(1990, 6, 15);
        MainActivity activity = TestApp.start();
        tabs(activity).getTabAt(2).select();
        TestApp.idle();
        // img1 in TabsFragment opens a section whose pager, pag1, has seven pages; index 6 is the
        // last.
        TestApp.click(fragment(activity, TabsFragment.class).getView().findViewById(R.id.img1));
        ((ViewPager) activity.findViewById(R.id.pag1)).setCurrentItem(6);
        TestApp.idle();
        // textBtn1 on the runes page opens a sub-screen and records for_nazad 1.
        TestApp.click(fragment(activity, RunesFragment.class).getView().findViewById(R.id.textBtn1));
        assertEquals(1, prefs().getInt("for_nazad", 0));

        // The first Back returns to the section at page 6 and resets for_nazad to 0. The second
        // Back leaves for the main screen at tab 2.
        back(activity);
        ViewPager section = activity.findViewById(R.id.pag1);
        assertEquals(7, section.getAdapter().getCount());
        assertEquals(6, section.getCurrentItem());
        assertEquals(0, prefs().getInt("for_nazad", -1));
        back(activity);
        assertEquals(3, tabs(activity).getTabCount());
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    /** The toolbar's exit item closes the app. */
    @Test
    public void exitMenuItemFinishes() {
        TestApp.birthday(1990, 6, 15);
        MainActivity activity = TestApp.start();
        // clickMenuItem goes through the shadow's menu path rather than calling
        // onOptionsItemSelected directly.
        shadowOf(activity).clickMenuItem(R.id.action_settings1);
        assertTrue(activity.isFinishing());
        // rabotaet is read with default true, so false shows the exit wrote it.
        assertFalse(prefs().getBoolean("rabotaet", true));
    }

    private static Fragment fragment(MainActivity activity, Class<?> type) {
        // findFirst().get() throws NoSuchElementException when no fragment of the type is
        // attached, which fails the test there.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // The month is one-based here and the time is set to noon. set leaves the milliseconds
        // from the current time.
        calendar.set(year, month - 1, day, 12, 0, 0);
        return calendar;
    }
}
