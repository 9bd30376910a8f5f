/*
 * A single accessor that returns the reflective Method an implementation is tied to.
 */
package model;

import java.lang.reflect.Method;

/**
 * A record bound to a target method (LayoutUtils.isSameMethodName compares its name).
 */
public interface Record {
    Method getTarget();
}
