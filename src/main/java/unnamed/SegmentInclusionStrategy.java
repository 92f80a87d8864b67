package unnamed;

import android.graphics.RectF;
import android.text.Layout;
import kotlin.jvm.functions.Function2;

/**
 * Adapts predicate to the platform's API 34 text inclusion check. Every segment and region pair is
 * passed to predicate, as AndroidLayoutApi34.getRangeForRect does.
 */
public final class SegmentInclusionStrategy implements Layout.TextInclusionStrategy {
    public final Function2 predicate;

    public SegmentInclusionStrategy(Function2 predicate) {
        this.predicate = predicate;
    }

    @Override // android.text.Layout.TextInclusionStrategy
    public final boolean isSegmentInside(RectF segment, RectF region) {
        return (Boolean) this.predicate.invoke(segment, region);
    }
}
