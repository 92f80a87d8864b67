/*
 * Holds the captured arguments of three unrelated one-argument callbacks in one class. Each
 * constructor fixes kind and fills the same five generic fields, and invoke casts them back and
 * calls the matching library helper with the incoming scope. Kind 0 serves lazy staggered grid
 * placement, kind 1 the process-text context menu, and kind 2 a split-button draw callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.text.contextmenu.ProcessText_androidKt;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.material3.SplitButtonDefaults;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;

public final class MeasureAndMenuAdapter implements Function1 {
    public final int kind;
    /**
     * Field meanings differ by kind: subject holds the measure context, Context or Shape; holder
     * holds the span list, ResolveInfo or LayoutDirection; label holds the measure scope,
     * CharSequence or Density, for kinds 0, 1 and 2 in that order.
     */
    public final Object subject;
    public final Object holder;
    public final boolean flag;
    public final Object label;
    public final long offset;

    public MeasureAndMenuAdapter(LazyStaggeredGridMeasureContext state, ArrayList spans, boolean reverseLayout, long itemArrangementOffset, LazyLayoutMeasureScope measureScope) {
        this.kind = 0;
        this.subject = state;
        this.holder = spans;
        this.flag = reverseLayout;
        this.offset = itemArrangementOffset;
        this.label = measureScope;
    }

    public MeasureAndMenuAdapter(Context context, ResolveInfo resolveInfo, boolean isMenuSession, CharSequence sortedProcessTextItems, long rect) {
        this.kind = 1;
        this.subject = context;
        this.holder = resolveInfo;
        this.flag = isMenuSession;
        this.label = sortedProcessTextItems;
        this.offset = rect;
    }

    public MeasureAndMenuAdapter(boolean isRtl, Shape shape, LayoutDirection layoutDirection, Density density, long topLeft) {
        this.kind = 2;
        this.flag = isRtl;
        this.subject = shape;
        this.holder = layoutDirection;
        this.label = density;
        this.offset = topLeft;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.kind;
        // The locals are named after kind 2's meanings but hold whatever the current kind stored;
        // the casts in each case restore the right types.
        Object density = this.label;
        Object layoutDirection = this.holder;
        Object shape = this.subject;
        // The argument must be the scope the kind expects, a ContentDrawScope,
        // TextContextMenuSession or Placeable.PlacementScope for kinds 2, 1 and 0, or the cast
        // throws ClassCastException.
        switch (n) {
            default:
                return SplitButtonDefaults.b(this.flag, (Shape)shape, (LayoutDirection)layoutDirection, (Density)density, this.offset, (ContentDrawScope)object);
            case 1:
                return ProcessText_androidKt.a((Context)shape, (ResolveInfo)layoutDirection, this.flag, (CharSequence)density, this.offset, (TextContextMenuSession)object);
            case 0:
                return LazyStaggeredGridMeasureKt.b((LazyStaggeredGridMeasureContext)shape, (ArrayList)layoutDirection, this.flag, this.offset, (LazyLayoutMeasureScope)density, (Placeable.PlacementScope)object);
        }
    }
}
