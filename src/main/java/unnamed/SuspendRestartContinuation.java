package unnamed;

public final class SuspendRestartContinuation extends Continuation2 {
    public final BookRepository repository;
    public Object result;
    public int label;

    public SuspendRestartContinuation(BookRepository repository, Continuation2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label tells loadHomeConfig it is resuming this continuation rather than
        // starting a new call.
        this.label |= 0x80000000;
        return this.repository.loadHomeConfig(false, this);
    }
}
