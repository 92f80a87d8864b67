/*
 * Starts a delayed transition on a view group: it clones the given or default transition, pauses
 * any transitions already running on that root, then attaches a listener holding the clone.
 * sPendingTransitions stops a root from being started twice while it is listed.
 * getRunningTransitions supplies a per-thread map from root to its running transitions, held
 * through a weak reference.
 */
package unnamed;

import android.view.ViewGroup;

import com.priratra.chengziqipao.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionHelper {

    public static final TransitionGroup sDefaultTransition;
    public static final ArrayList sPendingTransitions;
    public static final ThreadLocal sRunningTransitions;

    static {
        TransitionGroup defaultTransition = new TransitionGroup();
        defaultTransition.playTogether = false;
        defaultTransition.addTransition(new FadeTransition(2));
        defaultTransition.addTransition(new BoundsTransition());
        defaultTransition.addTransition(new FadeTransition(1));

        sDefaultTransition = defaultTransition;

        sRunningTransitions = new ThreadLocal();
        sPendingTransitions = new ArrayList();
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, BaseTransition transition) {
        BaseTransition source;
        // A root already pending or not yet laid out is skipped, so a repeat call does nothing
        // until the root leaves the list.
        if (sPendingTransitions.contains(sceneRoot) || !sceneRoot.isLaidOut()) {
            return;
        }
        sPendingTransitions.add(sceneRoot);
        if (transition == null) {
            source = sDefaultTransition;
        } else {
            source = transition;
        }
        // Works on a clone, so the static default group itself is never handed to runTransition or
        // the listener.
        BaseTransition transitionClone = source.clone();
        ArrayList transitions = (ArrayList) getRunningTransitions().get(sceneRoot);
        // Pauses each transition already recorded for this root; a missing or empty list skips the
        // loop.
        if (transitions != null && transitions.size() > 0) {
            int size = transitions.size();
            for (int i = 0; i < size; i++) {
                ((BaseTransition) transitions.get(i)).pause(sceneRoot);
            }
        }
        transitionClone.runTransition(sceneRoot, true);
        // A root that already carries a current-scene tag is reported and taken off the pending
        // list so later calls can run; no listener is attached.
        if (sceneRoot.getTag(R.id.transition_current_scene) != null) {
            ErrorLogger.report();
            sPendingTransitions.remove(sceneRoot);
            return;
        }

        sceneRoot.setTag(R.id.transition_current_scene, null);

        // Registered for both attach-state changes and pre-draw, carrying the clone and root it
        // acts on.
        SceneAttachListener sceneAttachListener = new SceneAttachListener();
        sceneAttachListener.transition = transitionClone;
        sceneAttachListener.sceneRoot = sceneRoot;
        sceneRoot.addOnAttachStateChangeListener(sceneAttachListener);
        sceneRoot.getViewTreeObserver().addOnPreDrawListener(sceneAttachListener);
    }


    public static CompactMap getRunningTransitions() {
        CompactMap infoMap;
        WeakReference arrayMapRef = (WeakReference) sRunningTransitions.get();
        // Builds a fresh map when this thread has none or the weakly held map was collected, so
        // the result is never null.
        if (arrayMapRef == null || (infoMap = (CompactMap) arrayMapRef.get()) == null) {
            infoMap = new CompactMap(0);
            sRunningTransitions.set(new WeakReference(infoMap));
        }
        return infoMap;
    }
}
