/*
 * Base set of callbacks that a coordinator layout can forward to one child view for measuring,
 * layout, touch, saved state and nested scrolling. Most defaults do nothing or return false, so a
 * subclass overrides only the hooks it needs and inherits inert behavior for the rest.
 */
package unnamed;

import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
   public boolean blocksInteractionBelow(View child) {
      return false;
   }

   public void onDependentViewRemoved(View dependency) {
   }

   public void onAttachedToLayoutParams(CoordinatorLayoutParams p) {
   }

   public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
      return false;
   }

   public void onDetachedFromLayoutParams() {
   }

   public boolean onInterceptTouch(CoordinatorLayout parent, View child, MotionEvent ev) {
      return false;
   }

   public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      return false;
   }

   public boolean onMeasureChild(CoordinatorLayout parent, View child, int widthSpec, int widthUsed, int heightSpec) {
      return false;
   }

   public boolean onNestedFling(View child) {
      return false;
   }

   public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed, int type) {
   }

   /**
    * The default reports all unconsumed scroll as consumed: with dxUnconsumed 5 and dyUnconsumed
    * -3, consumed goes from {0, 0} to {5, -3}. The array must hold at least two entries.
    */
   public void onNestedScroll(CoordinatorLayout parent, View child, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] consumed) {
      consumed[0] += dxUnconsumed;
      consumed[1] += dyUnconsumed;
   }

   public void onStopNestedScroll(CoordinatorLayout parent, View child) {
   }

   public void onRestoreInstanceState(View child, Parcelable state) {
   }

   /**
    * Returns the shared empty saved state rather than null, so a caller of the default still gets
    * a Parcelable back.
    */
   public Parcelable onSaveInstanceState(View child) {
      return View.BaseSavedState.EMPTY_STATE;
   }

   public boolean onStartNestedScroll(int axes, int type, View child) {
      return false;
   }

   public void onNestedScrollAccepted(View child, View target, int type) {
   }

   public boolean onTouchEvent(View child, MotionEvent ev) {
      return false;
   }
}
