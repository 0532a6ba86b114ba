package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.m23.cashpoin3.R;

/**
 * Binding of transaksi_fragment_inq. The layout has no variables:
 * InquiryDialogFragment finds its views by id and fills them itself, so a pass only clears the flags.
 */
public final class TransaksiFragmentInqBinding extends PlainLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_pesan, 1);
        sViewsWithIds.put(R.id.button_bayartagihan, 2);
        sViewsWithIds.put(R.id.btn_kembali, 3);
    }

    public TransaksiFragmentInqBinding(View root) {
        super(root, 4, sViewsWithIds);
    }
}
