package unnamed;

// Stand-in for the first type StatePair holds (library copy, unidentified): no members are called.
public interface PrimaryState {
}
