/*
 * Three-argument callback whose two constructors fill five generic slots in different orders, with
 * kind deciding how invoke reads them back. Kind 0 runs inside a lazy list item, skips its work
 * when Compose reports nothing changed, and remembers a section callback across recompositions.
 * Kind 1 looks up its target method by reflection on every call and invokes it statically with the
 * stored values and the caller's three arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.priratra.chengziqipao.HomeConfigSection;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Kind 0 is a lazy-list item that adds a spacer and then the weekly list. Kind 1 forwards a path,
 * a size and a layout direction to material3's private full-screen search bar path lambda.
 */
public final class LazySpacerContent implements Function3 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    /**
     * Kind 1 stores searchBarState in fourthArg and activeSwipeState in fifthArg, and the default
     * branch reads them from those same slots.
     */
    public LazySpacerContent(Shape topShape, Shape bottomShape, Density density, SearchBarState searchBarState, MutableState activeSwipeState) {
        this.kind = 1;
        this.firstArg = topShape;
        this.secondArg = bottomShape;
        this.thirdArg = density;
        this.fourthArg = searchBarState;
        this.fifthArg = activeSwipeState;
    }

    /**
     * Kind 0 stores section in fifthArg and onSectionClick in fourthArg, the reverse of their
     * parameter order. Case 0 reads them back from the matching slots.
     */
    public LazySpacerContent(BookstoreMetrics metrics, ArrayList sections, Function1 onAction, HomeConfigSection section, Function1 onSectionClick) {
        this.kind = 0;
        this.firstArg = metrics;
        this.secondArg = sections;
        this.thirdArg = onAction;
        this.fifthArg = section;
        this.fourthArg = onSectionClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int i = this.kind;
        Object second = this.secondArg;
        Object third = this.thirdArg;
        Object first = this.firstArg;
        Object secondScopeA = this.fifthArg;
        Object secondScopeB = this.fourthArg;
        switch (i) {
            case 0: {
                BookstoreMetrics metrics = (BookstoreMetrics) first;
                ArrayList sections = (ArrayList) second;
                Function1 onAction = (Function1) third;
                HomeConfigSection section = (HomeConfigSection) secondScopeA;
                Function1 onSectionClick = (Function1) secondScopeB;
                LazyItemScope itemScope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                // getClass() only forces a null check on the item scope, which is otherwise
                // unused.
                itemScope.getClass();
                // For changed 0x10 the first argument is false and bit 0 is clear, so the body can
                // be skipped. For changed 0x11 or 0x01, bit 0 is passed as set.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-128494943, changed, -1, "com.priratra.chengziqipao.BookstoreDynamicTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BookstoreScreen.kt:680)");
                    }
                    // The spacer height value is 14 for compact metrics and 18 otherwise.
                    SpacerKt.Spacer(BookstoreScreenKt.heightDp(Modifier.Companion, metrics.compact ? 14.0F : 18.0F), composer, 0);
                    boolean refreshable = section.refreshable;
                    // The non-short-circuit | makes both comparisons run against the composer. A
                    // new SectionAction is built only when the click callback or the section
                    // changed, or when nothing has been remembered yet.
                    boolean invalid = composer.changed(onSectionClick) | composer.changedInstance(section);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new SectionAction(onSectionClick, section, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    // The section's refreshable flag is passed as the enabled argument, and the
                    // remembered action is passed as the retry callback.
                    BookstoreScreenKt.weeklyMustRead(sections, onAction, metrics, refreshable, (Function0) remembered, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                Shape bottomShape = (Shape) first;
                Shape topShape = (Shape) second;
                Density density = (Density) third;
                SearchBarState shape = (SearchBarState) secondScopeB;
                MutableState state = (MutableState) secondScopeA;
                Path outline = (Path) p1;
                Size size = (Size) p2;
                // The method is looked up and made accessible on every call, and p3 is passed as
                // the layout direction. A missing method or a failed invocation surfaces as an
                // IllegalStateException wrapping the reflective error.
                try { java.lang.reflect.Method lambda = SearchBarKt.class.getDeclaredMethod("FullScreenSearchBarLayout_BXK5RNM$lambda$6$0", Shape.class, Shape.class, Density.class, SearchBarState.class, MutableState.class, Path.class, Size.class, LayoutDirection.class); lambda.setAccessible(true); return lambda.invoke(null, bottomShape, topShape, density, shape, state, outline, size, p3); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        }
    }
}
