package unnamed;

// Stand-in for the interface FragmentWrapper implements (library copy, unidentified): no members are called.
public interface FragmentHolder {
}
