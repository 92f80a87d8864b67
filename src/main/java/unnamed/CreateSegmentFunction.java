/*
 * Shared two-argument function that turns a segment id and the previous segment into a new
 * SegmentNode linked to it.
 */
package unnamed;

public final class CreateSegmentFunction extends FunctionRef implements SuspendFunction2 {
    public static final CreateSegmentFunction createSegmentFunction = new CreateSegmentFunction(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 must be a Number; any boxed integer type is widened to long.
        long id = ((Number) p0).longValue();
        SegmentNode prev = (SegmentNode) p1;
        int maxSpinCycles = SemaphoreConstants.maxSpinCycles;
        // The third argument is always 0 here.
        return new SegmentNode(id, prev, 0);
    }
    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int i) {
        super(arity, owner, name, signature, i);
    }

}
