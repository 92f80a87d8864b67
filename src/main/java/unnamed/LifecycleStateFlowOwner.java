package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class LifecycleStateFlowOwner {
    private InternalScope internalScopeRef;

    public LifecycleStateFlowOwner() {
        InternalScope scope = new InternalScope();
        new AtomicReference<>(null);
        internalScopeRef = scope;
    }

    public abstract LifecycleState getCurrentState();

    public abstract void addObserver(LifecycleObserver observer);

    public abstract void removeObserver(LifecycleObserver observer);

    /**
     * Each call creates a new flow seeded with the state at call time and adds another observer.
     * Reuse the returned flow rather than calling this again.
     */
    public StateFlow getCurrentStateFlow() {
        MutableStateFlow mutableStateFlow = AdConfigHelper.mutableStateFlowOf(getCurrentState());
        addObserver(new StateFlowObserver(mutableStateFlow, 1));
        return FlowHelpers.asStateFlow(mutableStateFlow);
    }

    public final InternalScope getInternalScopeRef() {
        return this.internalScopeRef;
    }

    public final void setInternalScopeRef(InternalScope lifecycleCoroutineScope) {
        this.internalScopeRef = lifecycleCoroutineScope;
    }
}
