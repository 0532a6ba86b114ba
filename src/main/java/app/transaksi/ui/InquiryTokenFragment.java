/*
 * Shows a message and a product list for an operator, handing the picked product to the host.
 * newInstance packs the arguments and onCreate unpacks them into fields. onCreateView then builds
 * the list adapter and fires an ApiRequest whose callback wraps this fragment. It depends on
 * onAttach having stored the context first, because the alert helper, the adapter and the request
 * are all built from it.
 */
package app.transaksi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;

import app.adapters.ProductAdapter;
import app.alert.AlertDialogHelper;
import app.api.ApiRequest;
import app.clicks.MultiCallback;
import app.util.FieldUtils;
import app.util.ServiceLocator;

public class InquiryTokenFragment extends Fragment {

    //fragment arguments
    public String message;
    public String operator;
    public KategoriMenuModel menu;
    //end fragment arguments

    public TextView messageView;
    public RecyclerView produkRecycler;

    public ProductAdapter adapter;

    public ProductPickListener listener;

    public AlertDialogHelper session;
    public Context context;

    public InquiryTokenFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are stored under fixed keys that onCreate reads back. The message goes in as
     * "pesan", so renaming a key on one side alone silently leaves the matching field null.
     */
    public static InquiryTokenFragment newInstance(String nomor, String message, String operator, KategoriMenuModel menu) {
        InquiryTokenFragment fragment = new InquiryTokenFragment();
        Bundle args = new Bundle();
        args.putString("nomor", nomor);
        args.putString("pesan", message);
        args.putString("operator", operator);
        args.putParcelable("menu", menu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        this.context = context;
        super.onAttach(context);
        // The listener is only set when the host context implements ProductPickListener. In any
        // other host it stays null, so code that calls it must allow for that.
        if (this.context instanceof ProductPickListener) {
            listener = (ProductPickListener) this.context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("nomor");
            message = getArguments().getString("pesan");
            operator = getArguments().getString("operator");
            menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaksi_fragment_inq_token, container, false);
        messageView = view.findViewById(R.id.text_pesan);
        produkRecycler = view.findViewById(R.id.recyclerview_produk);

        messageView.setText(message);

        // The shared alert helper is taken from ServiceLocator and cast, and is then passed to the
        // ApiRequest below as its session.
        session = (AlertDialogHelper) ServiceLocator.getInstance(context).alertHelper;
        // ProdukSelectListener is given action code 1 and this fragment, so a product tap is
        // routed back through this fragment's fields.
        adapter = new ProductAdapter(context, new ProdukSelectListener(1, this), menu);

        FieldUtils.setupRecycler(1, produkRecycler);
        produkRecycler.setAdapter(adapter);

        // The request object is built and not kept. It receives the session, this fragment wrapped
        // in MultiCallback, and the operator string read from the arguments.
        new ApiRequest(
                26,
                context,
                session,
                new MultiCallback(19, this),
                operator
        );

        return view;
    }
}
