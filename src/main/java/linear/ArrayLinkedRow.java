/*
 * Stores a sparse row of float coefficients keyed by variable id, as a singly linked list threaded
 * through three parallel arrays that share a slot index, chained from head by nextIndices in
 * ascending id order and ended by -1. The insert paths, addVariable and setVariable, first walk to
 * the sorted position, then take a slot after tail, a slot freed by removeVariable, or a new slot
 * after doubling the arrays. Linking a new entry raises the variable's usageCount and calls
 * addToRow; removing a single entry lowers usageCount and calls removeFromRow when notifyVariable
 * is set. addRow combines getCoefficient, removeVariable and addVariable to substitute one
 * constraint's row into this one.
 */
package linear;

import forecast.VariableTable;
import java.util.Arrays;

/**
 *
 * A row of variable coefficients, kept as a linked list inside arrays
 *
 */
public final class ArrayLinkedRow implements LinearRow {

    public float values[]; // Holds variable's coefficients at [entryIndex]
    public int variableIds[]; // Holds variable ids at [entryIndex]
    public int nextIndices[]; // Holds next element at [entryIndex]
    public int head; // The first element
    public int tail; // End of added variables
    /**
     * Number of linked entries; every traversal stops after size steps as well as at the -1
     * terminator.
     */
    public int size;
    /**
     * Current array length, starting at 8 and doubled each time no free slot is found.
     */
    public int capacity;
    /**
     * Set once tail reaches the last slot; from then on tail is reused to point at the most
     * recently freed slot.
     */
    public boolean full;

    /**
     * Constraint that owns this row; it is what addToRow and removeFromRow receive.
     */
    public final LinearConstraint system;
    /**
     * Its indexedVariables array is cast to LinearVariable[] and indexed by a stored id to turn
     * ids back into variables.
     */
    public final VariableTable variablePool;

    public ArrayLinkedRow(LinearConstraint constraint, VariableTable pool) { // Constructor method
        capacity = 8;
        size = 0;
        variableIds = new int[capacity];
        nextIndices = new int[capacity];
        values = new float[capacity];
        head = -1; // first element
        tail = -1; // Last element
        full = false;
        system = constraint;
        variablePool = pool;
    }

    /**
     * Return the value in column j
     */
    @Override
    public final float valueAt(int j) {
        // j counts positions along the list from head, not variable ids: j = 0 gives the lowest-id
        // entry, and any j at or past size returns 0.
        int n = size;
        int counter = 0;
        int x = head;
        while (x != -1 && counter < n) {
            if (counter == j) {
                return values[x];
            }
            x = nextIndices[x];
            counter++;
        }

        return 0.0f;
    }

    @Override
    public final String toString() {
        String result = "";
        int current = head;
        int count = size;
        int counter = 0;

        while (current != -1 && counter < count) {
            result += " -> ";
            result += values[current] + " : ";
            // Stored ids index straight into the pool's indexedVariables array.
            LinearVariable v = ((LinearVariable[]) variablePool.indexedVariables)[variableIds[current]];
            result += "" + v;
            current = nextIndices[current];
            counter++;
        }

        return result;
    }

    /**
     * Substitute the row of theExpr for its variable in this row
     *
     * @return the variable's former coefficient
     */
    @Override
    public final float addRow(LinearConstraint theExpr, boolean notifyVariable) {

        // Example: this row holds x: 2 and theExpr is x with row {y: 3, z: -1}; x is removed, then
        // y gains 6 and z gains -2, merged with any entries already present. If x is absent the
        // coefficient is 0, each product falls under addVariable's threshold, and the row is left
        // unchanged.
        float coefficient = getCoefficient(theExpr.variable);
        removeVariable(theExpr.variable, notifyVariable);
        LinearRow rowRight = theExpr.row;

        int rowLen = rowRight.getSize();

        for (int i = 0; i < rowLen; i++) {
            LinearVariable varToAdd = rowRight.getVariable(i);
            addVariable(varToAdd, rowRight.getCoefficient(varToAdd) * coefficient, notifyVariable);
        }

        return coefficient;
    }

