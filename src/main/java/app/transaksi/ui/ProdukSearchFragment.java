/*
 * Shows a list for a menu through a ProductAdapter with showPrice false, under a search input
 * whose text changes go to an InputWatcher. The menu arrives in the "menu" argument in onCreate
 * and the context in onAttach. onCreateView needs both to build the adapter, to create an
 * AlertDialogHelper when the menu has no operators, and to pass the operator list to ApiRequest
 * with a CallbackDispatcher bound to this fragment.
 */
package app.transaksi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.InputWatcher;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductAdapter;
import app.alert.AlertDialogHelper;
import app.api.ApiRequest;
import app.clicks.CallbackDispatcher;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.utils.ActivityHelper;

public class ProdukSearchFragment extends Fragment {

    public ProductAdapter operatorAdapter;

    public KategoriMenuModel menu;

    public RecyclerView recyclerOperator;

    public AlertDialogHelper dataManager;

    public TextInputLayout cariInput;

    public OperatorPickerListener listener;

    public Context context;

    public ProdukSearchFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // onCreateView dereferences menu, so the arguments must carry a "menu" parcelable.
            menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaksi_fragment_pilih_operator, container, false);

        recyclerOperator = view.findViewById(R.id.recyclerview_operator);
        cariInput = view.findViewById(R.id.cari_input_text);

        dataManager = (AlertDialogHelper) ServiceLocator.get(context).dataManager;

        // showPrice is false here, unlike NomorProdukFragment, where it follows autoSelect.
        operatorAdapter = new ProductAdapter(context, new ProdukSelectListener(0, this), menu); operatorAdapter.showPrice = false;
        FieldUtils.setupLayoutManager(RecyclerView.VERTICAL, recyclerOperator);
        recyclerOperator.setAdapter(operatorAdapter);

        // the menu has no operators: show the empty-operator alert
        if (menu.getOperators().size() == 0) { new AlertDialogHelper(context, R.drawable.alert_image, R.string.operator_kosong, R.string.request_exception); }
        // The request is still made when the operator list is empty, right after the alert is
        // created.
        new ApiRequest(menu.getOperators(), context, dataManager, new CallbackDispatcher(28, this));

        ActivityHelper.setupInput(context, cariInput);
        cariInput.getEditText().addTextChangedListener(new InputWatcher(4, this));

        return view;
    }
    @Override
    public final void onAttach(Context context){
        // context is stored before super.onAttach, and listener is assigned only when the host
        // implements OperatorPickerListener.
        this.context = context;
        super.onAttach(context);
        if (this.context instanceof OperatorPickerListener){
            listener = (OperatorPickerListener) this.context;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


}
