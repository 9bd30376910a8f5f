/*
 * Drives the divination section of the main screen through Robolectric and checks what each screen
 * shows: the rune and tarot spreads, both references, a rune formula page, both quizzes, and the
 * number trick with its rating gate. Each test reaches its screen through openSection. It finds
 * views by the type of their click listener with withListener, then reads that listener's own
 * fields (results, labels, cardIndices) to learn what was drawn. Expected texts and pictures are
 * rebuilt from resource names through string, drawable, runeText and cardText, following the app's
 * scheme of index plus one in each name.
 */
package ru.raldefen.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adapter.AnimConfig;
import app.adapter.DialogHolder;
import app.ui.ExpandToggleListener;
import app.ui.QuizFragment;
import app.ui.RuneQuizFragment;
import app.ui.RunesFragment;
import app.ui.StepClickListener;
import app.ui.TarotSpreadClickListener;
import app.ui.ToggleDetailsListener;

/** The divination tab (third main tab): rune spreads and reference, the rune quiz and trick, tarot spreads and quiz. */
@RunWith(RobolectricTestRunner.class)
public class DivinationTest {
    /** Positions that read the same upright and reversed (RuneScreen.showRuneInfo, ScreenBuilder.buildCardView). */
    private static final Set<Integer> SYMMETRIC = Set.of(6, 8, 9, 10, 11, 12, 15, 21, 22, 24);

    /** Main screen, third tab, the section's picture, then the section's page (0-based). */
    private static MainActivity openSection(int imageId, int page) {
        // The birthday is stored before TestApp.start creates the activity. Keep this order, since
        // the activity is built inside start.
        TestApp.birthday(1990, 5, 15);
        MainActivity activity = TestApp.start();
        tab(activity, 2);
        // The id is looked up inside the TabsFragment's view so the click hits that fragment's
        // picture. The section it opens uses the same tablai1 tab bar, which the next call selects
        // a page from.
        TestApp.click(fragment(activity, app.horoscope.TabsFragment.class).getView().findViewById(imageId));
        tab(activity, page);
        return activity;
    }

