/*
 * Helpers for Robolectric tests that store a birthday and a settings value in shared preferences,
 * build MainActivity through its lifecycle, and walk a view tree to read visible TextViews. Call
 * birthday before start or a configure activity so the values are already stored when the screen
 * opens. Every start and click ends with idle, so assertions see the state after posted work has
 * run.
 */
package ru.raldefen.lab;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.data.DateParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.Robolectric;

/** What the tests share: a stored birthday, the app started as a user starts it, and reading what a screen shows. */
final class TestApp {
    private TestApp() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the birthday as the date screen does, with the one-time setup of this version already done. */
    static Calendar birthday(int year, int month, int day) {
        Calendar birthday = Calendar.getInstance();
        // Calendar months are zero-based, so month 5 becomes index 4 (May); set leaves MILLISECOND
        // as getInstance gave it.
        birthday.set(year, month - 1, day, 12, 0, 0);
        // commit writes synchronously, so the value is stored before the caller builds any
        // activity.
        context().getSharedPreferences("BIRTHDAY", 0).edit().putString("BIRTHDAY", new DateParser().format(birthday)).commit();
        context().getSharedPreferences("settingRaldefen", 0).edit().putInt("nomerVersii", 57).commit();
        return birthday;
    }

    static MainActivity start() {
        // setup() drives create, start, postCreate, resume and visible in one call.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main looper, animations included. */
    static void idle() {
        // Advances the main looper's clock by five seconds and runs every task that falls due in
        // that window; tasks scheduled later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The texts of the shown TextViews under the root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view prunes its whole subtree, so a VISIBLE child of a GONE container
        // is never collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Depth-first pre-order: a parent's text comes before its children, and children come
            // in getChildAt order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first shown TextView under the root whose text contains the given text. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // Uses contains, so "OK" also matches "OK!", and an empty search text matches the first
        // visible TextView; null comes back when nothing matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
