package app.filters;

/**
 * ItemFilter under the name ProductListAdapter2 uses (kinds 2, 8, 9, 10); all work is ItemFilter's.
 */
public final class AdapterFilter extends ItemFilter {

    public AdapterFilter(Object adapter, int kind) {
        super(adapter, kind);
    }
}
