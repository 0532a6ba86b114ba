package app.listener;

/**
 * Host of PilihHvcProdukFragment2. Implemented by TransaksiDigiposActivity; ProdukFragmentListener
 * casts it back to that activity.
 */
public interface ProdukListener {
}
