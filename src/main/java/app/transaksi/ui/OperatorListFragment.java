/*
 * Lists the operators of a menu, taking the menu from its arguments. onCreateView attaches an
 * OperatorAdapter whose callback is a MultiCallback holding this fragment. It then requests the
 * menu's operators through ApiRequest with a ResponseHandler holding this fragment. A search field
 * is offered only when the list is long. The host activity becomes listener only if it implements
 * OperatorSelectionListener.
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

import app.adapters.OperatorAdapter;
import app.api.ApiRequest;
import app.clicks.MultiCallback;
import app.alert.AlertDialogHelper;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.utils.ActivityHelper;

public class OperatorListFragment extends Fragment {

    public KategoriMenuModel menu;
    public RecyclerView operatorRecycler;
    public OperatorAdapter operatorAdapter;
    public TextInputLayout searchInput;
    public OperatorSelectionListener listener;
    public AlertDialogHelper apiService;
    public Context context;

    public static OperatorListFragment newInstance(KategoriMenuModel menu) {
        OperatorListFragment fragment = new OperatorListFragment();

        Bundle args = new Bundle();
        args.putParcelable("menu", menu);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);

        // Verify that the host activity implements the callback interface
        if (this.context instanceof OperatorSelectionListener) {
            // Otherwise listener stays null.
            this.listener = (OperatorSelectionListener) this.context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // menu has to be present, because onCreateView calls menu.getOperators() without a
            // null check.
            this.menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final View onCreateView(
        final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
            R.layout.transaksi_fragment_pilih_operator,
            container, false
        );

        this.operatorRecycler = view.findViewById(R.id.recyclerview_operator);
        this.searchInput = view.findViewById(R.id.cari_input_text);
        this.apiService = (AlertDialogHelper) (
            ServiceLocator.getInstance(this.context).alertDialogHelper
        );

        // The adapter is attached before the request is sent, so the fragment already holds a list
        // for the response handler to reach.
        this.operatorAdapter = new OperatorAdapter(new MultiCallback(28, this));
        FieldUtils.setupLayoutManager(1, this.operatorRecycler);
        this.operatorRecycler.setAdapter(this.operatorAdapter);

        new ApiRequest(
            menu.getOperators(),
            this.context,
            this.apiService,
            new ResponseHandler(8, this)
        );

        // Example: 14 operators hide the search field. With 15 or more it is styled and a watcher
        // on its text gets this fragment.
        if (menu.getOperators().size() >= 15) {
            ActivityHelper.setupSearch(this.context, searchInput);
            searchInput.getEditText().addTextChangedListener(new InputWatcher(
                12, this
            ));
        } else {
            searchInput.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
