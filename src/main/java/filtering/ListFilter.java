package filtering;

import app.filters.ItemFilter;

/**
 * ItemFilter under the name ItemListAdapter uses (kinds 3, 4, 5); all work is ItemFilter's.
 */
public final class ListFilter extends ItemFilter {

    public ListFilter(Object adapter, int kind) {
        super(adapter, kind);
    }
}
