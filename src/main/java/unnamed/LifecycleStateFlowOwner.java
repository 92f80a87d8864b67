/*
 * An abstract lifecycle holder. Subclasses supply the current state and observer registration, and
 * getCurrentStateFlow builds on those three methods to expose the state as a StateFlow. A separate
 * AtomicReference field is held and swapped through its getter and setter.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class LifecycleStateFlowOwner {
    private AtomicReference internalScopeRef;

    public LifecycleStateFlowOwner() {
        AtomicReference scope = new AtomicReference();
        new AtomicReference<>(null);
        internalScopeRef = scope;
    }

    public abstract Lifecycle.State getCurrentState();

    public abstract void addObserver(LifecycleObserver observer);

    public abstract void removeObserver(LifecycleObserver observer);

    /**
     * The flow starts at getCurrentState(), and a registered observer then writes each event's
     * target state into it. Every call adds one more observer and returns a read-only view.
     */
    public StateFlow getCurrentStateFlow() {
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(getCurrentState());
        addObserver((LifecycleEventObserver) (source, event) -> mutableStateFlow.setValue(event.getTargetState()));
        return FlowKt.asStateFlow(mutableStateFlow);
    }

    public final AtomicReference getAtomicReferenceRef() {
        return this.internalScopeRef;
    }

    public final void setAtomicReferenceRef(AtomicReference lifecycleCoroutineScope) {
        this.internalScopeRef = lifecycleCoroutineScope;
    }
}
