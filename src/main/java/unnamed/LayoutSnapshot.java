package unnamed;

import java.lang.ref.WeakReference;

// Stand-in for constraintlayout-core's package-private WidgetGroup.MeasureResult: only the fields ConstraintGroup fills.
public final class LayoutSnapshot {
    public WeakReference widgetRef;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int baseline;
}
