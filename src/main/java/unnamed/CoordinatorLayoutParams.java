/*
 * Layout parameters for CoordinatorLayout children, adding anchor, gravity, keyline, inset-edge
 * and behavior fields to margin parameters. The copying constructors take only what the superclass
 * constructor copies, and the added fields start at their defaults. Only the Context and
 * AttributeSet constructor reads XML attributes. When layout_behavior is present, it resolves the
 * class name, creates the behavior by reflection through a per-thread constructor cache, and
 * notifies the behavior once all fields are set. isFlagSet exposes the two interaction flags by
 * index.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    // Package-private in CoordinatorLayout, so held here with the same values.
    static final String WIDGET_PACKAGE_NAME = CoordinatorLayout.class.getPackage() != null ? CoordinatorLayout.class.getPackage().getName() : null;
    /**
     * The public constructor signature every behavior class must have, because getConstructor
     * looks it up with exactly these parameter types.
     */
    static final Class<?>[] CONSTRUCTOR_PARAMS = {Context.class, AttributeSet.class};
    /**
     * Holds a Map from full class name to Constructor. Being thread-local, each thread builds and
     * fills its own map without locking.
     */
    static final ThreadLocal sConstructors = new ThreadLocal();
    /**
     * Becomes true whenever layout_behavior is present, even when its value is empty and behavior
     * stays null.
     */
    public boolean behaviorResolved;
    public CoordinatorBehavior behavior;
    public View anchorView;
    public View dodgeView;
    public boolean didAcceptNestedScroll;
    public boolean didBlockInteraction;
    public int gravity;
    public int anchorGravity;
    /**
     * Stays -1 when no layout_anchor resource is given.
     */
    public int anchorId;
    public int keyline;
    public int insetEdge;
    public int dodgeInsetEdges;
    public int insetOffsetX;
    public int insetOffsetY;
    /**
     * Final and created afresh in every constructor, so two params objects never share one Rect.
     */
    public final Rect insetRect;

    /**
     * Index 0 returns didBlockInteraction and 1 returns didAcceptNestedScroll. Any other index,
     * for example 2, returns false.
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

    /**
     * Both dimensions are WRAP_CONTENT, and the remaining fields take the same defaults as the
     * other constructors.
     */
    public CoordinatorLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
     * Only the superclass part is taken from the source. behavior, anchorView and the gravity and
     * inset fields are not carried over.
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

    /**
     * Sets defaults first and then overwrites them from attributes, so an attribute that is absent
     * keeps its default value.
     */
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
        // Each index below is a position in R.styleable.CoordinatorLayout_Layout, so reordering that
        // array changes what every read returns.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CoordinatorLayout_Layout);
        this.gravity = obtainStyledAttributes.getInteger(R.styleable.CoordinatorLayout_Layout_android_layout_gravity, 0);
        this.anchorId = obtainStyledAttributes.getResourceId(R.styleable.CoordinatorLayout_Layout_layout_anchor, -1);
        this.keyline = obtainStyledAttributes.getInteger(R.styleable.CoordinatorLayout_Layout_layout_keyline, 0);
        this.anchorGravity = obtainStyledAttributes.getInteger(R.styleable.CoordinatorLayout_Layout_layout_anchorGravity, -1);
        this.insetEdge = obtainStyledAttributes.getInt(R.styleable.CoordinatorLayout_Layout_layout_insetEdge, 0);
        this.dodgeInsetEdges = obtainStyledAttributes.getInt(R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);
        // hasValue separates a missing attribute from an empty one; both leave behavior null, but
        // only the present one sets behaviorResolved.
        boolean hasValue = obtainStyledAttributes.hasValue(R.styleable.CoordinatorLayout_Layout_layout_behavior);
        this.behaviorResolved = hasValue;
        if (hasValue) {
            String string = obtainStyledAttributes.getString(R.styleable.CoordinatorLayout_Layout_layout_behavior);
            String defaultPackage = WIDGET_PACKAGE_NAME;
            // An empty value leaves behavior null while behaviorResolved stays true.
            if (TextUtils.isEmpty(string)) {
                coordinatorBehavior = null;
            } else {
                // Resolve relative and bare behavior class names to a full class name
                if (string.startsWith(".")) {
                    // A leading dot is relative to the app package: with package p.q,
                    // ".MyBehavior" becomes "p.q.MyBehavior".
                    string = context.getPackageName() + string;
                } else if (string.indexOf(46) < 0) {
                    String widgetPackage = WIDGET_PACKAGE_NAME;
                    // If the widget package name is null or empty, the bare name is left as it is
                    // and loaded unqualified.
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        string = widgetPackage + '.' + string;
                    }
                }
                try {
                    // Constructors are cached by full class name in the map held by
                    // sConstructors. The map is created on first use, so reflection runs
                    // once per class per map.
                    Map map = (Map) sConstructors.get();
                    if (map == null) {
                        map = new HashMap();
                        sConstructors.set(map);
                    }
                    Constructor<?> constructor = (Constructor) map.get(string);
                    if (constructor == null) {
                        // The behavior class must expose a public constructor with the
                        // CONSTRUCTOR_PARAMS parameter types. It is loaded without
                        // initialization, which happens later at newInstance.
                        constructor = Class.forName(string, false, context.getClassLoader()).getConstructor(CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(string, constructor);
                    }
                    // A new behavior instance is created for every params object, even when the
                    // constructor comes from the cache.
                    coordinatorBehavior = (CoordinatorBehavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any failure is wrapped with the resolved class name: a missing class, a
                    // missing constructor, an exception thrown by the constructor, or an object
                    // that is not a CoordinatorBehavior.
                    throw new RuntimeException("Could not inflate Behavior subclass ".concat(string), e);
                }
            }
            this.behavior = coordinatorBehavior;
        }
        // Recycled only after every attribute read, including the behavior string.
        obtainStyledAttributes.recycle();
        CoordinatorBehavior attachedBehavior = this.behavior;
        // The behavior is notified only after every field is set, so onAttachedToLayoutParams sees
        // final values.
        if (attachedBehavior != null) {
            attachedBehavior.onAttachedToLayoutParams(this);
        }
    }
}
