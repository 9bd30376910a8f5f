/*
 * Checks that every resource listed in named-resources.txt exists in the built app and that each
 * listed layout inflates. All failures are gathered into one assertion.
 */
package ru.raldefen.lab;

import static org.junit.Assert.*;

import android.view.LayoutInflater;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Every resource the code names, static or built for getIdentifier (named-resources.txt: type and name), resolves; layouts inflate. */
    @Test
    public void everyNamedResourceResolvesAndLayoutsInflate() throws Exception {
        // A fully set-up activity gives a themed context, so a layout inflates against the theme
        // as it does in the app.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> missing = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                ResourcesTest.class.getResourceAsStream("/named-resources.txt"), StandardCharsets.UTF_8));
        // Each line holds a type, then a name, split on one space. A line without a space stops
        // the test with an array index error.
        for (String line; (line = reader.readLine()) != null; ) {
            String[] parts = line.split(" ");
            int id = activity.getResources().getIdentifier(parts[1], parts[0], activity.getPackageName());
            if (id == 0) missing.add(line);
            else if (parts[0].equals("layout")) LayoutInflater.from(activity).inflate(id, null);
        }
        // Comparing with an empty list makes a failure print every missing line at once.
        assertEquals(new ArrayList<String>(), missing);
    }
}
