/*
 * Plain holder pairing one LinearVariable with one LinearRow, both null until set.
 */
package linear;

/**
 * A constraint of the linear system: variable = row.
 */
public class LinearConstraint {
    public LinearVariable variable;
    public LinearRow row;
}
