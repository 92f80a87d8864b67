package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ConstraintGroup {
    public static int nextId;
    public ArrayList members;
    public int id;
    public int direction;
    public int groupId;
    public ArrayList results;

    /**
     * If this group has been merged (groupId not −1) and still has members, they are pushed into
     * every group in list with that id. An empty group is removed from list.
     */
    public final void updateGroup(ArrayList list) {
        int size = this.members.size();
        if (this.groupId != -1 && size > 0) {
            for (int i = 0; i < list.size(); i++) {
                ConstraintGroup constraintGroup = (ConstraintGroup) list.get(i);
                if (this.groupId == constraintGroup.id) {
                    mergeInto(this.direction, constraintGroup);
                }
            }
        }
        if (size == 0) {
            list.remove(this);
        }
    }

    /**
     * Solves the members with their parent and returns the parent's extent: right − left for
     * orientation 0, bottom − top otherwise. An empty group returns 0 without touching system.
     */
    public final int measure(SolverSystem system, int orientation) {
        ArrayList arrayList = this.members;
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        // The first member's parent is taken as the container for all members.
        ContainerWidget containerWidget = (ContainerWidget) ((LayoutWidget) arrayList.get(0)).parent;
        system.beginSolve();
        containerWidget.applyMeasure(system, false);
        for (int i = 0; i < arrayList.size(); i++) {
            ((LayoutWidget) arrayList.get(i)).applyMeasure(system, false);
        }
        // Chains are solved only for the requested orientation, and only if the container has
        // chains in it.
        if (orientation == 0 && containerWidget.horizontalChainCount > 0) {
            ChainSolver.solveChain(containerWidget, system, arrayList, 0);
        }
        if (orientation == 1 && containerWidget.verticalChainCount > 0) {
            ChainSolver.solveChain(containerWidget, system, arrayList, 1);
        }
        // A failing endSolve is printed and ignored; snapshots and the size are still read
        // afterwards.
        try {
            system.endSolve();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // results is replaced on every call, with one snapshot per member in member order.
        this.results = new ArrayList();
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            LayoutWidget layoutWidget = (LayoutWidget) arrayList.get(i2);
            LayoutSnapshot layoutSnapshot = new LayoutSnapshot();
            new WeakReference(layoutWidget);
            SolverSystem.toVariable(layoutWidget.left);
            SolverSystem.toVariable(layoutWidget.top);
            SolverSystem.toVariable(layoutWidget.right);
            SolverSystem.toVariable(layoutWidget.bottom);
            SolverSystem.toVariable(layoutWidget.baseline);
            this.results.add(layoutSnapshot);
        }
        if (orientation == 0) {
            int variable = SolverSystem.toVariable(containerWidget.left);
            int variable2 = SolverSystem.toVariable(containerWidget.right);
            system.beginSolve();
            return variable2 - variable;
        }
        int variable3 = SolverSystem.toVariable(containerWidget.top);
        int variable4 = SolverSystem.toVariable(containerWidget.bottom);
        system.beginSolve();
        return variable4 - variable3;
    }

    /**
     * Copies this group's members into other, skipping ones already there. Each member is tagged
     * with other's id in the horizontal (0) or vertical field. groupId keeps the target so
     * updateGroup can repeat the merge.
     */
    public final void mergeInto(int orientation, ConstraintGroup other) {
        int i = other.id;
        ArrayList<LayoutWidget> arrayList = this.members;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            LayoutWidget layoutWidget = arrayList.get(i2);
            ArrayList arrayList2 = other.members;
            if (!arrayList2.contains(layoutWidget)) {
                arrayList2.add(layoutWidget);
            }
            if (orientation == 0) {
                layoutWidget.horizontalGroup = i;
            } else {
                layoutWidget.verticalGroup = i;
            }
        }
        this.groupId = other.id;
    }

    @Override
    public final String toString() {
        int i = this.direction;
        // Output looks like Horizontal [3] < a b >. Direction 2 prints Both, and any value past 2
        // prints Unknown.
        String str = i == 0 ? "Horizontal" : i == 1 ? "Vertical" : i == 2 ? "Both" : "Unknown";
        String sb = StringConcat.appendAndBuild(new StringBuilder().append(str).append(" ["), this.id, "] <");
        ArrayList<LayoutWidget> arrayList = this.members;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            LayoutWidget layoutWidget = arrayList.get(i2);
            sb = StringConcat.builderOf(sb, " ").append(layoutWidget.debugName).toString();
        }
        return sb + " >";
    }
}
