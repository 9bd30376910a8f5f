/*
 * Ordered key-value chain of Entry nodes from head to tail that may be modified while being
 * iterated. Each iterator() call records its iterator in a weak map, and remove notifies every
 * recorded iterator before unlinking the entry, so they skip it instead of breaking. find scans
 * the chain by key equality, and equals, hashCode and toString all walk it in chain order.
 */
package util.collect;

import app.util.LayoutUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public Entry head;
    /**
     * Weak keys: an iterator no longer referenced elsewhere stops receiving removal notices.
     */
    public WeakHashMap iterators = new WeakHashMap();
    public int size = 0;
    public Entry tail;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        // Different sizes cannot match, so the pairwise walk is skipped.
        if (this.size != safeIterableMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        while (true) {
            LinkedIterator linkedIterator = (LinkedIterator) it;
            if (linkedIterator.hasNext()) {
                LinkedIterator linkedIterator2 = (LinkedIterator) it2;
                if (linkedIterator2.hasNext()) {
                    Map.Entry entry = (Map.Entry) linkedIterator.next();
                    Object next = linkedIterator2.next();
                    if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                        return false;
                    }
                    continue;
                }
            }
            // Equal only when both walks run out together.
            return !linkedIterator.hasNext() && !((LinkedIterator) it2).hasNext();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sbNewStringBuilder = LayoutUtils.newStringBuilder("[");
        Iterator it = iterator();
        while (true) {
            LinkedIterator linkedIterator = (LinkedIterator) it;
            if (!linkedIterator.hasNext()) {
                return sbNewStringBuilder.append("]").toString();
            }
            sbNewStringBuilder.append(((Map.Entry) linkedIterator.next()).toString());
            // Separator only between entries; e.g. two entries print as [a=1, b=2].
            if (linkedIterator.hasNext()) {
                sbNewStringBuilder.append(", ");
            }
        }
    }

    public Entry find(Object k) {
        Entry entry;
        Entry entry2 = this.head;

        while (true) {
            entry = null;
            if (entry2 == null) {
                break;
            }
            // Linear scan from head; the first entry whose key equals k wins, null if none.
            if (entry2.key.equals(k)) {
                entry = entry2;
                break;
            }
            entry2 = entry2.next;
        }
        return entry;
    }

    public Object remove(Object obj) {
        Object obj2;
        Entry entryFind = find(obj);

        if (entryFind != null) {
            this.size--;
            // let live iterators step past the entry before it is unlinked
            if (!this.iterators.isEmpty()) {
                Iterator it = this.iterators.keySet().iterator();
                while (it.hasNext()) {
                    ((RemoveListener) it.next()).onEntryRemoved(entryFind);
                }
            }
            Entry entry = entryFind.previous;
            Entry entry2 = entryFind.next;

            // Relinks the neighbours; a missing previous or next means the entry was head or tail,
            // which then moves.
            if (entry != null) {
                entry.next = entry2;
            } else {
                this.head = entry2;
            }
            Entry entry3 = entryFind.next;

            if (entry3 != null) {
                entry3.previous = entry;
            } else {
                this.tail = entry;
            }
            // Clearing the removed node's links keeps it from pointing back into the chain.
            entryFind.next = null;
            entryFind.previous = null;
            obj2 = entryFind.value;
        } else {
            // Absent key: nothing changes and null is returned.
            obj2 = null;
        }
        return obj2;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (true) {
            LinkedIterator linkedIterator = (LinkedIterator) it;
            if (!linkedIterator.hasNext()) {
                return i;
            }
            // Sums entry hashes, so the order is ignored; e.g. entries hashing 5 and 7 give 12.
            i += ((Map.Entry) linkedIterator.next()).hashCode();
        }
    }

    @Override
    public final Iterator iterator() {
        DirectedIterator directedIterator = new DirectedIterator(this.head, this.tail, 0);
        // Recording the iterator before returning it lets remove adjust it; direction 0 walks head
        // to tail.
        this.iterators.put(directedIterator, Boolean.FALSE);
        return directedIterator;
    }
}
