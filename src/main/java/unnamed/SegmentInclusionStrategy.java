package unnamed;

import android.graphics.RectF;
import android.text.Layout;

import androidx.compose.ui.text.android.AndroidLayoutApi34;

/**
 * Adapts predicate to the platform's API 34 text inclusion check. Every segment and region pair is
 * delegated to AndroidLayoutApi34.a.
 */
public final class SegmentInclusionStrategy implements Layout.TextInclusionStrategy {
    public final SuspendFunction2 predicate;

    public SegmentInclusionStrategy(SuspendFunction2 predicate) {
        this.predicate = predicate;
    }

    @Override // android.text.Layout.TextInclusionStrategy
    public final boolean isSegmentInside(RectF segment, RectF region) {
        return AndroidLayoutApi34.a(this.predicate, segment, region);
    }
}
