package unnamed;

/** Merged holder class: the kind picks what first and second hold (20: a queued broadcast, its intent and receivers). */
public final class PageContentProvider {
    public final Object first;
    public final Object second;
    public final int kind;

    public PageContentProvider(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
