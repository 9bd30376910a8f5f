/*
 * Exercises the coin, wheel and dice pages opened from the third main tab. Each test opens a
 * section through openPage, presses a page's buttons and reads the random outcome back from
 * fragment fields or from drawable names. It then asserts that the text shown is the resource
 * chosen by that outcome. Animations that restart themselves are stepped by run, which runs a
 * bounded number of main-looper tasks up to a time limit instead of idling the looper until it
 * empties.
 */
package ru.raldefen.lab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.horoscope.TabsFragment;
import app.ui.CoinFlipFragment2;
import app.ui.DiceFragment;
import app.ui.DiceFragment2;
import app.ui.DiceFragment3;
import app.ui.DiceScreen;
import app.ui.WheelFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coin, wheel and dice sections of the third main tab. */
@RunWith(RobolectricTestRunner.class)
public class DiceCoinTest {

    /** Main screen, third tab, tap the section's image, then swipe to the page (0-based). */
    private static MainActivity openPage(int imageId, int page) {
        TestApp.birthday(1990, 5, 15);
        MainActivity activity = TestApp.start();
        ((TabLayout) activity.findViewById(R.id.tablai1)).getTabAt(2).select();
        // Tab position 2 is the third main tab. Idling attaches its TabsFragment before the
        // section image is searched for.
        TestApp.idle();
        // The section image opens a pager, and pag1 is then moved to the requested 0-based page.
        TestApp.click(page(activity, TabsFragment.class).getView().findViewById(imageId));
        ((ViewPager) activity.findViewById(R.id.pag1)).setCurrentItem(page);
        TestApp.idle();
        return activity;
    }

    /**
     * Returns the first attached fragment of the type, whether shown or beside the shown page.
     */
    private static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static String string(String name) {
        return TestApp.context().getString(TestApp.context().getResources().getIdentifier(name, "string", TestApp.context().getPackageName()));
    }

    private static String drawableName(Drawable drawable) {
        // Turns a drawable back into its resource entry name through the shadow's creating
        // resource id.
        return TestApp.context().getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }

