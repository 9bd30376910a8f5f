package ru.raldefen.lab;

import static org.junit.Assert.*;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeLateMonthTest {
    @Test public void date() { assertEquals(26, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)); }
}
