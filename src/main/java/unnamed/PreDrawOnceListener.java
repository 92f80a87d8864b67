package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs the specified {@link Runnable} when the view's tree is next
 * drawn. Listens to {@link View#addOnAttachStateChangeListener(
 * View.OnAttachStateChangeListener)} to reset its internal
 * {@link ViewTreeObserver} when the view is attached to a new
 * window.
 */
public final class PreDrawOnceListener
        implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    final public View view;
    /**
     * Replaced on every attach, because a view in a new window has a new observer and the old one
     * may no longer be alive.
     */
    public ViewTreeObserver observer;
    final public Runnable action;

    public PreDrawOnceListener(View v, Runnable r) {
        view = v;
        observer = v.getViewTreeObserver();
        action = r;
    }

    /**
     * Uses {@link PreDrawOnceListener} to run {@code r} when
     * the view next draws.
     */
    static public void runOnNextPreDraw(View v, Runnable r) {
        // A null view throws NullPointerException and nothing is registered.
        if (v != null) {
            PreDrawOnceListener listener = new PreDrawOnceListener(v, r);
            v.getViewTreeObserver().addOnPreDrawListener(listener);
            v.addOnAttachStateChangeListener(listener);
        } else throw new NullPointerException("view == null");
    }

    /**
     * {@link ViewTreeObserver#addOnPreDrawListener(
     * ViewTreeObserver.OnPreDrawListener)}.
     */
    @Override public boolean onPreDraw() {
        // Removes from the stored observer if it is still alive, otherwise from the view's current
        // one.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
        // Both listeners are removed before the action runs, so it fires at most once. Returning
        // true lets this draw proceed.
        action.run();
        return true;
    }

    /**
     * {@link View.OnAttachStateChangeListener#onViewAttachedToWindow(View)}.
     */
    @Override public void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
    }

    /**
     * {@link View.OnAttachStateChangeListener#onViewDetachedFromWindow(View)}.
     */
    @Override public void onViewDetachedFromWindow(View v) {
        // Detaching drops both listeners, so the pending action never runs.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }
}
