package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.m23.cashpoin3.R;

/**
 * Binding of transaksi_fragment_tagihan. The layout has no variables:
 * TagihanFragment finds its views by id and fills them itself, so a pass only clears the flags.
 */
public final class TransaksiFragmentTagihanBinding extends PlainLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_pesan, 1);
        sViewsWithIds.put(R.id.btn_cetak, 2);
        sViewsWithIds.put(R.id.btn_kembali, 3);
    }

    public TransaksiFragmentTagihanBinding(View root) {
        super(root, 4, sViewsWithIds);
    }
}
