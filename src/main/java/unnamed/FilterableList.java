/*
 * Abstract base that holds a list of items and has each subclass produce a FilterableList for a
 * given ListFilter.
 */
package unnamed;

import java.util.List;

public abstract class FilterableList {
    public final List items;

    public FilterableList(List items) {
        this.items = items;
    }

    public abstract FilterableList withFilter(ListFilter filter);
}