    /**
     * Add a value to the coefficient of a variable; the entry is removed
     * when the sum becomes zero
     */
    @Override
    public final void addVariable(LinearVariable v, float u, boolean notifyVariable) {
        // Amounts within 0.001 of zero count as zero and create no entry.
        if (u > -0.001f && u < 0.001f) {
            return;
        }

        int current = head;
        // Empty list: the entry always takes slot 0 and becomes head.
        if (current == -1) {
            current = head = 0;
            values[current] = u;
            variableIds[current] = v.id;
            nextIndices[current] = -1;
            v.usageCount += 1;
            v.addToRow(system);
            size++;
            if (!full && ++tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
            return;
        }

        int previous = -1;
        int counter = 0;
        // The walk runs in ascending id order; previous ends as the last node with a smaller id,
        // which is both the insertion point and the predecessor of a matching node.
        while (current != -1 && counter < size) {
            int id = variableIds[current];
            int vId = v.id;
            if (id == vId) {
                float f = values[current] + u;
                // Example: 0.5 plus -0.4995 gives 0.0005, which snaps to 0 so the entry is
                // unlinked below.
                if (f > -0.001f && f < 0.001f) {
                    f = 0.0f;
                }

                values[current] = f;
                if (f == 0.0f) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[previous] = nextIndices[current];
                    }

                    if (notifyVariable) {
                        v.removeFromRow(system);
                    }
                    // While full, tail is set to the slot just unlinked.
                    if (full) {
                        tail = current;
                    }

                    v.usageCount -= 1;
                    size--;
                }
                return;
            }
            // Only smaller ids move previous, so a new entry lands right after them and the list
            // stays sorted.
            if (id < vId) {
                previous = current;
            }

            current = nextIndices[current];
            counter++;
        }

