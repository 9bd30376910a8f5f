/*
 * Node of a doubly linked chain that also serves as a read-only Map.Entry: key and value are
 * fixed, while next and previous are relinked by SafeIterableMap and FastSafeIterableMap.
 */
package util.collect;

import java.util.Map;

public final class Entry implements Map.Entry {
    public Entry next;
    public Entry previous;
    public final Object key;
    public final Object value;

    public Entry(Object obj, Object obj2) {
        this.key = obj;
        this.value = obj2;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = obj == this;

        if (!z) {
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) obj;
            // Equality looks only at key and value, never at the node's position in the chain.
            if (!this.key.equals(entry.key) || !this.value.equals(entry.value)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // XOR of key and value hashes; e.g. hashes 6 and 3 give 5.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // Value is final, so changing a mapping needs a new Entry.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
