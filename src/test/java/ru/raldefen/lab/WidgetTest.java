/*
 * Robolectric tests of the biorhythm and rune widgets. Each test binds a widget id to a provider
 * in the shadow AppWidgetManager and starts that provider's configure activity with the id. It
 * then clicks choices and the confirm view and reads the view the manager inflates for that id.
 * The biorhythm tests rebuild the expected percent from the stored birthday with the same sine
 * rule, so the birthday must be written before configuring. The rune tests check fixed drawables
 * and strings per spread, and taps on widget views are clicks on that inflated view.
 */
package ru.raldefen.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.data.DateParser;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Context context = TestApp.context();
    /**
     * JUnit builds a new instance per test, so this shadow is fetched again for each test's
     * application.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    /** A widget id bound to the provider, as the launcher does before it starts the configure activity. */
    private int bind(Class<?> provider, int id) {
        // Each test uses its own id (41, 42, 51, 52), so the views read back belong to that test's
        // widget only.
        widgets.bindAppWidgetId(id, new ComponentName(context, provider));
        return id;
    }

    private <T extends Activity> T configure(Class<T> activity, int id) {
        // The intent has the shape a launcher sends: ACTION_APPWIDGET_CONFIGURE with
        // EXTRA_APPWIDGET_ID.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        TestApp.idle();
        return started;
    }

    /** The rule of RuneScreen.getWaveNN mapped to percent as the widget does: (ceil(100 sin(2pi days / period)) + 100) / 2. */
    private static int wave(Calendar birthday, double period) {
        // Fractional days since the birthday, at 86 400 000 ms per day.
        double days = (System.currentTimeMillis() - birthday.getTimeInMillis()) / 86400000.0;
        // ceil rounds up, so sin 0.123 gives 12.3 and then 13; a quarter period (sin 1) gives 100,
        // three quarters give -100, and the range is -100..100.
        return (int) Math.ceil(Math.sin(2 * Math.PI * days / period) * 100);
    }

    private static int drawable(View root, int id) {
        // ShadowDrawable records the resource id it was loaded from, so the asserts compare
        // R.drawable ids instead of pixels.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Choosing rb3 + OK draws the rhythm's percent and its dots; a tap on the widget redraws it from the stored birthday. */
    @Test
    public void biorhythmWidgetShowsChosenRhythmAndRedrawsOnTap() {
        // Month 5 is May, because the helper subtracts one.
        Calendar birthday = TestApp.birthday(1990, 5, 15);
        int id = bind(Widget_Bio1.class, 41);
        ConfigActivity config = configure(ConfigActivity.class, id);
        TestApp.click(config.findViewById(R.id.rb3));
        TestApp.click(config.findViewById(R.id.tvOK));

        // Android keeps a newly placed widget only when its configure activity finishes with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertTrue(config.isFinishing());
        // Integer division maps -100..100 onto 0..100: a wave of 37 gives 137/2 = 68, and -37
        // gives 63/2 = 31.
        int percent = (wave(birthday, 33.163812) + 100) / 2;
        View widget = widgets.getViewFor(id);
        assertEquals(context.getString(R.string.BioNazv_3) + ": " + percent + "%", text(widget, R.id.tv1));
        assertTrue(text(widget, R.id.tv11).startsWith("Обновлено:\n"));
        // 46 to 54 is red, 45 and below yellow, 55 and above green; 45 fails the red test first
        // and falls to yellow.
        int lit = percent > 45 && percent < 55 ? R.drawable.w_red : percent < 46 ? R.drawable.w_yelow : R.drawable.w_green;
        assertEquals(lit, drawable(widget, R.id.textView1));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.fl1).getVisibility());

        // the birthday is changed in the app; tapping the widget recomputes from it
        Calendar changed = TestApp.birthday(1985, 11, 3);
        TestApp.click(widget.findViewById(R.id.w1));
        int redrawn = (wave(changed, 33.163812) + 100) / 2;
        // If both birthdays gave the same percent, the next assert would pass even if the tap
        // redrew nothing.
        assertTrue(redrawn != percent);
        // The expected value comes from the new birthday, so the redraw has to read the
        // preferences again and not reuse what configure computed.
        assertEquals(context.getString(R.string.BioNazv_3) + ": " + redrawn + "%", text(widgets.getViewFor(id), R.id.tv1));
    }

    /** Average mode, theme 2 and the second profile; the logo on the widget opens the app. */
    @Test
    public void biorhythmAverageOfSecondProfileWithThemeTwoAndLogoOpensApp() {
        TestApp.birthday(1990, 5, 15);
        Calendar second = Calendar.getInstance();
        // Calendar.set is called directly here, so month index 1 is February with no minus one.
        second.set(1978, 1, 20, 12, 0, 0);
        context.getSharedPreferences("BIRTHDAY2", 0).edit().putString("BIRTHDAY2", new DateParser().format(second)).commit();
        // The expected sum below uses only the second date, so with akk2on and the tvAkk2 click
        // the widget must compute from BIRTHDAY2.
        context.getSharedPreferences("settingRaldefen", 0).edit().putBoolean("akk2on", true).commit();
        int id = bind(Widget_Bio1.class, 42);
        ConfigActivity config = configure(ConfigActivity.class, id);
        TestApp.click(config.findViewById(R.id.rb8));
        TestApp.click(config.findViewById(R.id.rbT2));
        TestApp.click(config.findViewById(R.id.tvAkk2));
        TestApp.click(config.findViewById(R.id.tvOK));

        // Seven periods; the third, 33.163812, is the one the single-rhythm test expects for rb3.
        double[] periods = {23.688438, 28.426125, 33.163812, 37.901499, 42.639186, 47.376873, 52.11456};
        int sum = 0;
        // Each wave is rounded up on its own before summing.
        for (double period : periods) sum += wave(second, period);
        View widget = widgets.getViewFor(id);
        // sum/7 truncates toward zero, so a sum of -50 gives -7, then 93/2 = 46; average mode puts
        // ":\n" between name and percent where one rhythm uses ": ".
        assertEquals(context.getString(R.string.BioNazv_8) + ":\n" + ((sum / 7 + 100) / 2) + "%", text(widget, R.id.tv1));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.fl2).getVisibility());
        // With theme 2, fl2 shows and fl1 is gone, the reverse of the default theme in the first
        // test.
        assertEquals(View.GONE, widget.findViewById(R.id.fl1).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.img2).getVisibility());

        TestApp.click(widget.findViewById(R.id.llRaldefen));
        // getNextStartedActivity pops the oldest activity intent the application started since the
        // last call, here the one from the logo tap.
        Intent opened = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Without a birthday the setup screen says so and the placed widget asks for the date. */
    @Test
    public void biorhythmWithoutBirthdayAsksForIt() {
        // createWidget allocates the id and inflates widget_bio1 itself, and no birthday is stored
        // because Robolectric resets preferences between tests.
        int id = widgets.createWidget(Widget_Bio1.class, R.layout.widget_bio1);
        ConfigActivity config = configure(ConfigActivity.class, id);
        assertEquals(View.GONE, config.findViewById(R.id.llDataEst).getVisibility());
        assertEquals(View.VISIBLE, config.findViewById(R.id.tvNoData).getVisibility());
        assertEquals("Введите\nдату", text(widgets.getViewFor(id), R.id.tv1));
    }

    /** The 5th spread (four runes) + "Готово!" shows its runes, names and description; a tap opens the app. */
    @Test
    public void runeWidgetShowsChosenSpreadAndTapOpensApp() {
        // No birthday is stored; the rune widget's expectations do not depend on one.
        int id = bind(Widget_Rv.class, 51);
        ConfigActivity2 config = configure(ConfigActivity2.class, id);
        TestApp.click(config.findViewById(R.id.tv5));
        TestApp.click(config.findViewById(R.id.textView10));

        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        View widget = widgets.getViewFor(id);
        // The runes of spread 5 in display order, matched index by index to img1..img4 and
        // tv1..tv4.
        int[] runes = {15, 19, 23, 11};
        int[] images = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
        int[] names = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
        for (int i = 0; i < 4; i++) {
            // getIdentifier finds run15 and RunesName_15 by name; a missing name gives 0, which
            // can never equal a real drawable id.
            assertEquals(context.getResources().getIdentifier("run" + runes[i], "drawable", context.getPackageName()), drawable(widget, images[i]));
            assertEquals(context.getString(context.getResources().getIdentifier("RunesName_" + runes[i], "string", context.getPackageName())), text(widget, names[i]));
            assertEquals(View.VISIBLE, widget.findViewById(names[i]).getVisibility());
        }
        assertEquals(context.getString(R.string.runesV_5), text(widget, R.id.tvOpis));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.fl1).getVisibility());

        TestApp.click(widget.findViewById(R.id.w1));
        Intent opened = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A two-rune spread with the light theme, names and description hidden. */
    @Test
    public void runeWidgetTwoRuneSpreadLightThemeWithoutTexts() {
        int id = bind(Widget_Rv.class, 52);
        ConfigActivity2 config = configure(ConfigActivity2.class, id);
        TestApp.click(config.findViewById(R.id.tv1));
        TestApp.click(config.findViewById(R.id.textView2));
        TestApp.click(config.findViewById(R.id.textView4));
        TestApp.click(config.findViewById(R.id.textView6));
        TestApp.click(config.findViewById(R.id.textView10));

        View widget = widgets.getViewFor(id);
        assertEquals(R.drawable.run15, drawable(widget, R.id.img1));
        assertEquals(R.drawable.run22, drawable(widget, R.id.img2));
        // The third and fourth columns are GONE, not INVISIBLE, so a two-rune spread takes no
        // space for them.
        assertEquals(View.GONE, widget.findViewById(R.id.llVert3).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.llVert4).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.tv1).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.tv2).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.tvOpis).getVisibility());
        // The light theme gives the same fl2-shown, fl1-gone pair that theme 2 gives the biorhythm
        // widget.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.fl2).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.fl1).getVisibility());
    }
}
