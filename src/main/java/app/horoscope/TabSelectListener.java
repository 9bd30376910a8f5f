/*
 * One tab-selection listener shared by many screens: kind picks the behaviour, and host, view,
 * text and target are cast to different types for each kind. Kind 0 drives the main activity. It
 * moves the activity's pager, shows one of three panels, may refresh the citation or reload start
 * content, and sets a caption from a Citatnic string resource. Every other kind moves a ViewPager
 * to the tab and builds a caption, usually by resolving a string resource named by a prefix plus a
 * page number. It then stores the caption under textinstartsave in settingRaldefen via
 * LayoutUtils.saveText and fades it in with alpha3. Only onTabSelected does any work.
 */
package app.horoscope;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import app.text.ResourceNameBuilder;
import ru.raldefen.lab.MainActivity;
import ru.raldefen.lab.R;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    /**
     * Chooses the branch in onTabSelected; any value outside 0 to 8 falls to the default test_Naz_
     * branch.
     */
    public final int kind;
    /**
     * MainActivity for kind 0 and DayScreenState for kind 1; other kinds never read it. A
     * mismatched type fails with ClassCastException on the first selection.
     */
    public final Object host;
    /**
     * Panel shown for tab 0 in kind 0; for all other kinds, the ViewPager that follows the tabs.
     */
    public final View view;
    /**
     * Panel shown for tab 1 in kind 0; otherwise the TextView that receives the caption.
     */
    public final View text;
    /**
     * Panel shown for tab 2 in kind 0; otherwise the Context used for resources, preferences and
     * animations.
     */
    public final Object target;
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab it) {
        switch (this.kind) {
            // After the panel logic, hintMode records the position, and the caption is set from
            // the resource named Citatnic plus the position, found by getIdentifier. Tab 2, for
            // example, reads Citatnic2.
            case 0: {
                ((MainActivity) this.host).viewPager.setCurrentItem(it.getPosition());
                // Positions 0 to 2 each leave exactly one panel visible; a higher position leaves
                // visibility as it was but still updates the pager, hintMode and the caption.
                if (it.getPosition() == 0) {
                    ((View) this.view).setVisibility(View.VISIBLE);
                    ((View) this.text).setVisibility(View.INVISIBLE);
                    ((View) this.target).setVisibility(View.INVISIBLE);
                }
                if (it.getPosition() == 1) {
                    ((View) this.view).setVisibility(View.INVISIBLE);
                    ((View) this.text).setVisibility(View.VISIBLE);
                    ((View) this.target).setVisibility(View.INVISIBLE);
                    // Only when none of the section flags is set
                    if (!((MainActivity) this.host).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("gor", false) & !((MainActivity) this.host).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("gad", false) & !((MainActivity) this.host).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("bio", false) & !((MainActivity) this.host).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("nastr", false)) {
                        ScreenBuilder.updateCitation(((MainActivity) this.host).self, 3);
                    }
                }
                if (it.getPosition() == 2) {
                    ((View) this.view).setVisibility(View.INVISIBLE);
                    ((View) this.text).setVisibility(View.INVISIBLE);
                    ((View) this.target).setVisibility(View.VISIBLE);
                    // When smeniliakk is set, start content is reloaded and the pager is then set
                    // to page 2 again.
                    if (((MainActivity) this.host).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("smeniliakk", false)) {
                        ((MainActivity) this.host).loadStartScreenContent();
                        ((MainActivity) this.host).viewPager.setCurrentItem(2);
                    }
                }
                ((MainActivity) this.host).hintMode = it.getPosition();
                ((MainActivity) this.host).outputText.setText(((MainActivity) this.host).getResources().getIdentifier(LayoutUtils.newStringBuilder("Citatnic").append(it.getPosition()).toString(), "string", ((MainActivity) this.host).getPackageName()));
                ((MainActivity) this.host).outputText.startAnimation(((MainActivity) this.host).alpha3);
                return;
            }
            // Kind 1 maps tab position p to day of month p + 1 (field 5 is DAY_OF_MONTH), so tab 0
            // selects day 1. The caption is the gor7s text followed by SegodnyaData, with the
            // pattern dd.MM.yyyy HH:mm appended; the whole string is formatted against the updated
            // calendar.
            case 1: {
                ((ViewPager) this.view).setCurrentItem(it.getPosition());
                ((DayScreenState) this.host).calendar.set(5, it.getPosition() + 1);
                StringBuilder builder = new StringBuilder();
                LayoutUtils.appendResourceString((Context) this.target, R.string.gor7s, builder);
                ((TextView) this.text).setText(DateFormat.format(builder.append(((Context) this.target).getResources().getString(R.string.SegodnyaData)).append("dd.MM.yyyy HH:mm").toString(), ((DayScreenState) this.host).calendar));
                // As in every non-zero kind, the caption is saved before the fade animation
                // starts.
                LayoutUtils.saveText((TextView) this.text, ((Context) this.target).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                ((TextView) this.text).startAnimation(AnimationUtils.loadAnimation((Context) this.target, R.anim.alpha3));
                return;
            }
            // Kind 2 builds its name with ResourceNameBuilder.appendNumber, passing the position
            // and 1, rather than the plain append that the other kinds use.
            case 2: {
                ((ViewPager) this.view).setCurrentItem(it.getPosition());
                ((TextView) this.text).setText(LayoutUtils.getResourceTextFrom((Context) this.target, ((Context) this.target).getResources(), ResourceNameBuilder.appendNumber(it.getPosition(), 1, LayoutUtils.newStringBuilder("g_kosti_nazv")), "string", ((Context) this.target)));
                LayoutUtils.saveText((TextView) this.text, ((Context) this.target).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                ((TextView) this.text).startAnimation(AnimationUtils.loadAnimation((Context) this.target, R.anim.alpha3));
                return;
            }
            // Kinds 3, 4, 6 and 7 read the number back from getCurrentItem right after setting it,
            // while kinds 8 and default use the tab position. For example, tab 3 with a pager of
            // at least four pages resolves monetaNaz_page3.
            case 3: {
                ((ViewPager) this.view).setCurrentItem(it.getPosition());
                ((TextView) this.text).setText(LayoutUtils.getResourceTextFrom((Context) this.target, ((Context) this.target).getResources(), LayoutUtils.newStringBuilder("monetaNaz_page").append(((ViewPager) this.view).getCurrentItem()).toString(), "string", ((Context) this.target)));
                LayoutUtils.saveText((TextView) this.text, ((Context) this.target).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                ((TextView) this.text).startAnimation(AnimationUtils.loadAnimation((Context) this.target, R.anim.alpha3));
                return;
            }
            // Same flow as kind 3 with prefix runesNaz_page, so page 2 resolves runesNaz_page2.
            case 4: {
                ((ViewPager) this.view).setCurrentItem(it.getPosition());
                ((TextView) this.text).setText(LayoutUtils.getResourceTextFrom((Context) this.target, ((Context) this.target).getResources(), LayoutUtils.newStringBuilder("runesNaz_page").append(((ViewPager) this.view).getCurrentItem()).toString(), "string", ((Context) this.target)));
                LayoutUtils.saveText((TextView) this.text, ((Context) this.target).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                ((TextView) this.text).startAnimation(AnimationUtils.loadAnimation((Context) this.target, R.anim.alpha3));
                return;
            }
            // Kind 5 uses fixed literal captions for positions 0 to 5 instead of resources. Any
            // other position keeps the previous caption, which is still saved and faded in.
            case 5: {
                ((ViewPager) this.view).setCurrentItem(it.getPosition());
                if (it.getPosition() == 0) {
                    ((TextView) this.text).setText("\u0421\u0447\u0430\u0441\u0442\u043b\u0438\u0432\u044b\u0445 \u0438 \u0432\u0435\u0441\u0435\u043b\u044b\u0445 \u0433\u0430\u0434\u0430\u043d\u0438\u0439!");
                }
                if (it.getPosition() == 1) {
                    ((TextView) this.text).setText("\u0421\u0432\u044f\u0442\u043e\u0447\u043d\u043e\u0435 \u0433\u0430\u0434\u0430\u043d\u0438\u0435:\n\u0417\u0435\u0440\u043a\u0430\u043b\u043e \u0438 \u0441\u0432\u0435\u0447\u0438");
                }
                if (it.getPosition() == 2) {
                    ((TextView) this.text).setText("\u0421\u0432\u044f\u0442\u043e\u0447\u043d\u043e\u0435 \u0433\u0430\u0434\u0430\u043d\u0438\u0435:\n\u041f\u043e\u0438\u0441\u043a \u043f\u0430\u0440\u044b");
                }
                if (it.getPosition() == 3) {
                    ((TextView) this.text).setText("\u0421\u0432\u044f\u0442\u043e\u0447\u043d\u043e\u0435 \u0433\u0430\u0434\u0430\u043d\u0438\u0435:\n\u041b\u0435\u043d\u0442\u0430 \u0438 \u0446\u0438\u0444\u0440\u044b");
                }
                if (it.getPosition() == 4) {
                    ((TextView) this.text).setText("\u0421\u0432\u044f\u0442\u043e\u0447\u043d\u043e\u0435 \u0433\u0430\u0434\u0430\u043d\u0438\u0435:\n\u00ab\u0414\u0430\u00bb \u0438\u043b\u0438 \u00ab\u041d\u0435\u0442\u00bb \u043d\u0430 \u0440\u0438\u0441\u0435");
                }
                if (it.getPosition() == 5) {
                    ((TextView) this.text).setText("\u0421\u0432\u044f\u0442\u043e\u0447\u043d\u043e\u0435 \u0433\u0430\u0434\u0430\u043d\u0438\u0435:\n\u041f\u0440\u043e\u0433\u043d\u043e\u0437 \u0432 \u043c\u0435\u0448\u043a\u0435");
                }
                LayoutUtils.saveText((TextView) this.text, ((Context) this.target).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                ((TextView) this.text).startAnimation(AnimationUtils.loadAnimation((Context) this.target, R.anim.alpha3));
                return;
            }
            // Same flow as kind 3 with prefix taroNaz_page.
            case 6: {
                ((ViewPager) this.view).setCurrentItem(it.getPosition());
                ((TextView) this.text).setText(LayoutUtils.getResourceTextFrom((Context) this.target, ((Context) this.target).getResources(), LayoutUtils.newStringBuilder("taroNaz_page").append(((ViewPager) this.view).getCurrentItem()).toString(), "string", ((Context) this.target)));
                LayoutUtils.saveText((TextView) this.text, ((Context) this.target).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                ((TextView) this.text).startAnimation(AnimationUtils.loadAnimation((Context) this.target, R.anim.alpha3));
                return;
            }
            // The prefix already ends in an underscore, so page 1 resolves g_vereteno_nazv_1.
            case 7: {
                ((ViewPager) this.view).setCurrentItem(it.getPosition());
                ((TextView) this.text).setText(LayoutUtils.getResourceTextFrom((Context) this.target, ((Context) this.target).getResources(), LayoutUtils.newStringBuilder("g_vereteno_nazv_").append(((ViewPager) this.view).getCurrentItem()).toString(), "string", ((Context) this.target)));
                LayoutUtils.saveText((TextView) this.text, ((Context) this.target).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                ((TextView) this.text).startAnimation(AnimationUtils.loadAnimation((Context) this.target, R.anim.alpha3));
                return;
            }
            // Uses the tab position directly, so tab 0 resolves sovmestNazv_0.
            case 8: {
                ((ViewPager) this.view).setCurrentItem(it.getPosition());
                ((TextView) this.text).setText(LayoutUtils.getResourceTextFrom((Context) this.target, ((Context) this.target).getResources(), LayoutUtils.newStringBuilder("sovmestNazv_").append(it.getPosition()).toString(), "string", ((Context) this.target)));
                LayoutUtils.saveText((TextView) this.text, ((Context) this.target).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                ((TextView) this.text).startAnimation(AnimationUtils.loadAnimation((Context) this.target, R.anim.alpha3));
                return;
            }
            // Catches every kind not matched above, including negative values and values over 8,
            // and resolves test_Naz_ plus the tab position.
            default: {
                ((ViewPager) this.view).setCurrentItem(it.getPosition());
                ((TextView) this.text).setText(LayoutUtils.getResourceTextFrom((Context) this.target, ((Context) this.target).getResources(), LayoutUtils.newStringBuilder("test_Naz_").append(it.getPosition()).toString(), "string", ((Context) this.target)));
                LayoutUtils.saveText((TextView) this.text, ((Context) this.target).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit(), "textinstartsave");
                ((TextView) this.text).startAnimation(AnimationUtils.loadAnimation((Context) this.target, R.anim.alpha3));
                return;
            }
        }
    }

    /**
     * Kind comes last here but first among the fields. Nothing checks that the runtime types of
     * host, view, text and target suit the chosen kind.
     */
    public TabSelectListener(Object host, View view, View text, Object target, int kind) {
        this.kind = kind;
        this.host = host;
        this.view = view;
        this.text = text;
        this.target = target;
    }
}
