package unnamed;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;

/**
 * One class stands in for two composable lambdas. Variant 0 calls AlertDialogKt.i and any other
 * value calls AlertDialogKt.g, both with the same captured arguments.
 */
public final class AlertDialogLambda implements SuspendFunction2 {

    public final int variant;
    public final ComposeAction onDismissRequest;

    public final int changed1;

    public final Modifier modifier;
    public final SuspendFunction2 dialogContent;

    public final DialogProperties dialogProperties;
    public final int changed;


    public AlertDialogLambda(ComposeAction composeAction, Modifier modifier, DialogProperties dialogProperties, SuspendFunction2 suspendFunction2, int i, int i2, int i3) {
        this.variant = i3;
        this.onDismissRequest = composeAction;
        this.modifier = modifier;
        this.dialogProperties = dialogProperties;
        this.dialogContent = suspendFunction2;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // obj must be the Composer and obj2 a boxed Integer; any other type throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return AlertDialogKt.i(this.onDismissRequest, this.modifier, this.dialogProperties, this.dialogContent, this.changed, this.changed1, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return AlertDialogKt.g(this.onDismissRequest, this.modifier, this.dialogProperties, this.dialogContent, this.changed, this.changed1, composer2, intValue2);
        }
    }
}
