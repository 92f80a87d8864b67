package unnamed;

// Stand-in for the element type ComponentArray holds (library copy, unidentified): no members are called.
public interface Segment {
}
