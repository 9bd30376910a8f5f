/*
 * Builds two screens in code: a monthly forecast that groups the days of a month by weekday, and a
 * chart of two seven-point lines computed from a stored birth date. buildGraphScreen reads the
 * birth date from SharedPreferences and derives the digit arrays nyd and nyd2. It draws them as
 * rotated segments and dots on a grid in a FrameLayout, and gives the same arrays and view arrays
 * to a click listener on each of six period labels. applyGraphState takes those arrays and a
 * period index from 1 to 6, dims everything outside that period and fills the description texts.
 * Every method reads the public context field, which must be set before fillForecast or
 * applyGraphState runs.
 */
package forecast;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.horoscope.TextAnimationListener;
import app.data.DateParser;
import app.quiz.ChartPageOneListener;
import app.quiz.ChartPageTwoListener;
import app.quiz.DateFieldsClickListener;
import app.quiz.ExpandToggleListener;
import app.quiz.ModeOneClickListener;
import app.quiz.ModeTwoClickListener;
import app.quiz.OptionClickListener;
import app.util.LayoutUtils;
import app.util.ScreenBuilder;

import java.util.Calendar;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ru.raldefen.lab.R;

/**
 * Прогноз на месяц и график Судьбы и Воли.
 */
public final class ForecastGraph {

    /**
     * Read by every method for resources, strings and SharedPreferences, and replaced by
     * buildGraphScreen with the activity it receives. After the no-argument constructor it stays
     * null until a caller assigns it, and the first context call would then throw a
     * NullPointerException.
     */
    public Context context;

    /**
     * Leaves context null, so the caller must assign the public field, or call buildGraphScreen,
     * before fillForecast or applyGraphState.
     */
    public ForecastGraph() {}

