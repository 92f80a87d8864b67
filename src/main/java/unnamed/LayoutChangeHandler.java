/*
 * Listens for layout changes and routes each callback, chosen by kind, to an activity handler, a
 * carousel layout manager or a player control view. The target is stored untyped and cast on each
 * call, so it must match the kind given at construction.
 */
package unnamed;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.priratra.chengziqipao.AdsActivity3;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AdsActivity3.handleLayoutChange((AdsActivity3) target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 1:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
                // Kind 1 posts only when at least one edge moved. Old and new bounds of 0,0,100,50
                // post nothing. Posting runs the work after the current layout pass.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new LayoutRunnable(carouselLayoutManager, 6));
                    return;
                }
                return;
            // Every kind other than 0 and 1 treats the target as a PlayerControlView.
            default:
                PlayerControlView.a((PlayerControlView) target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
        }
    }
}
