package util.collect;

/**
 * LinkedIterator casts itself to this class to read direction.
 */
public final class DirectedIterator extends LinkedIterator {
    // 0 walks from head to tail, any other value walks from tail to head
    public final int direction;

    public DirectedIterator(Entry start, Entry end, int direction) {
        super(start, end);
        this.direction = direction;
    }
}
