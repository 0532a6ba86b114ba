/*
 * Shows a one-column list of an operator's products in a fragment. onCreate reads the products,
 * operator and menu from the arguments, and onCreateView wraps them in a ProductAdapter on the
 * recycler. The context kept in onAttach, plus the listener when the host implements
 * OperatorProductListener, go to the adapter too, so onAttach must run before onCreateView, as the
 * fragment lifecycle ensures.
 */
package app.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductAdapter;
import app.listeners.OperatorProductListener;
import app.util.FieldUtils;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;

import java.util.ArrayList;

public class OperatorProductFragment extends Fragment {
    public RecyclerView recyclerView;
    public ProductAdapter adapter;

    public ArrayList products;
    public OperatorModel operator;
    public KategoriMenuModel menu;

    public Context context;

    public OperatorProductListener listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // If the host does not implement the interface, listener stays null and that null is
        // handed to the adapter.
        if (context instanceof OperatorProductListener) listener = (OperatorProductListener) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            products = getArguments().getParcelableArrayList("products");
            operator = getArguments().getParcelable("operator");
            menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_produk_list, container, false);

        recyclerView = view.findViewById(R.id.produk_recycler_view);

        // The full constructor needs both products and operator; if either is missing, only
        // context, listener and menu are passed, so the menu still reaches the adapter.
        if (products != null && operator != null)
            adapter = new ProductAdapter(products, context, operator, listener, menu);

        else adapter = new ProductAdapter(context, listener, menu);

        FieldUtils.setupRecycler(1, recyclerView);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
