package unnamed;

import androidx.transition.Transition;

/**
 * Runs the action on every onTransitionEnd, however often the transition ends. All other callbacks do
 * nothing.
 */
public final class RunOnEndListener implements Transition.TransitionListener {

    public final Runnable action;

    public RunOnEndListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onTransitionStart(Transition transitionImpl) {
    }

    @Override
    public final void onTransitionEnd(Transition transitionImpl) {
        this.action.run();
    }

    @Override
    public final void onTransitionPause(Transition transitionImpl) {
    }

    @Override
    public final void onTransitionResume(Transition transitionImpl) {
    }

    @Override
    public final void onTransitionCancel(Transition transitionImpl) {
    }
}
