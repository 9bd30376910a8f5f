/*
 * Opens the Christmas-tide divinations from the main screen's banner and steps through all six
 * pages of their pager. Each page is reached with page, which swipes and then returns the fragment
 * attached to that pager, and back returns to the pager between pages. The random draw of each
 * divination is read back from the fragment's fields or from the drawable set on a view. The
 * expected answer is then looked up by a resource name built from that draw, so the assertions
 * hold for any random outcome.
 */
package ru.raldefen.lab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.horoscope.BootsIntroFragment;
import app.horoscope.DrawFragment;
import app.horoscope.GreetingFragment;
import app.horoscope.MirrorFragment;
import app.horoscope.RandomFragment;
import app.horoscope.TapeFragment;

/** Christmas-tide divinations, opened from the main screen's banner in their season. */
@RunWith(RobolectricTestRunner.class)
public class ChristmasTest {

    /** Swipes the divination pager to the page and returns that page's fragment. */
    private static <T extends Fragment> T page(MainActivity activity, int index, Class<T> type) {
        // Swipes, lets the looper settle, then takes the fragment of the type whose view is a
        // direct child of this pager. Fragments of the same class elsewhere are skipped.
        ViewPager pager = activity.findViewById(R.id.pag1);
        pager.setCurrentItem(index);
        TestApp.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().getParent() == pager) return type.cast(f);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void back(MainActivity activity) {
        // Sends only a key-down of BACK to the activity, then idles so the resulting screen change
        // completes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestApp.idle();
    }

    private static String string(String name) {
        // Resource names here are built from numbers at run time, so the id is looked up by name.
        // A missing name gives 0, and getString then throws, failing the test.
        return TestApp.context().getString(TestApp.context().getResources().getIdentifier(name, "string", TestApp.context().getPackageName()));
    }

    private static int drawable(String name) {
        return TestApp.context().getResources().getIdentifier(name, "drawable", TestApp.context().getPackageName());
    }

