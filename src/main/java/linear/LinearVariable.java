/*
 * Keeps a growable list of the constraints that reference this variable, compared by identity.
 * Adding a row already present does nothing, and removal keeps the remaining entries in order.
 */
package linear;

import java.util.Arrays;

/**
 * A variable of the linear system. id is its slot in VariableTable.indexedVariables; usageCount
 * counts the rows that hold it, and the rows told about it are kept in clientRows.
 */
public class LinearVariable {
    /**
     * Starts at -1, which is not a valid array index.
     */
    public int id = -1;
    public int usageCount = 0;
    public LinearConstraint[] clientRows = new LinearConstraint[16];
    public int clientRowCount = 0;

    /**
     * Registers a row that now holds this variable; a row is kept once.
     */
    public final void addToRow(LinearConstraint row) {
        for (int i = 0; i < clientRowCount; i++) {
            if (clientRows[i] == row) {
                return;
            }
        }
        if (clientRowCount >= clientRows.length) {
            // Capacity doubles when full, 16 to 32 to 64, and existing entries keep their
            // positions.
            clientRows = Arrays.copyOf(clientRows, clientRows.length * 2);
        }
        clientRows[clientRowCount] = row;
        clientRowCount++;
    }

    /**
     * Forgets a row that no longer holds this variable.
     */
    public final void removeFromRow(LinearConstraint row) {
        for (int i = 0; i < clientRowCount; i++) {
            if (clientRows[i] == row) {
                // Example: with 4 rows and a match at i = 1, entries 2 and 3 shift to 1 and 2, the
                // count drops to 3 and slot 3 is cleared.
                System.arraycopy(clientRows, i + 1, clientRows, i, clientRowCount - i - 1);
                clientRowCount--;
                clientRows[clientRowCount] = null;
                return;
            }
        }
    }
}
