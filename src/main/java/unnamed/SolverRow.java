/*
 * Entries sit in slots of the variables, values and nextIndex arrays and are linked from head in
 * ascending variable id. addSingle and putVariable keep that order by inserting after the last
 * entry with a smaller id. Linking an entry raises the variable's usageInRowCount and calls
 * addToRow with solverCache; addSingle and removeVariable lower the count when they unlink one.
 * Lookups walk the list, bounded by both the -1 end link and size. tail and full decide which slot
 * a new entry takes, and the arrays double when no free slot is left.
 */
package unnamed;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.SolverVariable;

import java.util.Arrays;

// Sparse row of variable coefficients kept as a linked list inside parallel arrays.
public final class SolverRow {
    /**
     * Number of linked entries; every walk stops after this many steps even if no -1 link has been
     * reached.
     */
    public int size = 0;
    /**
     * Current length of the three parallel arrays; it doubles whenever a new entry finds no free
     * slot.
     */
    public int capacity = 8;
    /**
     * Variable id per slot; removeVariable writes -1 to mark a slot free for reuse.
     */
    public int[] variables = new int[8];
    /**
     * Slot of the next entry in list order, or -1 after the last entry.
     */
    public int[] nextIndex = new int[8];
    public float[] values = new float[8];
    /**
     * First slot in list order, or -1 when the row is empty.
     */
    public int head = -1;
    /**
     * While full is false, the last slot handed out in sequence; once full, a freed slot to try
     * before scanning.
     */
    public int tail = -1;
    /**
     * Set when tail would run past the end of the arrays; new entries then reuse freed slots or
     * make the arrays grow.
     */
    public boolean full = false;
    public final ArrayRow solverCache;
    public final VariablePool variablePool;

    public SolverRow(ArrayRow solverCache, VariablePool variablePool) {
        this.solverCache = solverCache;
        this.variablePool = variablePool;
    }

    /**
     * Adds value to the variable's coefficient, or links a new entry. Values of magnitude below
     * 0.001 are ignored, and a sum landing in that band is snapped to 0 and removes the entry: 0.5
     * plus -0.5005 gives -0.0005, which becomes 0. updateVariable decides only whether
     * removeFromRow is called on that removal.
     */
    public final void addSingle(SolverVariable variable, float value, boolean updateVariable) {
        if (!(value > -0.001F) || !(value < 0.001F)) {
            int current = this.head;
            ArrayRow solverCache = this.solverCache;
            if (current != -1) {
                int counter = 0;
                int previous = -1;
                for (; current != -1 && counter < size; current = this.nextIndex[current], counter++) {
                    int variableId = this.variables[current];
                    int id = variable.id;
                    if (variableId == id) {
                        float[] values = this.values;
                        float updated = values[current] + value;
                        if (updated > -0.001F && updated < 0.001F) {
                            updated = 0.0F;
                        }
                        values[current] = updated;
                        // Removal unlinks the entry and lowers both counts; when the row is full,
                        // the slot becomes tail so it is tried first next time.
                        if (updated == 0.0F) {
                            int head = this.head;
                            int[] links = this.nextIndex;
                            if (current == head) {
                                this.head = links[current];
                            } else {
                                links[previous] = links[current];
                            }
                            if (updateVariable) {
                                variable.removeFromRow(solverCache);
                            }
                            if (full) {
                                this.tail = current;
                            }
                            variable.usageInRowCount--;
                            size--;
                            return;
                        }
                        return;
                    }
                    // Keeps previous on the last entry with a smaller id, so the new entry goes
                    // right after it: with ids 2, 5 and 9 and a new id of 7, previous ends on the
                    // slot of 5.
                    if (variableId < id) {
                        previous = current;
                    }
                }
                // When the row is not full, the slot after tail is taken. When it is full, tail is
                // reused only if its id is -1; otherwise the slot is pushed past the end to force
                // a scan or growth.
                int slot = this.tail;
                int nextSlot = slot + 1;
                if (full) {
                    int[] ids = this.variables;
                    if (ids[slot] != -1) {
                        slot = ids.length;
                    }
                } else {
                    slot = nextSlot;
                }
                int[] ids = this.variables;
                // Past the end but with fewer entries than slots, the first slot holding -1 is
                // taken.
                if (slot >= ids.length && size < ids.length) {
                    int k = 0;
                    while (true) {
                        int[] scan = this.variables;
                        if (k >= scan.length) {
                            break;
                        }
                        if (scan[k] == -1) {
                            slot = k;
                            break;
                        }
                        k++;
                    }
                }
                int[] currentIds = this.variables;
                // No free slot: the arrays double and the new entry takes the first new slot. tail
                // is set one below it so the later increment lands on it, so capacity 8 becomes 16
                // with slot 8, and tail goes from 7 to 8.
                if (slot >= currentIds.length) {
                    slot = currentIds.length;
                    int newCapacity = capacity *= 2;
                    full = false;
                    this.tail = slot - 1;
                    this.values = Arrays.copyOf(this.values, newCapacity);
                    this.variables = Arrays.copyOf(this.variables, capacity);
                    this.nextIndex = Arrays.copyOf(this.nextIndex, capacity);
                }
                this.variables[slot] = variable.id;
                this.values[slot] = value;
                int[] links = this.nextIndex;
                if (previous != -1) {
                    links[slot] = links[previous];
                    links[previous] = slot;
                } else {
                    links[slot] = this.head;
                    this.head = slot;
                }
                variable.usageInRowCount++;
                // usageInRowCount and addToRow change only for a newly linked entry, not for one whose
                // value was summed.
                variable.addToRow(solverCache);
                size++;
                if (!full) {
                    this.tail++;
                }
                int last = this.tail;
                int[] grownIds = this.variables;
                // Once tail moves past the last index, the row is marked full and tail is clamped
                // to that index.
                if (last >= grownIds.length) {
                    full = true;
                    this.tail = grownIds.length - 1;
                }
                return;
            }
            // Empty row: the entry always goes in slot 0 and becomes head, wherever tail points.
            this.head = 0;
            this.values[0] = value;
            this.variables[0] = variable.id;
            this.nextIndex[0] = -1;
            variable.usageInRowCount++;
            variable.addToRow(solverCache);
            size++;
            if (!full) {
                int newTail = ++this.tail;
                int[] ids = this.variables;
                if (newTail >= ids.length) {
                    full = true;
                    this.tail = ids.length - 1;
                    return;
                }
            }
        }
    }

