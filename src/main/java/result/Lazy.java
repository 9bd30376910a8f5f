/*
 * Computes a value on first request through an Initializer and caches it, with UNINITIALIZED
 * marking a value not yet computed. The volatile field and the lock together give double-checked
 * locking, so concurrent callers see a single cached result.
 */
package result;

import java.io.Serializable;

import base.Sentinel;

public final class Lazy implements Serializable {
    public volatile Object _value;
    public final Object lock;
    public Initializer initializer;

    @Override
    public final String toString() {
        return (this._value != Sentinel.UNINITIALIZED) ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public Lazy(Initializer initializer) {
        this.initializer = initializer;
        this._value = Sentinel.UNINITIALIZED;
        this.lock = this;
    }

    public final Object getValue() {
        Object obj = this._value;

        // Lock-free fast path; the volatile read sees a value another thread already published.
        if (obj != Sentinel.UNINITIALIZED) {
            return obj;
        }
        synchronized (this.lock) {
            obj = this._value;
            if (obj == Sentinel.UNINITIALIZED) {
                Initializer initializer = this.initializer;
                if (initializer == null) {
                    NullPointerException exception = new NullPointerException();
                    throw exception;
                }
                obj = initializer.compute();
                this._value = obj;
                // Dropping the initializer frees what it references; if compute threw, neither
                // store ran, so a later call retries.
                this.initializer = null;
            }
        }
        return obj;
    }
}
