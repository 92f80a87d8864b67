/*
 * When a transition ends, removes it from the list kept in the shared map under the scene root of
 * holder. It then unregisters itself, so the end is handled once.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import java.util.ArrayList;

public final class TransitionRemover extends TransitionListenerAdapter {
    public final SceneAttachListener holder;
    public final ArrayMap runningTransitions;

    public TransitionRemover(SceneAttachListener holder, ArrayMap runningTransitions) {
        this.holder = holder;
        this.runningTransitions = runningTransitions;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        ViewGroup sceneRoot = this.holder.sceneRoot;
        ArrayList activeList = (ArrayList) this.runningTransitions.get(sceneRoot);
        // The map must hold a list for that root; a missing entry makes this throw
        // NullPointerException.
        activeList.remove(transition);
        transition.removeListener(this);
    }
}
