/*
 * An immutable set of layout sizes for the bookstore screen. The compact flag marks the tighter
 * variant, and callers branch on it, for example picking a 14 dp gap instead of 18 dp. Every value
 * is set once through the constructor. Equality, hashing and printing all go field by field in
 * declaration order, so two instances built from the same arguments can stand in for each other as
 * keys.
 */
package unnamed;


public final class BookstoreMetrics {
    /**
     * True selects the tighter layout; the tab item content reads it to choose 14 dp rather than
     * 18 dp spacing below each section.
     */
    public final boolean compact;
    public final float side;
    public final float searchHeight;
    /**
     * Unlike the other sizes this is an int in sp, and toString prints it without the dp suffix.
     */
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

    /**
     * Float.compare treats two NaN values as equal and treats 0.0 and -0.0 as different. This
     * keeps equals reflexive and in step with hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookstoreMetrics)) {
            return false;
        }
        BookstoreMetrics that = (BookstoreMetrics) other;
        // Equal only when all twelve fields match. Dp fields are compared as floats (Dp.equals)
        // rather than ==, and tabFontSp is compared as an int.
        if (this.compact != that.compact || Float.compare(this.side, that.side) != 0 || Float.compare(this.searchHeight, that.searchHeight) != 0 || this.tabFontSp != that.tabFontSp || Float.compare(this.tabGap, that.tabGap) != 0 || Float.compare(this.recommendationTopHeight, that.recommendationTopHeight) != 0 || Float.compare(this.whitePanelOffset, that.whitePanelOffset) != 0 || Float.compare(this.heroTextTop, that.heroTextTop) != 0 || Float.compare(this.categoryTopPadding, that.categoryTopPadding) != 0 || Float.compare(this.sectionPadding, that.sectionPadding) != 0 || Float.compare(this.gridGap, that.gridGap) != 0 || Float.compare(this.bottomPadding, that.bottomPadding) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the twelve fields with the usual multiply-by-31 chain, in the same order equals
        // checks them. Float.hashCode works from the float's bit pattern, as Float.compare does,
        // so equal metrics always hash alike. For example, a compact instance starts from
        // Boolean.hashCode(true) = 1231, then takes 1231 * 31 plus the hash of side.
        return (((((((((((((((((((((Boolean.hashCode(this.compact) * 31) + Float.hashCode(this.side)) * 31) + Float.hashCode(this.searchHeight)) * 31) + Integer.hashCode(this.tabFontSp)) * 31) + Float.hashCode(this.tabGap)) * 31) + Float.hashCode(this.recommendationTopHeight)) * 31) + Float.hashCode(this.whitePanelOffset)) * 31) + Float.hashCode(this.heroTextTop)) * 31) + Float.hashCode(this.categoryTopPadding)) * 31) + Float.hashCode(this.sectionPadding)) * 31) + Float.hashCode(this.gridGap)) * 31) + Float.hashCode(this.bottomPadding);
    }

    @Override
    public final String toString() {
        // Dp fields print as Dp.toString does, so they carry the dp unit, e.g. side=16.0.dp.
        return "BookstoreMetrics(compact=" + this.compact + ", side=" + this.side + ".dp" + ", searchHeight=" + this.searchHeight + ".dp" + ", tabFontSp=" + this.tabFontSp + ", tabGap=" + this.tabGap + ".dp" + ", recommendationTopHeight=" + this.recommendationTopHeight + ".dp" + ", whitePanelOffset=" + this.whitePanelOffset + ".dp" + ", heroTextTop=" + this.heroTextTop + ".dp" + ", categoryTopPadding=" + this.categoryTopPadding + ".dp" + ", sectionPadding=" + this.sectionPadding + ".dp" + ", gridGap=" + this.gridGap + ".dp" + ", bottomPadding=" + this.bottomPadding + ".dp" + ")";
    }
}
