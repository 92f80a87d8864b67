package unnamed;

import com.priratra.chengziqipao.Episode;

import java.util.List;

public final class EpisodeNavigator implements fs0 {
    public final List episodes;
    public final gs0 onSelect;
    public final int index;

    /**
     * Argument order is index, then kind.
     */
    public EpisodeNavigator(int n, int kind, List list, gs0 onSelect) {
        this.kind = kind;
        this.episodes = list;
        this.index = n;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                // kind 0 asks for index - 1 and any other kind for index + 1, so index 3 gives 2
                // or 4. A null result selects nothing.
                Episode episode = (Episode) qz.b1(this.index - 1, this.episodes);
                if (episode != null) {
                    this.onSelect.invoke(episode);
                }
            }
            default -> {
                Episode episode2 = (Episode) qz.b1(this.index + 1, this.episodes);
                if (episode2 != null) {
                    this.onSelect.invoke(episode2);
                }
            }
        }
        return tr2.a;
    }

    public final int kind;
}
