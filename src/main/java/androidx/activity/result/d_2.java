package androidx.activity.result;

import android.content.Context;
import android.os.AsyncTask;

import app.horoscope.HoroscopeLoader;

/**
 * Holder shared by HoroscopeFragment2 and HoroscopeLoadTask: the loader of the account being
 * read (c), the context the load runs in (d) and the running task (e).
 */
public final class d_2 {
    public final int kind;
    public HoroscopeLoader c;
    public Context d;
    public AsyncTask e;

    public d_2(int kind) {
        this.kind = kind;
    }
}
