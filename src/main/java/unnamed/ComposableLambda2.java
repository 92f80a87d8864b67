/*
 * Packs the arguments of one of three composable calls so they can be run later as a two-argument
 * lambda that takes the Composer and a boxed changed value. Each constructor stores its arguments
 * in the shared Object fields and fixes kind. invoke switches on kind, casts the fields back to
 * the types that constructor took, and forwards them. Kind 0 goes to BasicTooltipKt.c, kind 1 to
 * IconButtonKt.i, and kind 2 to ReaderScreenKt.ReaderScreen.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import com.priratra.chengziqipao.BookSummary;

public final class ComposableLambda2 implements TwoArgLambda {
    /**
     * Set only by the constructor used: 0 for the tooltip call, 1 for the icon button and 2 for
     * the reader screen. invoke sends any value other than 0 or 1 to the reader screen branch.
     */
    public final int kind;
    /**
     * content, detail, extra and state change type with kind, so code that reads them must know
     * the kind first. Reading one as another constructor's type throws ClassCastException.
     */
    public final Object content;
    public final ComposeAction action;
    public final boolean enabled;
    public final Object detail;
    public final Object extra;
    public final Object state;
    public final ClickCallback callback;
    /**
     * The mask captured at construction. Cases 0 and 1 pass it on as is, next to the value given
     * to invoke. The reader screen case passes it with its lowest bit set and run through
     * updateChangedFlags.
     */
    public final int changedFlags;


    /**
     * Kind 0: the tooltip state is stored in detail, the scope handle in extra and the mutable
     * state in state.
     */
    public ComposableLambda2(PopupPositionProvider provider, TooltipState tooltipState, ComposeAction action, ScopeHandle scope, boolean enabled, MutableState mutableState, TwoArgLambda callback, int changedFlags) {
        this.kind = 0;
        this.content = provider;
        this.detail = tooltipState;
        this.action = action;
        this.extra = scope;
        this.enabled = enabled;
        this.state = mutableState;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }


    /**
     * Kind 2: the summary is stored in detail, the index in extra and onAction in state. The index
     * is a boxed Integer, so null is stored and forwarded as is.
     */
    public ComposableLambda2(BookRepository repository, BookSummary summary, Integer index, ComposeAction action, ActionCallback onAction, boolean enabled, ActionCallback callback, int changedFlags) {
        this.kind = 2;
        this.content = repository;
        this.detail = summary;
        this.extra = index;
        this.action = action;
        this.state = onAction;
        this.enabled = enabled;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1: the shape is stored in detail, the colors in extra and the interaction source in
     * state.
     */
    public ComposableLambda2(Modifier modifier, ComposeAction action, boolean enabled, Shape shape, IconButtonColors colors, MutableInteractionSource interactionSource, TwoArgLambda callback, int changedFlags) {
        this.kind = 1;
        this.content = modifier;
        this.action = action;
        this.enabled = enabled;
        this.detail = shape;
        this.extra = colors;
        this.state = interactionSource;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object invoke;

        int kind = this.kind;

        Object content = this.content;
        Object detail = this.detail;
        Object extra = this.extra;
        Object state = this.state;
        ClickCallback callback = this.callback;

        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The unboxing throws NullPointerException for a null changedArg and
                // ClassCastException for a value that is not an Integer.
                int changed = (Integer) changedArg;
                invoke = BasicTooltipKt.c(
                        (PopupPositionProvider) content,
                        (TooltipState) detail,
                        this.action,
                        (ScopeHandle) extra,
                        this.enabled,
                        (MutableState) state,
                        (TwoArgLambda) callback,
                        this.changedFlags,
                        composer,
                        changed
                );
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                invoke = IconButtonKt.i(
                        (Modifier) content,
                        this.action,
                        this.enabled,
                        (Shape) detail,
                        (IconButtonColors) extra,
                        (MutableInteractionSource) state,
                        (TwoArgLambda) callback,
                        this.changedFlags,
                        composer,
                        changed
                );
                break;
            }
            // This case builds its mask from changedFlags alone. Whatever ReaderScreen returns,
            // invoke returns UnitResult.INSTANCE.
            default: {
                Composer composer = (Composer) composerArg;
                ReaderScreenKt.ReaderScreen(
                        (BookRepository) content,
                        (BookSummary) detail,
                        (Integer) extra,
                        this.action,
                        (ActionCallback) state,
                        this.enabled,
                        (ActionCallback) callback,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
                );

                invoke = UnitResult.INSTANCE;
            }
        }

        return invoke;
    }
}
