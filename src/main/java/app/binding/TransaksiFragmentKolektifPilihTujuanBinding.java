package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.m23.cashpoin3.R;

/**
 * Binding of transaksi_fragment_kolektif_pilih_tujuan. The layout has no variables:
 * KolektifPilihTujuanFragment finds its views by id and fills them itself, so a pass only clears the flags.
 */
public final class TransaksiFragmentKolektifPilihTujuanBinding extends PlainLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cari_input_text, 1);
        sViewsWithIds.put(R.id.recyclerview_transaksi, 2);
        sViewsWithIds.put(R.id.button_hapuscentang, 3);
        sViewsWithIds.put(R.id.button_centangsemua, 4);
        sViewsWithIds.put(R.id.button_bayartagihan, 5);
    }

    public TransaksiFragmentKolektifPilihTujuanBinding(View root) {
        super(root, 6, sViewsWithIds);
    }
}
