package util.collect;

/**
 * Told of an entry just before a SafeIterableMap unlinks it.
 */
public interface RemoveListener {
    void onEntryRemoved(Entry entry);
}
