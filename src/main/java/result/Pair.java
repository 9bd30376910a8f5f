/*
 * Immutable, serializable two-value holder with null-safe value equality, a 31-based hash and a
 * "(first, second)" text form.
 */
package result;

import java.io.Serializable;

import java.util.Objects;

public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        // Objects.equals lets either side hold null without throwing.
        if (!Objects.equals(this.first, pair.first)) {
            return false;
        }
        return Objects.equals(this.second, pair.second);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Object obj = this.first;
        // Hash is 31 * hash(first) + hash(second), nulls counting as 0; e.g. null first with
        // second hashing to 5 gives 5.
        int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        return iHashCode + (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
