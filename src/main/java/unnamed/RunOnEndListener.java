package unnamed;

/**
 * Runs the action on every onEnd, however often the transition ends. All other callbacks do
 * nothing.
 */
public final class RunOnEndListener implements TransitionListener {

    public final RunnableAction action;

    public RunOnEndListener(RunnableAction action) {
        this.action = action;
    }

    @Override
    public final void onBegin(TransitionImpl transitionImpl) {
    }

    @Override
    public final void onEnd(TransitionImpl transitionImpl) {
        this.action.run();
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onStop(TransitionImpl transitionImpl) {
    }
}
