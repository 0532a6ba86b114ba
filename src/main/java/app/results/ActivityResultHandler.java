package app.results;

import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;

import com.journeyapps.barcodescanner.ScanIntentResult;

import app.adapters.VoucherAdapter;
import app.payment.VoucherRangeFragment;
import app.payment.VoucherUnitFragment;

/**
 * Result of the barcode scanner started from the voucher screens. Kind 15: VoucherRangeFragment,
 * the code goes into the field its scanTarget names (0 start, else end). Kind 16:
 * VoucherUnitFragment, the code goes into the row its adapter's selectedIndex names. A cancelled
 * scan changes nothing.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ScanIntentResult> {

    public final int kind;
    public final Object target;

    public ActivityResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ScanIntentResult result) {
        if (result == null || result.getContents() == null) {
            return;
        }
        String code = result.getContents();
        if (kind == 15) {
            VoucherRangeFragment fragment = (VoucherRangeFragment) target;
            EditText field = fragment.scanTarget == 0 ? fragment.startInput.getEditText() : fragment.endInput.getEditText();
            if (field != null) {
                field.setText(code);
                field.setSelection(code.length());
            }
        } else {
            VoucherAdapter adapter = ((VoucherUnitFragment) target).adapter;
            int row = adapter.selectedIndex;
            if (row >= 0 && row < adapter.values.size()) {
                adapter.values.set(row, code);
                adapter.notifyItemChanged(row);
            }
        }
    }
}
