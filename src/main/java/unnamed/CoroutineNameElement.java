/*
 * Coroutine context element carrying a String name under one shared key, so a context holds at
 * most one of them; equality and hash depend on the name alone.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class CoroutineNameElement extends AbstractCoroutineContextElement {
    /**
     * A single anonymous key instance shared by all elements; context lookups match by this
     * object.
     */
    public static final CoroutineContext.Key key = new CoroutineContext.Key<CoroutineNameElement>() {};
    public final String name;

    public CoroutineNameElement(String string) {
        super(key);
        this.name = string;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoroutineNameElement)) {
            return false;
        }
        CoroutineNameElement element = (CoroutineNameElement) other;
        if (!Intrinsics.areEqual(this.name, element.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        // Produces CoroutineName(name), for example CoroutineName(loader) for the name loader.
        return new StringBuilder("CoroutineName(").append(this.name).append(')').toString();
    }
}
