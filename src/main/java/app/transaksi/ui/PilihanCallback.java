/*
 * Empty interface; RitaProdukFragment keeps its host as listener only when the host implements it.
 */
package app.transaksi.ui;

public interface PilihanCallback {
}
