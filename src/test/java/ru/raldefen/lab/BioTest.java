/*
 * Drives the real MainActivity under Robolectric through the BIO tab's five pictures. It checks
 * the numerology, biorhythm, graph, compatibility and psychological-test screens against values
 * worked out in the test itself. Each test sets the profile birthday through TestApp, starts the
 * activity and reaches a screen with openBio, tab and page. It then finds views by id, by text
 * with TestApp.withText or exact, or by walking the view tree. Expected texts are assembled from
 * the app's string resources, often looked up by a name built from the computed number. A change
 * of wording therefore leaves the assertions valid, while a wrong number breaks them.
 */
package ru.raldefen.lab;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.quiz.BioFragment;
import app.quiz.CompatFragment;
import app.quiz.CompatibilityFragment2;
import app.quiz.CompatibilityFragment3;
import app.quiz.CompatibilityFragment4;
import app.quiz.FirstSignFragment;
import app.quiz.MainFragment;
import app.quiz.SecondSignFragment;
import app.quiz.TestFragment;

/** The BIO tab (first main tab): psychomatrix, biorhythms, graph of fate and will, compatibility, tests. */
@RunWith(RobolectricTestRunner.class)
public class BioTest {
    /**
     * Resolves the expected strings from the same resources the app reads, so the assertions
     * follow resource text instead of copies of it.
     */
    private final Context context = TestApp.context();

    /** Psychomatrix of 05.03.1990: working numbers 5,3,1990 | 27 | 9 | 27-2*5=17 | 8 hold the digit 9 three times. */
    @Test
    public void psychomatrixCellAndItsMeaning() {
        // The birthday is set before the activity starts, an order every TestApp.birthday test
        // here keeps.
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = openBio(R.id.img1);

        // Cell tv9 shows how many nines the matrix holds. Clicking it writes that cell's meaning
        // into tv0: Psiho9_3 for three nines, for example.
        TextView nines = activity.findViewById(R.id.tv9);
        assertEquals("3", nines.getText().toString());
        TestApp.click(nines);
        assertEquals(context.getString(R.string.Psiho9_3), ((TextView) activity.findViewById(R.id.tv0)).getText().toString());
    }

    /** The back arrow from page 1 wraps to page 33, the card of the personal year: 2027+2027-1990 = 2064 -> 12. */
    @Test
    public void psychomatrixBackArrowWrapsToPersonalYearCard() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = openBio(R.id.img1);
        // Before any click, cell 33 already shows the personal-year number under its label.
        assertEquals("Гт:\n12", ((TextView) activity.findViewById(R.id.tv33)).getText().toString());

