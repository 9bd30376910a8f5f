/*
 * Builds a scrolling screen of eight labelled rows, each with an image, a percentage and a
 * horizontal progress bar, plus a date header and three arrow buttons, all created in code inside
 * the inflated layout. The view-building method u creates the widgets in parallel arrays indexed
 * 0..7, picks a birth date from one of two preference files, and passes these with two Calendar
 * objects and a RuneScreen to bindLevels. bindLevels turns seven RuneScreen values into progress,
 * colour and icon for rows 0..6, and their average into row 7. The three arrow listeners receive
 * the same arrays, calendars and RuneScreen, and dayOffset is the state that bindLevels reads.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.data.DateParser;
import app.logic.RuneScreen;
import app.util.LayoutUtils;

import java.util.Calendar;

import ru.raldefen.lab.R;

public class BioFragment extends androidx.fragment.app.s_2 {

    /**
     * Day shift read by bindLevels: it moves the birth-date calendar back and the displayed date
     * forward by this many days, so 0 shows today.
     */
    public int dayOffset = 0;

    /**
     * Inflates the layout, empties llMain and rebuilds its content in code, calls bindLevels once
     * before the listeners are attached, and returns the inflated root.
     */
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.pustoi, container, false);

        RelativeLayout llquiz = (RelativeLayout) v.findViewById(R.id.llMain);

        LinearLayout[] line = new LinearLayout[3];
        ImageView[] imgIcanimated = new ImageView[8];

        ProgressBar[] pb = new ProgressBar[8];

        TextView[] textpb = new TextView[8];

        // Removes whatever the layout placed in llMain, so only the views built below remain.
        llquiz.removeAllViews();
        llquiz.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            line[i] = new LinearLayout(f());
            LayoutUtils.setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, line[i]);
            line[i].setGravity(Gravity.CENTER);

        }
        // line[0] is the vertical column holding everything, line[1] the horizontal row of arrows,
        // and line[2] the vertical list of the eight rows.
        line[0].setOrientation(LinearLayout.VERTICAL);
        line[1].setOrientation(LinearLayout.HORIZONTAL);
        line[2].setOrientation(LinearLayout.VERTICAL);

        ScrollView scroll = new ScrollView(f());
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        scroll.setLayoutParams(lp);

        // A single LayoutParams object is given to all eight progress bars, so any change to it
        // applies to every bar.
        LinearLayout.LayoutParams pbParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 4.0f);

        pbParams.height = 4; // set the height here
        // With m as the marginRight dimension, margins are m left, m/2 top, 2m right and m bottom.
        pbParams.setMargins(
                f().getResources().getDimensionPixelSize(
                        R.dimen.marginRight),
                f().getResources().getDimensionPixelSize(
                        R.dimen.marginRight) / 2,
                f().getResources().getDimensionPixelSize(
                        R.dimen.marginRight) * 2,
                f().getResources().getDimensionPixelSize(
                        R.dimen.marginRight));

        TextView[] textView = new TextView[12];
        for (int i = 0; i < 12; i++) {
            textView[i] = new TextView(f());

            textView[i].setTextColor(Color.WHITE);
            textView[i].setGravity(Gravity.CENTER);
            // The stored settingTS value is used as raw pixels, 35 when the key is absent.
            textView[i].setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    f().getSharedPreferences("settingRaldefen",
                            Context.MODE_PRIVATE).getInt("settingTS", 35));
            textView[i].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 4.0f));
        }
        SharedPreferences sp = f().getSharedPreferences(
                "settingRaldefen", Context.MODE_PRIVATE);
        // Example: a stored 1080 gives 1080/39 = 27, then 27/6 = 4. When the key is absent the
        // default -2 gives 0, so every size derived from dl is 0.
        int dl = sp.getInt("dlinaEkrana", ViewGroup.LayoutParams.WRAP_CONTENT) / 39 / 6;

        // One square size, dl*35 (140 px when dl is 4), is shared by the three arrows.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                dl * 35, dl * 35);

        lparams.setMargins(
                f().getResources().getDimensionPixelSize(
                        R.dimen.marginRight),
                f().getResources().getDimensionPixelSize(
                        R.dimen.marginRight),
                f().getResources().getDimensionPixelSize(
                        R.dimen.marginRight),
                f().getResources().getDimensionPixelSize(
                        R.dimen.marginRight));

        // Indices 8..10 are the arrows: the same background rotated by 0, 90 and 180 degrees.
        textView[8].setBackgroundResource(R.drawable.ukazatel);
        textView[9].setBackgroundResource(R.drawable.ukazatel);
        textView[10].setBackgroundResource(R.drawable.ukazatel);
        textView[9].setRotation(90);
        textView[10].setRotation(180);

        textView[8].setLayoutParams(lparams);
        textView[9].setLayoutParams(lparams);
        textView[10].setLayoutParams(lparams);

        LinearLayout[] linearLayout = new LinearLayout[8];
        for (int i = 0; i < 8; i++) {
            imgIcanimated[i] = new ImageView(f());
            // Image height is dl*25, for example 100 px when dl is 4.
            imgIcanimated[i]
                    .setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dl * 25, 6.0f));

            linearLayout[i] = new LinearLayout(f());
            linearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
            LayoutUtils.setWeightedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, linearLayout[i]);
            linearLayout[i].setGravity(Gravity.CENTER);

            textpb[i] = new TextView(f());

            textpb[i].setTextColor(Color.WHITE);
            textpb[i].setGravity(Gravity.CENTER);
            textpb[i].setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    f().getSharedPreferences("settingRaldefen",
                            Context.MODE_PRIVATE).getInt("settingTS", 35));
            textpb[i].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 4.0f));

            pb[i] = new ProgressBar(f(), null,
                    android.R.attr.progressBarStyleHorizontal);

            pb[i].setLayoutParams(pbParams);
            // Row titles are looked up by name, so string resources BioNazv_1 to BioNazv_8 must
            // exist.
            textView[i].setText(f().getResources().getIdentifier(
                    "BioNazv_" + (i + 1), "string", f().getPackageName()));
        }

        Calendar rightNow;

        // The non-short-circuit & reads both flags; BIRTHDAY2 is used only when both are true,
        // otherwise BIRTHDAY. A missing entry yields an empty string.
        if ((f().getSharedPreferences("settingRaldefen",
                Context.MODE_PRIVATE).getBoolean("akk2on", false))
                & f().getSharedPreferences("settingRaldefen",
                Context.MODE_PRIVATE).getBoolean("vibran2akk", false)) {
            rightNow = (Calendar) new DateParser().parse(Calendar.class,
                    f().getSharedPreferences("BIRTHDAY2",
                            Context.MODE_PRIVATE).getString("BIRTHDAY2", ""));

        } else
            rightNow = (Calendar) new DateParser().parse(Calendar.class,
                    f().getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE)
                            .getString("BIRTHDAY", ""));

        // Both start as now; bindLevels overwrites their date fields in place, and these same
        // instances are handed to the listeners.
        Calendar c = Calendar.getInstance();
        Calendar c1 = Calendar.getInstance();

        RuneScreen b = new RuneScreen(3, c);
        bindLevels(b, pb, imgIcanimated, textpb, textView, c, c1, rightNow);
        // Replaces the header that bindLevels just wrote with today's date.
        textView[11].setText(DateFormat.format(
                f().getResources().getString(R.string.BioNazv_0)
                        + f().getResources().getString(
                        R.string.SegodnyaData) + "dd.MM.yyyy",
                Calendar.getInstance()));
        // Each listener is built with this fragment and the very same arrays and calendars, so it
        // works on these widgets and not on copies.
        textView[8].setOnClickListener(new CounterDecrementListener(this, b, pb, imgIcanimated, textpb, textView, c, c1, rightNow));
        textView[9].setOnClickListener(new RestartListener(this, b, pb, imgIcanimated, textpb, textView, c, c1, rightNow));
        textView[10].setOnClickListener(new NextListener(this, b, pb, imgIcanimated, textpb, textView, c, c1, rightNow));


        // Resulting order in line[0]: date header, divider, the eight rows, divider, arrow row,
        // divider.
        llquiz.addView(scroll);
        scroll.addView(line[0]);
        line[0].addView(textView[11]);

        // divider line below the date
        Context topContext = f();
        View topDivider = new View(topContext);
        // The divider drawable id is stored as a string under for_line and parsed back, defaulting
        // to img_liniya; a non-numeric stored value makes parseInt throw.
        topDivider.setBackgroundResource(Integer.parseInt(topContext.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        topDivider.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(topContext, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                topContext.getResources().getDimensionPixelSize(R.dimen.forLine)));
        line[0].addView(topDivider);

        line[0].addView(line[2]);
        // Each row is a horizontal strip of title, image and percentage, and its progress bar is
        // added below it as a separate child of line[2].
        for (int k = 0; k < 8; k++) {
            line[2].addView(linearLayout[k]);
            linearLayout[k].addView(textView[k]);

            linearLayout[k].addView(imgIcanimated[k]);
            linearLayout[k].addView(textpb[k]);

            line[2].addView(pb[k]);
        }

        Context middleContext = f();
        View middleDivider = new View(middleContext);
        middleDivider.setBackgroundResource(Integer.parseInt(middleContext.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        middleDivider.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(middleContext, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                middleContext.getResources().getDimensionPixelSize(R.dimen.forLine)));
        line[0].addView(middleDivider);

        line[0].addView(line[1]);
        line[1].addView(textView[8]);
        line[1].addView(textView[9]);
        line[1].addView(textView[10]);

        Context bottomContext = f();
        View bottomDivider = new View(bottomContext);
        bottomDivider.setBackgroundResource(Integer.parseInt(bottomContext.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        bottomDivider.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutUtils.getSharedIntDivided(bottomContext, "settingRaldefen", Context.MODE_PRIVATE, "dlinaEkrana", -2, 3),
                bottomContext.getResources().getDimensionPixelSize(R.dimen.forLine)));
        line[0].addView(bottomDivider);


        return v;
    }

    /**
     * Recomputes the two calendars from dayOffset, then colours and fills rows 0..6 from
     * RuneScreen and row 7 from their average.
     */
    public final void bindLevels(RuneScreen bio, ProgressBar[] pb,
                                 ImageView[] imgIcanimated, TextView[] textpb, TextView[] textView,
                                 Calendar c, Calendar c1, Calendar rightNow) {
        // Calendar is lenient by default, so a day below 1 rolls back a month: a 1 March birth
        // date with dayOffset 1 becomes the last day of February.
        c.set(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH),
                rightNow.get(Calendar.DAY_OF_MONTH) - dayOffset,
                rightNow.get(Calendar.HOUR_OF_DAY),
                rightNow.get(Calendar.MINUTE));
        // The three-argument set changes only the date, so c1 keeps the time of day from when it
        // was created.
        c1.set(Calendar.getInstance().get(Calendar.YEAR), Calendar
                        .getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + dayOffset);

        textView[11].setText(DateFormat.format(
                f().getResources().getString(R.string.BioNazv_0)
                        + f().getResources().getString(
                        R.string.SegodnyaData) + "dd.MM.yyyy", c1));

        // Only seven values exist; progress bar 7 and its widgets are filled separately from their
        // average.
        int[] levels = {bio.getWave23(), bio.getWave28(), bio.getWave33(),
                bio.getWave37(), bio.getWave42(), bio.getWave47(), bio.getWave52()};

        // each level is mapped to a 0..100 progress value
        for (int i = 0; i < levels.length; i++) {
            // Integer division gives 55 and above as green, 45 and below as yellow, and 46..54 as
            // red. Examples: 20 gives 60 (green), 0 gives 50 (red), -9 gives 45 (yellow).
            if ((levels[i] + 100) / 2 > 54) {
                pb[i].getProgressDrawable().setColorFilter(Color.GREEN,
                        PorterDuff.Mode.SRC_ATOP);
                imgIcanimated[i].setImageResource(R.drawable.bio_3);
                textpb[i].setTextColor(Color.GREEN);
                textView[i].setTextColor(Color.GREEN);
            }
            else if ((levels[i] + 100) / 2 < 46) {
                pb[i].getProgressDrawable().setColorFilter(Color.YELLOW,
                        PorterDuff.Mode.SRC_ATOP);
                imgIcanimated[i].setImageResource(R.drawable.bio_1);
                textpb[i].setTextColor(Color.YELLOW);
                textView[i].setTextColor(Color.YELLOW);
            }
            else {
                pb[i].getProgressDrawable().setColorFilter(Color.RED,
                        PorterDuff.Mode.SRC_ATOP);
                imgIcanimated[i].setImageResource(R.drawable.bio_2);
                textpb[i].setTextColor(Color.RED);
                textView[i].setTextColor(Color.RED);
            }
            pb[i].setProgress((levels[i] + 100) / 2);

            textpb[i].setText(Integer.toString((levels[i] + 100) / 2) + "%");
            // MAX and MIN replace the percentage at the extremes. "!!!" is written last and covers
            // exactly the red band 46..54, so it never clashes with MAX or MIN.
            if (levels[i] > 90) textpb[i].setText("MAX");
            if (levels[i] < -90) textpb[i].setText("MIN");
            if (((levels[i] + 100) / 2 > 45)
                    & ((levels[i] + 100) / 2 < 55))
                textpb[i].setText("!!!");

        }
        // The average truncates toward zero: a level sum of 35 gives 5, then (5+100)/2 = 52.
        int test8 = (((levels[0] + levels[1] + levels[2]
                + levels[3] + levels[4] + levels[5]
                + levels[6])) / 7 + 100) / 2;

        // Unlike the per-row bands, only exactly 50 is red here; 49 is yellow and 51 is green.
        if (test8 < 50) {
            textpb[7].setTextColor(Color.YELLOW);
            textView[7].setTextColor(Color.YELLOW);
            pb[7].getProgressDrawable().setColorFilter(Color.YELLOW,
                    PorterDuff.Mode.SRC_ATOP);
            imgIcanimated[7].setImageResource(R.drawable.bio_1);

        } else if (test8 > 50) {
            textpb[7].setTextColor(Color.GREEN);
            textView[7].setTextColor(Color.GREEN);
            pb[7].getProgressDrawable().setColorFilter(Color.GREEN,
                    PorterDuff.Mode.SRC_ATOP);
            imgIcanimated[7].setImageResource(R.drawable.bio_3);

        } else {
            textpb[7].setTextColor(Color.RED);
            textView[7].setTextColor(Color.RED);
            pb[7].getProgressDrawable().setColorFilter(Color.RED,
                    PorterDuff.Mode.SRC_ATOP);
            imgIcanimated[7].setImageResource(R.drawable.bio_2);

        }
        pb[7].setProgress(test8);
        textpb[7].setText(Integer.toString(test8) + "%");
    }

}
