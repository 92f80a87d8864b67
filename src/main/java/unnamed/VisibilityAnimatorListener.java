/*
 * Listens to view property animations in one of two modes set by the constructor. Mode 0 shows the
 * target view when an animation starts and, on end, applies the stored visibility unless a cancel
 * came first. Mode 1 tracks a group of animators: it forwards the first start to the group's
 * listener once and counts ends. When every animator has finished, it forwards the end and resets
 * its count, its handled flag and the group's started flag.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class VisibilityAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public boolean handled;
    // Visibility to apply for kind 0, count of finished animations for kind 1
    public int state;

    public VisibilityAnimatorListener(VisibilityTarget visibilityTarget, int i) {
        this.kind = 0;
        this.target = visibilityTarget;
        this.state = i;
        this.handled = false;
    }

    public VisibilityAnimatorListener(AnimatorGroup animatorGroup) {
        this.kind = 1;
        this.target = animatorGroup;
        this.handled = false;
        this.state = 0;
    }

    @Override
    public void onAnimationCancel(View view) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                return;
            }
        }
        // Only mode 0 records a cancel; mode 1 ignores it.
        this.handled = true;
    }

    @Override
    public final void onAnimationStart(View view) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                if (!this.handled) {
                    this.handled = true;
                    ViewPropertyAnimatorListener callback = ((AnimatorGroup) this.target).listener;
                    if (callback != null) {
                        // The group listener receives null as the view, since the start stands for
                        // the whole group.
                        callback.onAnimationStart(null);
                    }
                }
                return;
            }
        }
        ((VisibilityTarget) this.target).view.setVisibility(0);
    }

    @Override
    public final void onAnimationEnd(View view) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                int count = ++this.state;
                AnimatorGroup group = (AnimatorGroup) this.target;
                // For a group of three animators, the third end makes count 3 and fires the
                // group's end callback.
                if (count == group.animators.size()) {
                    ViewPropertyAnimatorListener callback = group.listener;
                    if (callback != null) {
                        callback.onAnimationEnd(null);
                    }
                    this.state = 0;
                    this.handled = false;
                    group.started = false;
                }
                return;
            }
        }
        // Once a cancel has set handled, later ends leave the visibility unchanged.
        if (!this.handled) {
            ((VisibilityTarget) this.target).view.setVisibility(this.state);
        }
    }
}
