package unnamed;

/**
 * Holds the result, the resume label and the live locals of SuspendOps.run across a suspension.
 */
public final class ContinuationState extends Continuation2 {
    public Object result;
    public int label;
    public CoroutineRef coroutine;
    public HolderEmitter dataSource;

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, keeping the lower bits, before re-entering run with this
        // state.
        this.label |= Integer.MIN_VALUE;
        return SuspendOps.run(null, this);
    }
}
