/*
 * Serializable holder of one Throwable, compared by the exception it holds and printed as
 * Failure(exception).
 */
package result;

import java.io.Serializable;

import app.util.LayoutUtils;
import java.util.Objects;

public final class Failure implements Serializable {
    public final Throwable exception;

    @Override
    public final String toString() {
        return LayoutUtils.newStringBuilder("Failure(").append(this.exception).append(')').toString();
    }

    public Failure(Throwable th) {
        this.exception = th;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Objects.equals makes two failures equal when their exceptions are equal, including when
        // both are null.
        return (obj instanceof Failure) && Objects.equals(this.exception, ((Failure) obj).exception);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.exception.hashCode();
    }
}
