package unnamed;

/**
 * A reflected property that can also be invoked as a one-argument callback. get and getDelegate
 * take the receiver object.
 */
public interface DelegatedProperty extends ReflectedProperty, ActionCallback {
    PropertyGetter getGetter();

    Object get(Object obj);

    Object getDelegate(Object obj);
}
