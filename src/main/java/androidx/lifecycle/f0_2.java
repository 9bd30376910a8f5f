package androidx.lifecycle;

/**
 * The initializer of a result.Lazy: computes the value once.
 */
public interface f0_2 {
    Object a();
}
