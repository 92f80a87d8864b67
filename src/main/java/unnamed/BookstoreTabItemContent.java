/*
 * Renders one composable section of a bookstore tab. The mode fixed at construction decides
 * whether invoke draws the category navigation or the category list, each fed the tab's
 * categoryNav items, the category function and the shared metrics. After either section it adds a
 * spacer of 14 dp in compact layouts and 18 dp otherwise. Invoke receives an item, the Composer
 * and the changed bitmask, and skips its body when Compose reports that nothing needs redrawing.
 */
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.priratra.chengziqipao.HomeConfigTab;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BookstoreTabItemContent implements Function3 {
    // Selects which category section this item renders.
    public final int mode;
    public final HomeConfigTab tab;
    public final Function2 category;
    public final BookstoreMetrics metrics;

    public BookstoreTabItemContent(HomeConfigTab homeConfigTab, Function2 suspendFunction2, BookstoreMetrics bookstoreMetrics, int mode) {
        this.mode = mode;
        this.tab = homeConfigTab;
        this.category = suspendFunction2;
        this.metrics = bookstoreMetrics;
    }

    /**
     * The first argument is ignored; only the Composer and the changed flags affect what happens.
     * Mode 0 and every value other than 1 draw configCategoryNav, so only mode 1 reaches
     * configCategoryList.
     */
    @Override
    public final Object invoke(Object item, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (this.mode) {
            case 0:
                {
                    // shouldExecute gets whether inputs may have changed and the force bit. With
                    // changed = 16, 16 & 17 is 16, so the body may be skipped. With changed = 17
                    // or 0 the result is not 16, so the body runs.
                    if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                        // Trace start and end are both gated on isTraceInProgress, so each section
                        // started here is closed before the group returns.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1848568945, changed, -1, "com.priratra.chengziqipao.BookstoreDynamicTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BookstoreScreen.kt:713)");
                        }
                        BookstoreScreenKt.configCategoryNav(this.tab.categoryNav.items, this.category, this.metrics, composer, 0);
                        SpacerKt.Spacer(BookstoreScreenKt.heightDp(Modifier.Companion, this.metrics.compact ? 14.0f : 18.0f), composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // When skipped, the group keeps what it composed last time.
                        composer.skipToGroupEnd();
                    }
                    // Every branch returns Unit.INSTANCE, including when the body is skipped.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-984728552, changed, -1, "com.priratra.chengziqipao.BookstoreDynamicTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BookstoreScreen.kt:689)");
                        }
                        // Takes the same arguments and adds the same trailing spacer as mode 0;
                        // only the section composable differs.
                        BookstoreScreenKt.configCategoryList(this.tab.categoryNav.items, this.category, this.metrics, composer, 0);
                        SpacerKt.Spacer(BookstoreScreenKt.heightDp(Modifier.Companion, this.metrics.compact ? 14.0f : 18.0f), composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1483564720, changed, -1, "com.priratra.chengziqipao.BookstoreDynamicTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BookstoreScreen.kt:703)");
                        }
                        BookstoreScreenKt.configCategoryNav(this.tab.categoryNav.items, this.category, this.metrics, composer, 0);
                        SpacerKt.Spacer(BookstoreScreenKt.heightDp(Modifier.Companion, this.metrics.compact ? 14.0f : 18.0f), composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
