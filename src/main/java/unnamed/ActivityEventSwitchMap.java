/*
 * Builds a table mapping each Lifecycle.Event ordinal to a case number, so a switch can branch on
 * the event as a plain int; events not set here stay 0.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class ActivityEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        try {
            // Each NoSuchFieldError guard leaves that slot 0 if a constant is missing at runtime,
            // instead of failing class initialisation.
            ordinals[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleEvent = ordinals;
    }
}
