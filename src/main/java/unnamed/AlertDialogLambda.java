/*
 * Holds the captured arguments of a Compose dialog call and replays that call when invoked with a
 * Composer and an int.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;

/**
 * One class stands in for two composable lambdas. Variant 0 recomposes BasicAlertDialog and any other
 * value the deprecated AlertDialog, both with the same captured arguments.
 */
public final class AlertDialogLambda implements Function2 {

    /**
     * Taken from the constructor's last argument. 0 selects BasicAlertDialog.
     */
    public final int variant;
    public final Function0 onDismissRequest;

    /**
     * Forwarded unchanged as the last argument of the dialog call.
     */
    public final int changed1;

    public final Modifier modifier;
    public final Function2 dialogContent;

    public final DialogProperties dialogProperties;
    /**
     * ORed with 1 before updateChangedFlags, so the low bit is always set. For example, a captured
     * 6 is forwarded as updateChangedFlags(7).
     */
    public final int changed;


    /**
     * Argument mapping: i goes to changed, i2 goes to changed1, i3 goes to variant, and the
     * Function2 becomes dialogContent.
     */
    public AlertDialogLambda(Function0 composeAction, Modifier modifier, DialogProperties dialogProperties, Function2 suspendFunction2, int i, int i2, int i3) {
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
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                AlertDialogKt.BasicAlertDialog(this.onDismissRequest, this.modifier, this.dialogProperties, this.dialogContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                AlertDialogKt.AlertDialog(this.onDismissRequest, this.modifier, this.dialogProperties, this.dialogContent, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return Unit.INSTANCE;
        }
    }
}
