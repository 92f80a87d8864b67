/*
 * Builds one non-tracked composable lambda when the class loads, wrapping a SwitchedFunction3 of
 * kind 24, and shares it through the static field.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {

    public static final ComposableLambda composableLambda;

    static {
        composableLambda = ComposableLambdaKt.composableLambdaInstance(-221535254, false, new SwitchedFunction3(24));
    }
}
