/*
 * Collects a start and an end voucher number, typed or scanned. VoucherRangeTextWatcher copies
 * typed text into the activity-scoped ProductViewModel, and each input's end icon starts a scan
 * through ScanClickListener, which sets scanTarget and launches scanLauncher. Because the
 * ViewModel belongs to the activity, other fragments of that activity read the same startValue and
 * endValue.
 */
package app.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.journeyapps.barcodescanner.ScanContract;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;

import app.results.ActivityResultHandler;
import app.viewmodel.ProductViewModel;

public class VoucherRangeFragment extends Fragment {
    public static final int defaultTarget = 0;
    //VARS
    public ProductViewModel viewModel;

    /**
     * 0 marks the start input and 1 the end input as the one a pending scan is for.
     */
    public int scanTarget = defaultTarget;

    //VIEWS
    public TextInputLayout startInput;
    public TextInputLayout endInput;

    public VoucherRangeFragment() {
        ScanContract contract = new ScanContract();
        // AndroidX requires result launchers to be registered before the fragment is started,
        // which the constructor guarantees.
        this.scanLauncher = registerForActivityResult(contract, new ActivityResultHandler(15, this));
    }
    public final androidx.activity.result.ActivityResultLauncher scanLauncher;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            KategoriMenuModel menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voucher_input_range, container, false);

        viewModel = (ProductViewModel) new androidx.lifecycle.ViewModelProvider(requireActivity()).get(ProductViewModel.class);

        startInput = view.findViewById(R.id.nomor_input_awal);
        endInput = view.findViewById(R.id.nomor_input_akhir);

        // Both values are cleared each time the view is built, so a range typed in an earlier view
        // does not carry over.
        viewModel.startValue = null;
        viewModel.endValue = null;

        if (startInput.getEditText() != null) startInput.getEditText().addTextChangedListener(new VoucherRangeTextWatcher(this, 0));
        if (endInput.getEditText() != null) endInput.getEditText().addTextChangedListener(new VoucherRangeTextWatcher(this, 1));

        startInput.setEndIconOnClickListener(new ScanClickListener(this, 0));
        endInput.setEndIconOnClickListener(new ScanClickListener(this, 1));

        return view;
    }
}
