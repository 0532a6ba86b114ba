/*
 * Lets the user enter voucher numbers, one per row, in a list backed by VoucherAdapter, with a
 * button to add rows and a barcode scanner registered through launcher. Item events from the
 * adapter go to a CallbackDispatcher and a MultiCallback bound to this fragment, and the add
 * button goes to a ClickDispatcher. The ProductViewModel comes from the activity, so its data is
 * shared with the activity's other fragments.
 */
package app.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.journeyapps.barcodescanner.ScanContract;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.VoucherAdapter;
import app.clicks.CallbackDispatcher;
import app.clicks.ClickDispatcher;
import app.clicks.MultiCallback;
import app.results.ActivityResultHandler;
import app.util.FieldUtils;
import app.viewmodel.ProductViewModel;

import com.google.android.material.button.MaterialButton;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import java.util.ArrayList;

public class VoucherUnitFragment extends Fragment {
    public static final int defaultValue = 0;

    //VARS
    public VoucherAdapter adapter;
    public ProductViewModel viewModel;
    public Context context;

    //VIEWS
    public RecyclerView recyclerView;

    public MaterialButton addButton;

    public VoucherUnitFragment() {
        ScanContract contract = new ScanContract();
        // Registered in the constructor because AndroidX requires result launchers to be
        // registered before the fragment is started.
        this.launcher = registerForActivityResult(contract, new ActivityResultHandler(16, this));
    }
    public final androidx.activity.result.ActivityResultLauncher launcher;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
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
        View view = inflater.inflate(R.layout.fragment_voucher_input_unit, container, false);

        recyclerView = view.findViewById(R.id.voucher_input_recycler_view);
        addButton = view.findViewById(R.id.voucher_add_input_btn);

        viewModel = (ProductViewModel) new androidx.lifecycle.ViewModelProvider(requireActivity()).get(ProductViewModel.class);

        ActivityHelper.styleButton(context, addButton);

        // The adapter starts from a new empty list, so rows from an earlier view are dropped when
        // the view is rebuilt.
        adapter = new VoucherAdapter(
                new ArrayList<>(),
                context,
                new CallbackDispatcher(26, this),
                new MultiCallback(17, this)
        );

        addButton.setOnClickListener(new ClickDispatcher(14, this));

        FieldUtils.setupRecycler(1, recyclerView);
        recyclerView.setAdapter(adapter);

        // start with one empty input row and notify the adapter of the insertion
        ArrayList items = adapter.items;
        items.add("");
        // After the add the list size is 1, so position is 0 and the notified range covers only
        // that row.
        int position = items.size() - 1;
        adapter.notifyItemRangeChanged(position, 1);

        return view;
    }
}
