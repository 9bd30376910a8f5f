/*
 * Walks the chain from head to tail, reading current.next afresh on every step, so entries linked
 * after the current one are still reached. When the current entry is removed it steps back, so the
 * walk carries on with the removed entry's successor.
 */
package util.collect;

import java.util.Iterator;

public final class ForwardIterator implements Iterator, RemoveListener {
    public Entry current;
    public final SafeIterableMap map;
    public boolean beforeStart;

    public ForwardIterator(SafeIterableMap map) {
        this.map = map;
        this.beforeStart = true;
    }

    @Override // util.collect.RemoveListener
    public final void onEntryRemoved(Entry entry) {
        Entry entry2 = this.current;
        if (entry == entry2) {
            // Stepping back keeps next() landing on the removed entry's successor; with no
            // previous, it restarts from the map's new head.
            entry2 = this.current.previous;
            this.current = entry2;
            this.beforeStart = entry2 == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.beforeStart) {
            return this.map.head != null;
        }
        Entry current = this.current;
        // current.next is read live, so an entry linked after current since the last call counts.
        return (current == null || current.next == null) ? false : true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        Entry entry;
        if (this.beforeStart) {
            this.beforeStart = false;
            entry = this.map.head;
        } else {
            Entry current = this.current;
            entry = current != null ? current.next : null;
        }
        this.current = entry;
        return entry;
    }
}
