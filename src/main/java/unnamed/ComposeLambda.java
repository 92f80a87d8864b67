/*
 * Packs the arguments of one composable call into an object that is invoked later with a Composer
 * and an Integer; kind picks the target. Each constructor stores its arguments into the four
 * Object slots, first to fourth, in its own order and sets kind. invoke casts the slots back
 * according to kind, so a slot's type depends on kind. The ints changed and changed2 travel with
 * the slots and are handed to the target together with the call's own Composer and Integer.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.PopupPositionProvider;

import com.priratra.chengziqipao.BookSummary;

public final class ComposeLambda implements SuspendFunction2 {


		/**
		 * Takes its kind from the caller. invoke reads second as a LazyLayoutPrefetchState, and
		 * third as a SuspendFunction2 for kind 3 or a LazyLayoutMeasurePolicy for kind 4, so
		 * content must match the kind passed.
		 */
		public ComposeLambda(
            ComposeAction factory,
		    Modifier modifier,
		    LazyLayoutPrefetchState prefetchState,
		    Object content,
		    int changedValue,
		    int changedValue2,
		    int kindValue) {
			kind = kindValue;
			this.first = factory;
			this.fourth = modifier;
			this.second = prefetchState;
			this.third = content;
			this.changed = changedValue;
			this.changed2 = changedValue2;
		}
	/**
	 * Always kind 0. The parameters arrive in a different order from the slots: summary goes to
	 * first, callback to second, metrics to third and modifier to fourth.
	 */
	public ComposeLambda(int changedValue, int changedValue2, BookstoreMetrics metrics, ActionCallback callback, Modifier modifier, BookSummary summary) {
		this.kind = 0;
		this.changed = changedValue;
		this.changed2 = changedValue2;
		this.first = summary;
		this.second = callback;
		this.third = metrics;
		this.fourth = modifier;
	}

	/**
	 * Kind 7 has no case of its own. It reaches the default SelectionContainerKt branch, which
	 * reads exactly these slots.
	 */
	public ComposeLambda(
            Modifier modifier,
            Selection selection,
            ActionCallback callback,
            SuspendFunction2 content,
            int changedValue,
            int changedValue2) {
		kind = 7;
		this.fourth = modifier;
		this.first = selection;
		this.second = callback;
		this.third = content;
		this.changed = changedValue;
		this.changed2 = changedValue2;
	}

	/**
	 * Kind 1 puts content in second and onDismiss in third. The ContextMenuUiKt call then passes
	 * them back as provider, onDismiss, modifier, content.
	 */
	public ComposeLambda(
            PopupPositionProvider provider,
            ComposeAction onDismiss,
            Modifier modifier,
            ActionCallback content,
            int changedValue,
            int changedValue2) {
		kind = 1;
		this.first = provider;
		this.third = onDismiss;
		this.fourth = modifier;
		this.second = content;
		this.changed = changedValue;
		this.changed2 = changedValue2;
	}

		/**
		 * Untyped form. a to d fill first to fourth in order and h becomes the kind, so each
		 * argument must sit in the slot that the kind's invoke case casts. For kind 2, a must be
		 * the Painter, b the ColorProducer, c the String and d the Modifier.
		 */
		public ComposeLambda(
            Object a,
		    Object b,
		    Object c,
		    Object c2,
		    int e,
		    int f,
		    int h) {
			kind = h;
			this.first = a;
			this.second = b;
			this.third = c;
			this.fourth = c2;
			this.changed = e;
			this.changed2 = f;
		}

		@Override public final Object invoke(Object obj, Object obj1) {
        switch (kind) {
            case 0: {
	            BookSummary summary = (BookSummary) first;
	            ActionCallback callback = (ActionCallback) second;
	            BookstoreMetrics metrics = (BookstoreMetrics) third;
	            Modifier modifier = (Modifier) fourth;
	            Composer composer = (Composer) obj;
	            ((Integer) obj1).getClass();
	            // Sets the lowest bit of changed2 before updateChangedFlags. For example, a
	            // changed2 of 0 enters as 1 and a changed2 of 6 enters as 7.
	            int flags = RecomposeScopeImplKt.updateChangedFlags(changed2 | 1);
	            BookstoreScreenKt.rankingRow(changed, summary, callback, metrics, modifier, composer, flags);
	            return UnitInstance.INSTANCE;
            }
            case 1: {
	            // Kinds other than 0 pass changed and changed2 unaltered and forward obj1 as is.
	            return ContextMenuUiKt.b((PopupPositionProvider) first, (ComposeAction) third, (Modifier) fourth,
			(ActionCallback) second, changed, changed2, (Composer) obj, (Integer) obj1);
            }
            case 2: {
	            return IconKt.h((Painter) first, (ColorProducer) second, (String) third,
			(Modifier) fourth, changed, changed2, (Composer) obj, (Integer) obj1);
            }
            case 3: {
                    return LazyLayoutKt.c((ComposeAction) first, (Modifier) fourth, (LazyLayoutPrefetchState) second, (SuspendFunction2) third, changed, changed2, (Composer) obj, (Integer) obj1);
            }
            case 4: {
	            return LazyLayoutKt.d((ComposeAction) first, (Modifier) fourth, (LazyLayoutPrefetchState) second,
			(LazyLayoutMeasurePolicy) third, changed, changed2, (Composer) obj, (Integer) obj1);
            }
            case 5: {
                    return MaterialThemeKt.f((ColorScheme) first, (Shapes) second, (Typography) third, (SuspendFunction2) fourth, changed, changed2, (Composer) obj, (Integer) obj1);
            }
            case 6: {
	            return MenuDefaults.c((MenuDefaults) first, (Alignment) second, (PaddingValues) third,
			(SuspendFunction2) fourth, changed, changed2, (Composer) obj, (Integer) obj1);
            }
            // Catches kind 7 and every kind not listed. A stray kind whose slots hold other
            // non-null types fails at one of these casts.
            default: {
	            return SelectionContainerKt.i((Modifier) fourth, (Selection) first, (ActionCallback) second,
			(SuspendFunction2) third, changed, changed2, (Composer) obj, (Integer) obj1);
            }
        }
		}
	/**
	 * changed and changed2 are passed through to the target; only kind 0 alters changed2.
	 */
	public final int kind, changed, changed2;
	public final Object first, second, third, fourth;
}
