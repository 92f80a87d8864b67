package unnamed;

// Stand-in for the element type ItemTrackingList holds (library copy, unidentified): no members are called.
public interface TrackedItem {
}
