/*
 * Selects the episode next to index and hands it to onSelect: kind 0 looks at index - 1, and any
 * other kind looks at index + 1.
 */
package unnamed;

import com.priratra.chengziqipao.Episode;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EpisodeNavigator implements Function0<Unit> {
    public final List episodes;
    public final Function1 onSelect;
    public final int index;

    /**
     * index comes first and kind second, unlike the field order.
     */
    public EpisodeNavigator(int n, int kind, List list, Function1 onSelect) {
        this.kind = kind;
        this.episodes = list;
        this.index = n;
        this.onSelect = onSelect;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0 -> {
                // getOrNull returns null outside the list, so index 0 with kind 0, or the last
                // index with any other kind, calls nothing.
                Episode episode = (Episode) CollectionsKt.getOrNull(this.episodes, this.index - 1);
                if (episode != null) {
                    this.onSelect.invoke(episode);
                }
            }
            default -> {
                Episode episode2 = (Episode) CollectionsKt.getOrNull(this.episodes, this.index + 1);
                if (episode2 != null) {
                    this.onSelect.invoke(episode2);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public final int kind;
}
