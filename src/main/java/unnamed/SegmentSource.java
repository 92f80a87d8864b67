package unnamed;

// Stand-in for the interface ComponentArray implements (library copy, unidentified): no members are called.
public interface SegmentSource {
}
