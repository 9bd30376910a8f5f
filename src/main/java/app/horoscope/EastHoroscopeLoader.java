/*
 * The constructor picks a date by mode: the stored birthday for modes 1 and 2, the current date
 * otherwise. It then takes a sign number either from the birth year's 12-year cycle or from the
 * tab-separated asset "EastHoroscopeDates", and falls back to the cycle if reading or parsing the
 * asset throws. The number is saved under a per-mode key, and for modes 1 and 2 saveSiteSign also
 * stores a reversed string form. Modes 1 and 2 then get a second number from month and day ranges,
 * and every mode ends by setting "akk12_prochitano". calculateByYear and saveSiteSign read the
 * mode, context and birthYear fields, so those must be set before either runs.
 */
package app.horoscope;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

import app.data.DateParser;
import app.util.LayoutUtils;

/**
 * Works out the east sign for the birthday chosen by mode and stores it in the "settingRaldefen"
 * preferences. All work happens in the constructor; the fields hold the last results.
 */
public final class EastHoroscopeLoader {
    public Context context;
    /**
     * 1 and 2 pick the BIRTHDAY or BIRTHDAY2 preference and the akk1 or akk2 keys. 3 uses today's
     * date and writes only for_moneta_3akk. Any other value writes just the akk12_prochitano flag.
     */
    public int mode;
    /**
     * Starts as the current date and is replaced only for modes 1 and 2, so mode 3 works from
     * today.
     */
    public Calendar calendar;
    /**
     * Stays 1 unless calculateByYear runs; the asset path saves column 3 of its row without
     * touching this field.
     */
    public int zodiacNumber;
    public int birthYear;
    public int birthMonth;
    public int birthDay;

