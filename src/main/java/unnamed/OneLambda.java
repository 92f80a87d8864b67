/*
 * Shared two-argument lambda that throws NullPointerException for a null argument and otherwise
 * always returns the boxed Integer 1.
 */
package unnamed;

public final class OneLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final OneLambda instance = new OneLambda(2);

    public final Object invoke(Object first, Object second) {
        first.getClass();
        second.getClass();
        return 1;
    }

    public OneLambda(int arity) {
        super(arity);
    }
}
