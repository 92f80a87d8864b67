/*
 * Property reference built from a receiver, owner class, name, signature and flags, all passed
 * unchanged to PropertyReference0.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference0;

public class FieldAccessor extends PropertyReference0 {
    @Override
    public Object get() {
        getGetter();
        throw null;
    }

    public FieldAccessor(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
