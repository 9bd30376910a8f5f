/*
 * Drives the settings, Q&A, vote and profile screens of MainActivity through its options menu. It
 * checks what they write to the settingRaldefen preferences and to the BIRTHDAY and BIRTHDAY2
 * stores, and which intents they start. Each test seeds a birthday with TestApp.birthday, starts
 * the activity, opens a screen with menu and taps views with TestApp.click. It then reads the
 * result back from preferences, drawable resource ids or started intents. The menu, back and
 * enterDate helpers are static and package-visible.
 */
package ru.raldefen.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.data.DateParser;

import java.util.Calendar;

/** Settings, birthday change, Q&A, about and the profile choice, all opened from the options menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Mode 0 is MODE_PRIVATE. The screens under test keep their choices in this file.
     */
    private static SharedPreferences prefs() {
        return TestApp.context().getSharedPreferences("settingRaldefen", 0);
    }

    /**
     * Calls onOptionsItemSelected directly with a RoboMenuItem that carries only the id, so no
     * menu is inflated or shown. The caller looks up views only after TestApp.idle has run.
     */
    static void menu(MainActivity activity, int id) {
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        TestApp.idle();
    }

    /**
     * Only the ACTION_DOWN event is sent, because onKeyDown receives it; no key-up follows.
     */
    static void back(MainActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestApp.idle();
    }

    /** On the date screen opened from settings: picks the date and presses OK. */
    static void enterDate(MainActivity activity, int year, int month, int day) {
        ((DatePicker) activity.findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
        // DatePicker months are zero-based, so month - 1 lets callers pass 6 for June.
        TestApp.click(activity.findViewById(R.id.button2));
    }

    /**
     * Coin and sign images are looked up by name. A missing name gives 0, which fails the
     * comparison with the shown drawable.
     */
    private static int drawable(MainActivity activity, String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    /**
     * The preference file and its key share one name, BIRTHDAY or BIRTHDAY2. The stored string is
     * parsed back with the same DateParser the app uses.
     */
    private static Calendar stored(String name) {
        return new DateParser().parse(Calendar.class, TestApp.context().getSharedPreferences(name, 0).getString(name, ""));
    }

    // The largest text size is stored in pixels and the settings screen opened again uses it.
    @Test
    public void textSizeChosenInSettingsIsStoredAndApplied() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = TestApp.start();
        menu(activity, R.id.action_settings2);

        TestApp.click(activity.findViewById(R.id.razmerTvmax));

        // Converts 22.4 dp to whole pixels, rounding half up. At density 2.0 this is 44.8 + 0.5 =
        // 45.3, which casts to 45.
        int size = (int) (22.4 * activity.getResources().getDisplayMetrics().density + 0.5);
        // The size is stored as an int, so the text size read back must match it exactly. The 0.01
        // delta below only covers float comparison.
        assertEquals(size, prefs().getInt("settingTS", 0));
        assertTrue(prefs().getBoolean("razmerTvmax", false));
        // Opening settings again rebuilds the screen. This shows the stored size is read back, not
        // just set on the click.
        menu(activity, R.id.action_settings2);
        assertEquals(size, ((TextView) activity.findViewById(R.id.tv1)).getTextSize(), 0.01);
    }

    // The coin of the settings screen shows today's eastern year by default, the own birth year
    // with monGR, and that year by the eastern new year with godVostok ("m" + 13 - sign number: 2027 is
    // sign 5; 1990 is sign 6, but 10 January 1990 is before the eastern new year, so sign 7 of 1989).
    @Test
    public void coinAndYearModesDecideWhichYearsCoinIsShown() {
        TestApp.birthday(1990, 1, 10);
        MainActivity activity = TestApp.start();
        menu(activity, R.id.action_settings2);
        ImageView coin = activity.findViewById(R.id.imgMonetaNastr);

        // Each mode is checked by tapping the coin after the toggle, then reading its drawable. In
        // the default mode the year is 2027, sign 5, and 13 - 5 gives m8.
        TestApp.click(coin);
        assertEquals(drawable(activity, "m8"), shadowOf(coin.getDrawable()).getCreatedFromResId());

        // monGR stays on when godVostok is switched on below, so the last check covers both
        // toggles together.
        TestApp.click(activity.findViewById(R.id.monGR));
        TestApp.click(coin);
        assertTrue(prefs().getBoolean("monGR", false));
        assertEquals(drawable(activity, "m7"), shadowOf(coin.getDrawable()).getCreatedFromResId());

        TestApp.click(activity.findViewById(R.id.godVostok));
        TestApp.click(coin);
        assertTrue(prefs().getBoolean("godVostok", false));
        assertEquals(drawable(activity, "m6"), shadowOf(coin.getDrawable()).getCreatedFromResId());
    }

    // The exit message and the double-Back hint turned off are kept when settings are left with
    // Back: Back on the main screen shows no hint, leaving the app shows no message.
    @Test
    public void exitMessageAndBackHintTurnedOffAreKept() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = TestApp.start();
        menu(activity, R.id.action_settings2);
        // The NeRab views are the off choices, while the stored keys are the Rab ones. These keys
        // are read with default true, so a key that was never written would fail.
        TestApp.click(activity.findViewById(R.id.prSoobNeRab));
        TestApp.click(activity.findViewById(R.id.rbDvNazNeRab));
        back(activity);

        assertFalse(prefs().getBoolean("prSoobRab", true));
        assertFalse(prefs().getBoolean("rbDvNazRab", true));
        // the hint would stand in the header until its fade ends
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.getString(R.string.btnNazad2Raza).equals(activity.outputText.getText().toString()));
        TestApp.idle();
        // The count is taken after idle, so only a toast from the exit item below could raise it.
        int toasts = ShadowToast.shownToastCount();
        menu(activity, R.id.action_settings1);
        assertTrue(activity.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    // A new own birthday entered from settings is stored and the signs are worked out again.
    @Test
    public void ownBirthdayChangedInSettingsIsStoredAndSignsRecomputed() {
        TestApp.birthday(1984, 1, 1);
        MainActivity activity = TestApp.start();
        menu(activity, R.id.action_settings2);

        TestApp.click(activity.findViewById(R.id.tvSmenaDR));
        // Moving the first profile from 1984 to 1990 makes every value asserted below differ from
        // what the seeded birthday gave.
        enterDate(activity, 1990, 6, 15);

        Calendar birthday = stored("BIRTHDAY");
        assertEquals(1990, birthday.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, birthday.get(Calendar.MONTH));
        assertEquals(15, birthday.get(Calendar.DAY_OF_MONTH));
        // 1990 is the year of the Horse (12-year cycle, (1990 - 4) % 12 = 6); 15 June is Gemini (3)
        assertEquals(6, prefs().getInt("for_moneta_1akk", 0));
        assertEquals(3, prefs().getInt("akk1ZnakNomer", 0));
        // schitalo and data_zagruzki are read with defaults that differ from the expected values,
        // so they must have been written by the birthday change.
        assertFalse(prefs().getBoolean("schitalo", true));
        assertEquals(-1, prefs().getInt("data_zagruzki", 0));
    }

    // A question shows its answer, the address line starts a mail.
    @Test
    public void questionShowsAnswerAndFeedbackStartsMail() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = TestApp.start();
        menu(activity, R.id.action_settings3);
        View root = activity.findViewById(android.R.id.content);
        String answer = activity.getString(R.string.VOo3);
        // withText returns null when no view shows the text, so the answer stays hidden until its
        // question is tapped.
        assertEquals(null, TestApp.withText(root, answer));

        TestApp.click(TestApp.withText(root, activity.getString(R.string.VOv3)));
        assertTrue(TestApp.texts(root).contains(answer));
        TestApp.click(TestApp.withText(root, activity.getString(R.string.VOz)));

        // getNextStartedActivity hands back the intent the tap started, without launching it.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    // Five stars lead to the store page, fewer to the mail to the developers.
    @Test
    public void voteLeadsToStoreOrMail() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = TestApp.start();
        menu(activity, R.id.action_settings5);
        RatingBar rating = activity.findViewById(R.id.ratingBar);

        rating.setRating(5);
        TestApp.click(activity.findViewById(R.id.btnOprogGolos));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        // getNextStartedActivity already took the store intent off the queue, so the next read
        // sees the intent of this 3-star vote.
        rating.setRating(3);
        TestApp.click(activity.findViewById(R.id.btnOprogGolos));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
    }

    // With the second profile turned on and its birthday entered, choosing it on the horoscope tab
    // shows the sign of that birthday.
    @Test
    public void secondProfileChosenOnHoroscopeTabUsesItsBirthday() {
        TestApp.birthday(1984, 1, 1);
        MainActivity activity = TestApp.start();
        menu(activity, R.id.action_settings2);
        // The second profile is switched on first. The date then lands in BIRTHDAY2 while BIRTHDAY
        // keeps 1984, as the two asserts show.
        TestApp.click(activity.findViewById(R.id.rbAkk2DOB));
        TestApp.click(activity.findViewById(R.id.tvSmenaDR_AKK2));
        enterDate(activity, 1990, 6, 15);
        assertEquals(1990, stored("BIRTHDAY2").get(Calendar.YEAR));
        assertEquals(1984, stored("BIRTHDAY").get(Calendar.YEAR));
        back(activity);

        // tv2 on the horoscope tab chooses the second profile, which sets vibran2akk and redraws
        // img1.
        TestApp.click(activity.findViewById(R.id.tv2));

        assertTrue(prefs().getBoolean("vibran2akk", false));
        ImageView sign = activity.findViewById(R.id.img1);
        // 15 June is Gemini, sign 3; the first profile (1 January) is Capricorn, 10
        assertEquals(drawable(activity, "gor_znak_3"), shadowOf(sign.getDrawable()).getCreatedFromResId());
    }
}
