/*
 * Tap handler for a reader view. Given a position and an ignored second number, it turns the page
 * at the edges and otherwise toggles a panel. Kind 0 toggles through toggleVisibilityAlt and any
 * other kind through toggleVisibility, and both branches return true. The panel counts as visible
 * only when the stored view exists and its visibility is 0.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class VisibilityPageEffect implements Function2 {
    public final int kind;
    public final ReaderView pageEffectHost;
    public final MutableState viewState;
    public final MutableState visibleState;

    public VisibilityPageEffect(ReaderView pageEffectHost, MutableState viewState, MutableState visibleState, int kind) {
        this.kind = kind;
        this.pageEffectHost = pageEffectHost;
        this.viewState = viewState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        boolean panelVisible = false;
        MutableState visibleState = this.visibleState;
        MutableState viewState = this.viewState;
        ReaderView pageEffectHost = this.pageEffectHost;
        // p1 and p2 must both be Numbers. p2 is unboxed and discarded, so only p1 decides the
        // action.
        int position = ((Number) p1).intValue();
        ((Number) p2).intValue();

        // Below 30 turns back, above 70 turns forward, anything between only toggles the panel.
        switch (this.kind) {
            case 0:
                View view = (LinearLayout) viewState.getValue();
                // 0 is View.VISIBLE, and an absent view counts as hidden.
                if (view != null && view.getVisibility() == 0) {
                    panelVisible = true;
                }
                if (position < 30) {
                    // At an edge the panel is toggled first only if it was open, so a page turn
                    // never opens it. For example, position 20 with the panel shown toggles it and
                    // then turns back.
                    if (panelVisible) {
                        PlatformAndroidKt.toggleVisibilityAlt(viewState, visibleState);
                    }
                    // The turn is skipped when no previous page is available, but the panel toggle
                    // above has already happened.
                    if (pageEffectHost.canTurnPrevious()) {
                        pageEffectHost.getPageEffect().turnPrevious();
                    }
                } else if (position > 70) {
                    if (panelVisible) {
                        PlatformAndroidKt.toggleVisibilityAlt(viewState, visibleState);
                    }
                    if (pageEffectHost.canTurnNext()) {
                        pageEffectHost.getPageEffect().turnNext();
                    }
                } else {
                    // Positions from 30 to 70 inclusive land here and toggle the panel whether or
                    // not it is shown.
                    PlatformAndroidKt.toggleVisibilityAlt(viewState, visibleState);
                }
                return Boolean.TRUE;
            default:
                View view2 = (LinearLayout) viewState.getValue();
                if (view2 != null && view2.getVisibility() == 0) {
                    panelVisible = true;
                }
                if (position < 30) {
                    if (panelVisible) {
                        PlatformAndroidKt.toggleVisibility(viewState, visibleState);
                    }
                    if (pageEffectHost.canTurnPrevious()) {
                        pageEffectHost.getPageEffect().turnPrevious();
                    }
                } else if (position > 70) {
                    if (panelVisible) {
                        PlatformAndroidKt.toggleVisibility(viewState, visibleState);
                    }
                    if (pageEffectHost.canTurnNext()) {
                        pageEffectHost.getPageEffect().turnNext();
                    }
                } else {
                    PlatformAndroidKt.toggleVisibility(viewState, visibleState);
                }
                return Boolean.TRUE;
        }
    }
}
