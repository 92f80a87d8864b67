/*
 * Holds a fixed array of Segment nodes as a SegmentSource.
 */
package unnamed;

public final class ComponentArray implements SegmentSource {
    public final Segment[] nodes;

    public ComponentArray(Segment[] nodes) {
        this.nodes = nodes;
    }
}