    private static int background(MainActivity activity, int id) {
        // Robolectric's shadow reports which drawable resource created the view's background, so
        // pictures can be compared by resource id.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void bannerOpensTheDivinations() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = TestApp.start();
        View banner = activity.findViewById(R.id.vlines777);
        // In season the banner is visible and carries its caption.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("<<< Святочные гадания!", ((TextView) activity.findViewById(R.id.textinstartP)).getText().toString());
        TestApp.click(banner);
        // Six pages, in this order: greeting, mirror, boots, tape, rice and bag, at indices 0 to 5
        // below.
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.pag1)).getAdapter().getCount());

        // Greeting: the store and mail buttons.
        View greeting = page(activity, 0, GreetingFragment.class).getView();
        TestApp.click(TestApp.withText(greeting, "Написать в Play Market"));
        // getNextStartedActivity returns the next recorded intent and removes it, so the mail
        // click below gets its own.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link points at the app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        TestApp.click(TestApp.withText(greeting, "Отправить на почту"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // Mirror: "На жену" reveals the six phrases the code drew, after the intro.
        MirrorFragment mirror = page(activity, 1, MirrorFragment.class);
        // btnStart leaves the intro. rb1 is the На жену ("for a wife") option.
        TestApp.click(mirror.getView().findViewById(R.id.btnStart));
        TestApp.click(activity.findViewById(R.id.rb1));
        StringBuilder seen = new StringBuilder(string("svg_zerkalo_M_v0"));
        // randomIndices is 0-based while the phrase resources are 1-based; index 0 of the array is
        // not read. A draw of 0 at position 2 expects svg_zerkalo_G_v2_1.
        for (int i = 1; i < 7; i++) seen.append(' ').append(string("svg_zerkalo_G_v" + i + "_" + (mirror.randomIndices[i] + 1)));
        // Результат: ("Result:") replaces the header.
        assertEquals("Результат:", ((TextView) activity.findViewById(R.id.textinstart)).getText().toString());
        assertEquals(seen.toString(), mirror.hintText.getText().toString());
        assertEquals(View.VISIBLE, mirror.hintText.getVisibility());

        // Back returns to the divinations (for_nazad 70707); boots: "На жену", then the result button.
        back(activity);
        // The pager is back on the mirror page it was left from.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pag1)).getCurrentItem());
        BootsIntroFragment boots = page(activity, 2, BootsIntroFragment.class);
        TestApp.click(boots.getView().findViewById(R.id.btnStart));
        TestApp.click(activity.findViewById(R.id.rb1));
        TestApp.click(activity.findViewById(R.id.btn1));
        // randomSeed counts from 0 and the resource suffixes from 1, so seed 0 selects the int1
        // texts.
        int seed = boots.randomSeed + 1;
        // The answer is P_1 and P_2 followed by the drawn P_3. The first line below joins P_3, P_4
        // and P_5 of that same draw.
        assertEquals(string("svg_sap_P_1") + string("svg_sap_P_2") + string("svg_sap_P_3int" + seed), boots.answerText.getText().toString());
        assertEquals(string("svg_sap_P_3int" + seed) + string("svg_sap_P_4int" + seed) + string("svg_sap_P_5int" + seed),
                boots.firstLine.getText().toString());
        assertEquals(View.VISIBLE, boots.firstLine.getVisibility());

        // Tape: the number in the answer is the one on the drawn tape picture.
        back(activity);
        TapeFragment tape = page(activity, 3, TapeFragment.class);
        TestApp.click(tape.getView().findViewById(R.id.btnStart));
        TestApp.click(activity.findViewById(R.id.btnRan));
        // The tape picture is read after the draw and before the result is asked for.
        int tapePicture = background(activity, R.id.imgORopisanie);
        TestApp.click(activity.findViewById(R.id.btnRez));
        TextView tapeAnswer = activity.findViewById(R.id.tv1);
        assertEquals(View.VISIBLE, tapeAnswer.getVisibility());
        // Keeps the single digit between « and ». Without DOTALL the dot stops at line breaks, so
        // the result is that digit alone only for a one-line answer.
        String number = tapeAnswer.getText().toString().replaceAll(".*\u00AB(\\d)\u00BB.*", "$1");
        // An answer quoting «4» must go with the svg_lenta4 picture.
        assertEquals(drawable("svg_lenta" + number), tapePicture);

        // Rice: an even count of shown grains answers yes, an odd one no.
        back(activity);
        DrawFragment rice = page(activity, 4, DrawFragment.class);
        TestApp.click(rice.getView().findViewById(R.id.btnStart));
        TestApp.click(activity.findViewById(R.id.btnRan));
        int grains = 0;
        // rissu holds the grain images, and only the visible ones are counted.
        for (ImageView grain : rice.rissu) if (grain.getVisibility() == View.VISIBLE) grains++;
        TestApp.click(activity.findViewById(R.id.btnRez));
        TextView riceAnswer = activity.findViewById(R.id.tv1);
        assertEquals(View.VISIBLE, riceAnswer.getVisibility());
        // Six grains end the answer in Да ("yes"), seven in Нет ("no").
        assertTrue(riceAnswer.getText().toString().endsWith("«Выпало " + grains + " зерен\nЭто точно значит - "
                + (grains % 2 == 0 ? "Да" : "Нет") + ".»"));

        // Bag: the text is the one for the drawn object's picture.
        back(activity);
        RandomFragment bag = page(activity, 5, RandomFragment.class);
        TestApp.click(bag.getView().findViewById(R.id.btnStart));
        TestApp.click(activity.findViewById(R.id.btnRan));
        // The array order matches the svg_m_ suffixes: svg_ris0 goes with svg_m_0, and run100 with
        // svg_m_6.
        int[] objects = {R.drawable.svg_ris0, R.drawable.img_monetka_9, R.drawable.kosti_1, R.drawable.sv_g_sapog2,
                R.drawable.sv_g_mirror, R.drawable.sv_g_s1, R.drawable.run100};
        int picture = background(activity, R.id.imgORopisanie);
        // Walks to the drawn picture's index. A picture missing from the array runs past its end,
        // and ArrayIndexOutOfBoundsException fails the test.
        int drawn = 0;
        while (objects[drawn] != picture) drawn++;
        TestApp.click(activity.findViewById(R.id.btnRez));
        TextView bagAnswer = activity.findViewById(R.id.tv1);
        assertEquals(View.VISIBLE, bagAnswer.getVisibility());
        assertEquals(string("svg_m_" + drawn), bagAnswer.getText().toString());
    }

    /**
     * On the tape page, tapping the picture first shows the instructions under a btnVibR button.
     * The first press hides them and relabels the button btnRan; the second press draws a tape,
     * one of svg_lenta1 to svg_lenta9, into imgORopisanie.
     */
    @Test
    public void pictureShowsTheInstructionsBeforeTheDraw() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = TestApp.start();
        TestApp.click(activity.findViewById(R.id.vlines777));
        TapeFragment tape = page(activity, 3, TapeFragment.class);
        TestApp.click(tape.getView().findViewById(R.id.img1));
        assertEquals(View.VISIBLE, tape.textview.getVisibility());
        assertTrue(tape.textview.getText().toString().startsWith("Возьмите предложенную нами ленту"));
        assertEquals(activity.getString(R.string.btnVibR), tape.button.getText().toString());
        TestApp.click(tape.button);
        assertEquals(View.GONE, tape.textview.getVisibility());
        assertEquals(activity.getString(R.string.btnRan), tape.button.getText().toString());
        TestApp.click(tape.button);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgORopisanie).getVisibility());
        assertTrue(TestApp.context().getResources().getResourceEntryName(background(activity, R.id.imgORopisanie)).matches("svg_lenta[1-9]"));
    }
}
