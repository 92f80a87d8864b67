/*
 * Holds one shared ComposableLambda, built once at class load with a fixed key and
 * ComposableContent argument 25.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableCache {
    public static final ComposableLambda composableInstance = ComposableLambdaKt.composableLambdaInstance(-916953852, false, new ComposableContent(25));
}
