package unnamed;

import androidx.compose.ui.unit.Dp;

/**
 * Layout sizes for the bookstore screen, all final. The float fields hold Dp values as raw floats,
 * so equals, hashCode and toString go through the Dp helpers; tabFontSp is a plain int.
 */
public final class BookstoreMetrics {
    public final boolean compact;
    public final float side;
    public final float searchHeight;
    public final int tabFontSp;
    public final float tabGap;
    public final float recommendationTopHeight;
    public final float whitePanelOffset;
    public final float heroTextTop;
    public final float categoryTopPadding;
    public final float sectionPadding;
    public final float gridGap;
    public final float bottomPadding;

    public BookstoreMetrics(boolean compact, float side, float searchHeight, int tabFontSp, float tabGap, float recommendationTopHeight, float whitePanelOffset, float heroTextTop, float categoryTopPadding, float sectionPadding, float gridGap, float bottomPadding) {
        this.compact = compact;
        this.side = side;
        this.searchHeight = searchHeight;
        this.tabFontSp = tabFontSp;
        this.tabGap = tabGap;
        this.recommendationTopHeight = recommendationTopHeight;
        this.whitePanelOffset = whitePanelOffset;
        this.heroTextTop = heroTextTop;
        this.categoryTopPadding = categoryTopPadding;
        this.sectionPadding = sectionPadding;
        this.gridGap = gridGap;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookstoreMetrics)) {
            return false;
        }
        BookstoreMetrics that = (BookstoreMetrics) other;
        // Equal only when all twelve fields match. Dp fields are compared with Dp.equals_impl0
        // rather than ==, and tabFontSp is compared as an int.
        if (this.compact != that.compact || !Dp.equals_impl0(this.side, that.side) || !Dp.equals_impl0(this.searchHeight, that.searchHeight) || this.tabFontSp != that.tabFontSp || !Dp.equals_impl0(this.tabGap, that.tabGap) || !Dp.equals_impl0(this.recommendationTopHeight, that.recommendationTopHeight) || !Dp.equals_impl0(this.whitePanelOffset, that.whitePanelOffset) || !Dp.equals_impl0(this.heroTextTop, that.heroTextTop) || !Dp.equals_impl0(this.categoryTopPadding, that.categoryTopPadding) || !Dp.equals_impl0(this.sectionPadding, that.sectionPadding) || !Dp.equals_impl0(this.gridGap, that.gridGap) || !Dp.equals_impl0(this.bottomPadding, that.bottomPadding)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the same twelve fields in declaration order with multiplier 31, so equal instances
        // hash equally. A new field must be added here and in equals.
        return (((((((((((((((((((((Boolean.hashCode(this.compact) * 31) + Dp.hashCode_impl(this.side)) * 31) + Dp.hashCode_impl(this.searchHeight)) * 31) + Integer.hashCode(this.tabFontSp)) * 31) + Dp.hashCode_impl(this.tabGap)) * 31) + Dp.hashCode_impl(this.recommendationTopHeight)) * 31) + Dp.hashCode_impl(this.whitePanelOffset)) * 31) + Dp.hashCode_impl(this.heroTextTop)) * 31) + Dp.hashCode_impl(this.categoryTopPadding)) * 31) + Dp.hashCode_impl(this.sectionPadding)) * 31) + Dp.hashCode_impl(this.gridGap)) * 31) + Dp.hashCode_impl(this.bottomPadding);
    }

    @Override
    public final String toString() {
        // Dp fields print through Dp.toString_impl, so they carry the dp unit, e.g. side=16.0.dp.
        return "BookstoreMetrics(compact=" + this.compact + ", side=" + Dp.toString_impl(this.side) + ", searchHeight=" + Dp.toString_impl(this.searchHeight) + ", tabFontSp=" + this.tabFontSp + ", tabGap=" + Dp.toString_impl(this.tabGap) + ", recommendationTopHeight=" + Dp.toString_impl(this.recommendationTopHeight) + ", whitePanelOffset=" + Dp.toString_impl(this.whitePanelOffset) + ", heroTextTop=" + Dp.toString_impl(this.heroTextTop) + ", categoryTopPadding=" + Dp.toString_impl(this.categoryTopPadding) + ", sectionPadding=" + Dp.toString_impl(this.sectionPadding) + ", gridGap=" + Dp.toString_impl(this.gridGap) + ", bottomPadding=" + Dp.toString_impl(this.bottomPadding) + ")";
    }
}
