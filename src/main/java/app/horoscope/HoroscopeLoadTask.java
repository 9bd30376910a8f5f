/*
 * Loads horoscope data for one or two accounts off the UI thread and records the outcome in shared
 * preferences. onPreExecute raises the "idetzagruzka" flag. doInBackground builds a
 * HoroscopeLoader per account and keeps each result as a SettingsCopy in a two-slot array, leaving
 * the last loader on the shared LoadHolder. onPostExecute then does one of two things: if the
 * first copy is enabled, it starts EastHoroscopeLoader work; otherwise it serialises the copies
 * into the "AllGoroskop" and "AllGoroskop2" preference files. The second account is touched only
 * while the "akk2on" preference is true.
 */
package app.horoscope;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Calendar;

import app.data.DateParser;
import app.logic.RuneScreen;
import app.util.ScreenBuilder;

/**
 * Raw AsyncTask; the result passed on is a two-element SettingsCopy array, slot 0 for the first
 * account and slot 1 for the second.
 */
public final class HoroscopeLoadTask extends AsyncTask {
    /**
     * Shared with the caller; its loader field is overwritten by each load, so afterwards it holds
     * the last loader created.
     */
    public final LoadHolder holder;

    public HoroscopeLoadTask(LoadHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // A slot still null in onPostExecute means that account was not loaded; slot 1 also stays
        // null whenever "akk2on" is false.
        SettingsCopy[] loadedArray = new SettingsCopy[] { null, null };
        // A failed first load is only reported; any later failure discards both results.
        try {
            try {
                this.holder.loader = new HoroscopeLoader(this.holder.context, 1);

                this.holder.loader.loadData();
                loadedArray[0] = new SettingsCopy(this.holder.loader);
            }
            catch (Exception e) {
                new RuneScreen(5).showToast(this.holder.context, 108);
            }

            // The second account is read on every run, so changing "akk2on" takes effect on the
            // next task.
            if (this.holder.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false)) {
                this.holder.loader = new HoroscopeLoader(this.holder.context, 2);

                this.holder.loader.loadData();
                loadedArray[1] = new SettingsCopy(this.holder.loader);
            }
        }
        catch (Exception e) {
            loadedArray[0] = null;
            loadedArray[1] = null;
        }
        // Cancellation is checked only after both loads have run, so a cancelled task still does
        // the loading work and then returns null.
        if (this.isCancelled()) {
            return null;
        }
        return loadedArray;
    }

    /**
     * AsyncTask calls this instead of onPostExecute after a cancel, so "idetzagruzka" keeps the
     * true value set in onPreExecute.
     */
    @Override
    public final void onCancelled() {
        // isCancelled() handled in doInBackground
    }

    @Override
    public final void onPostExecute(Object result) {
        SettingsCopy[] resultArray = (SettingsCopy[]) result;
        try {
            // All post-processing is gated by "rabotaet" (default true); when it is false, no
            // preference changes, including the loading flag.
            if (this.holder.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("rabotaet", true)) {
                this.holder.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("idetzagruzka", false).apply();
                if (resultArray[0] != null) {
                    // Enabled branch: EastHoroscopeLoader is built for account 1, and for account
                    // 2 when "akk2on" is set; the instances are not stored, only their
                    // construction is relied on.
                    if (resultArray[0].enabled) {
                        new RuneScreen(5).showToast(this.holder.context, 6);
                        this.holder.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("schitalo", false).apply();
                        if (this.holder.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false)) {
                            new EastHoroscopeLoader(this.holder.context, 1);
                            new EastHoroscopeLoader(this.holder.context, 2);
                        } else {
                            new EastHoroscopeLoader(this.holder.context, 1);
                        }
                        ScreenBuilder.updateMoneyValue(this.holder.context);
                    } else {
                        // DateParser.format turns the SettingsCopy into the string stored under
                        // "HOROSCOPE".
                        String horoscopeJson = new DateParser().format(resultArray[0]);
                        this.holder.context.getSharedPreferences("AllGoroskop", Context.MODE_PRIVATE).edit().putString("HOROSCOPE", horoscopeJson).apply();
                        if (!this.holder.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false)) {
                            new RuneScreen(5).showToast(this.holder.context, 8);
                        } else if (resultArray[1] != null && !resultArray[1].enabled) {
                            String horoscopeJsonSecond = new DateParser().format(resultArray[1]);
                            this.holder.context.getSharedPreferences("AllGoroskop2", Context.MODE_PRIVATE).edit().putString("HOROSCOPE2", horoscopeJsonSecond).apply();
                            new RuneScreen(5).showToast(this.holder.context, 9);
                        }
                        this.holder.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("schitalo", true).apply();
                        // Stores the day of the year (1–366), e.g. 3 February gives 34.
                        this.holder.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("data_zagruzki", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).apply();
                    }
                } else {
                    new RuneScreen(5).showToast(this.holder.context, 7);
                }
            }
        }
        catch (Exception e) {
            // Preference writes applied before an exception stay in place; only toast 109 reports
            // the failure.
            new RuneScreen(5).showToast(this.holder.context, 109);
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the flag is already true while loading.
        this.holder.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("idetzagruzka", true).apply();
        new RuneScreen(5).showToast(this.holder.context, 1);
    }

    @Override
    public final void onProgressUpdate(Object[] params) {
        Void[] values = (Void[]) params;
    }
}
