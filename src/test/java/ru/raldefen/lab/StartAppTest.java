/*
 * Starts MainActivity and both widget configure activities under Robolectric with native graphics.
 * It prints their tab titles and visible texts and writes each screen as a PNG under
 * target/screens. The main screen must show its three tab titles in order. Each configure activity
 * must still be open after setup.
 */
package ru.raldefen.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Starts the app in its host (README: mvn -B test -Dtest=StartAppTest): prints the first screens, saves them as PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void startsTheAppAndBothWidgetConfigScreens() throws IOException {
        TestApp.birthday(1990, 6, 15);
        MainActivity main = TestApp.start();
        TabLayout tabs = main.findViewById(R.id.tablai1);
        List<String> titles = new ArrayList<>();
        // A tab's text may be null; String.valueOf turns it into "null" instead of throwing.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        View screen = main.getWindow().getDecorView();
        System.out.println("MainActivity tabs: " + titles);
        System.out.println("MainActivity texts: " + TestApp.texts(screen));
        assertEquals(List.of(main.getString(R.string.EkrBIO), main.getString(R.string.EkrGOR), main.getString(R.string.EkrGAD)), titles);
        save(screen, "main");

        save(configure(ConfigActivity.class), "config_bio");
        save(configure(ConfigActivity2.class), "config_rv");
    }

    /** Starts a widget's configure activity as the launcher does, with the new widget's id. */
    private static View configure(Class<? extends Activity> type) {
        // Widget id 7 travels as EXTRA_APPWIDGET_ID. The assertFalse below requires the activity
        // to stay open once it has an id.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(TestApp.context(), type)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println(type.getSimpleName() + " texts: " + TestApp.texts(screen));
        assertFalse(activity.isFinishing());
        return screen;
    }

    private static void save(View screen, String name) throws IOException {
        // Uses the decor view's laid-out size, so the activity must be set up first. A zero width
        // or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the process working directory. mkdirs does nothing when the
        // folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // compress returns false when encoding fails, so a failed write fails the test. The
            // quality of 100 has no effect for lossless PNG.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
