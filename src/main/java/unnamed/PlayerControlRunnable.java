/*
 * A Runnable bound to one LegacyPlayerControlView: kind 0 calls the view's static helper a, and
 * any other kind calls hide.
 */
package unnamed;

import androidx.media3.ui.LegacyPlayerControlView;

public final class PlayerControlRunnable implements Runnable {
    public final int kind;
    public final LegacyPlayerControlView view;

    public PlayerControlRunnable(LegacyPlayerControlView legacyPlayerControlView, int kind) {
        this.kind = kind;
        this.view = legacyPlayerControlView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        LegacyPlayerControlView legacyPlayerControlView = this.view;
        switch (kind) {
            case 0:
                LegacyPlayerControlView.a(legacyPlayerControlView);
                return;
            // Reached for every kind except 0, negatives included.
            default:
                legacyPlayerControlView.hide();
                return;
        }
    }
}
