/*
 * An enum with one constant, so every reference to it is the same instance.
 */
package base;

/**
 * Marks a lazy value that has not been computed yet (result.Lazy).
 */
public enum Sentinel {
    UNINITIALIZED
}
