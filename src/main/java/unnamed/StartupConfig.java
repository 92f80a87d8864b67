package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Holder of MainActivity's root composable content, the lambda it passes to setContent. */
public final class StartupConfig {
    public static final ComposableLambda DEFAULT = ComposableLambdaKt.composableLambdaInstance(382569544, false, new ComposableLambdaSwitch(8));
}
