/*
 * Exposes the variable table that SolverRow reads; the array is null until assigned.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;

// Stand-in for constraintlayout-core's Cache, whose variable table is package-private: only the field SolverRow reads.
public final class VariablePool {
    public SolverVariable[] indexedVariables;
}
