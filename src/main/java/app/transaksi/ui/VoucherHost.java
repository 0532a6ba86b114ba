package app.transaksi.ui;

/**
 * Host of VoucherInputFragment. Implemented by TransaksiVoucherActivity, to which the fragment's
 * callbacks cast it back.
 */
public interface VoucherHost {
}
