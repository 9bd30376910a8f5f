package app.horoscope;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Holder shared by HoroscopeFragment2 and HoroscopeLoadTask: the loader of the account being
 * read, the context the load runs in and the running task.
 */
public final class LoadHolder {
    public HoroscopeLoader loader;
    public Context context;
    public AsyncTask task;
}
