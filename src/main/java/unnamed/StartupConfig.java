package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Holder of MainActivity's root composable content, the lambda it passes to setContent. */
public final class StartupConfig {
    // A composable lambda returns Unit; setContent takes it as a (Composer, Int) -> Unit.
    @SuppressWarnings("unchecked")
    public static final Function2<Composer, Integer, Unit> DEFAULT = (Function2<Composer, Integer, Unit>) (Function2<?, ?, ?>) ComposableLambdaKt.composableLambdaInstance(382569544, false, new ComposableLambdaSwitch(8));
}
