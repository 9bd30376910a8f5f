package ru.raldefen.lab;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.widget.TextView;

import app.data.DateParser;
import app.text.ResourceNameBuilder;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Every resource the code names, static or built for getIdentifier (the list in ../shared/gaps), resolves; layouts inflate. */
    @Test
    public void everyNamedResourceResolvesAndLayoutsInflate() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> missing = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("../shared/gaps/resources.txt"))) {
            String[] parts = line.split(" ");
            int id = activity.getResources().getIdentifier(parts[1], parts[0], activity.getPackageName());
            if (id == 0) missing.add(line);
            else if (parts[0].equals("layout")) LayoutInflater.from(activity).inflate(id, null);
        }
        assertEquals(new ArrayList<String>(), missing);
    }

    /** The stored birthday survives its JSON round trip; built names are the ones the resources hold. */
    @Test
    public void birthdayJsonAndBuiltNames() {
        Calendar birthday = Calendar.getInstance();
        birthday.set(1990, Calendar.JUNE, 15, 7, 30, 0);
        Calendar back = new DateParser().parse(Calendar.class, new DateParser().format(birthday));
        assertEquals(birthday.getTimeInMillis() / 1000, back.getTimeInMillis() / 1000);
        assertNull(new DateParser().parse(Calendar.class, ""));

        // rune 3 maps to run4; a sum key as the compatibility tables build it
        assertEquals("run4", ResourceNameBuilder.appendNumber(3, 1, new StringBuilder("run")));
        assertEquals("sovmV305", ResourceNameBuilder.appendNumber(300, 5, new StringBuilder("sovmV")));
        assertNotEquals(0, TestApp.context().getResources().getIdentifier("sovmV305", "string", TestApp.context().getPackageName()));
        TextView view = new TextView(TestApp.context());
        ResourceNameBuilder.appendAndSet(new StringBuilder("a "), "b", view);
        assertEquals("a b", view.getText().toString());
    }
}
