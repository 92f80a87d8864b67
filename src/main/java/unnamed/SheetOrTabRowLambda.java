/*
 * Defers one composable call until it is invoked with a Composer and an Integer:
 * LibraryCalls.dragHandle for kind 0 or LibraryCalls.primaryIndicator for kind 1. The two
 * constructors differ only in whether the long comes before or after the Shape, and that order
 * alone selects the kind. Each stored value is passed to the target unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.TabRowDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class SheetOrTabRowLambda
    implements Function2 {

    /**
     * Kind 0 takes BottomSheetDefaults and puts the Shape before the long.
     */
    public SheetOrTabRowLambda(BottomSheetDefaults bottomsheetdefaults, Modifier modifier, float f, float f1, Shape shape, long l, int i, int j) {
        kind = 0;
        defaults = bottomsheetdefaults;
        this.modifier = modifier;
        minHeight = f;
        maxHeight = f1;
        this.shape = shape;
        color = l;
        changed = i;
        changed2 = j;
    }

    /**
     * Kind 1 takes TabRowDefaults and puts the long before the Shape.
     */
    public SheetOrTabRowLambda(TabRowDefaults tabrowdefaults, Modifier modifier, float f, float f1, long l, Shape shape, int i, int j) {
        kind = 1;
        defaults = tabrowdefaults;
        this.modifier = modifier;
        minHeight = f;
        maxHeight = f1;
        color = l;
        this.shape = shape;
        changed = i;
        changed2 = j;
    }
    @Override
public final Object invoke(Object obj, Object obj1) {
        switch (kind) {
        case 0: 
            // Each call receives color and shape in the order its constructor took them, and the
            // two floats in the order they were given.
            return LibraryCalls.dragHandle((BottomSheetDefaults)defaults, modifier, minHeight, maxHeight, shape, color, changed, changed2, ((Composer) (obj)), (Integer) obj1);

        default: 
            return LibraryCalls.primaryIndicator((TabRowDefaults)defaults, modifier, minHeight, maxHeight, color, shape, changed, changed2, ((Composer) (obj)), (Integer) obj1);
        }
    }

    /**
     * Only the constructors set kind, to 0 or 1. Any nonzero value reaches primaryIndicator.
     */
    public final int kind;
    public final Object defaults;
    public final Modifier modifier;
    public final float minHeight;
    public final float maxHeight;
    public final Shape shape;
    public final long color;
    public final int changed;
    public final int changed2;

}
