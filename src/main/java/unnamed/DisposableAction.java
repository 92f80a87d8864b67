/*
 * Cleanup for a Compose DisposableEffect, with the action picked by variant.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

public final class DisposableAction implements DisposableEffectResult {
    public final int variant;
    public final Object target;

    public DisposableAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Variant 0 detaches the observer and listener from an EpisodeRepository and then calls
        // update; any other variant runs the target as a Function0.
        switch (this.variant) {
            case 0:
                EpisodeRepository episodeRepository = (EpisodeRepository) this.target;
                episodeRepository.observer = null;
                episodeRepository.listener = null;
                episodeRepository.update();
                return;
            default:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;
        }
    }
}
