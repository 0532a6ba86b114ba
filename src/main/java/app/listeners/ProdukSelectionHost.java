package app.listeners;

/**
 * Host of PilihHvcProdukFragment. Implemented by TransaksiSidompulActivity; SidompulProdukHandler
 * casts it back to that activity to pay for the picked product.
 */
public interface ProdukSelectionHost {
}
