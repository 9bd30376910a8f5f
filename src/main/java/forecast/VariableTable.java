/*
 * Starts with 32 null slots, and nothing in this class grows it.
 */
package forecast;

import linear.LinearVariable;

/**
 * The variables of a linear system, indexed by their id.
 */
public class VariableTable {
    public LinearVariable[] indexedVariables = new LinearVariable[32];
}