    /**
     * Calls removeFromRow for every linked variable, looked up by id in
     * variablePool.indexedVariables and skipped if null. It then resets the list markers; the
     * arrays keep their old contents and usageInRowCount is left as it is.
     */
    public final void clear() {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            VariablePool variablePool = this.variablePool;
            SolverVariable variable = ((SolverVariable[]) variablePool.indexedVariables)[this.variables[current]];
            if (variable != null) {
                variable.removeFromRow(this.solverCache);
            }
            current = this.nextIndex[current];
            counter++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    /**
     * Linear walk from head; an absent variable reads as 0, the same as a zero coefficient.
     */
    public final float getVariableValue(SolverVariable variable) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (this.variables[current] == variable.id) {
                return this.values[current];
            }
            current = this.nextIndex[current];
            counter++;
        }
        return 0.0f;
    }

    public final int getCurrentSize() {
        return this.size;
    }

    /**
     * i counts entries in list order (ascending id), not array slots; any i outside 0 to size - 1
     * gives null.
     */
    public final SolverVariable getVariable(int i) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (counter == i) {
                return ((SolverVariable[]) this.variablePool.indexedVariables)[this.variables[current]];
            }
            current = this.nextIndex[current];
            counter++;
        }
        return null;
    }

    /**
     * Same walk as getVariable but returns the coefficient at position i, or 0 when i is out of
     * range.
     */
    public final float getVariableValueAt(int i) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (counter == i) {
                return this.values[current];
            }
            current = this.nextIndex[current];
            counter++;
        }
        return 0.0f;
    }

    /**
     * Sets rather than adds. A zero value removes the entry and calls removeFromRow, and an
     * existing entry is overwritten without changing usageInRowCount. Unlike addSingle, small
     * values are stored without the 0.001 cut-off.
     */
    public final void putVariable(SolverVariable variable, float value) {
        if (value == 0.0F) {
            removeVariable(variable, true);
            return;
        }
        int current = this.head;
        ArrayRow solverCache = this.solverCache;
        if (current == -1) {
            this.head = 0;
            values[0] = value;
            this.variables[0] = variable.id;
            this.nextIndex[0] = -1;
            variable.usageInRowCount++;
            variable.addToRow(solverCache);
            size++;
            if (!full) {
                int newTail = ++this.tail;
                int[] ids = this.variables;
                if (newTail >= ids.length) {
                    full = true;
                    this.tail = ids.length - 1;
                    return;
                }
            }
        } else {
            int counter = 0;
            int previous = -1;
            for (; current != -1 && counter < size; current = this.nextIndex[current], counter++) {
                int variableId = this.variables[current];
                int id = variable.id;
                if (variableId == id) {
                    values[current] = value;
                    return;
                }
                if (variableId < id) {
                    previous = current;
                }
            }
            int slot = this.tail;
            int nextSlot = slot + 1;
            if (full) {
                int[] ids = this.variables;
                if (ids[slot] != -1) {
                    slot = ids.length;
                }
            } else {
                slot = nextSlot;
            }
            int[] ids = this.variables;
            if (slot >= ids.length && size < ids.length) {
                int k = 0;
                while (true) {
                    int[] scan = this.variables;
                    if (k >= scan.length) {
                        break;
                    }
                    if (scan[k] == -1) {
                        slot = k;
                        break;
                    }
                    k++;
                }
            }
            int[] currentIds = this.variables;
            if (slot >= currentIds.length) {
                slot = currentIds.length;
                int newCapacity = capacity *= 2;
                full = false;
                this.tail = slot - 1;
                values = Arrays.copyOf(values, newCapacity);
                this.variables = Arrays.copyOf(this.variables, capacity);
                this.nextIndex = Arrays.copyOf(this.nextIndex, capacity);
            }
            this.variables[slot] = variable.id;
            values[slot] = value;
            int[] links = this.nextIndex;
            if (previous != -1) {
                links[slot] = links[previous];
                links[previous] = slot;
            } else {
                links[slot] = this.head;
                this.head = slot;
            }
            variable.usageInRowCount++;
            variable.addToRow(solverCache);
            int newSize = ++size;
            if (!full) {
                this.tail++;
            }
            int[] grownIds = this.variables;
            // Here full is also set as soon as the entry count reaches the array length, besides
            // the tail check below.
            if (newSize >= grownIds.length) {
                full = true;
            }
            if (this.tail >= grownIds.length) {
                full = true;
                this.tail = grownIds.length - 1;
            }
        }
    }

    /**
     * Unlinks the variable's entry, marks its slot -1 and, when the row is full, makes that slot
     * tail so the next insert reuses it. Returns the removed coefficient, or 0 when the variable
     * is absent. usageInRowCount is lowered either way; only the removeFromRow call depends on
     * updateVariable.
     */
    public final float removeVariable(SolverVariable variable, boolean updateVariable) {
        int current = this.head;
        if (current != -1) {
            int counter = 0;
            int previous = -1;
            while (current != -1 && counter < this.size) {
                if (this.variables[current] == variable.id) {
                    int head = this.head;
                    int[] links = this.nextIndex;
                    if (current == head) {
                        this.head = links[current];
                    } else {
                        links[previous] = links[current];
                    }
                    if (updateVariable) {
                        variable.removeFromRow(this.solverCache);
                    }
                    variable.usageInRowCount--;
                    this.size--;
                    this.variables[current] = -1;
                    if (this.full) {
                        this.tail = current;
                    }
                    return this.values[current];
                }
                int next = this.nextIndex[current];
                counter++;
                // previous trails current so that the entry before a match can be relinked past
                // it.
                previous = current;
                current = next;
            }
        }
        return 0.0f;
    }

    /**
     * Builds " -> value : variable" for each entry in list order; an empty row gives an empty
     * string.
     */
    @Override
    public final String toString() {
        int current = this.head;
        String result = "";
        int counter = 0;
        for (; current != -1 && counter < size; current = nextIndex[current], counter++) {
            result = new StringBuilder(new StringBuilder(result.concat(" -> ")).append(values[current])
                    .append(" : ").toString())
                    .append(((SolverVariable[]) variablePool.indexedVariables)[variables[current]]).toString();
        }
        return result;
    }
}
