/*
 * A callback with one method whose result reaches its callers untyped, as Object.
 */
package result;

/**
 * The initializer of a Lazy: computes the value once.
 */
public interface Initializer {
    Object compute();
}