    /**
     * Selects a tab of whichever screen currently owns tablai1, so the same helper serves both the
     * main tabs and a section's pages.
     */
    private static void tab(MainActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tablai1)).getTabAt(position).select();
        // Selecting a tab only queues the page change. Idling lets the queued work run so the
        // selected page's fragment exists before fragment() searches for it.
        TestApp.idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        // Only the activity manager's own list is searched, not child fragments. If two fragments
        // of the type are attached, the earlier one in the list is returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        // Fails with the missing type's name instead of returning null and causing a later
        // NullPointerException in the caller.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View screen(MainActivity activity) {
        // The decor view is the root of the activity's window, so searches from it reach every
        // view whatever fragment or layout holds it.
        return activity.getWindow().getDecorView();
    }

    /** The views under root whose click listener is of the type, in layout order. */
    private static List<View> withListener(View root, Class<?> type) {
        // Pre-order walk: a parent is checked before its children. Callers that take get(0) or
        // get(1) rely on this order.
        List<View> out = new ArrayList<>();
        // Robolectric's shadow exposes the listener set by setOnClickListener. isInstance also
        // matches subclasses and is false for a view with no listener.
        if (type.isInstance(shadowOf(root).getOnClickListener())) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(withListener(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T> T listener(View view) {
        // The cast is unchecked. The caller's declared type must match the listener actually set,
        // or a ClassCastException is thrown at the assignment.
        return (T) shadowOf(view).getOnClickListener();
    }

    private static String string(String name) {
        Context c = TestApp.context();
        // Lookup by name lets callers build names from numbers, such as RunesName_ plus an index.
        // An unknown name gives id 0, and getString then throws.
        return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
    }

    private static String string(int id) {
        return TestApp.context().getString(id);
    }

    private static int drawable(String name) {
        Context c = TestApp.context();
        // Returns 0 for an unknown name instead of throwing. A wrong name then shows up as a
        // failed equality against a real id.
        return c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }

    private static int background(View view) {
        // Robolectric records which resource a drawable was inflated from, so pictures are
        // compared by id rather than by pixels. The background must not be null here.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int picture(ImageView view) {
        // Reads the ImageView's source drawable, not its background. The tarot screens put card
        // pictures there.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The text the code shows for a drawn rune 0..49 (25..49 reversed): name, position, short meaning. */
    private static String runeText(int rune) {
        // Runes 0..24 are upright and 25..49 are the same runes reversed, so rune % 25 is the rune
        // itself. A symmetric rune gets PolojRuniPiO in either half. Example: rune 30 folds to 5,
        // which is not in SYMMETRIC, so it gets PolojRuniO.
        String position = SYMMETRIC.contains(rune % 25) ? string(R.string.PolojRuniPiO)
                : string(rune < 25 ? R.string.PolojRuniP : R.string.PolojRuniO);
        // The name uses the folded index plus one, so rune 30 gives RunesName_6. The short meaning
        // uses the unfolded index, textRunesKorotko_31, so reversed runes keep their own meaning
        // text.
        return string(R.string.VipalaRuna) + string("RunesName_" + (rune % 25 + 1)) + "\n" + position + "\n\n"
                + string("textRunesKorotko_" + (rune + 1));
    }

    /** A reversed rune has its own picture unless it reads the same both ways. */
    private static int runePicture(int rune) {
        // Example: rune 33 folds to 8, which is symmetric, so run9 is expected. Rune 30 folds to
        // 5, which is not, so run31 is expected.
        return drawable("run" + (SYMMETRIC.contains(rune % 25) ? rune % 25 + 1 : rune + 1));
    }

    /** The text the code shows for a drawn card 0..43 (22..43 reversed). */
    private static String cardText(int card) {
        // Cards fold by 22 the same way: card 25 gives ArkanName_4, PolojTaroO and textT_26. No
        // card position is treated as symmetric.
        return string(R.string.VipalaKarta) + string("ArkanName_" + (card % 22 + 1)) + "\n"
                + string(card < 22 ? R.string.PolojTaroP : R.string.PolojTaroO) + "\n" + string("textT_" + (card + 1));
    }

    // Rune spreads

    @Test
    public void fourRuneSpreadNamesEachDrawnRuneWithItsMeaning() {
        // Page 3 of the rune section. The first FourRuneClickListener in that fragment opens the
        // spread, whose step button is then found anywhere in the window.
        MainActivity activity = openSection(R.id.img1, 3);
        TestApp.click(withListener(fragment(activity, app.ui.FourRuneFragment.class).getView(), app.ui.FourRuneClickListener.class).get(0));
        View button = withListener(screen(activity), StepClickListener.class).get(0);
        StepClickListener spread = listener(button);
        // The step button advances one stage per tap. It takes exactly six taps before results and
        // labels hold the reading; any other count would check a half-drawn spread.
        for (int tap = 0; tap < 6; tap++) TestApp.click(button); // ready, four draws, the reading

        // messageView switches to GuR once the reading stage is reached.
        assertEquals(string(R.string.GuR), spread.messageView.getText().toString());
        Set<Integer> runes = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            int rune = spread.results[i];
            // Duplicates are judged on rune % 25, so an upright and a reversed copy of one rune
            // count as one rune drawn twice.
            assertTrue("rune drawn twice", runes.add(rune % 25));
            // Indices 4..7 of labels and diceViews hold the drawn runes' texts and pictures; the
            // lower indices are not checked here.
            assertEquals(runeText(rune), spread.labels[4 + i].getText().toString());
            assertEquals(runePicture(rune), background(spread.diceViews[4 + i]));
        }
        // get(1) relies on withListener's pre-order walk matching the slot order on screen.
        View more = withListener(screen(activity), ExpandToggleListener.class).get(1); // the second rune's "more"
        TestApp.click(more);
        ExpandToggleListener toggle = listener(more);
        // The listener knows which slot it expands through toggle.index. The expanded text is a
        // newline and then the full meaning textR_, named by the unfolded index plus one.
        assertEquals("\n" + string("textR_" + (spread.results[toggle.index] + 1)), toggle.details[toggle.index].getText().toString());
    }

    @Test
    public void runesOfTheStartRowAreDrawnByTappingThem() {
        // Page 4 holds the spread whose runes are drawn one tap per rune instead of by repeated
        // taps on the step button.
        MainActivity activity = openSection(R.id.img1, 4);
        TestApp.click(withListener(fragment(activity, app.ui.HostActivity.class).getView(), app.horoscope.MainMenuClickListener.class).get(0));
        View button = withListener(screen(activity), StepClickListener.class).get(0);
        StepClickListener spread = listener(button);
        // Slots 0..4 are drawn by their own views. One tap on the step button then shows the
        // reading in labels and diceViews 5..9.
        for (int i = 0; i < 5; i++) TestApp.click(spread.diceViews[i]); // each rune by its own tap
        TestApp.click(button);

        assertEquals(string(R.string.GuR), spread.messageView.getText().toString());
        Set<Integer> runes = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            int rune = spread.results[i];
            assertTrue("rune drawn twice", runes.add(rune % 25));
            assertEquals(runeText(rune), spread.labels[5 + i].getText().toString());
            assertEquals(runePicture(rune), background(spread.diceViews[5 + i]));
        }
    }

    @Test
    public void twentyFourRuneSpreadHoldsEachRuneOnceUnderItsHeading() {
        // Page 5. The three taps that follow reach the finished 24-rune layout, fewer than the
        // four-rune spread needs.
        MainActivity activity = openSection(R.id.img1, 5);
        TestApp.click(withListener(fragment(activity, app.ui.SingleButtonFragment.class).getView(), app.ui.MainMenuClickListener.class).get(0));
        View button = withListener(screen(activity), StepClickListener.class).get(0);
        StepClickListener spread = listener(button);
        for (int tap = 0; tap < 3; tap++) TestApp.click(button);

        // Every result cell carries a ToggleDetailsListener, so a count of 24 shows no cell is
        // missing or doubled.
        List<View> cells = withListener(screen(activity), ToggleDetailsListener.class);
        assertEquals(24, cells.size());
        // The drawn runes are read from the first cell's values array, which this test indexes
        // from 1 to 24. Element 0 is not checked.
        int[] drawn = ((ToggleDetailsListener) listener(cells.get(0))).values;
        Set<Integer> runes = new HashSet<>();
        // The set collects 0..23 over the loop. The final equality therefore proves every folded
        // rune 0..23 appears exactly once and folded value 24 never does.
        Set<Integer> allButTheBlankRune = new HashSet<>();
        for (int cell = 1; cell <= 24; cell++) {
            int rune = drawn[cell];
            runes.add(rune % 25);
            allButTheBlankRune.add(cell - 1);
            // Labels 0..23 hold each cell's heading, built from Gzna4VR and tvR24Zag_ plus the
            // cell number. Rune texts and pictures sit 24 places later, so cell + 23 maps cell 1
            // to index 24.
            assertEquals(string(R.string.Gzna4VR) + "\n" + string("tvR24Zag_" + cell), spread.labels[cell - 1].getText().toString());
            assertEquals(runeText(rune), spread.labels[cell + 23].getText().toString());
            assertEquals(runePicture(rune), background(spread.diceViews[cell + 23]));
        }
        assertEquals(allButTheBlankRune, runes);
    }

    // Rune reference, formulas, quiz and the number trick

    @Test
    public void runeQuizCountsRightAndWrongAnswers() {
        // Page 6 of the rune section holds RunesFragment; textBtn3 opens the quiz, whose fields
        // are then read directly.
        MainActivity activity = openSection(R.id.img1, 6);
        TestApp.click(fragment(activity, RunesFragment.class).getView().findViewById(R.id.textBtn3));
        RuneQuizFragment quiz = fragment(activity, RuneQuizFragment.class);
        Button[] answers = {quiz.answerButton1, quiz.answerButton2, quiz.answerButton3, quiz.answerButton4};
        boolean[] right = {quiz.isCorrect1, quiz.isCorrect2, quiz.isCorrect3, quiz.isCorrect4};
        // The first true flag marks the right answer, with 3 as the fallback. Exactly one flag is
        // expected to be true.
        int correct = right[0] ? 0 : right[1] ? 1 : right[2] ? 2 : 3;
        // runeViews[1] shows the rune being asked about, runeA, and the correct button carries
        // that rune's name.
        assertEquals(drawable("run" + (quiz.runeA + 1)), background(quiz.runeViews[1]));
        assertEquals(string("RunesName_" + (quiz.runeA + 1)), answers[correct].getText().toString());

        TestApp.click(quiz.runeViews[1]); // the hint hides one wrong answer
        int hidden = 0;
        for (Button answer : answers) if (answer.getVisibility() == View.INVISIBLE) hidden++;
        // INVISIBLE, not GONE, is counted, so the hidden button is expected to keep its place in
        // the layout.
        assertEquals(1, hidden);
        assertEquals(View.VISIBLE, answers[correct].getVisibility());

        // The wrong answer must be visible to be clicked. If the button after the correct one is
        // the hidden one, the one after that is used. Only one button is hidden and neither
        // candidate is the correct one, so the choice is always a visible wrong answer.
        Button wrong = answers[(correct + 1) % 4].getVisibility() == View.VISIBLE ? answers[(correct + 1) % 4] : answers[(correct + 2) % 4];
        TestApp.click(wrong);
        // A wrong pick turns itself red and turns the correct answer green, so both are marked at
        // once.
        assertEquals(Color.RED, wrong.getCurrentTextColor());
        assertEquals(Color.GREEN, answers[correct].getCurrentTextColor());
        // The header still names question 1 after answering. The question number moves on only
        // with the next tap on the rune.
        assertEquals(string(R.string.NomerVoprosa) + "1 из 10;\n" + string(R.string.Verno) + "0; " + string(R.string.NeVerno) + "1;\n\n"
                + string(R.string.VikTprod), quiz.questionText.getText().toString());

        TestApp.click(quiz.runeViews[1]); // on to question 2
        TestApp.click(quiz.isCorrect1 ? quiz.answerButton1 : quiz.isCorrect2 ? quiz.answerButton2 : quiz.isCorrect3 ? quiz.answerButton3 : quiz.answerButton4);
        // After the second question is answered right, the counts are 1 and 1 and the header
        // number reads 3. The test pins this text as the app builds it, along with the VikRnazR
        // prompt.
        assertEquals(string(R.string.NomerVoprosa) + "3 из 10;\n" + string(R.string.Verno) + "1; " + string(R.string.NeVerno) + "1;\n\n"
                + string(R.string.VikRnazR), quiz.questionText.getText().toString());
    }

    @Test
    public void runeReferenceShowsTheTappedRuneBothWays() {
        MainActivity activity = openSection(R.id.img1, 6);
        // textBtn1 opens the rune reference, and img3 then picks rune 3. Its reversed meaning is
        // textR_28, that is 3 + 25.
        TestApp.click(fragment(activity, RunesFragment.class).getView().findViewById(R.id.textBtn1));
        TestApp.click(activity.findViewById(R.id.img3));

        String upright = string("RunesName_3") + "\n" + string(R.string.PolojRuniP) + "\n\n" + string("textR_3");
        String reversed = string("RunesName_3") + "\n" + string(R.string.PolojRuniO) + "\n\n" + string("textR_28");
        assertEquals(string(R.string.VibOpR) + "\n" + string(R.string.VibOpR2) + string("RunesName_3"),
                ((TextView) activity.findViewById(R.id.textinstart)).getText().toString());
        View page = fragment(activity, app.fragment.PlaceholderFragment3.class).getView();
        // TestApp.texts lists the page's texts in layout order: the upright reading, then the
        // reversed one.
        assertEquals(List.of(upright, reversed), TestApp.texts(page));

        // Selecting another tab also rewrites the shared header, checked below. Tab index 6 is
        // rune 7, whose folded index 6 is in SYMMETRIC.
        tab(activity, 6); // rune 7 reads the same both ways: one text only
        List<String> seventh = TestApp.texts(fragment(activity, app.fragment.PlaceholderFragment7.class).getView());
        assertEquals(List.of(string("RunesName_7") + "\n" + string(R.string.PolojRuniPiO) + "\n\n" + string("textR_7")), seventh);
        assertEquals(string(R.string.VibOpR) + "\n" + string(R.string.VibOpR2) + string("RunesName_7"),
                ((TextView) activity.findViewById(R.id.textinstart)).getText().toString());
    }

    /**
     * Runs the given number of main-looper tasks. Formula 1 cycles its runes for as long as it is shown (RuneScreen
     * spread 1), so the looper never goes idle on the formula pages and TestApp.idle would not return.
     */
    private static void frames(int count) {
        // Each call runs a single queued task. With nothing queued it returns without waiting, so
        // a fixed count always ends.
        for (int i = 0; i < count; i++) shadowOf(android.os.Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void runeFormulaShowsItsFixedRunes() {
        MainActivity activity = openSection(R.id.img1, 6);
        // The click is followed by a fixed number of tasks instead of an idle, for the reason
        // given on frames.
        fragment(activity, RunesFragment.class).getView().findViewById(R.id.textBtn2).performClick();
        frames(400);
        ((TabLayout) activity.findViewById(R.id.tablai1)).getTabAt(1).select();
        // The 400 tasks after each step let the selected page be built. Too few could leave
        // LayoutSetFragment2 without a view.
        frames(400);

        assertEquals("Рунформулы:\nЗащита", ((TextView) activity.findViewById(R.id.textinstart)).getText().toString());
        View page = fragment(activity, app.fragment.LayoutSetFragment2.class).getView();
        // Tab index 1 is the formula whose page lists RunesName_15, RunesName_22 and then
        // runesV_1.
        assertEquals(List.of(string("RunesName_15"), string("RunesName_22"), string("runesV_1")), TestApp.texts(page));
        List<Integer> pictures = new ArrayList<>();
        for (View rune : allViews(page)) {
            // Only shown views with a background are collected, so runes hidden by the cycling or
            // on other pages are left out. containsAll lets other pictures on the page pass.
            if (rune.getBackground() != null && rune.getVisibility() == View.VISIBLE && rune.isShown()) pictures.add(background(rune));
        }
        assertTrue(pictures.containsAll(List.of(drawable("run15"), drawable("run22"))));
    }

    private static List<View> allViews(View root) {
        // Pre-order list of root and every descendant, root first.
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(allViews(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void numberTrickShowsTheRuneOfTheNinesAndExplainsItOnlyForATopRating() {
        MainActivity activity = openSection(R.id.img1, 6);
        TestApp.click(fragment(activity, RunesFragment.class).getView().findViewById(R.id.textBtn3));
        RuneQuizFragment quiz = fragment(activity, RuneQuizFragment.class);
        // Ten right answers in a row reach the quiz's end, which fills resultText with 10 right
        // and 0 wrong.
        for (int question = 0; question < 10; question++) {
            TestApp.click(quiz.isCorrect1 ? quiz.answerButton1 : quiz.isCorrect2 ? quiz.answerButton2 : quiz.isCorrect3 ? quiz.answerButton3 : quiz.answerButton4);
        }
        assertEquals(string(R.string.VikRez) + "\n\n" + string(R.string.Verno) + "10\n" + string(R.string.NeVerno) + "0",
                quiz.resultText.getText().toString());

        TestApp.click(activity.findViewById(R.id.btnStart)); // the trick: think of a two-digit number
        // The trick's rune is read from the int_viktorina preference. If the key is missing, -1
        // yields run0 and the picture checks fail.
        int rune = activity.getSharedPreferences("settingRaldefen", 0).getInt("int_viktorina", -1);
        tab(activity, 2); // the numbers 9..12
        View nines = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Several EmptyFragment pages can be attached at once. The one whose delta argument is
            // 9 is the page of the nines.
            if (f instanceof app.adapter.EmptyFragment && f.getArguments().getInt("delta") == 9) nines = f.getView();
        }
        assertEquals("9", TestApp.texts(nines).get(0));
        FrameLayout firstCell = null;
        // The first plain FrameLayout in pre-order is the first cell; the exact-class test skips
        // FrameLayout subclasses. The cell's child at index 1 holds the rune picture.
        for (View v : allViews(nines)) if (firstCell == null && v.getClass() == FrameLayout.class) firstCell = (FrameLayout) v;
        assertEquals(drawable("run" + (rune + 1)), background(firstCell.getChildAt(1)));

        // Tab 25 is where AnimConfig shows the trick's answer.
        tab(activity, 25);
        AnimConfig trick = fragment(activity, AnimConfig.class);
        TestApp.click(withListener(trick.getView(), app.adapter.AnimHolder.class).get(0)); // "Продолжить"
        // Up to eight idle passes wait for howToText to appear. If it never does, the loop still
        // ends and the next assertions fail.
        for (int i = 0; i < 8 && trick.howToText.getVisibility() != View.VISIBLE; i++) TestApp.idle();
        assertEquals("Ладно-ладно,\nвот выбранная Вами Руна:", trick.instructionText.getText().toString());
        // The chosen rune's picture must be shown somewhere in the window, not only exist.
        assertTrue(withBackground(screen(activity), drawable("run" + (rune + 1))));

        TestApp.click(trick.howToText);
        TestApp.click(trick.reviewButton);
        // Tapping reviewButton starts another activity; its intent's data string is checked.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=ru.raldefen.lab", store.getDataString());
        // reviewButton's listener is the DialogHolder that owns the rating bar and the texts it
        // reveals.
        DialogHolder rating = listener(trick.reviewButton);
        for (int i = 0; i < 3 && rating.ratingBar.getVisibility() != View.VISIBLE; i++) TestApp.idle();
        // Rating 4 is below the top mark. emailButton then shows the refusal, relabels
        // reviewButton, and keeps scrollContainer hidden.
        rating.ratingBar.setRating(4);
        TestApp.click(trick.emailButton);
        assertEquals("К сожалению мы расскрываем секреты лишь тем, кто высоко оценивает наши труды.", trick.instructionText.getText().toString());
        assertEquals("Переголосовать", trick.reviewButton.getText().toString());
        assertNotEquals(View.VISIBLE, rating.scrollContainer.getVisibility());

        // A second vote through the relabelled button at rating 5 reveals scrollContainer with the
        // explanation and the info line.
        TestApp.click(trick.reviewButton);
        for (int i = 0; i < 3 && rating.ratingBar.getVisibility() != View.VISIBLE; i++) TestApp.idle();
        rating.ratingBar.setRating(5);
        TestApp.click(trick.emailButton);
        assertEquals(View.VISIBLE, rating.scrollContainer.getVisibility());
        assertTrue(rating.bodyText.getText().toString().startsWith("Итак, как это получилось?"));
        assertEquals("Nebulix: раскроем тайное, обучим новому.", rating.infoText.getText().toString());
    }

    private static boolean withBackground(View root, int id) {
        // True if any shown view in the window has a background created from the given id.
        for (View v : allViews(root)) if (v.isShown() && v.getBackground() != null && background(v) == id) return true;
        return false;
    }

    // Tarot spreads

    @Test
    public void fourCardTarotSpreadNamesEachCardWithItsMeaning() {
        // img2 opens the tarot section; page 1 holds the four-card spread, driven by
        // TarotSpreadClickListener the way runes use StepClickListener.
        MainActivity activity = openSection(R.id.img2, 1);
        TestApp.click(withListener(fragment(activity, app.ui.TaroFragment2.class).getView(), app.ui.OpenMainListener.class).get(0));
        View button = withListener(screen(activity), TarotSpreadClickListener.class).get(0);
        TarotSpreadClickListener spread = listener(button);
        for (int tap = 0; tap < 6; tap++) TestApp.click(button); // ready, four cards, the reading

        assertEquals(string(R.string.GuT), spread.questionText.getText().toString());
        Set<Integer> cards = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            int card = spread.cardIndices[i];
            // Duplicates fold by 22 here, just as runes fold by 25.
            assertTrue("card drawn twice", cards.add(card % 22));
            assertEquals(cardText(card), spread.slotTexts[i].getText().toString());
            // The picture is named by the folded index. A reversed card reuses the upright
            // picture, and the next check expects it turned 180 degrees.
            assertEquals(drawable("arkan_" + (card % 22 + 1)), picture(spread.cardImages[i]));
            assertEquals(card < 22 ? 0f : 180f, spread.cardImages[i].getRotation(), 0f);
        }
    }

    @Test
    public void cardsOfTheSevenCardStartRowAreDrawnByTappingThem() {
        // Page 5 holds the seven-card spread, where each card is drawn by tapping its image.
        MainActivity activity = openSection(R.id.img2, 5);
        TestApp.click(withListener(fragment(activity, app.ui.TaroFragment3.class).getView(), app.horoscope.MainMenuClickListener.class).get(0));
        View button = withListener(screen(activity), TarotSpreadClickListener.class).get(0);
        TarotSpreadClickListener spread = listener(button);
        for (int i = 0; i < 7; i++) {
            TestApp.click(spread.cardImages[i]);
            // While cards remain, questionText keeps the taroNaz_page5 prompt on its first line.
            // After the seventh tap it is not checked until the step button shows the reading.
            if (i < 6) assertTrue(spread.questionText.getText().toString().startsWith(string(R.string.taroNaz_page5) + "\n"));
        }
        TestApp.click(button);

        assertEquals(string(R.string.GuT), spread.questionText.getText().toString());
        Set<Integer> cards = new HashSet<>();
        for (int i = 0; i < 7; i++) {
            int card = spread.cardIndices[i];
            assertTrue("card drawn twice", cards.add(card % 22));
            assertEquals(cardText(card), spread.slotTexts[i].getText().toString());
            assertEquals(drawable("arkan_" + (card % 22 + 1)), picture(spread.cardImages[i]));
        }
    }

    // Tarot quiz and the 22 arcana

    @Test
    public void tarotQuizCountsAWrongAnswerThenARightOne() {
        // Page 6 of the tarot section holds QuizFragment; textBtn2 starts its quiz.
        MainActivity activity = openSection(R.id.img2, 6);
        QuizFragment quiz = fragment(activity, QuizFragment.class);
        TestApp.click(quiz.getView().findViewById(R.id.textBtn2));
        Button[] answers = {quiz.btnVikV1, quiz.btnVikV2, quiz.btnVikV3, quiz.btnVikV4};
        // F, S and T mark answers 1 to 3 as correct. If none is set, the fourth answer is correct.
        int correct = quiz.F ? 0 : quiz.S ? 1 : quiz.T ? 2 : 3;
        assertEquals(drawable("arkan_" + (quiz.firstPick + 1)), picture(quiz.imgOp1));
        assertEquals(string("ArkanName_" + (quiz.firstPick + 1)), answers[correct].getText().toString());

        // No hint is used here, so every button is visible and the next one after the correct one
        // is a valid wrong pick.
        Button wrong = answers[(correct + 1) % 4];
        TestApp.click(wrong);
        assertEquals(Color.RED, wrong.getCurrentTextColor());
        assertEquals(Color.GREEN, answers[correct].getCurrentTextColor());
        // Unlike the rune quiz, this header counts the question just answered, so it reads 1/10
        // after the first answer and 2/10 after the second.
        assertEquals(string(R.string.NomerVoprosa) + "1/10\n" + string(R.string.Verno) + "0 / " + string(R.string.NeVerno) + "1",
                quiz.textinstart.getText().toString());

        // Tapping imgOp1 moves on, as runeViews[1] does in the rune quiz.
        TestApp.click(quiz.imgOp1); // on to question 2
        TestApp.click(quiz.F ? quiz.btnVikV1 : quiz.S ? quiz.btnVikV2 : quiz.T ? quiz.btnVikV3 : quiz.btnVikV4);
        assertEquals(string(R.string.NomerVoprosa) + "2/10\n" + string(R.string.Verno) + "1 / " + string(R.string.NeVerno) + "1",
                quiz.textinstart.getText().toString());
    }

    @Test
    public void arcanaReferenceShowsTheTappedArcanumBothWays() {
        MainActivity activity = openSection(R.id.img2, 6);
        // textBtn1 opens the arcana reference, and img5 picks arcanum 5. Its reversed text is
        // textT_27, that is 5 + 22.
        TestApp.click(fragment(activity, QuizFragment.class).getView().findViewById(R.id.textBtn1));
        TestApp.click(activity.findViewById(R.id.img5));

        assertEquals(string(R.string.VibOpT) + "\n" + string(R.string.VibOpT2) + string("ArkanName_5"),
                ((TextView) activity.findViewById(R.id.textinstart)).getText().toString());
        View page = fragment(activity, app.fragment.PlaceholderFragment105.class).getView();
        assertEquals(List.of(string("ArkanName_5") + "\n" + string(R.string.PolojTaroP) + "\n\n" + string("textT_5"),
                string("ArkanName_5") + "\n" + string(R.string.PolojTaroO) + "\n\n" + string("textT_27")), TestApp.texts(page));
        List<ImageView> cards = new ArrayList<>();
        for (View v : allViews(page)) if (v instanceof ImageView) cards.add((ImageView) v);
        assertEquals(drawable("arkan_5"), picture(cards.get(0)));
        // The second card is the same picture rotated 180 degrees, as in the spreads.
        assertEquals(180f, cards.get(1).getRotation(), 0f);
    }
}
