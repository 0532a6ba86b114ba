package app.listeners;

/**
 * Host of the omni product list (PilihOmniProdukFragment, ProductListFragment). Implemented by
 * TransaksiOmniActivity; the list's clicks cast it back to that activity.
 */
public interface FragmentHostListener {
}