        // Find a free slot, growing the arrays if none is left
        int available = tail + 1;
        // Once full, the tail slot is reused only if removeVariable has marked it -1; otherwise
        // the scan or growth below decides.
        if (full) {
            if (variableIds[tail] != -1) {
                available = variableIds.length;
            } else {
                available = tail;
            }
        }
        // Linear scan for a slot whose id is -1, which removeVariable writes when it frees a slot.
        if (available >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    available = i;
                    break;
                }
            }
        }

        // Growth example: with 8 slots in use, available becomes 8, capacity 16 and tail 7, so the
        // tail++ below brings tail to 8; Arrays.copyOf keeps the old slots and their links.
        if (available >= variableIds.length) {
            available = variableIds.length;
            capacity *= 2;
            full = false;
            tail = available - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variableIds[available] = v.id;
        values[available] = u;
        // Splice in after previous, or make the new slot the head when no smaller id exists.
        if (previous != -1) {
            nextIndices[available] = nextIndices[previous];
            nextIndices[previous] = available;
        } else {
            nextIndices[available] = head;
            head = available;
        }

        v.usageCount += 1;

        v.addToRow(system);

        size++;
        if (!full) {
            tail++;
        }

        // If tail has run to the array length, mark full and pin tail to the last index.
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Remove all the variables from the row
     */
    @Override
    public final void clear() {
        LinearVariable v;
        int i = head;
        int c = 0;
        // Every linked variable is told through removeFromRow; null pool entries are skipped.
        while (i != -1 && c < size) {
            v = ((LinearVariable[]) variablePool.indexedVariables)[variableIds[i]];
            if (v != null) {
                v.removeFromRow(system);
            }
            i = nextIndices[i];
            c++;
        }
        // Only these fields are reset; the arrays keep their old contents until later inserts
        // overwrite them.
        head = -1;
        tail = -1;
        full = false;

        size = 0;
    }

    /**
     * Returns the nth variable
     */
    @Override
    public final LinearVariable getVariable(int r) {
        // r is a position from head, as in valueAt; null is returned when r is at or past size.
        int current = head;
        int n = size;
        int counter = 0;
        while (current != -1 && counter < n) {
            if (counter == r) {
                return ((LinearVariable[]) variablePool.indexedVariables)[variableIds[current]];
            }
            current = nextIndices[current];
            counter++;
        }
        return null;
    }

    /**
     * Set the coefficient of the variable
     */
    @Override
    public final void setVariable(LinearVariable v, float u) {
        // Only an exact 0 removes the entry, with notification; unlike addVariable, tiny nonzero
        // values such as 0.0005 are stored.
        if (u == 0.0f) {
            removeVariable(v, true);
            return;
        }

        int current = head;
        if (current == -1) {
            current = head = 0;
            values[current] = u;
            variableIds[current] = v.id;
            nextIndices[current] = -1;
            v.usageCount += 1;
            v.addToRow(system);
            size++;
            if (!full && ++tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
            return;
        }

        int previous = -1;
        int c = 0;
        while (current != -1 && c < size) {
            int id = variableIds[current];
            int vId = v.id;
            // An existing entry is overwritten in place; usageCount and addToRow are left alone
            // because the entry stays linked.
            if (id == vId) {
                values[current] = u;
                return;
            }

            if (id < vId) {
                previous = current;
            }

            current = nextIndices[current];
            c++;
        }

        // Find a free slot, growing the arrays if none is left
        int available = tail + 1;
        if (full) {
            if (variableIds[tail] != -1) {
                available = variableIds.length;
            } else {
                available = tail;
            }
        }

        if (available >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    available = i;
                    break;
                }
            }
        }

        if (available >= variableIds.length) {
            available = variableIds.length;
            capacity *= 2;
            full = false;
            tail = available - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variableIds[available] = v.id;
        values[available] = u;
        if (previous != -1) {
            nextIndices[available] = nextIndices[previous];
            nextIndices[previous] = available;
        } else {
            nextIndices[available] = head;
            head = available;
        }

        v.usageCount += 1;

        v.addToRow(system);


        size++;
        if (!full) {
            tail++;
        }
        // Besides the tail check below, setVariable also marks full when size reaches the array
        // length.
        if (size >= variableIds.length) {
            full = true;
        }

        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Return the coefficient on variable v
     */
    @Override
    public final float getCoefficient(LinearVariable v) {
        // An absent variable reads as 0.
        int current = head;
        int n = size;
        int counter = 0;
        while (current != -1 && counter < n) {
            if (variableIds[current] == v.id) {
                return values[current];
            }

            current = nextIndices[current];
            counter++;
        }

        return 0.0f;
    }

    /**
     * Removing a variable previously added to a row
     *
     * @return the removed variable's coefficient
     */
    @Override
    public final float removeVariable(LinearVariable var, boolean notifyVariable) {
        int current = head;
        if (current == -1) {
            return 0.0f;
        }
        int previous = -1;
        int n = size;
        int c = 0;
        // previous advances on every step here, so it is always the node just before current when
        // unlinking.
        while (current != -1 && c < n) {
            if (variableIds[current] == var.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }

                if (notifyVariable) {
                    var.removeFromRow(system);
                }

                var.usageCount -= 1;
                size--;

                // -1 marks the slot free for the insert paths' search; values[current] is left
                // intact so it can be returned below.
                variableIds[current] = -1;

                // While full, tail points at this freed slot so the next insert takes it directly.
                if (full) {
                    tail = current;
                }

                return values[current];
            }
            previous = current;
            current = nextIndices[current];
            c++;
        }

        return 0.0f;
    }

    /**
     * Return true if we have this variable
     */
    @Override
    public final boolean hasVariable(LinearVariable v) {
        int current = head;
        if (current == -1) {
            return false;
        }

        int n = size;
        int counter = 0;
        while (current != -1 && counter < n) {
            if (variableIds[current] == v.id) {
                return true;
            }
            current = nextIndices[current];
            counter++;
        }

        return false;
    }

    /**
     * Divide the entire row by a
     */
    @Override
    public final void divideAll(float a) {
        int current = head;
        int n = size;
        int c = 0;
        while (current != -1 && c < n) {
            // Float division: a = 2 turns 3 into 1.5, and a = 0 yields infinities or NaN rather
            // than an exception.
            values[current] /= a;

            current = nextIndices[current];
            c++;
        }
    }

    /**
     * Multiply the entire row by -1
     */
    @Override
    public final void negateAll() {
        int current = head;
        int n = size;
        int counter = 0;

        while (current != -1 && counter < n) {
            values[current] *= -1.0f;
            current = nextIndices[current];
            counter++;
        }
    }

    /**
     * Return the number of entries in this row
     */
    @Override
    public final int getSize() {
        return size;
    }
}
