package unnamed;

// Stand-in for constraintlayout-core's package-private WidgetGroup.MeasureResult: only the constructor ConstraintGroup calls.
public final class LayoutSnapshot {
}
