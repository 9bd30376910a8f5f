/*
 * Adds a HashMap from key to Entry on top of SafeIterableMap, so find becomes a hash lookup
 * instead of a chain walk; putIfAbsent and remove keep the index and the chain in step.
 */
package util.collect;

import java.util.HashMap;

public final class FastSafeIterableMap extends SafeIterableMap {
    public HashMap index = new HashMap();

    public final Object putIfAbsent(Object key, Object val) {
        Entry entry = find(key);
        // Existing key: returns its current value and leaves chain and index unchanged.
        if (entry != null) {
            return entry.value;
        }
        HashMap hashMap = this.index;

        Entry entry1 = new Entry(key, val);
        this.size++;
        Entry last = tail;

        if (last == null) {
            head = entry1;
        } else {
            last.next = entry1;
            entry1.previous = last;
        }

        tail = entry1;
        hashMap.put(key, entry1);
        return null;
    }

    @Override // util.collect.SafeIterableMap
    public final Entry find(Object k) {
        return (Entry) this.index.get(k);
    }

    @Override // util.collect.SafeIterableMap
    public final Object remove(Object key) {
        // super.remove calls the overridden find, so the index entry must survive until after
        // unlinking.
        Object objRemove = super.remove(key);
        this.index.remove(key);
        return objRemove;
    }
}
