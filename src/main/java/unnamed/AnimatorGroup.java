/*
 * A plain holder of an animator list, an optional listener and a started flag; it runs no
 * animation itself, and other classes read and write its fields.
 */
package unnamed;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.util.ArrayList;

// Stand-in for appcompat's ViewPropertyAnimatorCompatSet, whose fields are package-private: only the fields VisibilityAnimatorListener reads and writes.
public final class AnimatorGroup {
    public final ArrayList animators = new ArrayList();
    public ViewPropertyAnimatorListener listener;
    public boolean started;
}
