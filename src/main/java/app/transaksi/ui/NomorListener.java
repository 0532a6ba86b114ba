/*
 * Callback through which NomorPpobFragment's listener delivers a submitted number.
 */
package app.transaksi.ui;

public interface NomorListener {
    void onNomorSubmitted(String nomor);
}
