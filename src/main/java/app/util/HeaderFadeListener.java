/*
 * Keeps four untyped slots whose meaning depends on kind. Every creator must pass arguments in the
 * order its kind expects, or the casts in onAnimationEnd throw ClassCastException. onAnimationEnd
 * picks the header text and then always reaches the common save and alpha3 fade-in. titleName
 * builds resource-named page titles, and the static showSpreadPrompt builds rune spread prompts
 * without needing a listener.
 */
package app.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.text.ResourceNameBuilder;
import ru.raldefen.lab.R;

/**
 * Ends the header fade (alpha2) of a screen: sets the header to the title of what is shown, saves
 * it under "textinstartsave" and fades it back in with alpha3. The tab screens of ScreenBuilder
 * pass (ScreenBuilder, header, context, pager) and take the title of the current page, the one
 * their TabSelectListener of the same kind shows on a tab pick; kind 5 passes (ScreenBuilder,
 * pager, header, context). Kind 10 is RuneScreen's spread screen, (RuneScreen, int[] state,
 * intro, context), and shows the prompt of the spread code in state[0].
 */
public final class HeaderFadeListener implements Animation.AnimationListener {
    /**
     * Kind 5 titles by page, the same as TabSelectListener kind 5.
     */
    public static final String[] HOLIDAY_TITLES = {
            "\u0421\u0447\u0430\u0441\u0442\u043b\u0438\u0432\u044b\u0445 \u0438 \u0432\u0435\u0441\u0435\u043b\u044b\u0445 \u0433\u0430\u0434\u0430\u043d\u0438\u0439!",
            "\u0421\u0432\u044f\u0442\u043e\u0447\u043d\u043e\u0435 \u0433\u0430\u0434\u0430\u043d\u0438\u0435:\n\u0417\u0435\u0440\u043a\u0430\u043b\u043e \u0438 \u0441\u0432\u0435\u0447\u0438",
            "\u0421\u0432\u044f\u0442\u043e\u0447\u043d\u043e\u0435 \u0433\u0430\u0434\u0430\u043d\u0438\u0435:\n\u041f\u043e\u0438\u0441\u043a \u043f\u0430\u0440\u044b",
            "\u0421\u0432\u044f\u0442\u043e\u0447\u043d\u043e\u0435 \u0433\u0430\u0434\u0430\u043d\u0438\u0435:\n\u041b\u0435\u043d\u0442\u0430 \u0438 \u0446\u0438\u0444\u0440\u044b",
            "\u0421\u0432\u044f\u0442\u043e\u0447\u043d\u043e\u0435 \u0433\u0430\u0434\u0430\u043d\u0438\u0435:\n\u00ab\u0414\u0430\u00bb \u0438\u043b\u0438 \u00ab\u041d\u0435\u0442\u00bb \u043d\u0430 \u0440\u0438\u0441\u0435",
            "\u0421\u0432\u044f\u0442\u043e\u0447\u043d\u043e\u0435 \u0433\u0430\u0434\u0430\u043d\u0438\u0435:\n\u041f\u0440\u043e\u0433\u043d\u043e\u0437 \u0432 \u043c\u0435\u0448\u043a\u0435"
    };

    public final Object host;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public HeaderFadeListener(Object host, Object first, Object second, Object third, int kind) {
        this.host = host;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        TextView header;
        Context context;
        // Kinds 2, 3, 4, 6, 7, 8 and any value other than 5 and 10 take the default branch, and
        // they differ only in what titleName returns.
        switch (kind) {
            case 10:
                header = (TextView) second;
                context = (Context) third;
                // Only state[0] is read, so the array needs at least one element. A code that
                // matches no prompt leaves the header text unchanged, but the header is still
                // saved and faded in.
                showSpreadPrompt(((int[]) first)[0], header, context);
                break;
            case 5:
                int page = ((ViewPager) first).getCurrentItem();
                header = (TextView) second;
                context = (Context) third;
                // Only pages 0 to 5 have titles; any other page keeps the text.
                if (page < HOLIDAY_TITLES.length) {
                    header.setText(HOLIDAY_TITLES[page]);
                }
                break;
            default:
                header = (TextView) first;
                context = (Context) second;
                // The current page is read when the fade ends, so a page change made during the
                // fade shows up in the title.
                header.setText(LayoutUtils.getResourceTextFrom(context, context.getResources(), titleName(((ViewPager) third).getCurrentItem()), "string", context));
                break;
        }
        // Runs for every kind, after the switch has set header and context, so the saved text is
        // the one about to fade in.
        LayoutUtils.saveText(header, context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
        header.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha3));
    }

    /**
     * Name of the string resource that titles page item of the tab screen of this kind.
     */
    public final String titleName(int item) {
        // Any kind not listed here falls to test_Naz_. Kind 2 alone builds its name through
        // ResourceNameBuilder.appendNumber, with an extra argument of 1.
        switch (kind) {
            case 2:
                return ResourceNameBuilder.appendNumber(item, 1, LayoutUtils.newStringBuilder("g_kosti_nazv"));
            case 3:
                return LayoutUtils.concatInt("monetaNaz_page", item);
            case 4:
                return LayoutUtils.concatInt("runesNaz_page", item);
            case 6:
                return LayoutUtils.concatInt("taroNaz_page", item);
            case 7:
                return LayoutUtils.concatInt("g_vereteno_nazv_", item);
            case 8:
                return LayoutUtils.concatInt("sovmestNazv_", item);
            default:
                return LayoutUtils.concatInt("test_Naz_", item);
        }
    }

    /**
     * The prompt of a rune spread code, the same text StepClickListener shows when a spread
     * entered in mode 1 starts: 11 and 61 ask for the question, 21 to 51 name the spread.
     */
    public static void showSpreadPrompt(int code, TextView intro, Context context) {
        // The codes tested are distinct, so at most one branch sets the text, and any other code
        // leaves intro untouched.
        if (code == 11 || code == 61) {
            intro.setText(context.getResources().getString(R.string.ZadVopros));
        }
        if (code == 21) {
            showSpreadText(context, R.string.runesNaz_page1, R.string.tr21, intro);
        }
        if (code == 31) {
            showSpreadText(context, R.string.runesNaz_page2, R.string.tr31, intro);
        }
        if (code == 41) {
            showSpreadText(context, R.string.runesNaz_page3, R.string.tr41, intro);
        }
        if (code == 51) {
            showSpreadText(context, R.string.runesNaz_page3, R.string.tr51, intro);
        }
    }

    /**
     * Passes one builder through three helpers in turn: the title with a newline argument, then
     * Gzna4, then the prompt, with setResourceText given intro last.
     */
    private static void showSpreadText(Context context, int title, int prompt, TextView intro) {
        StringBuilder builder = new StringBuilder();
        LayoutUtils.appendResourceAndString(context, title, builder, "\n");
        LayoutUtils.appendResourceString(context, R.string.Gzna4, builder);
        LayoutUtils.setResourceText(context, prompt, builder, intro);
    }
}
