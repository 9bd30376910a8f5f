/*
 * Checks that the next-month forecast unlocks on the zodiac screen and on every monthly calendar
 * once today's visit is the fifteenth of the month. setUp starts a local server, points the
 * horoscope.base property at it, and stores a birthday and sign before any activity starts;
 * tearDown stops the server and clears the property. Opening screens, waiting for the download and
 * reading pages all go through HoroscopeTest's shared helpers.
 */
package ru.raldefen.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.raldefen.lab.HoroscopeTest.decor;
import static ru.raldefen.lab.HoroscopeTest.openTab;
import static ru.raldefen.lab.HoroscopeTest.page;
import static ru.raldefen.lab.HoroscopeTest.prefs;
import static ru.raldefen.lab.HoroscopeTest.tab;
import static ru.raldefen.lab.HoroscopeTest.text;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.HoroscopeStandInServer;

/** The horoscope tab on 26 December 2026, when 15 visit days open next month's forecasts. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeLateMonthTest {
    /**
     * A new server for each test, created in setUp and stopped in tearDown.
     */
    private HoroscopeStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = HoroscopeStandInServer.start(0);
        // The app takes its download address from this property, so it must be set before any
        // activity starts.
        System.setProperty("horoscope.base", server.base());
        TestApp.birthday(1990, 5, 15);
        // Sign 2 is the value HoroscopeTest stores for the same birthday.
        prefs("settingRaldefen").edit().putInt("akk1ZnakNomer", 2).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so later tests do not keep this server's address.
        System.clearProperty("horoscope.base");
    }

    @Test
    public void fifteenthVisitDayOpensNextMonth() throws Exception {
        // 14 visit days in December up to yesterday; today's visit is the 15th
        prefs("settingRaldefen").edit().putInt("n_vhoda_mes", 14).putInt("data_posled_dob_m", 11).putInt("data_posled_dob_d", 25).commit();
        MainActivity activity = openTab();
        // tv02 shows the count after openTab has added today's visit to the 14 stored, giving 15.
        assertEquals("15", ((TextView) tab(activity).findViewById(R.id.tv02)).getText().toString());

        TestApp.click(tab(activity).findViewById(R.id.img1));
        TextView next = TestApp.withText(page(activity, 3), "Прогноз на следующий месяц");
        // Alpha 1 marks the control as open; HoroscopeTest expects 0.5 while it is locked.
        assertEquals(1f, next.getAlpha(), 0);
        TestApp.click(next);
        assertEquals(Arrays.asList(HoroscopeTest.stored().subtitle, "Прогноз на текущий месяц"), TestApp.texts(page(activity, 3)));

        String december = text("month_12"), january = text("month_1");
        int[] calendars = {R.id.img6, R.id.img7, R.id.img9, R.id.img10, R.id.img11};
        // how each calendar writes a day of the month: finance, haircut, nails, hours, infection days
        String[] dated = {" %s. ", " %s ", " %s.\n", " %s (с ", " %s."};
        // Each calendar is opened fresh. Its text shows the current month in that screen's day
        // pattern before the tap and only the next month after it, while the control relabels
        // itself.
        for (int i = 0; i < calendars.length; i++) {
            activity = HoroscopeTest.openScreen(calendars[i]);
            next = TestApp.withText(decor(activity), "Прогноз на следующий месяц");
            assertEquals(1f, next.getAlpha(), 0);
            assertTrue(String.join("", TestApp.texts(decor(activity))).contains(String.format(dated[i], december)));
            TestApp.click(next);
            String shown = String.join("", TestApp.texts(decor(activity)));
            assertTrue(shown, shown.contains(String.format(dated[i], january)));
            assertFalse(shown, shown.contains(String.format(dated[i], december)));
            assertEquals("Прогноз на текущий месяц", next.getText().toString());
        }
    }
}
