/*
 * Lazy suppliers chosen by kind. Both read the app context from AppContextHolder, and kind 17
 * calls a method on it, so that holder must be set before invoke runs.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** Suppliers for MainActivity's lazies; kind 16 gives the app context, 17 the bookstore's preferences. */
public final class LambdaSupplier implements Function0<Object> {
    /** The preferences file of the bookstore's key-value store, which also keeps the launch seed. */
    public static final String BOOKSTORE_PREFS = "bookstore_store";
    public final int kind;

    public LambdaSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 16:
                return AppContextHolder.context;
            case 17:
                // Opens the same private file that KeyValueStore uses, so both see one set of
                // values.
                return AppContextHolder.context.getSharedPreferences(BOOKSTORE_PREFS, Context.MODE_PRIVATE);
            // Any other kind fails at once rather than returning null.
            default:
                throw new IllegalArgumentException("LambdaSupplier kind " + this.kind);
        }
    }
}
