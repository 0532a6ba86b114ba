/*
 * Callbacks a host activity implements; ButtonClickListener calls onBayar for action 0 and
 * onKembali otherwise.
 */
package app.transaksi.ui;

public interface InquiryActionListener {
    void onKembali();

    void onBayar();
}