    /** The face 1..6 a die view shows (drawables kosti_01..kosti_06). */
    private static int face(View die) {
        String name = drawableName(die.getBackground());
        // The last character of the name is the face: kosti_03 gives '3' - '0' = 3.
        return name.charAt(name.length() - 1) - '0';
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void coinTossShowsEachThrowsCombinationAndTheReading() {
        MainActivity activity = openPage(R.id.img3, 2);
        CoinFlipFragment2 coins = page(activity, CoinFlipFragment2.class);
        TestApp.click(coins.getView().findViewById(R.id.img1));
        // Index of bySum = number of coins showing 1 in a throw, from 0 to 3: 0 gives 6_3O and 3
        // gives 6_3R.
        TestApp.click(activity.findViewById(R.id.btnStart));
        // The number of coins showing 1 in a throw picks the suffix of the throw's text.
        String[] bySum = {"6_3O", "6_2O", "6_2R", "6_3R"};
        StringBuilder reading = new StringBuilder();
        // Throw t uses cellStates 3t-2 to 3t: throw 1 uses 1 to 3 and throw 5 uses 13 to 15, so
        // index 0 is not read.
        for (int t = 1; t <= 5; t++) {
            TestApp.click(activity.findViewById(R.id.btnVarMonetka));
            // Throw 2 with states 1, 0, 1 sums to 2 and expects tmJ26_2R.
            String combination = string("tmJ" + t + bySum[coins.cellStates[3 * t - 2] + coins.cellStates[3 * t - 1] + coins.cellStates[3 * t]]);
            assertEquals(combination, text(activity, R.id.textinstart));
            // The full reading joins the five throw texts with blank lines between them.
            reading.append(t > 1 ? "\n\n" : "").append(combination);
        }
        // The sixth press shows Gprr and is judged by cellStates[16], shown in coinImage1.
        TestApp.click(activity.findViewById(R.id.btnVarMonetka));
        assertEquals(string("Gprr"), text(activity, R.id.textinstart));
        // A coin showing 1 has the stored coin of the profile, one showing 0 the plain coin.
        int coin = activity.getSharedPreferences("settingRaldefen", 0).getInt("for_moneta_sg_akk", 1);
        // The stored coin number defaults to 1 when the key is absent; coin 2 expects drawable m2.
        assertEquals(coins.cellStates[16] == 1 ? "m" + coin : "img_monetka_9", drawableName(coins.coinImage1.getDrawable()));

        // The seventh press shows the whole reading in textMonetka under the VikRez header.
        TestApp.click(activity.findViewById(R.id.btnVarMonetka));
        assertEquals(reading.toString(), text(activity, R.id.textMonetka));
        assertEquals(string("VikRez"), text(activity, R.id.textinstart));
    }

    @Test
    public void wheelShowsTheTextOfTheSectorItStoppedAt() {
        MainActivity activity = openPage(R.id.img4, 3);
        WheelFragment wheel = page(activity, WheelFragment.class);
        TestApp.click(wheel.getView().findViewById(R.id.btnStart));
        TestApp.click(activity.findViewById(R.id.btnRan));
        // Advances the main looper's clock past the wheel's turn so the rotation has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the wheel turns for 10 s
        // 45 sectors of 8 degrees make a full turn. A rotation of 96 degrees gives 96 / 8 + 1,
        // which is sector 13, text g45_13.
        TestApp.click(activity.findViewById(R.id.btnRez));
        // 45 sectors of 8 degrees.
        assertEquals(string("g45_" + (wheel.rotation / 8 + 1)), text(activity, R.id.tv1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv1).getVisibility());
    }

    /**
     * Runs the main looper's tasks due within the given time, at most 20,000 of them: a fade that restarts itself
     * keeps the looper busy, and TestApp.idle would not return.
     */
    private static void run(Duration time) {
        // The limit is measured on the uptime clock the looper schedules against.
        long end = SystemClock.uptimeMillis() + time.toMillis();
        for (int task = 0; task < 20_000; task++) {
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            // A zero time means nothing is queued. A task due after the limit also ends the loop,
            // as does reaching 20,000 tasks.
            if (next.isZero() || next.toMillis() > end) return;
            // Runs only the earliest task, moving the clock to its time.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Wheel of changes: after its 16 turns the result shows and stays, nothing fades again (the looper goes idle). */
    @Test
    public void wheelOfChangesResultStaysOnScreen() {
        MainActivity activity = openPage(R.id.img4, 0);
        DiceScreen wheel = page(activity, DiceScreen.class);
        TestApp.click(wheel.getView().findViewById(R.id.img1));
        // Five seconds let the switch to the wheel finish before spinning.
        wheel.spinButton.performClick(); // from the description to the wheel
        run(Duration.ofSeconds(5));
        wheel.spinButton.performClick(); // spin: 16 turns of 3 s
        // Sixty seconds cover the 16 turns of 3 s, which take 48 s.
        run(Duration.ofSeconds(60));
        assertEquals("Результат:", text(activity, R.id.textinstart));
        run(Duration.ofSeconds(5));
        // An empty queue shows that no fade has rescheduled itself.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** Page 6: two rolls, then the result: the "VikRez" header and the text of the pair of faces rolled. */
    @Test
    public void pairPageShowsThePairsTextUnderTheResultHeader() {
        MainActivity activity = openPage(R.id.img5, 5);
        DiceFragment2 dice = page(activity, DiceFragment2.class);
        TestApp.click(dice.getView().findViewById(R.id.btnStart));
        // Two rolls. The pair text takes the bottom faces in die order, first die first: 2 and 5
        // give g_kosti_mo_2_5.
        TestApp.click(activity.findViewById(R.id.btnRan));
        TestApp.click(activity.findViewById(R.id.btnRan));
        TestApp.click(activity.findViewById(R.id.btnRez));
        assertEquals(string("VikRez"), text(activity, R.id.textinstart));
        assertEquals(string("g_kosti_mo_" + face(dice.die1Bottom) + "_" + face(dice.die2Bottom)), text(activity, R.id.tv1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv1).getVisibility());
    }

    @Test
    public void twoDiceShowTheTextOfTheirFacesLargerFirst() {
        MainActivity activity = openPage(R.id.img5, 2);
        DiceFragment dice = page(activity, DiceFragment.class);
        TestApp.click(dice.getView().findViewById(R.id.btnStart));
        TestApp.click(activity.findViewById(R.id.btnRan));
        TestApp.click(activity.findViewById(R.id.btnRez));
        int a = face(dice.dice1View);
        int b = face(dice.dice2View);
        // Faces sorted larger first: 2 and 5 give g_kosti3_5_2, and a double 4 gives g_kosti3_4_4.
        assertEquals(string("g_kosti3_" + Math.max(a, b) + "_" + Math.min(a, b)), text(activity, R.id.tv1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv1).getVisibility());
    }

    @Test
    public void doublesPageNamesThePairOnlyForADouble() {
        MainActivity activity = openPage(R.id.img5, 6);
        DiceFragment3 dice = page(activity, DiceFragment3.class);
        TestApp.click(dice.getView().findViewById(R.id.btnStart));
        TestApp.click(activity.findViewById(R.id.btnRan));
        // Faces are read right after the roll, before the result is asked for.
        int a = face(dice.die1View);
        int b = face(dice.die2View);
        TestApp.click(activity.findViewById(R.id.btnRez));
        // Only equal faces select a pair text, 3 and 3 giving g_kosti_mo_3_3. Any other roll gives
        // g_kosti_dv_net.
        assertEquals(string(a == b ? "g_kosti_mo_" + a + "_" + b : "g_kosti_dv_net"), text(activity, R.id.tv1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv1).getVisibility());
    }
}
