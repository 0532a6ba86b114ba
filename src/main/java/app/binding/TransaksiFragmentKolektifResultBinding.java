package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.m23.cashpoin3.R;

/**
 * Binding of transaksi_fragment_kolektif_result. The layout has no variables:
 * KolektifResultFragment finds its views by id and fills them itself, so a pass only clears the flags.
 */
public final class TransaksiFragmentKolektifResultBinding extends PlainLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_count, 1);
        sViewsWithIds.put(R.id.text_sukses, 2);
        sViewsWithIds.put(R.id.text_tagihan, 3);
        sViewsWithIds.put(R.id.cari_input_text, 4);
        sViewsWithIds.put(R.id.recyclerview_transaksi, 5);
        sViewsWithIds.put(R.id.button_hapuscentang, 6);
        sViewsWithIds.put(R.id.button_centangsemua, 7);
        sViewsWithIds.put(R.id.button_bayartagihan, 8);
    }

    public TransaksiFragmentKolektifResultBinding(View root) {
        super(root, 9, sViewsWithIds);
    }
}
