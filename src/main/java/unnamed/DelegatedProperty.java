/*
 * A property that is also a one-argument function, reading the value, getter and delegate for a
 * receiver.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty1;

public interface DelegatedProperty extends KProperty, Function1 {
    KProperty1.Getter getGetter();

    Object get(Object obj);

    Object getDelegate(Object obj);
}
