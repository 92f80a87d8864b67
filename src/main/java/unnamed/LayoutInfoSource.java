package unnamed;

/**
 * Adds no members to WindowLayoutSource.
 */
public interface LayoutInfoSource extends WindowLayoutSource {
}