        // Tapping tv1 opens page 1. textBtn1 is then the back arrow that wraps to page 33.
        TestApp.click(activity.findViewById(R.id.tv1));
        TestApp.click(activity.findViewById(R.id.textBtn1));
        TextView info = activity.findViewById(R.id.tv0);
        // The card text joins a header line, the arcanum's name, a blank line and its description,
        // all for card 12.
        assertEquals("\nКарта персонального года:\n" + context.getString(R.string.ArkanName_12) + "\n\n"
                + context.getString(R.string.TaroNum12), info.getText().toString());
    }

    /** The overview shows each rhythm as (ceil(100 sin(2 pi days / period)) + 100) / 2 percent. */
    @Test
    public void biorhythmLevelOfToday() {
        // The returned Calendar feeds physicalLevel, so the expected percentage is computed apart
        // from the app.
        Calendar birthday = TestApp.birthday(1985, 1, 15);
        MainActivity activity = openBio(R.id.img2);

        // The overview's view is taken from the BioFragment attached to the pager, not from the
        // activity as a whole.
        View overview = page(activity, BioFragment.class);
        // Zero days on means the level of today.
        assertEquals(physicalLevel(birthday, 0), levelOf(overview, R.string.BioNazv_1));
    }

    /** The right arrow moves the overview one day on: its date and its levels. */
    @Test
    public void biorhythmNextDayArrow() {
        Calendar birthday = TestApp.birthday(1985, 1, 15);
        MainActivity activity = openBio(R.id.img2);
        View overview = page(activity, BioFragment.class);

        // The right arrow is the first view in tree order whose rotation is exactly 180 degrees.
        // Another view turned the same way earlier in the tree would be clicked instead.
        TestApp.click(rotated(overview, 180f));
        // A day after the overview's starting date. withText gives null when nothing matches,
        // which is why this assertion can fail.
        assertNotNull(TestApp.withText(overview, "11.01.2027"));
        assertEquals(physicalLevel(birthday, 1), levelOf(overview, R.string.BioNazv_1));
    }

    /**
     * Graph of fate and will for 05.03.1990: fate digits 1990*503 = 1000970, will digits 1991*1513 = 3012383, each
     * inverted (9-d). Period IV (2026-2038) runs fate 9 -> 0 and will 7 -> 6: they meet a quarter in, in 2029.
     */
    @Test
    public void graphPeriodAndCrossing() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = openBio(R.id.img4);

        // withText also matches texts that only begin with the search string, as the period-header
        // lookup below depends on. exact is therefore used to hit the label whose whole text is
        // IV.
        TestApp.click(exact(root(activity), "IV"));
        // Expected header: sivPer_4, the start year, sivText_1, the end year, then sivText_2.
        String period = context.getString(R.string.sivPer_4) + "2026" + context.getString(R.string.sivText_1) + "2038"
                + context.getString(R.string.sivText_2);
        assertEquals(period, TestApp.withText(root(activity), context.getString(R.string.sivPer_4)).getText().toString());
        assertNotNull(TestApp.withText(root(activity), "Период начинается с преобладания Воли над Судьбой."));
        assertNotNull(TestApp.withText(root(activity), "В 2029 году графики Воли и Судьбы уравновесятся."));
    }

    /** ANNA: 1+5+5+1 = 12 -> 3; IVAN: 9+4+1+5 = 19 -> 10 -> 1; the text is sovm_imen_13. */
    @Test
    public void compatibilityByNames() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = openNameForm();

        // Fields come back in depth-first tree order, so index 0 is the first name field and index
        // 1 the second. The form must hold at least two.
        EditText[] names = edits(activity);
        names[0].setText("Anna");
        names[1].setText("Ivan");
        // РАССЧИТАТЬ is the calculate button's label.
        TestApp.click(TestApp.withText(root(activity), "РАССЧИТАТЬ"));

        assertNotNull(TestApp.withText(root(activity), "Число первого имени: \n3"));
        assertNotNull(TestApp.withText(root(activity), "Число второго имени: \n1"));
        // The verdict is the fixed sovm_imen_00 lead-in followed by the pair text chosen by both
        // numbers: first 3, second 1, hence sovm_imen_13.
        assertEquals(context.getString(R.string.sovm_imen_00) + context.getString(R.string.sovm_imen_13),
                TestApp.withText(root(activity), context.getString(R.string.sovm_imen_00)).getText().toString());
        // After a result, the button is relabelled В НАЧАЛО, back to the start.
        assertNotNull(TestApp.withText(root(activity), "В НАЧАЛО"));
    }

    /** An empty name is refused with the code's own message; the button stays "calculate" and nothing is computed. */
    @Test
    public void compatibilityByNamesRefusesAnEmptyName() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = openNameForm();

        // Only the second field is filled, so the first stays empty when calculate is pressed.
        edits(activity)[1].setText("Ivan");
        TestApp.click(TestApp.withText(root(activity), "РАССЧИТАТЬ"));

        assertNotNull(TestApp.withText(root(activity), "Поле не может быть пустым или содержать более одного слова."));
        assertNotNull(TestApp.withText(root(activity), "РАССЧИТАТЬ"));
        // No view holding the verdict's lead-in proves that nothing was computed.
        assertNull(TestApp.withText(root(activity), context.getString(R.string.sovm_imen_00)));
    }

    /** Digit sums of 1990-3-5 (27) and 1992-7-21 (31) give 58, folded into 1..22: 58-22-22 = 14. */
    @Test
    public void compatibilityIndexByPartnerDate() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = openBio(R.id.img3);
        // Tabs are 0-based: position 2 is the index-by-partner-date tab.
        tab(activity, 2);
        TestApp.click(page(activity, FirstSignFragment.class).findViewById(R.id.img1));
        // The picture opens the intro, and btnStart leaves it for the form.
        TestApp.click(activity.findViewById(R.id.btnStart));

        View screen = page(activity, CompatFragment.class);
        ((DatePicker) screen.findViewById(R.id.datePicker)).updateDate(1992, 6, 21);
        // DatePicker months are 0-based, so the 6 passed above is July, matching 21.07.1992 in the
        // expected text. button2 runs the calculation.
        TestApp.click(screen.findViewById(R.id.button2));
        assertEquals("Ваша дата: 05.03.1990\nДата партнера: 21.07.1992\n\nИндекс совместимости:\n14\n\n"
                + context.getString(R.string.is14), ((TextView) screen.findViewById(R.id.tvPriv)).getText().toString());
    }

    /** 05.03.1990 was a Monday (1), 21.07.1992 a Tuesday (2): the pair text is sovmDN12. */
    @Test
    public void compatibilityByWeekday() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = openBio(R.id.img3);
        tab(activity, 3);
        TestApp.click(page(activity, SecondSignFragment.class).findViewById(R.id.img1));
        TestApp.click(activity.findViewById(R.id.btnStart));

        View screen = page(activity, CompatibilityFragment4.class);
        ((DatePicker) screen.findViewById(R.id.datePicker)).updateDate(1992, 6, 21);
        TestApp.click(screen.findViewById(R.id.button2));
        // Only the start and end are fixed, because the text between them is not asserted. Passing
        // the shown text as the message prints it whole on failure.
        String shown = ((TextView) screen.findViewById(R.id.tvPriv)).getText().toString();
        assertTrue(shown, shown.startsWith("Ваша дата: 05.03.1990,\nдень рождения: " + context.getString(R.string.sovmDN_1)
                + "\n\nДата партнера: 21.07.1992,\nдень рождения: " + context.getString(R.string.sovmDN_2)));
        assertTrue(shown, shown.endsWith(context.getString(R.string.sovmDN12)));
    }

    /**
     * "СВОЙ ЗНАК" on the zodiac page selects the active profile's sign: the entered 15.06.1990 is Gemini (3, sovm303);
     * with the second profile 07.10.1983 chosen, Libra (7, sovm707).
     */
    @Test
    public void zodiacCompatibilityOwnSignOfTheActiveProfile() {
        // This path enters the birth date through the start screen's date picker and button2
        // rather than TestApp.birthday. Calendar.JUNE is month 5 in DatePicker's 0-based count.
        MainActivity activity = TestApp.start();
        ((DatePicker) activity.findViewById(R.id.datePicker)).updateDate(1990, Calendar.JUNE, 15);
        TestApp.click(activity.findViewById(R.id.button2));
        assertEquals(ownSignText(3), ownSign(activity));

        // A fresh activity, then the settings screen: rbAkk2DOB makes the second profile active,
        // and its date is changed through tvSmenaDR_AKK2 and SettingsTest.enterDate.
        activity = TestApp.start();
        SettingsTest.menu(activity, R.id.action_settings2);
        TestApp.click(activity.findViewById(R.id.rbAkk2DOB));
        TestApp.click(activity.findViewById(R.id.tvSmenaDR_AKK2));
        SettingsTest.enterDate(activity, 1983, 10, 7);
        SettingsTest.back(activity);
        TestApp.click(activity.findViewById(R.id.tv2));
        // The own-sign label now follows the second profile's date instead of the first.
        assertEquals(ownSignText(7), ownSign(activity));
    }

    /** Test 4: 32 answers worth 2 each sum to 64; 16 - 64/8 = 8 lies in the middle band (8..12). */
    @Test
    public void psychologicalTestResult() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = openBio(R.id.img5);
        // Tab position 4 holds test 4. Position 5, below, holds test 5.
        tab(activity, 4);
        TestApp.click(page(activity, TestFragment.class).findViewById(R.id.btnStart));

        // Every one of the 32 questions gets the same answer, test_3_var3, so the sum depends only
        // on that answer's weight.
        for (int question = 1; question <= 32; question++) {
            TestApp.click(TestApp.withText(root(activity), context.getString(R.string.test_3_var3)));
        }
        // Опрос завершен ("survey completed") is followed directly by the band's heading text.
        assertNotNull(TestApp.withText(root(activity), "Опрос завершен" + context.getString(R.string.test_4_Rez041)));
        assertNotNull(TestApp.withText(root(activity),
                context.getString(R.string.test_4_Rez02) + context.getString(R.string.test_4_Rez_2)));
    }

    /** Test 5: "no" to all 44 questions but the 16th: the 22 reversed items and item 16 give 23 of 44, 52%. */
    @Test
    public void personalityTestCountsEachAnswerOnce() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = openBio(R.id.img5);
        tab(activity, 5);
        TestApp.click(page(activity, app.quiz.QuizFragment.class).findViewById(R.id.btnStart));

        for (int question = 1; question <= 44; question++) {
            // The ternary gives the yes answer, test_2_var1, to question 16 only, and no to the
            // rest.
            TestApp.click(TestApp.withText(root(activity), context.getString(question == 16 ? R.string.test_2_var1 : R.string.test_2_var2)));
        }
        assertNotNull(TestApp.withText(root(activity),
                context.getString(R.string.test_5_Rez1) + "52%" + context.getString(R.string.test_5_Rez2_1)));
    }

    // ---- helpers ----

    /** Starts the app, swipes the main pager to the BIO tab (page 0) and taps one of its five pictures. */
    private static MainActivity openBio(int imageId) {
        // A fresh activity each time. The overload below serves callers that already hold one.
        return openBio(TestApp.start(), imageId);
    }

    private static MainActivity openBio(MainActivity activity, int imageId) {
        // The main pager is moved to page 0 and left to settle before MainFragment's view is
        // searched for the picture.
        activity.viewPager.setCurrentItem(0);
        TestApp.idle();
        TestApp.click(page(activity, MainFragment.class).findViewById(imageId));
        return activity;
    }

    /** Compatibility, tab "by names": picture, then the intro's button, to the form with two name fields. */
    private static MainActivity openNameForm() {
        // Tab position 1 is "by names". Its picture opens the intro, and btnStart then shows the
        // form.
        MainActivity activity = openBio(R.id.img3);
        tab(activity, 1);
        TestApp.click(page(activity, CompatibilityFragment2.class).findViewById(R.id.img1));
        TestApp.click(activity.findViewById(R.id.btnStart));
        return activity;
    }

    /** Zodiac compatibility (tab 5): picture, start button, then "СВОЙ ЗНАК"; the label it writes. */
    private static String ownSign(MainActivity activity) {
        // Reuses the caller's activity so the active profile chosen there decides the sign.
        openBio(activity, R.id.img3);
        tab(activity, 4);
        TestApp.click(page(activity, CompatibilityFragment3.class).findViewById(R.id.img1));
        TestApp.click(activity.findViewById(R.id.btnStart));
        // СВОЙ ЗНАК ("own sign") fills both sides of the pair with the profile's sign.
        TestApp.click(TestApp.withText(root(activity), "СВОЙ ЗНАК"));
        // The label is found by its opening words and returned whole.
        return TestApp.withText(root(activity), "Совместимость для знаков").getText().toString();
    }

    /**
     * Builds the label expected for a pair of equal signs. The sign number picks
     * gor_znak_nazvIdate_N for both names, and sign * 101 repeats the number in the text id: 3
     * gives sovm303, 7 gives sovm707.
     */
    private String ownSignText(int sign) {
        String name = context.getString(context.getResources().getIdentifier("gor_znak_nazvIdate_" + sign, "string", context.getPackageName()));
        return "Совместимость для знаков:\n\n" + name + "\nи\n" + name + "\n\nОписание:"
                + context.getString(context.getResources().getIdentifier("sovm" + (sign * 101), "string", context.getPackageName()));
    }

    /**
     * getTabAt gives null for a position past the last tab, and select then throws
     * NullPointerException. The idle that follows lets the pager attach the new page's views.
     */
    private static void tab(MainActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tablai1)).getTabAt(position).select();
        TestApp.idle();
    }

    /** The view of the page of the given class (the pager also keeps the pages beside the shown one). */
    private static View page(MainActivity activity, Class<?> kind) {
        // The first fragment of the class in the manager's list wins. Pages beside the shown one
        // are attached too, which is why looking up by class finds them.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) return fragment.getView();
        }
        // Fails the test with the page class's name when no such fragment is attached.
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    /**
     * The decor view spans the whole window, so searches from it reach every attached page and not
     * only the one on screen.
     */
    private static View root(MainActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The percentage shown in the row of the rhythm with the given name. */
    private String levelOf(View overview, int nameId) {
        // The rhythm's name label sits in a row whose third child, index 2, holds the percentage.
        ViewGroup row = (ViewGroup) exact(overview, context.getString(nameId)).getParent();
        return ((TextView) row.getChildAt(2)).getText().toString();
    }

    /** Physical rhythm (period 23.688438 days, as RuneScreen.getWave23) at noon today plus the given days. */
    private static String physicalLevel(Calendar birthday, int daysOn) {
        // The clone is cleared of milliseconds, so the caller's Calendar stays unchanged.
        Calendar noon = (Calendar) birthday.clone();
        noon.set(Calendar.MILLISECOND, 0);
        // Milliseconds over 86,400,000 give fractional days since that moment. daysOn then adds
        // whole days.
        double days = (System.currentTimeMillis() - noon.getTimeInMillis()) / 86_400_000.0 + daysOn;
        // ceil rounds toward positive: sin 0.5 gives 50, and sin -0.123 gives ceil(-12.3) = -12.
        int level = (int) Math.ceil(Math.sin(2 * Math.PI * days / 23.688438) * 100);
        // The shift and halving map -100..100 onto 0..100 with integer division: 50 gives 75%, -12
        // gives 44%, -100 gives 0%.
        return (level + 100) / 2 + "%";
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose whole text equals the
     * given string. It returns null when there is none.
     */
    private static TextView exact(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = exact(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first view whose rotation equals the given value exactly, as a
     * float comparison. It returns null when no view matches.
     */
    private static View rotated(View view, float rotation) {
        if (view.getRotation() == rotation) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rotated(((ViewGroup) view).getChildAt(i), rotation);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects every EditText under the window in depth-first order and returns them as an array,
     * empty when the screen has none.
     */
    private static EditText[] edits(MainActivity activity) {
        List<EditText> out = new ArrayList<>();
        collectEdits(root(activity), out);
        return out.toArray(new EditText[0]);
    }

    private static void collectEdits(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectEdits(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
