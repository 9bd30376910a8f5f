package linear;

/**
 *
 * A row of variable coefficients
 *
 */
public interface LinearRow {

    /**
     * Return the value in column j
     */
    float valueAt(int j);

    /**
     * Substitute the row of theExpr for its variable in this row,
     * returning the variable's former coefficient
     */
    float addRow(LinearConstraint theExpr, boolean var);


    /**
     * Add amount to the coefficient v already has in this row, inserting v when it is absent.
     * notifyVariable says whether v should be told when its entry leaves the row.
     */
    void addVariable(LinearVariable v, float amount, boolean notifyVariable);

    /**
     * Remove all the variables from the row
     */
    void clear();

    /**
     * Returns the nth variable
     */
    LinearVariable getVariable(int i);

    /**
     * Set the coefficient of the variable
     */
    void setVariable(LinearVariable v, float u);

    /**
     * Return the coefficient on variable v
     */

    float getCoefficient(LinearVariable v);

    /**
     * Removing a variable previously added to a row, returning its coefficient
     */
     float removeVariable(LinearVariable var, boolean notifyVariable);

    /**
     * Return true if we have this variable
     */
    boolean hasVariable(LinearVariable v);

    /**
     * Divide the entire row by a
     */
    void divideAll(float a);

    /**
     * Multiply the entire row by -1
     */
    void negateAll();

    /**
     * Return the number of entries in this row
     */
    int getSize();
}
