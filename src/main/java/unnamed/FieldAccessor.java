package unnamed;

/**
 * A property reference built from receiver, owner, name, signature and flags.
 */
public class FieldAccessor extends PropertyRef {
    @Override
    public Object get() {
        getGetter();
        throw null;
    }

    public FieldAccessor(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