    public EastHoroscopeLoader(Context context, int mode) {
        this.zodiacNumber = 1;
        this.mode = mode;
        this.context = context;
        calendar = Calendar.getInstance();

        if (this.mode == 1) {
            // Reads the saved string under key BIRTHDAY and has DateParser turn it into the
            // Calendar used for the rest of the constructor.
            calendar = (Calendar) new DateParser().parse(Calendar.class, context.getSharedPreferences("BIRTHDAY", Context.MODE_PRIVATE).getString("BIRTHDAY", ""));
        }

        if (this.mode == 2) {
            calendar = (Calendar) new DateParser().parse(Calendar.class, context.getSharedPreferences("BIRTHDAY2", Context.MODE_PRIVATE).getString("BIRTHDAY2", ""));
        }

        // Calendar.MONTH counts from 0, so the +1 makes January 1, the scale that the asset's
        // month column and the range checks below use.
        this.birthMonth = calendar.get(Calendar.MONTH) + 1;
        this.birthDay = calendar.get(Calendar.DAY_OF_MONTH);
        this.birthYear = calendar.get(Calendar.YEAR);

        // godSovrem, true by default, selects the year-cycle calculation; false switches to the
        // dated table in the asset.
        boolean isgodSovrem = context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("godSovrem", true);

        if (isgodSovrem) {
            calculateByYear();
        } else {
            int[] dates = new int[6];
            try {
                InputStream inputStream = context.getResources().getAssets().open("EastHoroscopeDates");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                int otstup;
                String h1;
                String h2;
                otstup = 1;


                // The first row is read before the loop, so each pass compares a held row
                // (oneDate) with the row after it (twoDate). A row needs at least six
                // tab-separated integers, with year, month and day in columns 0 to 2.
                h1 = bufferedReader.readLine();
                String[] oneDate = h1.split("\t");

                while (otstup == 1) {

                    // Once rows run out, readLine returns null and split throws, so a file with no
                    // deciding row for the birth year ends in the catch and the year cycle.
                    h2 = bufferedReader.readLine();
                    String[] twoDate = h2.split("\t");

                    int godonedate = Integer.parseInt(oneDate[0]);
                    int mesonedate = Integer.parseInt(oneDate[1]);
                    int dayonedate = Integer.parseInt(oneDate[2]);

                    // Takes the held row when it falls in the birth year on or before the
                    // birthday; rows of other years match neither test and the loop moves on.
                    // Example: birthday 15 March 1990 and a held row 1990, 1, 27 give month 1 < 3,
                    // so that row's columns are copied.
                    if (((godonedate == birthYear) && (mesonedate < birthMonth)) || ((godonedate == birthYear) && (mesonedate == birthMonth) && (dayonedate <= birthDay))) {
                        for (int i = 0; i < 6; i++) {
                            dates[i] = Integer.parseInt(oneDate[i]);
                        }
                        bufferedReader.close();
                        inputStream.close();
                        otstup = 0;
                    }


                    // When the held row is in the birth year but after the birthday, the following
                    // row is copied instead. This test and the one above cannot both hold, so at
                    // most one copy happens per pass.
                    if (((godonedate == birthYear) && (mesonedate > birthMonth)) || ((godonedate == birthYear) && (mesonedate == birthMonth) && (dayonedate > birthDay))) {
                        for (int i = 0; i < 6; i++) {
                            dates[i] = Integer.parseInt(twoDate[i]);
                        }
                        bufferedReader.close();
                        inputStream.close();
                        otstup = 0;
                    }


                    // The shift happens before the save block, so the next pass compares the old
                    // twoDate with a fresh row; when otstup is 0 the loop stops after this pass.
                    oneDate = twoDate;
                    if (otstup == 0) {

                        // Column 3 of the chosen row holds the sign number

                        if (this.mode == 1) {

                            int dannie1 = dates[3];

                            // Mode 1 saves under for_moneta_1akk and calls saveSiteSign; mode 2
                            // does the same with its own key; mode 3 only saves for_moneta_3akk.
                            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("for_moneta_1akk", dannie1).apply();
                            saveSiteSign(dannie1);

                        }

                        if (this.mode == 2) {

                            int dannie2 = dates[3];

                            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("for_moneta_2akk", dannie2).apply();
                            saveSiteSign(dannie2);

                        }

                        if (this.mode == 3) {

                            int dannie3 = dates[3];
                            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("for_moneta_3akk", dannie3).apply();

                        }
                    }
                }
            } catch (Exception ignored) {
                // A missing asset, a short or non-numeric row, or the file ending first all land
                // here, so modes 1 to 3 still get a sign number saved from the year cycle.
                calculateByYear();
            }
        }
        // Modes 1 and 2 also get a number from month and day alone, 1 for 21 March to 20 April,
        // counting up to 12 for 19 February to 20 March. The twelve ranges cover every date once,
        // so exactly one block writes. The non-short-circuit & and | give the same results as &&
        // and || here.
        if ((mode == 1 || mode == 2) && ((birthMonth == 1 & birthDay >= 21) | (birthMonth == 2 & birthDay <= 18))) {
            // Mode 1 goes through LayoutUtils.putSharedInt with mode 0, the value of
            // Context.MODE_PRIVATE, while mode 2 writes through the editor directly. Both target
            // the settingRaldefen file.
            if (mode == 1) LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "akk1ZnakNomer", 11);
            if (mode == 2)
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("akk2ZnakNomer", 11).apply();
        }
        // Example: 15 March is month 3, day 15, which passes this test (day <= 20) and fails the
        // next one (day < 21), so mode 1 stores 12 in akk1ZnakNomer.
        if ((mode == 1 || mode == 2) && ((birthMonth == 2 & birthDay >= 19) | (birthMonth == 3 & birthDay <= 20))) {
            if (mode == 1) LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "akk1ZnakNomer", 12);
            if (mode == 2)
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("akk2ZnakNomer", 12).apply();
        }
        if ((mode == 1 || mode == 2) && ((birthMonth == 3 & birthDay >= 21) | (birthMonth == 4 & birthDay <= 20))) {
            if (mode == 1) LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "akk1ZnakNomer", 1);
            if (mode == 2)
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("akk2ZnakNomer", 1).apply();
        }
        if ((mode == 1 || mode == 2) && ((birthMonth == 4 & birthDay >= 21) | (birthMonth == 5 & birthDay <= 20))) {
            if (mode == 1) LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "akk1ZnakNomer", 2);
            if (mode == 2)
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("akk2ZnakNomer", 2).apply();
        }
        if ((mode == 1 || mode == 2) && ((birthMonth == 5 & birthDay >= 21) | (birthMonth == 6 & birthDay <= 21))) {
            if (mode == 1) LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "akk1ZnakNomer", 3);
            if (mode == 2)
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("akk2ZnakNomer", 3).apply();
        }
        if ((mode == 1 || mode == 2) && ((birthMonth == 6 & birthDay >= 22) | (birthMonth == 7 & birthDay <= 22))) {
            if (mode == 1) LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "akk1ZnakNomer", 4);
            if (mode == 2)
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("akk2ZnakNomer", 4).apply();
        }
        if ((mode == 1 || mode == 2) && ((birthMonth == 7 & birthDay >= 23) | (birthMonth == 8 & birthDay <= 22))) {
            if (mode == 1) LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "akk1ZnakNomer", 5);
            if (mode == 2)
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("akk2ZnakNomer", 5).apply();
        }
        if ((mode == 1 || mode == 2) && ((birthMonth == 8 & birthDay >= 23) | (birthMonth == 9 & birthDay <= 23))) {
            if (mode == 1) LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "akk1ZnakNomer", 6);
            if (mode == 2)
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("akk2ZnakNomer", 6).apply();
        }
        if ((mode == 1 || mode == 2) && ((birthMonth == 9 & birthDay >= 24) | (birthMonth == 10 & birthDay <= 23))) {
            if (mode == 1) LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "akk1ZnakNomer", 7);
            if (mode == 2)
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("akk2ZnakNomer", 7).apply();
        }
        if ((mode == 1 || mode == 2) && ((birthMonth == 10 & birthDay >= 24) | (birthMonth == 11 & birthDay <= 22))) {
            if (mode == 1) LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "akk1ZnakNomer", 8);
            if (mode == 2)
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("akk2ZnakNomer", 8).apply();
        }
        if ((mode == 1 || mode == 2) && ((birthMonth == 11 & birthDay >= 23) | (birthDay <= 21 & birthMonth == 12))) {
            if (mode == 1) LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "akk1ZnakNomer", 9);
            if (mode == 2)
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("akk2ZnakNomer", 9).apply();
        }
        // The only range that wraps the year end: 22 December through 20 January all give 10.
        if ((mode == 1 || mode == 2) && ((birthMonth == 12 & birthDay >= 22) | (birthMonth == 1 & birthDay <= 20))) {
            if (mode == 1) LayoutUtils.putSharedInt(context, "settingRaldefen", 0, "akk1ZnakNomer", 10);
            if (mode == 2)
                context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("akk2ZnakNomer", 10).apply();
        }
        
        // Set for every mode, including 3 and values outside 1 to 3, after all sign writes have
        // been queued.
        LayoutUtils.putSharedBoolean(this.context, "settingRaldefen", 0, "akk12_prochitano", true);
    }

    // Sign number from the 12-year cycle of the birth year
    public final void calculateByYear() {
        // Example: 1990 gives 1986 % 12 = 6, so sign 6; 2000 gives 1996 % 12 = 4, so sign 8. A
        // remainder of 11, as for 2007, falls to default and gives 1, as does any negative
        // remainder from a year below 4.
        switch ((birthYear - 4) % 12) {
            case 0:
                this.zodiacNumber = 12;
                break;
            case 1:
                this.zodiacNumber = 11;
                break;
            case 2:
                this.zodiacNumber = 10;
                break;
            case 3:
                this.zodiacNumber = 9;
                break;
            case 4:
                this.zodiacNumber = 8;
                break;
            case 5:
                this.zodiacNumber = 7;
                break;
            case 6:
                this.zodiacNumber = 6;
                break;
            case 7:
                this.zodiacNumber = 5;
                break;
            case 8:
                this.zodiacNumber = 4;
                break;
            case 9:
                this.zodiacNumber = 3;
                break;
            case 10:
                this.zodiacNumber = 2;
                break;
            default:
                this.zodiacNumber = 1;
                break;
        }

        // Uses the same per-mode keys as the asset path, so either path leaves the preferences in
        // the same shape; modes outside 1 to 3 store nothing here.
        if (mode == 1) {

            int dannie1 = zodiacNumber;

            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("for_moneta_1akk", dannie1).apply();
            saveSiteSign(dannie1);

        }

        if (mode == 2) {


            int dannie2 = zodiacNumber;

            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("for_moneta_2akk", dannie2).apply();
            saveSiteSign(dannie2);

        }

        // Mode 3 gets no saveSiteSign call, so no east_horo_for_site key is written for it.
        if (mode == 3) {

            int dannie3 = zodiacNumber;
            context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("for_moneta_3akk", dannie3).apply();

        }
    }

    // The site numbers the signs in reverse order
    public final void saveSiteSign(int zodiacNumber) {


        // The stored string is 13 minus the sign number, e.g. sign 12 gives "1" and sign 6 gives
        // "7". Numbers outside 1 to 12, or a mode other than 1 or 2, write nothing. The parameter
        // shadows the zodiacNumber field, which stays unchanged.
        if (zodiacNumber == 12) {
            if (this.mode == 1) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk1", "1");

            if (this.mode == 2) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk2", "1");
        }

        if (zodiacNumber == 11) {
            if (this.mode == 1) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk1", "2");

            if (this.mode == 2) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk2", "2");
        }

        if (zodiacNumber == 10) {
            if (this.mode == 1) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk1", "3");

            if (this.mode == 2) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk2", "3");
        }

        if (zodiacNumber == 9) {
            if (this.mode == 1) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk1", "4");

            if (this.mode == 2) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk2", "4");
        }

        if (zodiacNumber == 8) {
            if (this.mode == 1) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk1", "5");

            if (this.mode == 2) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk2", "5");
        }

        if (zodiacNumber == 7) {
            if (this.mode == 1) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk1", "6");

            if (this.mode == 2) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk2", "6");
        }

        if (zodiacNumber == 6) {
            if (this.mode == 1) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk1", "7");

            if (this.mode == 2) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk2", "7");
        }

        if (zodiacNumber == 5) {
            if (this.mode == 1) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk1", "8");

            if (this.mode == 2) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk2", "8");
        }

        if (zodiacNumber == 4) {
            if (this.mode == 1) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk1", "9");

            if (this.mode == 2) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk2", "9");
        }

        if (zodiacNumber == 3) {
            if (this.mode == 1) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk1", "10");

            if (this.mode == 2) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk2", "10");
        }

        if (zodiacNumber == 2) {
            if (this.mode == 1) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk1", "11");

            if (this.mode == 2) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk2", "11");
        }

        if (zodiacNumber == 1) {
            if (this.mode == 1) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk1", "12");

            if (this.mode == 2) LayoutUtils.putSharedString(context, "settingRaldefen", 0, "east_horo_for_site_akk2", "12");
        }
    }
}
