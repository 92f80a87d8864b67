package unnamed;

// Stand-in for the second type StatePair holds (library copy, unidentified): no members are called.
public interface SecondaryState {
}
