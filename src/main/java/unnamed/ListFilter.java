package unnamed;

// Stand-in for the filter type FilterableList.withFilter takes (library copy, unidentified): no members are called.
public interface ListFilter {
}
