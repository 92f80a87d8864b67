/*
 * Collects constraint-layout widgets that are solved together and measures them with a
 * LinearSystem. mergeInto moves a group's members into another group, stamping that group's id on
 * each widget and in groupId; updateGroup applies such merges across a list and drops empty
 * groups. measure solves the parent container plus every member, keeps one LayoutSnapshot per
 * member in results and returns the container's solved width or height.
 */
package unnamed;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.Chain;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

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
     * Merges into every group in list whose id equals groupId, using direction as the orientation;
     * groupId -1 skips merging. An empty group is removed from list instead, matched by identity
     * since equals is not overridden.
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
     * Returns 0 for an empty group without touching the solver. Otherwise the first member's
     * parent serves as the container for all members, and the solver is reset before use and again
     * before returning.
     */
    public final int measure(LinearSystem system, int orientation) {
        ArrayList arrayList = this.members;
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        ConstraintWidgetContainer containerWidget = (ConstraintWidgetContainer) ((ConstraintWidget) arrayList.get(0)).mParent;
        system.reset();
        containerWidget.addToSolver(system, false);
        for (int i = 0; i < arrayList.size(); i++) {
            ((ConstraintWidget) arrayList.get(i)).addToSolver(system, false);
        }
        if (orientation == 0 && containerWidget.mHorizontalChainsSize > 0) {
            Chain.applyChainConstraints(containerWidget, system, arrayList, 0);
        }
        if (orientation == 1 && containerWidget.mVerticalChainsSize > 0) {
            Chain.applyChainConstraints(containerWidget, system, arrayList, 1);
        }
        // A failed minimize is only printed, and the snapshots are still read from the solver's
        // current values.
        try {
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.results = new ArrayList();
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            ConstraintWidget layoutWidget = (ConstraintWidget) arrayList.get(i2);
            LayoutSnapshot layoutSnapshot = new LayoutSnapshot();
            layoutSnapshot.widgetRef = new WeakReference(layoutWidget);
            layoutSnapshot.left = system.getObjectVariableValue(layoutWidget.mLeft);
            layoutSnapshot.top = system.getObjectVariableValue(layoutWidget.mTop);
            layoutSnapshot.right = system.getObjectVariableValue(layoutWidget.mRight);
            layoutSnapshot.bottom = system.getObjectVariableValue(layoutWidget.mBottom);
            layoutSnapshot.baseline = system.getObjectVariableValue(layoutWidget.mBaseline);
            this.results.add(layoutSnapshot);
        }
        // Orientation 0 returns the container's right minus left, e.g. 10 and 250 give 240; any
        // other value returns bottom minus top. Both values are read before the final reset.
        if (orientation == 0) {
            int variable = system.getObjectVariableValue(containerWidget.mLeft);
            int variable2 = system.getObjectVariableValue(containerWidget.mRight);
            system.reset();
            return variable2 - variable;
        }
        int variable3 = system.getObjectVariableValue(containerWidget.mTop);
        int variable4 = system.getObjectVariableValue(containerWidget.mBottom);
        system.reset();
        return variable4 - variable3;
    }

    /**
     * Appends each member to other.members unless it is already there, and sets its
     * horizontalGroup (orientation 0) or verticalGroup (any other value) to other.id; this group
     * keeps its own member list.
     */
    public final void mergeInto(int orientation, ConstraintGroup other) {
        int i = other.id;
        ArrayList<ConstraintWidget> arrayList = this.members;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            ConstraintWidget layoutWidget = arrayList.get(i2);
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
        // direction 0, 1 and 2 read Horizontal, Vertical and Both; e.g. a vertical group 3 holding
        // widgets a and b prints Vertical [3] < a b >.
        String str = i == 0 ? "Horizontal" : i == 1 ? "Vertical" : i == 2 ? "Both" : "Unknown";
        String sb = new StringBuilder().append(str).append(" [").append(this.id).append("] <").toString();
        ArrayList<ConstraintWidget> arrayList = this.members;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            ConstraintWidget layoutWidget = arrayList.get(i2);
            sb = new StringBuilder(sb).append(" ").append(layoutWidget.getDebugName()).toString();
        }
        return sb + " >";
    }
}
