package unnamed;

import androidx.compose.material3.WavyProgressIndicatorKt;
import androidx.compose.runtime.State;

/**
 * Reads progressState through one of three indicator functions picked by kind; any kind other than
 * 0 or 1 uses the last. The result is boxed as a Float.
 */
public final class ProgressStateGetter implements ComposeAction {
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
                    return Float.valueOf(WavyProgressIndicatorKt.c(this.progressState));
               case 1:
                    return Float.valueOf(WavyProgressIndicatorKt.i(this.progressState));
               default:
                    return Float.valueOf(WavyProgressIndicatorKt.b(this.progressState));
          }
     }
}
