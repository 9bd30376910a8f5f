/*
 * Shared walk for DirectedIterator from nextEntry toward end, stepping next or previous by
 * direction. As a RemoveListener it is told of an entry before unlinking and moves end and
 * nextEntry off it, so the walk continues past the removed node.
 */
package util.collect;

import java.util.Iterator;

public abstract class LinkedIterator implements Iterator, RemoveListener {
    public Entry end;
    public Entry nextEntry;

    @Override // util.collect.RemoveListener
    public final void onEntryRemoved(Entry entry) {
        // Removing the single remaining entry ends the walk outright.
        if (this.end == entry && entry == this.nextEntry) {
            this.nextEntry = null;
            this.end = null;
        }
        Entry entry2 = this.end;
        if (entry2 == entry) {
            // A removed end moves one step back toward the start: previous for forward walks, next
            // for backward ones.
            Entry entry3 = ((DirectedIterator) this).direction != 0 ? entry2.next : entry2.previous;
            this.end = entry3;
        }
        if (this.nextEntry == entry) {
            this.nextEntry = computeNext();
        }
    }

    public final Entry computeNext() {
        Entry entry = this.nextEntry;
        Entry entry2 = this.end;
        // Reaching end, or a null end, stops the walk; e.g. nextEntry equal to end makes that
        // entry the last returned.
        if (entry == entry2 || entry2 == null) {
            return null;
        }
        DirectedIterator directedIterator = (DirectedIterator) this;
        return directedIterator.direction != 0 ? entry.previous : entry.next;
    }

    public LinkedIterator(Entry entry, Entry entry2) {
        this.end = entry2;
        this.nextEntry = entry;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.nextEntry != null;
    }

    @Override // java.util.Iterator
    public final Object next() {
        Entry entry = this.nextEntry;
        this.nextEntry = computeNext();
        return entry;
    }
}
