package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-child params: gravity, anchor, keyline, inset edges and an optional behavior. Every
 * constructor starts with anchorId and anchorGravity at -1 and the other ints at 0.
 */
public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean behaviorResolved;
    public CoordinatorBehavior behavior;
    public View anchorView;
    public View dodgeView;
    public boolean didAcceptNestedScroll;
    public boolean didBlockInteraction;
    public int gravity;
    public int anchorGravity;
    public int anchorId;
    public int keyline;
    public int insetEdge;
    public int dodgeInsetEdges;
    public int insetOffsetX;
    public int insetOffsetY;
    public final Rect insetRect;

    /**
     * Index 0 reads didBlockInteraction and index 1 reads didAcceptNestedScroll. Any other index
     * returns false.
     */
    public final boolean isFlagSet(int i) {
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return this.didAcceptNestedScroll;
        }
        return this.didBlockInteraction;
    }

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
        this.gravity = 0;
        this.keyline = 0;
        this.anchorGravity = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.behaviorResolved = false;
        this.insetRect = new Rect();
    }

    /**
     * Only size and margin data come from the source. Gravity, anchor, inset values and behavior
     * are reset, not copied, and behavior stays null.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
        super(coordinatorLayoutParams);
        this.gravity = 0;
        this.keyline = 0;
        this.anchorGravity = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.behaviorResolved = false;
        this.insetRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.gravity = 0;
        this.keyline = 0;
        this.anchorGravity = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.behaviorResolved = false;
        this.insetRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.gravity = 0;
        this.keyline = 0;
        this.anchorGravity = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.behaviorResolved = false;
        this.insetRect = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        CoordinatorBehavior coordinatorBehavior;
        this.gravity = 0;
        this.keyline = 0;
        this.anchorGravity = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.behaviorResolved = false;
        this.insetRect = new Rect();
        // Each index below is a position in Styleables.coordinatorLayoutLayout, so reordering that
        // array changes what every read returns.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.coordinatorLayoutLayout);
        this.gravity = obtainStyledAttributes.getInteger(0, 0);
        this.anchorId = obtainStyledAttributes.getResourceId(1, -1);
        this.keyline = obtainStyledAttributes.getInteger(2, 0);
        this.anchorGravity = obtainStyledAttributes.getInteger(6, -1);
        this.insetEdge = obtainStyledAttributes.getInt(5, 0);
        this.dodgeInsetEdges = obtainStyledAttributes.getInt(4, 0);
        boolean hasValue = obtainStyledAttributes.hasValue(3);
        // This only records that the attribute is present. It stays true even when the value is
        // empty and behavior ends up null.
        this.behaviorResolved = hasValue;
        if (hasValue) {
            String string = obtainStyledAttributes.getString(3);
            String defaultPackage = CoordinatorLayout.u;
            if (TextUtils.isEmpty(string)) {
                coordinatorBehavior = null;
            } else {
                // Resolve relative and bare behavior class names to a full class name
                if (string.startsWith(".")) {
                    string = context.getPackageName() + string;
                } else if (string.indexOf(46) < 0) {
                    String widgetPackage = CoordinatorLayout.u;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        string = widgetPackage + '.' + string;
                    }
                }
                try {
                    // Constructors are cached by full class name in the map held by
                    // CoordinatorLayout.w. The map is created on first use, so reflection runs
                    // once per class per map.
                    Map map = (Map) CoordinatorLayout.w.get();
                    if (map == null) {
                        map = new HashMap();
                        CoordinatorLayout.w.set(map);
                    }
                    Constructor<?> constructor = (Constructor) map.get(string);
                    if (constructor == null) {
                        // The behavior class must expose a public constructor with the
                        // CoordinatorLayout.v parameter types. It is loaded without
                        // initialization, which happens later at newInstance.
                        constructor = Class.forName(string, false, context.getClassLoader()).getConstructor(CoordinatorLayout.v);
                        constructor.setAccessible(true);
                        map.put(string, constructor);
                    }
                    coordinatorBehavior = (CoordinatorBehavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    ErrorReporter.fail("Could not inflate Behavior subclass ".concat(string), e);
                    throw null;
                }
            }
            this.behavior = coordinatorBehavior;
        }
        // All attribute reads must come before recycle, because the TypedArray cannot be read
        // afterwards.
        obtainStyledAttributes.recycle();
        CoordinatorBehavior attachedBehavior = this.behavior;
        // The behavior is notified only after every field is set, so onAttachedLayoutParams sees
        // final values.
        if (attachedBehavior != null) {
            attachedBehavior.onAttachedLayoutParams(this);
        }
    }
}