    /**
     * Fills t[0]..t[5] with the days of one month that fall on each weekday and sets t[6] as a
     * header, so t needs at least seven entries. It then clears l_forecast and adds the texts back
     * between divider lines. The text holding the weekday of calendar2 goes first, and the header
     * goes last.
     */
    public final void fillForecast(TextView[] t, LinearLayout l_forecast, boolean b_vhodNaMasyac)   {
        // Seven accumulators, one slot per weekday group; they start empty so that string
        // concatenation never inserts "null".
        String[] str = new String[7];
        for(int i=0;i<str.length;i++){str[i]="";}
        // The walk starts on day 1 of the current month; the time is pinned to 12:00 so that only
        // the date fields change as days are added.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH,1);
        calendar.set(Calendar.HOUR_OF_DAY,12);
        calendar.set(Calendar.MINUTE,0);

        // When the flag is true the walk stays in the current month and the header gets the
        // next-month text; when false the calendar is moved one month ahead and the header gets
        // the current-month text.
        if(b_vhodNaMasyac){
            t[6].setText("Прогноз на следующий месяц");
            SharedPreferences s_n_d=context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE);
            // A missing "n_vhoda_mes" key reads as 0, so the header is dimmed unless the stored
            // count is at least 15 and today is the 25th or later; for example a count of 20 on
            // the 26th leaves the alpha as it was.
            if(s_n_d.getInt("n_vhoda_mes",0)<15||
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)<25){
                // The true branch never restores alpha 1, so a header dimmed on an earlier call
                // stays dimmed when neither condition holds.
                t[6].setAlpha(0.5f);
            }
        }
        else {
            // Day 1 is already set, so adding to MONTH cannot spill over the way 31 January plus
            // one month would; in December the value 12 is carried by the lenient default Calendar
            // into January of the next year.
            calendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH) + 1);
            t[6].setText("Прогноз на текущий месяц");
            // Full opacity is set explicitly because the same TextView may have been dimmed by an
            // earlier call with the flag true.
            t[6].setAlpha(1f);
        }

        // собираем числа месяца по дням недели
        do {
                   // Monday goes to slot 0, Wednesday to 2, Tuesday and Thursday both to 3, Friday
                   // to 4, Saturday to 5 and Sunday to 6. Slot 1 receives nothing, and the code
                   // below reads only slots 0 and 2 to 6.
                   switch (calendar.get(Calendar.DAY_OF_WEEK)){
                        case Calendar.SUNDAY:
                            // Each day is appended as "N, "; in a 31-day month that begins on a
                            // Sunday, slot 6 becomes "1, 8, 15, 22, 29, ".
                            str[6] = str[6] + calendar.get(Calendar.DAY_OF_MONTH) + ", ";
                            break;
                        case Calendar.MONDAY:
                            str[0] = str[0] + calendar.get(Calendar.DAY_OF_MONTH) + ", ";
                            break;
                        case Calendar.TUESDAY:
                            str[3] = str[3] + calendar.get(Calendar.DAY_OF_MONTH) + ", ";
                            break;
                        case Calendar.WEDNESDAY:
                            str[2] = str[2] + calendar.get(Calendar.DAY_OF_MONTH) + ", ";
                            break;
                        case Calendar.THURSDAY:
                            str[3] = str[3] + calendar.get(Calendar.DAY_OF_MONTH) + ", ";
                            break;
                        case Calendar.FRIDAY:
                            str[4] = str[4] + calendar.get(Calendar.DAY_OF_MONTH) + ", ";
                            break;
                        case Calendar.SATURDAY:
                            str[5] = str[5] + calendar.get(Calendar.DAY_OF_MONTH) + ", ";
                            break;
                        default:
                            break;
                    }

                // Adding one day moves past the month end into the next month; the loop below
                // stops when day-of-month wraps back to 1.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            while(calendar.get(Calendar.DAY_OF_MONTH)!=1);

        // calendar2 supplies both the month name and the weekday that picks the layout order
        // below. It holds today's date, or today plus one month when the flag is false; add(MONTH)
        // clamps the day, so 31 January becomes the last day of February.
        Calendar calendar2 = Calendar.getInstance();
        if(!b_vhodNaMasyac)
        calendar2.add(Calendar.MONTH,1);
        Resources res = context.getResources();
        // The month name is looked up by resource name "month_" plus the 1-based month, for
        // example "month_3" for March.
        String nameOfMonth =(String) LayoutUtils.getResourceTextFrom(context,res, LayoutUtils.newStringBuilder("month_").append(calendar2.get(Calendar.MONTH)+1).toString(), "string",context);
        // Cuts the trailing ", " and appends the month name and ".\n". Any month has at least 28
        // days, so each weekday occurs at least four times and every slot trimmed here is
        // non-empty; substring never gets a negative end.
        str[0] = str[0].substring(0,str[0].length()-2)+
                " "+nameOfMonth+".\n";
        str[2] = str[2].substring(0,str[2].length()-2)+
                " "+nameOfMonth+".\n";
        str[3] = str[3].substring(0,str[3].length()-2)+
                " "+nameOfMonth+".\n";
        str[4] = str[4].substring(0,str[4].length()-2)+
                " "+nameOfMonth+".\n";
        str[5] = str[5].substring(0,str[5].length()-2)+
                " "+nameOfMonth+".\n";
        str[6] = str[6].substring(0,str[6].length()-2)+
                " "+nameOfMonth+".\n";

        // Each TextView gets a builder seeded with one resource string plus one slot's day list,
        // and LayoutUtils.setResourceText combines it with a second resource; t[1] takes slot 3,
        // t[2] slot 2, t[3] slot 4, t[4] slot 5 and t[5] slot 6.
        StringBuilder text0 = new StringBuilder();
        LayoutUtils.appendResourceString(context,R.string.nail01,text0);
        LayoutUtils.setResourceText(context,R.string.nail1,text0.append(str[0]),t[0]);
        StringBuilder text1 = new StringBuilder();
        LayoutUtils.appendResourceString(context,R.string.nail02,text1);
        LayoutUtils.setResourceText(context,R.string.nail2,text1.append(str[3]),t[1]);
        StringBuilder text2 = new StringBuilder();
        LayoutUtils.appendResourceString(context,R.string.nail03,text2);
        LayoutUtils.setResourceText(context,R.string.nail3,text2.append(str[2]),t[2]);
        StringBuilder text3 = new StringBuilder();
        LayoutUtils.appendResourceString(context,R.string.nail05,text3);
        LayoutUtils.setResourceText(context,R.string.nail5,text3.append(str[4]),t[3]);
        StringBuilder text4 = new StringBuilder();
        LayoutUtils.appendResourceString(context,R.string.nail06,text4);
        LayoutUtils.setResourceText(context,R.string.nail6,text4.append(str[5]),t[4]);
        StringBuilder text5 = new StringBuilder();
        LayoutUtils.appendResourceString(context,R.string.nail07,text5);
        LayoutUtils.setResourceText(context,R.string.nail7,text5.append(str[6]),t[5]);

        // The fade animation is started on the container before its children are replaced, so the
        // new content appears under that animation.
        l_forecast.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha3));
        // Removing all children detaches the TextViews in t from this container; they are added
        // again below, and a view that still had a parent could not be added a second time.
        l_forecast.removeAllViews();
        // Exactly one of the seven weekday blocks runs, because DAY_OF_WEEK has a single value.
        // Each block adds seven divider lines and the six texts t[0]..t[5]. In this Monday block
        // they come in index order.
        if (Calendar.MONDAY == calendar2.get(Calendar.DAY_OF_WEEK)) {
            View view = new View(context);
            // Each divider's background is a drawable id stored as decimal text under "for_line",
            // defaulting to img_liniya. Integer.parseInt throws NumberFormatException if the
            // stored text is not a number.
            view.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            // The width comes from LayoutUtils.getSharedIntDivided over the stored "dlinaEkrana"
            // value with divisor 3, and the height is R.dimen.forLine; every divider in this file
            // uses the same recipe.
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view);
            l_forecast.addView(t[0]);

            View view2 = new View(context);
            view2.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view2.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view2);
            l_forecast.addView(t[1]);

            View view3 = new View(context);
            view3.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view3.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view3);
            l_forecast.addView(t[2]);

            View view4 = new View(context);
            view4.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view4.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view4);
            l_forecast.addView(t[3]);

            View view6 = new View(context);
            view6.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view6.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view6);
            l_forecast.addView(t[4]);

            View view7 = new View(context);
            view7.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view7.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view7);
            l_forecast.addView(t[5]);

            View view8 = new View(context);
            view8.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view8.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view8);
        }

        // Tuesday order: t[1], which holds the Tuesday/Thursday slot, comes first, then t[0],
        // t[2], t[3], t[4] and t[5].
        if (Calendar.TUESDAY == calendar2.get(Calendar.DAY_OF_WEEK)) {
            View view = new View(context);
            view.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view);

            l_forecast.addView(t[1]);
            View view5 = new View(context);
            view5.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view5.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view5);
            l_forecast.addView(t[0]);

            View view2 = new View(context);
            view2.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view2.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view2);

            l_forecast.addView(t[2]);

            View view3 = new View(context);
            view3.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view3.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view3);
            l_forecast.addView(t[3]);

            View view4 = new View(context);
            view4.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view4.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view4);
            l_forecast.addView(t[4]);

            View view6 = new View(context);
            view6.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view6.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view6);
            l_forecast.addView(t[5]);

            View view7 = new View(context);
            view7.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view7.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view7);
        }

        // Wednesday order: t[2], the Wednesday slot, then t[1], t[0], t[3], t[4] and t[5].
        if (Calendar.WEDNESDAY == calendar2.get(Calendar.DAY_OF_WEEK)) {
            View view = new View(context);
            view.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view);

            l_forecast.addView(t[2]);
            View view5 = new View(context);
            view5.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view5.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view5);
            l_forecast.addView(t[1]);

            View view2 = new View(context);
            view2.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view2.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view2);

            l_forecast.addView(t[0]);

            View view3 = new View(context);
            view3.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view3.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view3);
            l_forecast.addView(t[3]);

            View view4 = new View(context);
            view4.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view4.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view4);
            l_forecast.addView(t[4]);

            View view6 = new View(context);
            view6.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view6.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view6);
            l_forecast.addView(t[5]);

            View view7 = new View(context);
            view7.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view7.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view7);
        }

        // Thursday uses the same order as Tuesday, because t[1] also carries the Thursday days.
        if (Calendar.THURSDAY == calendar2.get(Calendar.DAY_OF_WEEK)) {
            View view = new View(context);
            view.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view);

            l_forecast.addView(t[1]);
            View view2 = new View(context);
            view2.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view2.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view2);

            l_forecast.addView(t[0]);
            View view3 = new View(context);
            view3.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view3.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view3);

            l_forecast.addView(t[2]);

            View view4 = new View(context);
            view4.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view4.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view4);
            l_forecast.addView(t[3]);

            View view6 = new View(context);
            view6.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view6.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view6);
            l_forecast.addView(t[4]);

            View view7 = new View(context);
            view7.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view7.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view7);
            l_forecast.addView(t[5]);

            View view8 = new View(context);
            view8.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view8.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view8);
        }

        // Friday order: t[3], the Friday slot, then t[1], t[2], t[0], t[4] and t[5].
        if (Calendar.FRIDAY == calendar2.get(Calendar.DAY_OF_WEEK)) {
            View view = new View(context);
            view.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view);

            l_forecast.addView(t[3]);
            View view2 = new View(context);
            view2.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view2.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view2);

            l_forecast.addView(t[1]);
            View view3 = new View(context);
            view3.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view3.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view3);

            l_forecast.addView(t[2]);

            View view4 = new View(context);
            view4.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view4.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view4);
            l_forecast.addView(t[0]);

            View view6 = new View(context);
            view6.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view6.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view6);
            l_forecast.addView(t[4]);

            View view7 = new View(context);
            view7.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view7.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view7);
            l_forecast.addView(t[5]);

            View view8 = new View(context);
            view8.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view8.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view8);
        }

        // Saturday order: t[4], the Saturday slot, then t[1], t[2], t[3], t[0] and t[5].
        if (Calendar.SATURDAY == calendar2.get(Calendar.DAY_OF_WEEK)) {
            View view = new View(context);
            view.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view);

            l_forecast.addView(t[4]);
            View view2 = new View(context);
            view2.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view2.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view2);

            l_forecast.addView(t[1]);
            View view3 = new View(context);
            view3.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view3.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view3);

            l_forecast.addView(t[2]);

            View view4 = new View(context);
            view4.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view4.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view4);
            l_forecast.addView(t[3]);

            View view6 = new View(context);
            view6.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view6.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view6);
            l_forecast.addView(t[0]);

            View view7 = new View(context);
            view7.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view7.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view7);
            l_forecast.addView(t[5]);

            View view8 = new View(context);
            view8.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view8.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view8);
        }

        // Sunday order: t[5], the Sunday slot, then t[1], t[2], t[3], t[4] and t[0].
        if (Calendar.SUNDAY == calendar2.get(Calendar.DAY_OF_WEEK)) {
            View view = new View(context);
            view.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view);

            l_forecast.addView(t[5]);
            View view2 = new View(context);
            view2.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view2.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view2);

            l_forecast.addView(t[1]);
            View view3 = new View(context);
            view3.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view3.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view3);

            l_forecast.addView(t[2]);

            View view4 = new View(context);
            view4.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view4.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view4);
            l_forecast.addView(t[3]);

            View view6 = new View(context);
            view6.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view6.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view6);
            l_forecast.addView(t[4]);

            View view7 = new View(context);
            view7.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view7.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view7);
            l_forecast.addView(t[0]);

            View view8 = new View(context);
            view8.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
            view8.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                    context.getResources().getDimensionPixelSize(R.dimen.forLine)));
            l_forecast.addView(view8);
        }

        // The header is appended after the weekday block, so it sits at the bottom of the list
        // with a closing divider under it.
        l_forecast.addView(t[6]);
        View englLinia = new View(context);
        englLinia.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
        englLinia.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                context.getResources().getDimensionPixelSize(R.dimen.forLine)));
        l_forecast.addView(englLinia);
    }

    /** Подсвечивает выбранный период графика и выводит его описание. */
    public final void applyGraphState(boolean[] on, TextView[] t2, TextView[] tResult, FrameLayout[] frameLayout2, int i_a,
            int[] nyd, int[] nyd2, TextView[] t, Calendar date_of_birth, View[] viewDlinii, TextView[] mon,
            View[] kr, View[] kr2, View[] view, View[] view2) {
        // After this loop mon[0]..mon[12] are at 0.5, all seven dots in kr and kr2 are at 0.4, and
        // all six segments in view and view2 are at 0.35; mon[13] is not touched.
        for (int i = 0; i < 14; i++) {
            if (i < 6) {
                mon[i].setAlpha(0.5f);
                kr[i].setAlpha(0.4f);
                kr2[i].setAlpha(0.4f);
                view[i].setAlpha(0.35f);
                view2[i].setAlpha(0.35f);
            }
            if (i < 7) {
                mon[i].setAlpha(0.5f);
                kr[i].setAlpha(0.4f);
                kr2[i].setAlpha(0.4f);
            }
            if (i < 13) {
                mon[i].setAlpha(0.5f);
            }
        }
        // i_a must be 1..6. The period spans year points prev and i_a, the segment between them
        // has index prev, and mon[i_a + 6] is its Roman label. For example, i_a = 3 highlights
        // years 2 and 3, segments view[2] and view2[2], and label mon[9], "III".
        int prev = i_a - 1;
        mon[prev].setAlpha(1f);
        mon[i_a].setAlpha(1f);
        mon[i_a + 6].setAlpha(1f);
        view[prev].setAlpha(1f);
        view2[prev].setAlpha(1f);
        kr[prev].setAlpha(1f);
        kr[i_a].setAlpha(1f);
        kr2[prev].setAlpha(1f);
        kr2[i_a].setAlpha(1f);

        // Resets the description texts on every call: t[15] and t[16] are shown, and t[17]..t[23]
        // are hidden. The branches below show only what applies. t[21]..t[23] receive text here
        // but this method leaves them hidden.
        t[15].setVisibility(View.VISIBLE);
        t[16].setVisibility(View.VISIBLE);
        t[17].setVisibility(View.GONE);
        t[18].setVisibility(View.GONE);
        t[19].setVisibility(View.GONE);
        t[20].setVisibility(View.GONE);
        t[21].setVisibility(View.GONE);
        t[22].setVisibility(View.GONE);
        t[23].setVisibility(View.GONE);
        // Collapses the three result blocks and sets each on flag back to true, the same starting
        // state buildGraphScreen gives them, so a block expanded for an earlier period does not
        // stay open.
        for (int i = 0; i < 3; i++) {
            tResult[i].setVisibility(View.GONE);
            frameLayout2[i].setVisibility(View.GONE);
            on[i] = true;
        }

        // The net effect of these four calls is that divider 0 is visible and dividers 1 and 2 are
        // hidden; the crossing branches below may show 1 and 2 again.
        viewDlinii[0].setVisibility(View.GONE);
        viewDlinii[1].setVisibility(View.GONE);
        viewDlinii[2].setVisibility(View.GONE);
        viewDlinii[0].setVisibility(View.VISIBLE);
        // Heading for period 1: the sivPer_1 text, then the birth year, sivText_1, and the birth
        // year plus 12, then sivText_2.
        if (i_a == 1) {
            t[24].setText(context.getText(R.string.sivPer_1) + Integer.toString(date_of_birth.get(Calendar.YEAR))
                    + context.getText(R.string.sivText_1) + Integer.toString(date_of_birth.get(Calendar.YEAR) + 12)
                    + context.getText(R.string.sivText_2));
        }
        if (i_a == 2) {
            // Periods 2 to 5 run from birthYear + 12*(i_a-1) to birthYear + 12*i_a; for a 1990
            // birth and i_a = 2 the years shown are 2002 and 2014.
            t[24].setText(context.getText(R.string.sivPer_2) + Integer.toString(prev * 12 + date_of_birth.get(Calendar.YEAR))
                    + context.getText(R.string.sivText_1) + Integer.toString(i_a * 12 + date_of_birth.get(Calendar.YEAR))
                    + context.getText(R.string.sivText_2));
        }
        if (i_a == 3) {
            t[24].setText(context.getText(R.string.sivPer_3) + Integer.toString(prev * 12 + date_of_birth.get(Calendar.YEAR))
                    + context.getText(R.string.sivText_1) + Integer.toString(i_a * 12 + date_of_birth.get(Calendar.YEAR))
                    + context.getText(R.string.sivText_2));
        }
        if (i_a == 4) {
            t[24].setText(context.getText(R.string.sivPer_4) + Integer.toString(prev * 12 + date_of_birth.get(Calendar.YEAR))
                    + context.getText(R.string.sivText_1) + Integer.toString(i_a * 12 + date_of_birth.get(Calendar.YEAR))
                    + context.getText(R.string.sivText_2));
        }
        if (i_a == 5) {
            t[24].setText(context.getText(R.string.sivPer_5) + Integer.toString(prev * 12 + date_of_birth.get(Calendar.YEAR))
                    + context.getText(R.string.sivText_1) + Integer.toString(i_a * 12 + date_of_birth.get(Calendar.YEAR))
                    + context.getText(R.string.sivText_2));
        }
        if (i_a == 6) {
            // Period 6 differs only in its closing text, sivText_3.
            t[24].setText(context.getText(R.string.sivPer_6) + Integer.toString(prev * 12 + date_of_birth.get(Calendar.YEAR))
                    + context.getText(R.string.sivText_1) + Integer.toString(i_a * 12 + date_of_birth.get(Calendar.YEAR))
                    + context.getText(R.string.sivText_3));
        }

        // год пересечения графиков внутри периода
        int periodStart = prev * 12 + date_of_birth.get(Calendar.YEAR);
        // Each period covers 12 years, so periodEnd - periodStart is always 12; for a 1990 birth
        // and i_a = 4, periodStart is 2026 and periodEnd is 2038.
        int birthYear = date_of_birth.get(Calendar.YEAR);
        int periodYears = i_a * 12;
        int periodEnd = birthYear + periodYears;
        // Straight lines are assumed inside the period: the nyd line runs from nyd[prev] to
        // nyd[i_a], and the nyd2 line runs from nyd2[prev] to nyd2[i_a].
        int willStart = nyd2[prev];
        int willEnd = nyd2[i_a];
        int fateStart = nyd[prev];
        // Setting the two lines equal at fraction s of the period gives s = (fateStart -
        // willStart) / denominator; a denominator of 0 means the lines are parallel and never
        // meet.
        int denominator = willEnd - willStart - nyd[i_a] + fateStart;
        int x1;
        if (denominator != 0) {
            // Integer arithmetic truncates toward zero. With nyd 9→0 and nyd2 7→6 the denominator
            // is 6-7-0+9 = 8, so x1 = 12*2/8 + 2026 = 2029. At s = 0.25 both lines are at 6.75.
            x1 = (periodEnd - periodStart) * (fateStart - willStart) / denominator + periodStart;
        } else {
            x1 = 0;
        }
        // 0 serves as the "no crossing in this period" marker. A crossing outside the 12-year
        // range is folded into the same marker so that the branches below only need to test x1 ==
        // 0.
        if (x1 < periodStart || x1 > periodEnd) {
            x1 = 0;
        }

        // The five conditions from here to the end cover every case: a higher nyd start, a lower
        // nyd start, or equal starts with a higher, lower or equal nyd end. Exactly one of them
        // writes t[15] on each call.
        if (fateStart > willStart) {
            t[15].setText("Период начинается с преобладания Воли над Судьбой.");
            t2[0].setText("Период начинается с преобладания Воли над Судьбой.");
            t[16].setVisibility(View.VISIBLE);
            frameLayout2[0].setVisibility(View.VISIBLE);
            t[21].setText(R.string.sivOpRez1);
            tResult[0].setText(R.string.sivOpRez1);
            // No crossing inside the period, so the opening state is said to last to the end and
            // no further block is shown.
            if (x1 == 0) {
                t[15].setText(t[15].getText().toString() + " Так это и продлится до конца периода.");
                t2[0].setText(t2[0].getText().toString() + " Так это и продлится до конца периода.");
            } else {
                // The crossing year fills the second block; in the example above t[17] would read
                // "В 2029 году…".
                t[17].setText(LayoutUtils.newStringBuilder("В ").append(Integer.toString(x1))
                        .append(" году графики Воли и Судьбы уравновесятся.").toString());
                t[17].setVisibility(View.VISIBLE);
                t2[1].setText(LayoutUtils.newStringBuilder("В ").append(Integer.toString(x1))
                        .append(" году графики Воли и Судьбы уравновесятся.").toString());
                t[18].setVisibility(View.VISIBLE);
                frameLayout2[1].setVisibility(View.VISIBLE);
                viewDlinii[1].setVisibility(View.VISIBLE);
                t[22].setText(R.string.sivOpRez3);
                tResult[1].setText(R.string.sivOpRez3);
                // For the last period the second block is first hidden here and is shown again
                // below only if the crossing lies strictly before the period end.
                if (i_a == 6) {
                    t[17].setVisibility(View.GONE);
                    t[18].setVisibility(View.GONE);
                    frameLayout2[1].setVisibility(View.GONE);
                    viewDlinii[1].setVisibility(View.GONE);
                }
                // The left-hand side equals periodEnd. A crossing exactly on the final year gets
                // no "from then on" block; the previous text is extended instead.
                if (x1 != date_of_birth.get(Calendar.YEAR) + periodYears) {
                    t[19].setText(LayoutUtils.newStringBuilder("Начиная с ").append(Integer.toString(x1))
                            .append(" и далее, до конца периода, уже Судьба будет главенствовать над Волей.").toString());
                    t2[2].setText(LayoutUtils.newStringBuilder("Начиная с ").append(Integer.toString(x1))
                            .append(" и далее, до конца периода, уже Судьба будет главенствовать над Волей.").toString());
                    t[19].setVisibility(View.VISIBLE);
                    frameLayout2[2].setVisibility(View.VISIBLE);
                    t[20].setVisibility(View.VISIBLE);
                    viewDlinii[2].setVisibility(View.VISIBLE);
                    t[23].setText(R.string.sivOpRez2);
                    tResult[2].setText(R.string.sivOpRez2);
                    // Re-shows the second block for period 6 after the hide above, so the last
                    // period ends up with the same three blocks as the others.
                    if (i_a == 6) {
                        t[17].setVisibility(View.VISIBLE);
                        t[18].setVisibility(View.VISIBLE);
                        frameLayout2[1].setVisibility(View.VISIBLE);
                        viewDlinii[1].setVisibility(View.VISIBLE);
                    }
                } else {
                    // The crossing falls on the last year, so the balance text is extended to say
                    // it lasts to the end. For period 6, where the second block stays hidden, the
                    // opening text is extended too.
                    t[17].setText(t[17].getText().toString() + " Так это и продлится до конца периода.");
                    t2[1].setText(t2[1].getText().toString() + " Так это и продлится до конца периода.");
                    if (i_a == 6) {
                        t[15].setText(t[15].getText().toString() + " Так это и продлится до конца периода.");
                        t2[0].setText(t2[0].getText().toString() + " Так это и продлится до конца периода.");
                    }
                }
            }
        }

        // Mirror of the branch above with the starting order swapped: the opening text and result
        // strings sivOpRez2 and sivOpRez1 trade places. The crossing and end-of-period logic is
        // the same.
        if (nyd[prev] < nyd2[prev]) {
            t[15].setText("Период начинается с преобладания Судьбы над Волей.");
            t2[0].setText("Период начинается с преобладания Судьбы над Волей.");
            t[16].setVisibility(View.VISIBLE);
            frameLayout2[0].setVisibility(View.VISIBLE);
            t[21].setText(R.string.sivOpRez2);
            tResult[0].setText(R.string.sivOpRez2);
            if (x1 == 0) {
                t[15].setText(t[15].getText().toString() + " Так это и продлится до конца периода.");
                t2[0].setText(t2[0].getText().toString() + " Так это и продлится до конца периода.");
            } else {
                t[17].setText(LayoutUtils.newStringBuilder("В ").append(Integer.toString(x1))
                        .append(" году графики Судьбы и Воли уравновесятся.").toString());
                t2[1].setText(LayoutUtils.newStringBuilder("В ").append(Integer.toString(x1))
                        .append(" году графики Судьбы и Воли уравновесятся.").toString());
                t[17].setVisibility(View.VISIBLE);
                t[18].setVisibility(View.VISIBLE);
                frameLayout2[1].setVisibility(View.VISIBLE);
                viewDlinii[1].setVisibility(View.VISIBLE);
                t[22].setText(R.string.sivOpRez3);
                tResult[1].setText(R.string.sivOpRez3);
                if (i_a == 6) {
                    t[17].setVisibility(View.GONE);
                    t[18].setVisibility(View.GONE);
                    frameLayout2[1].setVisibility(View.GONE);
                    viewDlinii[1].setVisibility(View.GONE);
                }
                // Same end-year test as in the first branch; only a crossing before periodEnd
                // produces the third block with sivOpRez1.
                if (x1 != date_of_birth.get(Calendar.YEAR) + periodYears) {
                    t[19].setText(LayoutUtils.newStringBuilder("Начиная с ").append(Integer.toString(x1))
                            .append(" и далее, до конца периода, уже Воля будет главенствовать над Судьбой.").toString());
                    t2[2].setText(LayoutUtils.newStringBuilder("Начиная с ").append(Integer.toString(x1))
                            .append(" и далее, до конца периода, уже Воля будет главенствовать над Судьбой.").toString());
                    t[19].setVisibility(View.VISIBLE);
                    frameLayout2[2].setVisibility(View.VISIBLE);
                    t[20].setVisibility(View.VISIBLE);
                    viewDlinii[2].setVisibility(View.VISIBLE);
                    t[23].setText(R.string.sivOpRez1);
                    tResult[2].setText(R.string.sivOpRez1);
                    if (i_a == 6) {
                        t[17].setVisibility(View.VISIBLE);
                        t[18].setVisibility(View.VISIBLE);
                        frameLayout2[1].setVisibility(View.VISIBLE);
                        viewDlinii[1].setVisibility(View.VISIBLE);
                    }
                } else {
                    // The crossing falls exactly on the period end, so the texts are extended to
                    // say the balance lasts to the end rather than adding a third block.
                    t[17].setText(t[17].getText().toString() + " Так это и продлится до конца периода.");
                    t2[2].setText(t2[2].getText().toString() + " Так это и продлится до конца периода.");
                    if (i_a == 6) {
                        t[15].setText(t[15].getText().toString() + " Так это и продлится до конца периода.");
                        t2[0].setText(t2[0].getText().toString() + " Так это и продлится до конца периода.");
                    }
                }
            }
        }

        // Equal starts make the interpolation numerator zero, so x1 is not used here; the sign of
        // the end difference alone decides the text. The non-short-circuit & evaluates both int
        // comparisons, with no side effects.
        if (nyd[prev] == nyd2[prev] & nyd[i_a] > nyd2[i_a]) {
            t[15].setText("Период начинается с преобладания Воли над Судьбой. Так это и продлится до конца периода.");
            t2[0].setText("Период начинается с преобладания Воли над Судьбой. Так это и продлится до конца периода.");
            t[16].setVisibility(View.VISIBLE);
            frameLayout2[0].setVisibility(View.VISIBLE);
            t[21].setText(R.string.sivOpRez1);
            tResult[0].setText(R.string.sivOpRez1);
        }

        // Equal starts with a lower nyd end give the opposite opening text and sivOpRez2 in the
        // first block.
        if (nyd[prev] == nyd2[prev] & nyd[i_a] < nyd2[i_a]) {
            t[15].setText("Период начинается с преобладания Судьбы над Волей. Так это и продлится до конца периода.");
            t2[0].setText("Период начинается с преобладания Судьбы над Волей. Так это и продлится до конца периода.");
            t[16].setVisibility(View.VISIBLE);
            frameLayout2[0].setVisibility(View.VISIBLE);
            t[21].setText(R.string.sivOpRez2);
            tResult[0].setText(R.string.sivOpRez2);
        }

        // This case replaces the t[15] text like the others, so text from an earlier call does not
        // remain.
        if (nyd[prev] == nyd2[prev] & nyd[i_a] == nyd2[i_a]) {
            // Both lines coincide over the whole period; t[16] is already visible from the reset
            // above, so only the first block needs showing.
            t[15].setText("Период начинается с равновесия в Судьбе и Воле и данное равновесие сохранится до самого конца периода.");
            t2[0].setText("Период начинается с равновесия в Судьбе и Воле и данное равновесие сохранится до самого конца периода.");
            t[21].setText(R.string.sivOpRez4);
            tResult[0].setText(R.string.sivOpRez4);
            frameLayout2[0].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears l_main and builds the whole chart screen inside a scroll view, then wires the click
     * listeners. It replaces context with the activity, so later applyGraphState calls made
     * through this object use that activity. startText and listener are added as children, so they
     * must not already have a parent.
     */
    public final void buildGraphScreen(FragmentActivity activity, View listener, RelativeLayout l_main, TextView startText)   {
        l_main.removeAllViews();
        context = activity;
        // Two preference flags are written before anything is built: "bio" directly through the
        // editor, and "vnule" through LayoutUtils.putSharedBoolean.
        activity.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).edit().putBoolean("bio",true).apply();
        LayoutUtils.putSharedBoolean(context,"settingRaldefen",0,"vnule",false);
        // Text size in raw pixels from "settingTS", default 35, applied with COMPLEX_UNIT_PX so no
        // density scaling happens.
        int ts2 = context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getInt("settingTS",35);

        // Three dividers for the description area start hidden. They end up between the period
        // heading and the three result blocks and are also passed to every period listener.
        View[] v = new View[3];
        for(int i=0; i<v.length; i++){
            v[i] = new View(context);
            v[i].setVisibility(View.GONE);
        }
        ScreenBuilder.styleThreeDividers(context, v[0], v[1], v[2]);

        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        // Base unit for the chart: every size, margin and spacing below scales from this value,
        // taken from the stored "dlinaEkrana" with divisor 100. The worked numbers below assume it
        // is 10.
        final int HEIGTH_OF_LINE = LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,100);   //высота линии
        // Left offset of the grid inside the frame; with the unit 10 it is 60 pixels.
        final int start = 6*HEIGTH_OF_LINE;    //начало графика
        // The chart surface. Children get LinearLayout params, whose margins the FrameLayout keeps
        // and uses as x and y offsets from its top-left corner, so every margin below is an
        // absolute position.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        // Roles: [0] is the full-size root inside l_main, [5] holds the scroll view, [6] is the
        // scrolling column, [2] is the legend row, [3] is an empty row, [1] holds the chart frame,
        // [4] is the row of Roman period labels, and [7] is the padded description area.
        LinearLayout[] linearLayout = new LinearLayout[8];
        for (int i = 0; i < linearLayout.length; i++) {
            linearLayout[i] = new LinearLayout(context);
            LayoutUtils.setLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, linearLayout[i]);
            linearLayout[i].setGravity(Gravity.CENTER);
        }
        linearLayout[0].setOrientation(LinearLayout.VERTICAL);
        linearLayout[1].setOrientation(LinearLayout.VERTICAL);
        linearLayout[2].setOrientation(LinearLayout.HORIZONTAL);
        linearLayout[3].setOrientation(LinearLayout.HORIZONTAL);
        linearLayout[4].setOrientation(LinearLayout.HORIZONTAL);
        linearLayout[5].setOrientation(LinearLayout.VERTICAL);
        linearLayout[6].setOrientation(LinearLayout.VERTICAL);
        linearLayout[7].setOrientation(LinearLayout.VERTICAL);

        LayoutUtils.setLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,linearLayout[0]);
        LayoutUtils.setLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,linearLayout[6]);
        // Side padding for the description area, from R.dimen.marginRight on both sides.
        linearLayout[7].setPadding(context.getResources().getDimensionPixelSize(R.dimen.marginRight),0,context.getResources().getDimensionPixelSize(R.dimen.marginRight),0);

        // t[0]..t[9] are axis digit labels, t[10] is the title, t[11]..t[14] are the legend,
        // t[15]..t[23] are description texts and t[24] is the period heading. t[15]..t[23] are not
        // attached to any layout in this method; they reach applyGraphState and the listeners only
        // through the array.
        TextView[] t = new TextView[25];
        for (int i=0;i<t.length;i++){
            t[i] = new TextView(context);
            t[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, ts2);
            t[i].setGravity(Gravity.CENTER);
            t[i].setTextColor(Color.WHITE);
        }

        // mon[0]..mon[6] are the year labels under the seven points, and mon[7]..mon[12] are the
        // clickable Roman period labels. mon[13] gets a background and size from the loop below
        // but is never added.
        TextView[] mon = new TextView[14];

        for (int i=0;i<mon.length;i++) {
            mon[i] = new TextView(context);
            mon[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, ts2);
            mon[i].setGravity(Gravity.CENTER);
            mon[i].setTextColor(Color.WHITE);
        }

        // First text line in each of the three result blocks; applyGraphState writes its text and
        // visibility.
        TextView[] tResult = new TextView[3];

        for (int i=0;i<tResult.length;i++) {
            tResult[i] = new TextView(context);
            tResult[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, ts2);
            tResult[i].setGravity(Gravity.CENTER);
            tResult[i].setTextColor(Color.WHITE);
        }

        // Second text line in each result block; it is handed to the period listeners and to
        // ExpandToggleListener.
        TextView[] tResult2 = new TextView[3];

        for (int i=0;i<tResult2.length;i++) {
            tResult2[i] = new TextView(context);
            tResult2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, ts2);
            tResult2[i].setGravity(Gravity.CENTER);
            tResult2[i].setTextColor(Color.WHITE);
        }

        ScreenBuilder.updateCitation(context,1);

        // Restores the saved start text from "textinstartsave" and fades it in with alpha2.
        startText.setText(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("textinstartsave",""));
        startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts2);
        Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha2);

        startText.startAnimation(mAnimation);
        // The listener is attached right after startAnimation; this works because the animation
        // begins on the next draw, not inside the call.
        mAnimation.setAnimationListener(new TextAnimationListener(this, startText, 3));

        // Legend: a red dash labelled "Судьба" and a green dash labelled "Воля" above the chart.
        t[10].setText("График Судьбы и Воли");
        t[11].setText("----");
        t[12].setText(" Судьба  ");
        t[13].setText("----");
        t[14].setText(" Воля");

        t[11].setTextColor(Color.RED);
        t[13].setTextColor(Color.GREEN);

        // The second birthday is used only when both "akk2on" and "vibran2akk" are true; the
        // non-short-circuit & reads both flags in every case.
        boolean on_2 = context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getBoolean("akk2on",false) & context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getBoolean("vibran2akk",false);

        // The stored date text is parsed by DateParser into a Calendar, from "BIRTHDAY2" or
        // "BIRTHDAY" depending on the flags.
        Calendar date_of_birth = (Calendar) (on_2 ? new DateParser()
                .parse(Calendar.class, context.getSharedPreferences("BIRTHDAY2", Context.MODE_PRIVATE).getString("BIRTHDAY2", "")) :
                new DateParser().parse(Calendar.class, context.getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE).
                getString("BIRTHDAY", "")));

        // Day and month are zero-padded and joined into one number; 5 March gives "05" + "03" =
        // "0503", parsed as 503.
        String a = Integer.toString(date_of_birth.get(Calendar.DAY_OF_MONTH));
        if(date_of_birth.get(Calendar.DAY_OF_MONTH)<10) a = LayoutUtils.concat2("0",a);
        String b = Integer.toString(date_of_birth.get(Calendar.MONTH)+1);
        if(date_of_birth.get(Calendar.MONTH)+1<10) b = LayoutUtils.concat2("0",b);
        int _a = Integer.parseInt(a+b);

        // Year times that number, for example 1990 * 503 = 1000970. The product has seven digits,
        // and each is used as one chart value.
        String _d = Integer.toString(date_of_birth.get(Calendar.YEAR)*_a);

        // Second number: a one-digit day or month gets a leading "1" instead of "0", and every
        // remaining "0" in day, month and year becomes "1". So 5 March 1990 gives 15, 13 and 1991.
        String a2 = Integer.toString(date_of_birth.get(Calendar.DAY_OF_MONTH));
        if(date_of_birth.get(Calendar.DAY_OF_MONTH)<10) a2 = LayoutUtils.concat2("1",a2);

        String b2 = Integer.toString(date_of_birth.get(Calendar.MONTH)+1);
        if(date_of_birth.get(Calendar.MONTH)+1<10) b2 = LayoutUtils.concat2("1",b2);

        String d2 = Integer.toString(date_of_birth.get(Calendar.YEAR));

        a2 = a2.replace("0", "1");
        b2 = b2.replace("0", "1");
        d2 = d2.replace("0", "1");
        // Joining gives 1513 for the example, and 1991 * 1513 = 3012383 becomes the seven digits
        // of the second line.
        int _a2 = Integer.parseInt(a2+b2);

        String _d2 = Integer.toString((Integer.parseInt(d2)*_a2));

        // A six-digit product, for example 101 * 1950 = 196950 for 1 January 1950, gets one
        // leading zero, because both loops below read exactly seven characters from positions 0 to
        // 6.
        if(_d.length()<7) _d = LayoutUtils.concat2("0",_d);
        if(_d2.length()<7) _d2 = LayoutUtils.concat2("0",_d2);
        int[] nyd = new int[7] ;
        int[] nyd2 = new int[7];

        // Each digit becomes one point; for the 5 March 1990 example nyd is [1,0,0,0,9,7,0] and
        // nyd2 is [3,0,1,2,3,8,3] at this step.
        for (int i=0;i<nyd.length;i++){
            nyd[i] = Integer.parseInt(String.valueOf(_d.charAt(i)));
            nyd2[i] = Integer.parseInt(String.valueOf(_d2.charAt(i)));
        }

        // переворачиваем цифры: 0 -> 9, 1 -> 8, ...
        for(int i=0;i<nyd.length;i++){
            // Each value v becomes 9 - v. Both arrays have seven entries, so the two loop bounds
            // match. The example turns into nyd [8,9,9,9,0,2,9] and nyd2 [6,9,8,7,6,1,6].
            switch (nyd2[i]){
                case 0:nyd2[i]=9;break;
                case 1:nyd2[i]=8;break;
                case 2:nyd2[i]=7;break;
                case 3:nyd2[i]=6;break;
                case 4:nyd2[i]=5;break;
                case 5:nyd2[i]=4;break;
                case 6:nyd2[i]=3;break;
                case 7:nyd2[i]=2;break;
                case 8:nyd2[i]=1;break;
                case 9:nyd2[i]=0;break;
            }
        }

        for(int i=0;i<nyd2.length;i++){
            switch (nyd[i]){
                case 0:nyd[i]=9;break;
                case 1:nyd[i]=8;break;
                case 2:nyd[i]=7;break;
                case 3:nyd[i]=6;break;
                case 4:nyd[i]=5;break;
                case 5:nyd[i]=4;break;
                case 6:nyd[i]=3;break;
                case 7:nyd[i]=2;break;
                case 8:nyd[i]=1;break;
                case 9:nyd[i]=0;break;
            }
        }

        double a_1;
        // Vertical spacing per unit of value: with base unit 10 the step is 10*100/8 = 125 pixels.
        // A point with value v sits at y = (v+1)*step, so the values 0..9 occupy rows 1..10.
        int step = HEIGTH_OF_LINE*100/8;
        // step*2 - step*1 equals step, so var1 and step are the same number and the code uses them
        // interchangeably as the horizontal and vertical spacing.
        int var1 = step*2-step*1;  //это шаг графика
        int a3;

        // One segment between each pair of neighbouring points: sinus holds its rotation in
        // degrees and layoutParams its length and position.
        LinearLayout.LayoutParams[] layoutParams = new LinearLayout.LayoutParams[6];
        int[] sinus = new int[6];

        // a3 is the value change between point i and point i+1, in rows; positive means the next
        // point is drawn lower, because y grows downward.
        for(int i=0;i<nyd.length-1;i++){
            a3 = nyd[i+1]-nyd[i];
            // For a rise the angle is atan(a3) in degrees plus 1 and then truncated; a3 = 1 gives
            // 45 + 1 = 46, and a3 = 2 gives 63.43 + 1, stored as 64.
            if (a3>0){
                a_1 = (var1*a3);
                a_1/=(var1*1.0);
                a_1 = Math.atan(a_1);
                a_1*=180.0;
                a_1/=Math.PI;
                a_1+=1;
                sinus[i] = (int) a_1;

            }
            // For a fall a3 is first made positive. The angle atan(1/|a3|) + 270 equals 360 minus
            // atan(|a3|); a3 = -1 gives 315 and a3 = -2 gives 296. This block must come after the
            // positive test, or the negated value would also pass it.
            if (a3<0){
                a3*=-1;
                a_1 = var1;
                a_1*=1.0;
                a_1/=(var1*a3);
                a_1 = Math.atan(a_1);
                a_1*=180.0;
                a_1/=Math.PI;
                a_1+=270;
                sinus[i]=(int) a_1;

            }
            // A flat step: atan(0) yields 0 degrees, leaving the segment horizontal.
            if (a3==0){
                a_1 = (var1*a3);
                a_1/=(var1*1.0);
                a_1 = Math.atan(a_1);
                a_1*=180.0;
                a_1/=Math.PI;
                sinus[i] = (int) a_1;

            }

            // rise is the vertical distance in pixels, never negative at this point because a3 was
            // negated for falls; with spacing 125 and a change of 1 it is 125.
            int rise = a3*var1;
            // The segment length is the hypotenuse of one horizontal step and the rise, truncated;
            // for 125 and 125 that is sqrt(31250) = 176.
            int c = (int)Math.sqrt(rise*rise + var1*var1);

            // The segment is a view c pixels long and one base unit thick. It is rotated about its
            // centre, so the margins place that centre midway between the two points.
            layoutParams[i] = new LinearLayout.LayoutParams(c,HEIGTH_OF_LINE);
            if(i==0){
                int first = nyd[i+1]-nyd[i];// находим первую разницу
                if (first > 0) {
                    // The left margin centres the segment between x = step*1 + start and the next
                    // point. With nyd[0] = 8 and spacing 125 this gives 62 + 185 - 88 = 159, and
                    // the top is 62 + 9*125 = 1187. The rise is added for a rise and subtracted
                    // for a fall.
                    layoutParams[i].setMargins( var1/2 + (var1*1+start)-(c/2),rise/2+ ((nyd[0]+1)*step),0,0 );
                }else//если минус
                {
                    layoutParams[i].setMargins(var1/2 + (var1*1+start)-(c/2),((nyd[0]+1)*step)-rise/2,0,0);
                }

            }
            else {
                // Same placement for later segments: the segment centre is half a step right of
                // point i's x, step*(i+1) + start, and half the rise away from point i's y.
                int diff = nyd[i+1]-nyd[i];
                if (diff>0) {
                    layoutParams[i].setMargins(var1/2 + (var1*(i+1)+start)-(c/2),rise/2+ ((nyd[i]+1)*var1),0,0);
                }
                else//если минус
                {
                    layoutParams[i].setMargins(var1/2 + (var1*(i+1)+start)-(c/2),((nyd[i]+1)*var1)-rise/2,0,0);
                }

            }

        }

        ViewGroup frame = frameLayout;
        LinearLayout.LayoutParams[] layoutParams2 = new LinearLayout.LayoutParams[6];

        int[] sinus2 = new int[6];

        double a4;
        // The second line repeats the segment calculation for nyd2 with identical angle, length
        // and centre rules, and fills sinus2 and layoutParams2.
        for(int i=0;i<nyd2.length-1;i++){
            int b4 = nyd2[i+1]-nyd2[i];
            if (b4>0){
                a4 = (var1*b4);
                a4/=(var1*1.0);
                a4 = Math.atan(a4);
                a4*=180.0;
                a4/=Math.PI;
                a4+=1;
                sinus2[i] = (int) a4;

            }
            if (b4<0){
                b4*=-1;
                a4 = var1;
                a4*=1.0;
                a4/=(var1*b4);
                a4 = Math.atan(a4);
                a4*=180.0;
                a4/=Math.PI;
                a4+=270;
                sinus2[i]=(int) a4;

            }
            if (b4==0){
                a4 = (var1*b4);
                a4/=(var1*1.0);
                a4 = Math.atan(a4);
                a4*=180.0;
                a4/=Math.PI;
                sinus2[i] = (int) a4;

            }

            int rise = b4*var1;
            int c = (int)Math.sqrt(rise*rise + var1*var1);

            layoutParams2[i] = new LinearLayout.LayoutParams(c,HEIGTH_OF_LINE);
            if(i==0){
                int first = nyd2[1]-nyd2[0];// находим первую разницу
                if (first > 0) {
                    // Same as the first-line case above; here var1 is used in place of step, which
                    // is the same value.
                    layoutParams2[0].setMargins(var1/2 + (var1*1+start)-(c/2),rise/2+ ((nyd2[0]+1)*var1),0,0);
                }
                else//если минус
                {
                    layoutParams2[0].setMargins(var1/2 + (var1*1+start)-(c/2),((nyd2[0]+1)*var1)-rise/2,0,0);
                }
            }
            else{

                int diff = nyd2[i+1]-nyd2[i];
                if (diff>0) {
                    layoutParams2[i].setMargins(var1/2 + (var1*(i+1)+start)-(c/2),rise/2+ ((nyd2[i]+1)*var1),0,0);
                }
                else//если минус
                {
                    layoutParams2[i].setMargins(var1/2 + (var1*(i+1)+start)-(c/2),((nyd2[i]+1)*var1)-rise/2,0,0);
                }
            }

        }

        // Ten axis labels; label i has its top at (10 - i)*var1 - 3*unit, so its centre is at (10
        // - i)*var1. Because values were stored as 9 - v, that is the row of a point whose digit
        // before inversion was i.
        LinearLayout.LayoutParams[] layoutParams3 = new LinearLayout.LayoutParams[10];

        for (int i = 0; i < layoutParams3.length; i++) {
            layoutParams3[i] = new LinearLayout.LayoutParams(HEIGTH_OF_LINE*6,HEIGTH_OF_LINE*6);
            // For i = 0 and spacing 125 the top is 1250 - 30 = 1220, which centres the 6-unit-high
            // label "0" on row 10.
            layoutParams3[i].setMargins(0,((10-1)-i+1)*var1-HEIGTH_OF_LINE*3,0,0);
            t[i].setLayoutParams(layoutParams3[i]);
            t[i].setText(Integer.toString(i));
        }

        // One square params object is shared by all Roman labels; sharing is fine because it is
        // not changed after this point.
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(HEIGTH_OF_LINE*14,HEIGTH_OF_LINE*14);
        layoutParams9.setMargins(HEIGTH_OF_LINE,HEIGTH_OF_LINE,HEIGTH_OF_LINE,HEIGTH_OF_LINE);

        // Year labels are two spacings wide with their left edge at var1*i + start, which centres
        // label i under the point at var1*(i+1) + start.
        LinearLayout.LayoutParams[] layoutParams7 = new LinearLayout.LayoutParams[7];
        for (int i = 0; i < layoutParams7.length; i++) {
            layoutParams7[i] = new LinearLayout.LayoutParams(var1*2, LinearLayout.LayoutParams.WRAP_CONTENT, 0);

            // Even-indexed and odd-indexed labels sit in two different rows, so neighbouring year
            // numbers do not overlap. With unit 10 the even tops are at 1395 and the odd tops at
            // 1460.
            if(i==0||i==2||i==4||i==6){
                layoutParams7[i].setMargins(  (var1 * i) + (start),HEIGTH_OF_LINE*2 +(var1* 11), 0, 0);
            }else{
                layoutParams7[i].setMargins(  (var1 * i) + (start),(var1 * 12)-(4*HEIGTH_OF_LINE), 0, 0);
            }

            // Point i marks the birth year plus 12*i, so a 1990 birth labels the points 1990, 2002
            // and so on up to 2062.
            mon[i].setText(Integer.toString((i*12) + date_of_birth.get(Calendar.YEAR)));
            mon[i].setLayoutParams(layoutParams7[i]);
            // The same loop styles mon[7]..mon[13] with the period background and the shared
            // square size.
            mon[i+7].setBackgroundResource(R.drawable.psiho_vse);
            mon[i+7].setLayoutParams(layoutParams9);

        }

        // Roman numerals I..VI for mon[7]..mon[12]; period n runs between points n-1 and n,
        // matching the i_a that applyGraphState expects.
        mon[7].setText("I");
        mon[8].setText("II");
        mon[9].setText("III");
        mon[10].setText("IV");
        mon[11].setText("V");
        mon[12].setText("VI");

        // One shared params object gives these description texts a top margin equal to the grid's
        // left offset.
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams11.setMargins(0,start,0,0);
        t[16].setLayoutParams(layoutParams11);
        t[18].setLayoutParams(layoutParams11);
        t[20].setLayoutParams(layoutParams11);
        t[21].setLayoutParams(layoutParams11);
        t[22].setLayoutParams(layoutParams11);
        t[23].setLayoutParams(layoutParams11);

        // All description texts start hidden and appear only after applyGraphState runs for a
        // chosen period.
        t[15].setVisibility(View.GONE);
        t[16].setVisibility(View.GONE);
        t[17].setVisibility(View.GONE);
        t[18].setVisibility(View.GONE);
        t[19].setVisibility(View.GONE);
        t[20].setVisibility(View.GONE);
        t[21].setVisibility(View.GONE);
        t[22].setVisibility(View.GONE);
        t[23].setVisibility(View.GONE);

        LinearLayout.LayoutParams[] layoutParams4 = new LinearLayout.LayoutParams[8];
        View[] linia = new View[8];
        for (int i = 0; i < linia.length; i++) {
            linia[i] = new View(context);
            linia[i].setBackgroundResource(R.drawable.psiho_svse);

            if(i==0) {
                layoutParams4[i] = new LinearLayout.LayoutParams(HEIGTH_OF_LINE / 4 + HEIGTH_OF_LINE, var1*11 + HEIGTH_OF_LINE);
            }else{
                layoutParams4[i] = new LinearLayout.LayoutParams(HEIGTH_OF_LINE/4,var1*11);
            }
            layoutParams4[i].setMargins(0+(var1*i)+start,0,0,0);

            linia[i].setLayoutParams(layoutParams4[i]);

            frame.addView(linia[i]);
        }
        // Twelve horizontal grid lines at y = var1*i, each eight spacings wide from the left
        // offset. Rows 1..10 carry point values; the first and last lines are thicker borders.
        LinearLayout.LayoutParams[] layoutParams5 = new LinearLayout.LayoutParams[12];
        View[] linia2 = new View[12];
        for (int i = 0; i < linia2.length; i++) {
            linia2[i] = new View(context);
            linia2[i].setBackgroundResource(R.drawable.psiho_svse);
            if(i==0||i==linia2.length-1){
                layoutParams5[i] = new LinearLayout.LayoutParams(var1*8,HEIGTH_OF_LINE/4+HEIGTH_OF_LINE);
            }else{
                layoutParams5[i] = new LinearLayout.LayoutParams(var1*8,HEIGTH_OF_LINE/4);
            }

            layoutParams5[i].setMargins(0+start,var1*i,0,0);

            linia2[i].setLayoutParams(layoutParams5[i]);

            frame.addView(linia2[i]);
        }

        // Point markers are 3 units square, and half the width is subtracted from both margins to
        // centre them. With nyd[0] = 8 and spacing 125 the first dot's left is 125 + 60 - 15 = 170
        // and its top is 9*125 - 15 = 1110.
        LinearLayout.LayoutParams[] layoutParams6 = new LinearLayout.LayoutParams[7];
        LinearLayout.LayoutParams[] layoutParams8 = new LinearLayout.LayoutParams[7];
        View[] kr = new View[7];
        View[] kr2 = new View[7];

        for (int i=0;i<kr.length;i++){
            layoutParams6[i] = new LinearLayout.LayoutParams(HEIGTH_OF_LINE*3,HEIGTH_OF_LINE*3);
            layoutParams6[i].setMargins(0+(step*(i+1))+start-(layoutParams6[i].width/2),0+(nyd[i]+1)*step-(layoutParams6[i].width/2),0,0);

            layoutParams8[i] = new LinearLayout.LayoutParams(HEIGTH_OF_LINE*3,HEIGTH_OF_LINE*3);
            layoutParams8[i].setMargins(0+(var1*(i+1))+start-(layoutParams8[i].width/2),0+(nyd2[i]+1)*var1-(layoutParams8[i].width/2),0,0);

            kr[i] = new View(context);
            kr[i].setBackgroundResource(R.drawable.krug_gray);
            kr[i].setLayoutParams(layoutParams6[i]);

            kr2[i] = new View(context);
            kr2[i].setBackgroundResource(R.drawable.krug_gray);
            kr2[i].setLayoutParams(layoutParams8[i]);
        }

        // Three short ticks under the grid; each is centred at x = (i+1)*2*var1 + start, the x of
        // points 1, 3 and 5, and turned upright by the 90-degree rotation about its centre.
        LinearLayout.LayoutParams[] layoutParams10 = new LinearLayout.LayoutParams[3];
        View[] linia3 = new View[3];
        for(int i=0;i<linia3.length;i++) {
            layoutParams10[i] = new LinearLayout.LayoutParams(var1/2, HEIGTH_OF_LINE / 4);
            layoutParams10[i].setMargins((var1/4)+((i+1)*2*var1+start-layoutParams10[i].width),var1*11+layoutParams10[i].width,0,0);

            linia3[i] = new View(context);
            linia3[i].setBackgroundResource(R.drawable.psiho_svse);
            linia3[i].setLayoutParams(layoutParams10[i]);
            linia3[i].setRotation(90);
        }

        // Each segment pair uses the geometry computed above: view draws the nyd line and view2
        // the nyd2 line.
        View[] view = new View[6];
        View[] view2 = new View[6];
        for (int i=0;i<view.length;i++){
            view[i] = new View(context);
            view[i].setBackgroundResource(R.drawable.psiho_rvse);
            view[i].setLayoutParams(layoutParams[i]);
            view[i].setRotation(sinus[i]);

            view2[i] = new View(context);
            view2[i].setBackgroundResource(R.drawable.psiho_gvse);
            view2[i].setLayoutParams(layoutParams2[i]);
            view2[i].setRotation(sinus2[i]);
        }

        // Per-block arrays for the three expandable result blocks; the entries are created further
        // down, after the listeners below are built.
        TextView[] tMore = new TextView[3];
        View[] tvExpandable = new View[3];
        LinearLayout[] linearLayoutSep = new LinearLayout[3];
        boolean[] on = new boolean[3];
        FrameLayout[] frameLayout2 = new FrameLayout[3];
        View[] viewSep = new View[3];
        View[] view_krug = new View[3];
        LinearLayout[] linearLayoutInner = new LinearLayout[3];

        // Each Roman label gets its own listener class, built with this object and the same
        // arrays. The listeners hold the array objects, so entries filled later in this method,
        // such as frameLayout2 and tMore, are visible to them.
        mon[7].setOnClickListener(new ChartPageOneListener(this, on, tResult, tResult2, frameLayout2, tMore, nyd, nyd2, t, date_of_birth, v, mon, kr, kr2, view, view2));
        mon[8].setOnClickListener(new ChartPageTwoListener(this, on, tResult, tResult2, frameLayout2, tMore, nyd, nyd2, t, date_of_birth, v, mon, kr, kr2, view, view2));
        mon[9].setOnClickListener(new ModeOneClickListener(this, on, tResult, tResult2, frameLayout2, tMore, nyd, nyd2, t, date_of_birth, v, mon, kr, kr2, view, view2));
        mon[10].setOnClickListener(new ModeTwoClickListener(this, on, tResult, tResult2, frameLayout2, tMore, nyd, nyd2, t, date_of_birth, v, mon, kr, kr2, view, view2));
        mon[11].setOnClickListener(new OptionClickListener(this, on, tResult, tResult2, frameLayout2, tMore, nyd, nyd2, t, date_of_birth, v, mon, kr, kr2, view, view2));
        mon[12].setOnClickListener(new DateFieldsClickListener(this, on, tResult, tResult2, frameLayout2, tMore, nyd, nyd2, t, date_of_birth, v, mon, kr, kr2, view, view2));

        // Placeholder heading shown until a period is clicked, asking the user to tap any period.
        t[24].setText("Для описания графика Судьбы и Воли нажмите на любом периоде.");

        // Hierarchy: l_main > root column > start text, the listener view, then the holder of the
        // scroll view, whose single child is the scrolling column that all remaining content goes
        // into.
        l_main.addView(linearLayout[0]);
        linearLayout[0].addView(startText);
        linearLayout[0].addView(listener);
        linearLayout[0].addView(linearLayout[5]);
        linearLayout[5].addView(scrollView);
        scrollView.addView(linearLayout[6]);
        View lineTop = new View(context);
        lineTop.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
        lineTop.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                context.getResources().getDimensionPixelSize(R.dimen.forLine)));
        linearLayout[6].addView(lineTop);
        linearLayout[6].addView(t[10]);
        linearLayout[6].addView(linearLayout[2]);
        linearLayout[2].addView(t[11]);
        linearLayout[2].addView(t[12]);

        // linearLayout[3] is added but stays empty; the second legend pair also goes into
        // linearLayout[2], so all four legend texts share one row.
        linearLayout[6].addView(linearLayout[3]);
        linearLayout[2].addView(t[13]);
        linearLayout[2].addView(t[14]);
        linearLayout[6].addView(linearLayout[1]);
        linearLayout[1].addView(frame);

        // Add order sets drawing order in the frame: the grid lines were added earlier and lie
        // underneath, then come ticks, segments, dots, year labels and axis digits. The loop runs
        // 11 times so that every one of its bounds 3, 6, 7 and 10 is covered.
        for (int i=0;i<kr.length+4;i++){//добавили кругляшки
            if(i<3)
            {
                frame.addView(linia3[i]);
            }

            if(i<6) {
                frame.addView(view[i]);
                frame.addView(view2[i]);
            }

            if(i<7)
            {
                frame.addView(kr[i]);
                frame.addView(kr2[i]);
                frame.addView(mon[i]);
            }

            if(i<10)
                frame.addView(t[i]);

        }
        View lineGraph = new View(context);
        lineGraph.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
        lineGraph.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                context.getResources().getDimensionPixelSize(R.dimen.forLine)));
        linearLayout[6].addView(lineGraph);
        // The Roman period labels sit in their own row under the chart, between two divider lines.
        linearLayout[6].addView(linearLayout[4]);
        linearLayout[4].addView(mon[7]);
        linearLayout[4].addView(mon[8]);
        linearLayout[4].addView(mon[9]);
        linearLayout[4].addView(mon[10]);
        linearLayout[4].addView(mon[11]);
        linearLayout[4].addView(mon[12]);

        View linePeriods = new View(context);
        linePeriods.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
        linePeriods.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                context.getResources().getDimensionPixelSize(R.dimen.forLine)));
        linearLayout[6].addView(linePeriods);

        // Same base unit as the chart, used here to size the result blocks.
        int unit = LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,100);
        // A full-width grey bar half a unit thick, set three units below the text; the one params
        // object is shared by all three bars.
        FrameLayout.LayoutParams layoutParams16 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unit/2);
        int padding = unit*2;
        layoutParams16.setMargins(padding, unit*3, padding, 0);

        // Square size for the expand arrow, from R.dimen.dp_4 scaled by 7 through
        // LayoutUtils.dimensionTimes, with a margin of two units all round.
        LinearLayout.LayoutParams layoutParams15 = new LinearLayout.LayoutParams(LayoutUtils.dimensionTimes(context,R.dimen.dp_4,7),LayoutUtils.dimensionTimes(context,R.dimen.dp_4,7));
        layoutParams15.setMargins(padding,padding,padding,padding);

        FrameLayout.LayoutParams layoutParams17 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams17.setMargins(unit*1,0,0,0);

        // Each result block is built hidden. It has a "Подробнее" label and an arrow rotated 270
        // degrees, both at half opacity, a faint separator background, and a padded inner column.
        for(int i=0; i<frameLayout2.length; i++) {
            frameLayout2[i] = new FrameLayout(context);
            frameLayout2[i].setVisibility(View.GONE);

            tMore[i] = new TextView(context);
            tMore[i].setTextColor(Color.WHITE);
            tMore[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE)
                    .getInt("settingTS", 35));
            tMore[i].setText("Подробнее");
            tMore[i].setAlpha((float) 0.5);

            tvExpandable[i] = new View(context);
            tvExpandable[i].setAlpha((float) 0.5);
            tvExpandable[i].setBackgroundResource(R.drawable.ukazatel);
            tvExpandable[i].setLayoutParams(layoutParams15);
            tvExpandable[i].setRotation(270);
            int arrowPadding = unit*5;
            tvExpandable[i].setPadding(arrowPadding, arrowPadding, arrowPadding, arrowPadding);

            linearLayoutSep[i] = new LinearLayout(context);
            linearLayoutSep[i].setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutSep[i].setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            linearLayoutSep[i].setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0));

            viewSep[i] = new View(context);
            viewSep[i].setAlpha((float) 0.3);
            viewSep[i].setBackgroundResource(R.drawable.sep5);

            linearLayoutInner[i] = new LinearLayout(context);
            linearLayoutInner[i].setOrientation(LinearLayout.VERTICAL);
            linearLayoutInner[i].setGravity(Gravity.CENTER);
            linearLayoutInner[i].setPadding(padding, padding, padding, padding);

            view_krug[i] = new View(context);
            view_krug[i].setAlpha((float) 0.5);
            view_krug[i].setBackgroundColor(Color.GRAY);
            view_krug[i].setLayoutParams(layoutParams16);

        }

        linearLayout[6].addView(linearLayout[7]);
        linearLayout[7].addView(t[24]);
        linearLayout[7].addView(v[0]);

        // Every on flag starts true, the same value applyGraphState resets them to. The
        // description column ends up as: heading t[24], divider 0, block 0, divider 1, block 1,
        // divider 2, block 2.
        for(int i=0; i<frameLayout2.length;i++) {
            on[i] = true;

            linearLayout[7].addView(frameLayout2[i]);
            // The separator view is added before the inner column so that it is drawn behind the
            // block's content.
            frameLayout2[i].addView(viewSep[i]);
            frameLayout2[i].addView(linearLayoutInner[i]);
            linearLayoutInner[i].addView(tResult[i]);
            linearLayoutInner[i].addView(tResult2[i]);

            int crichtemp = i;
            linearLayoutInner[i].addView(view_krug[crichtemp]);

            linearLayoutInner[i].addView(linearLayoutSep[crichtemp]);
            linearLayoutSep[crichtemp].addView(tMore[crichtemp]);
            linearLayoutSep[crichtemp].addView(tvExpandable[crichtemp]);

            // Tapping the label-and-arrow row toggles its block; the listener gets the block index
            // together with the shared on flags, the second text lines, the scroll view and the
            // block frames.
            linearLayoutSep[i].setOnClickListener(new ExpandToggleListener(this, on, crichtemp, tResult2, tMore, tvExpandable, scrollView, frameLayout2));

            // Dividers 1 and 2 go only between blocks, so none follows the last block.
            if (i<2) {
                linearLayout[7].addView(v[i + 1]);
            }

        }

        View lineBottom = new View(context);
        lineBottom.setBackgroundResource(Integer.parseInt(context.getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("for_line",Integer.toString(R.drawable.img_liniya))));
        lineBottom.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(context,"settingRaldefen",0,"dlinaEkrana",ViewGroup.LayoutParams.WRAP_CONTENT,3),
                context.getResources().getDimensionPixelSize(R.dimen.forLine)));
        linearLayout[6].addView(lineBottom);
    }

    /**
     * With kind 1 the application context is stored, which lives as long as the app process; any
     * other kind stores the given context as is. buildGraphScreen replaces this value with its
     * activity in either case.
     */
    public ForecastGraph(Context context, int kind) {
        if (kind != 1) {
            this.context = context;
            return;
        }
        this.context = context.getApplicationContext();
    }

}
