package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;

/**
 * Reads progressState for one of three wavy indicator lambdas picked by kind; every kind reads the
 * state's number. The result is boxed as a Float.
 */
public final class ProgressStateGetter implements Function0 {
     public final int kind;
     public final State progressState;

     public ProgressStateGetter(State state, int i) {
          this.kind = i;
          this.progressState = state;
     }

     @Override
     public final Object invoke() {
          switch (this.kind) {
               case 0:
                    return Float.valueOf(((Number) this.progressState.getValue()).floatValue());
               case 1:
                    return Float.valueOf(((Number) this.progressState.getValue()).floatValue());
               default:
                    return Float.valueOf(((Number) this.progressState.getValue()).floatValue());
          }
     }
}
