/*
 * Renders a home-screen widget that shows one of eighteen fixed rune layouts, with captions and a
 * description, using per-widget integers stored in the "widget_pref_rv" preferences file. onUpdate
 * passes each widget id to updateViews. updateViews reads the theme, caption, description and
 * layout values, records them in a single RemoteViews, attaches two click broadcasts addressed
 * back to this provider, and hands the result to AppWidgetManager. Taps return through onReceive,
 * where the "btn1" action opens MainActivity. The preferences file is the only state shared with
 * the rest of the app, so a changed setting appears only once updateViews runs again for that
 * widget id.
 */
package ru.raldefen.lab;

import app.util.LayoutUtils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

/**
 * Keeps no fields: every method works only from its arguments and the preferences file. This
 * matters because the system may create a new receiver instance for each broadcast.
 */
public class Widget_Rv extends AppWidgetProvider {

    /**
     * Builds the widget's full view from the widget_rv_2 layout on every call, so any view state
     * not set here keeps the layout's default. It is public and static, so other code can redraw a
     * single widget by id without a provider instance.
     */
    public static void updateViews(Context context, AppWidgetManager appWidgetManager,
                            int appWidgetId) {

        SharedPreferences sharedPreferences ;
        RemoteViews rv;

        // Each key has the widget id appended, so every placed widget has its own settings. For
        // example, widget 42 reads "intforrvtheme_42". A missing key falls back to 1 in every read
        // below.
        sharedPreferences = context.getSharedPreferences("widget_pref_rv", Context.MODE_PRIVATE);

        rv = new RemoteViews(context.getPackageName(), R.layout.widget_rv_2);

        // A value of 1 makes fl1 visible and any other value makes fl2 visible. The other frame's
        // visibility is not touched, so it keeps whatever the layout declares.
        int theme = sharedPreferences.getInt("intforrvtheme_"+appWidgetId, 1);
        if (theme == 1){
            rv.setViewVisibility(R.id.fl1, View.VISIBLE);} else{
            rv.setViewVisibility(R.id.fl2, View.VISIBLE);
        }

        // A value of 1 shows all four captions and any other value hides them. The layout branches
        // below run later and may hide tv3 or tv4 again. RemoteViews applies recorded actions in
        // order, so those later GONE calls win over the VISIBLE set here.
        int nazv = sharedPreferences.getInt("intforrvnazv_"+appWidgetId, 1);//надпись
        if (nazv == 1) {
            rv.setViewVisibility(R.id.tv1, View.VISIBLE);
            rv.setViewVisibility(R.id.tv2, View.VISIBLE);
            rv.setViewVisibility(R.id.tv3, View.VISIBLE);
            rv.setViewVisibility(R.id.tv4, View.VISIBLE);
        } else {
            rv.setViewVisibility(R.id.tv1, View.GONE);
            rv.setViewVisibility(R.id.tv2, View.GONE);
            rv.setViewVisibility(R.id.tv3, View.GONE);
            rv.setViewVisibility(R.id.tv4, View.GONE);
        }

        // Same rule for the description text: 1 shows it and anything else removes it from the
        // layout.
        int opis = sharedPreferences.getInt("intforrvopis_"+appWidgetId, 1);//описание
        if (opis == 1){
            rv.setViewVisibility(R.id.tvOpis, View.VISIBLE);
        } else{
            rv.setViewVisibility(R.id.tvOpis, View.GONE);
        }

        // Selects one of the layouts 1 to 18. A value outside that range matches no branch. In
        // that case the images and caption texts keep the layout defaults, but the visibility
        // choices above and the click handlers below still apply.
        int runeLayout = sharedPreferences.getInt("intforwidgetrv_"+appWidgetId, 1);

        // Layout 1 shows two runes. It hides both the third and fourth columns (llVert3, llVert4)
        // and the tv3 and tv4 captions, so only img1/img2 and tv1/tv2 stay in use.
        if (runeLayout == 1) {
            rv.setImageViewResource(R.id.img1, R.drawable.run15);
            rv.setImageViewResource(R.id.img2, R.drawable.run22);
            rv.setViewVisibility(R.id.llVert3, View.GONE);

            String max;
            // The string each LayoutUtils call returns is passed to the next call as its text
            // argument. The first call is seeded from the name resource of the first rune, and the
            // last result is written directly into the final visible caption, here tv2.
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_15);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_22);
            rv.setTextViewText(R.id.tv2, max);
            rv.setViewVisibility(R.id.tv3, View.GONE);
            // The call that hides tv4 also supplies the string used for the description, so the
            // description resource id is given to that call.
            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_1));
        }

        // Three-rune pattern used by most layouts: only the fourth column and tv4 are hidden. Two
        // chained calls fill tv1 and tv2, and the string left over goes into tv3.
        if (runeLayout == 2) {
            rv.setImageViewResource(R.id.img1, R.drawable.run3);
            rv.setImageViewResource(R.id.img2, R.drawable.run17);
            rv.setImageViewResource(R.id.img3, R.drawable.run3);
            String max;
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_3);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_17);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv2, max, context, R.string.RunesName_3);
            rv.setTextViewText(R.id.tv3, max);
            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_2));
        }

        if (runeLayout == 3) {
            rv.setImageViewResource(R.id.img1, R.drawable.run8);
            rv.setImageViewResource(R.id.img2, R.drawable.run5);
            rv.setImageViewResource(R.id.img3, R.drawable.run8);
            String max;
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_8);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_5);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv2, max, context, R.string.RunesName_8);

            rv.setTextViewText(R.id.tv3, max);
            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_3));
        }

        // Layout 4 follows the same two-rune pattern as layout 1, with a different first image and
        // name.
        if (runeLayout == 4) {
            rv.setImageViewResource(R.id.img1, R.drawable.run23);
            rv.setImageViewResource(R.id.img2, R.drawable.run22);
            rv.setViewVisibility(R.id.llVert3, View.GONE);
            String max;
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_23);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_22);
            rv.setTextViewText(R.id.tv2, max);
            rv.setViewVisibility(R.id.tv3, View.GONE);
            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_4));
        }

        // Four-rune pattern: no column is hidden. There is no earlier helper call to produce the
        // first string, so it is read straight from resources. Four chained calls then cover tv1
        // to tv4, and the string returned by the tv4 call becomes the description text.
        if (runeLayout == 5) {
            rv.setImageViewResource(R.id.img1, R.drawable.run15);
            rv.setImageViewResource(R.id.img2, R.drawable.run19);
            rv.setImageViewResource(R.id.img3, R.drawable.run23);
            rv.setImageViewResource(R.id.img4, R.drawable.run11);
                String omnp;
                omnp = context.getResources().getString(R.string.RunesName_15);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv1, omnp, context, R.string.RunesName_19);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv2, omnp, context, R.string.RunesName_23);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv3, omnp, context, R.string.RunesName_11);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv4, omnp, context, R.string.runesV_5);
                rv.setTextViewText(R.id.tvOpis, omnp);
        }

        // Layout 6 is another four-rune layout and follows the same chaining as layout 5.
        if (runeLayout == 6) {
            rv.setImageViewResource(R.id.img1, R.drawable.run15);
            rv.setImageViewResource(R.id.img2, R.drawable.run21);
            rv.setImageViewResource(R.id.img3, R.drawable.run18);
            rv.setImageViewResource(R.id.img4, R.drawable.run16);

                String omnp;
                omnp = context.getResources().getString(R.string.RunesName_15);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv1, omnp, context, R.string.RunesName_21);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv2, omnp, context, R.string.RunesName_18);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv3, omnp, context, R.string.RunesName_16);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv4, omnp, context, R.string.runesV_6);
                rv.setTextViewText(R.id.tvOpis, omnp);
        }

        // Layout 7 shows the same image three times and passes the same name resource at each step
        // of the chain.
        if (runeLayout == 7) {
            rv.setImageViewResource(R.id.img1, R.drawable.run1);
            rv.setImageViewResource(R.id.img2, R.drawable.run1);
            rv.setImageViewResource(R.id.img3, R.drawable.run1);
            String max;
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_1);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_1);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv2, max, context, R.string.RunesName_1);

            rv.setTextViewText(R.id.tv3, max);
            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_7));
        }

        // Layout 8 is a four-rune layout. Its chain is seeded from the name of the twenty-third
        // rune, matching img1.
        if (runeLayout == 8) {
            rv.setImageViewResource(R.id.img1, R.drawable.run23);
            rv.setImageViewResource(R.id.img2, R.drawable.run19);
            rv.setImageViewResource(R.id.img3, R.drawable.run1);
            rv.setImageViewResource(R.id.img4, R.drawable.run8);
                String omnp;
                omnp = context.getResources().getString(R.string.RunesName_23);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv1, omnp, context, R.string.RunesName_19);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv2, omnp, context, R.string.RunesName_1);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv3, omnp, context, R.string.RunesName_8);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv4, omnp, context, R.string.runesV_8);
                rv.setTextViewText(R.id.tvOpis, omnp);
        }

        // Layout 9 follows the three-rune pattern. Here the image order and the name order are
        // matched one-to-one: 24, 1, 12.
        if (runeLayout == 9) {
            rv.setImageViewResource(R.id.img1, R.drawable.run24);
            rv.setImageViewResource(R.id.img2, R.drawable.run1);
            rv.setImageViewResource(R.id.img3, R.drawable.run12);
            String max;
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_24);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_1);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv2, max, context, R.string.RunesName_12);

            rv.setTextViewText(R.id.tv3, max);
            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_9));
        }

        // Layout 10 is a four-rune layout. Its seed name again matches the first image.
        if (runeLayout == 10) {
            rv.setImageViewResource(R.id.img1, R.drawable.run1);
            rv.setImageViewResource(R.id.img2, R.drawable.run6);
            rv.setImageViewResource(R.id.img3, R.drawable.run7);
            rv.setImageViewResource(R.id.img4, R.drawable.run16);

                String omnp;
                omnp = context.getResources().getString(R.string.RunesName_1);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv1, omnp, context, R.string.RunesName_6);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv2, omnp, context, R.string.RunesName_7);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv3, omnp, context, R.string.RunesName_16);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv4, omnp, context, R.string.runesV_10);
                rv.setTextViewText(R.id.tvOpis, omnp);
        }

        // From here through layout 16, every branch uses the three-rune pattern. Only the
        // drawables and string resources change between them.
        if (runeLayout == 11) {
            rv.setImageViewResource(R.id.img1, R.drawable.run2);
            rv.setImageViewResource(R.id.img2, R.drawable.run10);
            rv.setImageViewResource(R.id.img3, R.drawable.run18);

            String max;
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_2);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_10);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv2, max, context, R.string.RunesName_18);

            rv.setTextViewText(R.id.tv3, max);
            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_11));
        }

        if (runeLayout == 12) {
            rv.setImageViewResource(R.id.img1, R.drawable.run13);
            rv.setImageViewResource(R.id.img2, R.drawable.run1);
            rv.setImageViewResource(R.id.img3, R.drawable.run16);

            String max;
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_13);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_1);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv2, max, context, R.string.RunesName_16);

            rv.setTextViewText(R.id.tv3, max);
            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_12));
        }

        if (runeLayout == 13) {
            rv.setImageViewResource(R.id.img1, R.drawable.run4);
            rv.setImageViewResource(R.id.img2, R.drawable.run7);
            rv.setImageViewResource(R.id.img3, R.drawable.run24);
            String max;
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_4);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_7);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv2, max, context, R.string.RunesName_24);
            rv.setTextViewText(R.id.tv3, max);
            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_13));
        }

        // Layouts 14 and 15 differ only in their third image and name and in their description
        // resource.
        if (runeLayout == 14) {
            rv.setImageViewResource(R.id.img1, R.drawable.run6);
            rv.setImageViewResource(R.id.img2, R.drawable.run7);
            rv.setImageViewResource(R.id.img3, R.drawable.run21);
            String max;
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_6);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_7);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv2, max, context, R.string.RunesName_21);
            rv.setTextViewText(R.id.tv3, max);
            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_14));
        }

        if (runeLayout == 15) {
            rv.setImageViewResource(R.id.img1, R.drawable.run6);
            rv.setImageViewResource(R.id.img2, R.drawable.run7);
            rv.setImageViewResource(R.id.img3, R.drawable.run22);
            String max;
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_6);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_7);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv2, max, context, R.string.RunesName_22);
            rv.setTextViewText(R.id.tv3, max);
            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_15));
        }

        if (runeLayout == 16) {
            rv.setImageViewResource(R.id.img1, R.drawable.run23);
            rv.setImageViewResource(R.id.img2, R.drawable.run18);
            rv.setImageViewResource(R.id.img3, R.drawable.run16);
            String max;
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_23);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_18);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv2, max, context, R.string.RunesName_16);
            rv.setTextViewText(R.id.tv3, max);
            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_16));
        }

        // Layout 17 is the last four-rune layout. Its chain runs over tv1 to tv4 and ends in the
        // description, as in layout 5.
        if (runeLayout == 17) {
            rv.setImageViewResource(R.id.img1, R.drawable.run3);
            rv.setImageViewResource(R.id.img2, R.drawable.run17);
            rv.setImageViewResource(R.id.img3, R.drawable.run6);
            rv.setImageViewResource(R.id.img4, R.drawable.run4);

                String omnp;
                omnp = context.getResources().getString(R.string.RunesName_3);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv1, omnp, context, R.string.RunesName_17);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv2, omnp, context, R.string.RunesName_6);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv3, omnp, context, R.string.RunesName_4);

                omnp = LayoutUtils.setTextAndGetString(rv, R.id.tv4, omnp, context, R.string.runesV_17);
                rv.setTextViewText(R.id.tvOpis, omnp);
        }

        // Layout 18 is the last three-rune branch. A stored value above 18 falls through with no
        // rune content set.
        if (runeLayout == 18) {
            rv.setImageViewResource(R.id.img1, R.drawable.run16);
            rv.setImageViewResource(R.id.img2, R.drawable.run4);
            rv.setImageViewResource(R.id.img3, R.drawable.run5);

            String max;
            max = LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.llVert4, View.GONE, context, R.string.RunesName_16);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv1, max, context, R.string.RunesName_4);
            max = LayoutUtils.setTextAndGetString(rv, R.id.tv2, max, context, R.string.RunesName_5);
            rv.setTextViewText(R.id.tv3, max);

            rv.setTextViewText(R.id.tvOpis, LayoutUtils
                .setViewVisibilityAndGetString(rv, R.id.tv4, View.GONE, context, R.string.runesV_18));
        }

        // Click handlers: actions are handled in onReceive
        Intent intentBtn1 = new Intent(context, Widget_Rv.class);
        // onReceive compares this action string case-insensitively to decide whether to open the
        // main activity.
        intentBtn1.setAction("btn1");
        intentBtn1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The widget id is used as the request code so that each widget gets its own
        // PendingIntent. PendingIntents are matched on action and component but not on extras.
        // Without FLAG_UPDATE_CURRENT, a second widget using the same request code would get back
        // the first widget's intent along with its stored id. The two buttons share a request code
        // but stay separate because their actions differ.
        rv.setOnClickPendingIntent(R.id.w1,
            PendingIntent.getBroadcast(context, appWidgetId, intentBtn1, PendingIntent.FLAG_IMMUTABLE));
        Intent intentBtn2 = new Intent(context, Widget_Rv.class);
        intentBtn2.setAction("btn2");
        intentBtn2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The llRaldefen area sends the "btn2" action, built the same way as the first button's
        // intent.
        rv.setOnClickPendingIntent(R.id.llRaldefen,
            PendingIntent.getBroadcast(context, appWidgetId, intentBtn2, PendingIntent.FLAG_IMMUTABLE));

        // Pushes the fully built view to the host. It replaces whatever the widget showed before
        // for this id.
        appWidgetManager.updateAppWidget(appWidgetId, rv);

    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class routes the standard widget broadcasts, such as APPWIDGET_UPDATE to
        // onUpdate. As a result, this provider's own click actions are checked only after that
        // dispatch.
        super.onReceive(context, intent);
        // The id stays 0 when the intent has no extras. When extras exist but lack the key, it
        // becomes INVALID_APPWIDGET_ID.
        int appWidgetId = 0;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // This check runs for every broadcast the provider receives, including the system widget
        // broadcasts already handled above. Only an action equal to "btn1", ignoring case, starts
        // the activity.
        if (intent.getAction().equalsIgnoreCase("btn1")) {
            Intent intentAct = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required here because the receiver's context is not an
            // activity. Starting an activity from such a context without a new task throws an
            // exception.
            intentAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intentAct);
        }

    }



    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // Обновляем каждый виджет из списка
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Each id is redrawn on its own using only that id's preference keys. An empty array
        // leaves every widget unchanged.
        for (int appWidgetId : appWidgetIds) {

            updateViews(context, appWidgetManager, appWidgetId);
        }
    }



}
