package app.horoscope;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Calendar;

import app.data.DateParser;
import app.logic.RuneScreen;
import app.util.ScreenBuilder;

public final class HoroscopeLoadTask extends AsyncTask {
    public final androidx.activity.result.d_2 holder;

    public HoroscopeLoadTask(androidx.activity.result.d_2 holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Slot 0 holds the first account and slot 1 the second. A slot stays null if its load did
        // not complete.
        SettingsCopy[] loadedArray = new SettingsCopy[] { null, null };
        // A failed first load is only reported; any later failure discards both results.
        try {
            try {
                androidx.activity.result.d_2 horoscope = this.holder;
                horoscope.c = new HoroscopeLoader((Context)horoscope.d, 1);

                ((HoroscopeLoader)this.holder.c).loadData();
                loadedArray[0] = new SettingsCopy((HoroscopeLoader)this.holder.c);
            }
            catch (Exception e) {
                new RuneScreen(5).showToast((Context)this.holder.d, 108);
            }

            // The second account is loaded only when "akk2on" is set. An exception here reaches
            // the outer catch.
            if (((Context)this.holder.d).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false)) {
                this.holder.c = new HoroscopeLoader((Context)this.holder.d, 2);

                ((HoroscopeLoader)this.holder.c).loadData();
                loadedArray[1] = new SettingsCopy((HoroscopeLoader)this.holder.c);
            }
        }
        catch (Exception e) {
            loadedArray[0] = null;
            loadedArray[1] = null;
        }
        // When the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so the
        // null result is never cast.
        if (this.isCancelled()) {
            return null;
        }
        return loadedArray;
    }

    @Override
    public final void onCancelled() {
        // isCancelled() handled in doInBackground
    }

    @Override
    public final void onPostExecute(Object result) {
        SettingsCopy[] resultArray = (SettingsCopy[]) result;
        try {
            // Nothing is processed unless "rabotaet" is true. The loading flag set in onPreExecute
            // is cleared only inside this branch.
            if (((Context)this.holder.d).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("rabotaet", true)) {
                ((Context)this.holder.d).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("idetzagruzka", false).apply();
                if (resultArray[0] != null) {
                    // On an error result, reading is marked as failed and one loader is started
                    // for each enabled account.
                    if (resultArray[0].enabled) {
                        new RuneScreen(5).showToast((Context)this.holder.d, 6);
                        ((Context)this.holder.d).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("schitalo", false).apply();
                        if (((Context)this.holder.d).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false)) {
                            new EastHoroscopeLoader((Context)this.holder.d, 1);
                            new EastHoroscopeLoader((Context)this.holder.d, 2);
                        } else {
                            new EastHoroscopeLoader((Context)this.holder.d, 1);
                        }
                        ScreenBuilder.updateMoneyValue((Context)this.holder.d);
                    } else {
                        String horoscopeJson = new DateParser().format(resultArray[0]);
                        ((Context)this.holder.d).getSharedPreferences("AllGoroskop", Context.MODE_PRIVATE).edit().putString("HOROSCOPE", horoscopeJson).apply();
                        // The second result is stored only if it exists and has no error.
                        // Otherwise no toast is shown for that account.
                        if (!((Context)this.holder.d).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getBoolean("akk2on", false)) {
                            new RuneScreen(5).showToast((Context)this.holder.d, 8);
                        } else if (resultArray[1] != null && !resultArray[1].enabled) {
                            String horoscopeJsonSecond = new DateParser().format(resultArray[1]);
                            ((Context)this.holder.d).getSharedPreferences("AllGoroskop2", Context.MODE_PRIVATE).edit().putString("HOROSCOPE2", horoscopeJsonSecond).apply();
                            new RuneScreen(5).showToast((Context)this.holder.d, 9);
                        }
                        ((Context)this.holder.d).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("schitalo", true).apply();
                        ((Context)this.holder.d).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putInt("data_zagruzki", Calendar.getInstance().get(6)).apply();
                    }
                } else {
                    new RuneScreen(5).showToast((Context)this.holder.d, 7);
                }
            }
        }
        catch (Exception e) {
            new RuneScreen(5).showToast((Context)this.holder.d, 109);
        }
    }

    @Override
    public final void onPreExecute() {
        ((Context)this.holder.d).getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("idetzagruzka", true).apply();
        new RuneScreen(5).showToast((Context)this.holder.d, 1);
    }

    @Override
    public final void onProgressUpdate(Object[] params) {
        Void[] values = (Void[]) params;
    }
}
