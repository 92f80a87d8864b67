/*
 * Body of a lazy-list item that draws one bookstore section through composable calls. Kind 0 draws
 * bookstoreRankingWideCard, and kind 1 draws horizontalRecommendCard under the section's title. In
 * both, a SectionLabelAction built from onMore, section and subtitle is remembered across
 * recompositions and passed as the card's action when subtitle is non-null; otherwise null is
 * passed. The kind is fixed by which constructor built the object.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.priratra.chengziqipao.HomeConfigSection;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BookstoreSectionItem implements Function3 {
    public final int kind;
    public final ArrayList items;
    public final Function1 onItemClick;
    public final BookstoreMetrics listState;
    public final String subtitle;
    public final Function2 onMore;
    public final HomeConfigSection section;

    public BookstoreSectionItem(ArrayList items, Function1 onItemClick, BookstoreMetrics listState, String subtitle, Function2 onMore, HomeConfigSection section) {
        this.kind = 0;
        this.items = items;
        this.onItemClick = onItemClick;
        this.listState = listState;
        this.subtitle = subtitle;
        this.onMore = onMore;
        this.section = section;
    }

    /**
     * Takes the same six fields as the first constructor in a different argument order, and only
     * this order selects kind 1.
     */
    public BookstoreSectionItem(HomeConfigSection section, ArrayList items, Function1 onItemClick, String subtitle, BookstoreMetrics listState, Function2 onMore) {
        this.kind = 1;
        this.section = section;
        this.items = items;
        this.onItemClick = onItemClick;
        this.subtitle = subtitle;
        this.listState = listState;
        this.onMore = onMore;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        Function0 sectionLabelAction = null;
        switch (this.kind) {
            case 0 -> {
                LazyItemScope lazyItemScope = (LazyItemScope) a;
                Composer composer = (Composer) b;
                int changed = (Integer) c;
                lazyItemScope.getClass();
                // changed carries the caller's change bits. When its 0x11 bits equal 16, as with
                // changed = 16, the first argument is false and the composer may skip the body, in
                // which case skipToGroupEnd keeps the slot table in step.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1839359155, changed, -1, "com.priratra.chengziqipao.BookstoreDynamicTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BookstoreScreen.kt:676)");
                    }
                    String subtitle = this.subtitle;
                    // Null and non-null subtitles open replace groups with different keys. The
                    // remembered action therefore lives only in the non-null group and is dropped
                    // once the subtitle becomes null.
                    if (subtitle == null) {
                        composer.startReplaceGroup(1155899909);
                    } else {
                        composer.startReplaceGroup(1155899910);
                        // The non-short-circuit | makes all three changed checks run, so each
                        // input is compared and recorded on every pass.
                        boolean invalid = composer.changed(this.onMore) | composer.changedInstance(this.section) | composer.changed(subtitle);
                        Object remembered = composer.rememberedValue();
                        // Empty means nothing has been remembered yet, as on the first
                        // composition; otherwise the stored action is reused until an input
                        // changes.
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new SectionLabelAction(this.onMore, this.section, subtitle, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        sectionLabelAction = (Function0) remembered;
                    }
                    composer.endReplaceGroup();
                    // sectionLabelAction is still null here when subtitle was null.
                    BookstoreScreenKt.bookstoreRankingWideCard(this.items, this.onItemClick, this.listState, sectionLabelAction, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
            }
            default -> {
                LazyItemScope lazyItemScope = (LazyItemScope) a;
                Composer composer = (Composer) b;
                int changed = (Integer) c;
                lazyItemScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-8426885, changed, -1, "com.priratra.chengziqipao.BookstoreDynamicTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BookstoreScreen.kt:678)");
                    }
                    String title;
                    // Falls back to the fixed title literal when there is no section or its title
                    // is null.
                    if (this.section == null || (title = this.section.title) == null) {
                        title = "完结推荐";
                    }
                    String subtitle2 = this.subtitle;
                    if (subtitle2 == null) {
                        composer.startReplaceGroup(-1937112329);
                    } else {
                        composer.startReplaceGroup(-1937112328);
                        // Uses the same invalidation rule as the kind 0 branch, under this
                        // branch's own group keys.
                        boolean invalid = composer.changed(this.onMore) | composer.changedInstance(this.section) | composer.changed(subtitle2);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new SectionLabelAction(this.onMore, this.section, subtitle2, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        sectionLabelAction = (Function0) remembered;
                    }
                    composer.endReplaceGroup();
                    // The fourth argument is always null from this call site.
                    BookstoreScreenKt.horizontalRecommendCard(title, this.items, this.onItemClick, null, sectionLabelAction, this.listState, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
