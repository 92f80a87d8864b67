package unnamed;

// Stand-in for the helper SharedHelpers creates (library copy, unidentified): only the constructor it calls.
public final class SharedHelper {
}
