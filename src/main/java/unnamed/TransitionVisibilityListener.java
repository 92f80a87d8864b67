package unnamed;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;

// A listener that hides a View and makes the given views visible when the transition ends.
public final class TransitionVisibilityListener implements Transition.TransitionListener {
    public final View view;
    public final ArrayList views;

    public TransitionVisibilityListener(View view, ArrayList views) {
        this.view = view;
        this.views = views;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        // Removing before adding means a repeated start leaves only one registration of this
        // listener.
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
        // This view is hidden first, then each listed view is shown.
        this.view.setVisibility(View.GONE);

        ArrayList children = this.views;
        // The size is read once, so views added during the loop are not shown.
        int length = children.size();

        for (int i = 0; i < length; i++) {
            View child = (View) children.get(i);
            child.setVisibility(0);
        }
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }
}
