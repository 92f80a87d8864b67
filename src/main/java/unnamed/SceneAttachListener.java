/*
 * A plain holder of one scene root ViewGroup, null until it is assigned.
 */
package unnamed;

import android.view.ViewGroup;

// Stand-in for androidx.transition's private TransitionManager.MultiListener: only the field TransitionRemover reads.
public final class SceneAttachListener {
    public ViewGroup sceneRoot;
}
