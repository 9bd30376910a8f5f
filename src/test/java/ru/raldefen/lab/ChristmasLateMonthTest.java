/*
 * Checks that, run outside the season, the main screen keeps the divination banner hidden, gives
 * it no click handler and leaves its caption empty.
 */
package ru.raldefen.lab;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Outside Christmas-tide (26 December) the main screen's banner does not offer the divinations. */
@RunWith(RobolectricTestRunner.class)
public class ChristmasLateMonthTest {

    @Test
    public void bannerIsNotOfferedOutsideTheSeason() {
        TestApp.birthday(1990, 3, 5);
        MainActivity activity = TestApp.start();
        View banner = activity.findViewById(R.id.vlines777);
        assertEquals(View.GONE, banner.getVisibility());
        // With no listener, a tap could not open the divinations even if the banner were made
        // visible.
        assertFalse(banner.hasOnClickListeners());
        // In season the same view carries the <<< Святочные гадания! caption, as the seasonal test
        // asserts.
        assertEquals("", ((TextView) activity.findViewById(R.id.textinstartP)).getText().toString());
    }
}
