/*
 * Shows a one-column product list built on OmniProductAdapter, with products read from the
 * "products" argument in onCreate. The context kept in onAttach goes to the adapter with the
 * listener, which is set only when the host implements FragmentHostListener.
 */
package app.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OmniProductAdapter;
import app.listeners.FragmentHostListener;
import app.util.FieldUtils;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;

import java.util.ArrayList;

public class ProductListFragment extends Fragment {
    public RecyclerView recyclerView;
    public OmniProductAdapter adapter;

    public ArrayList products;
    public Context context;

    public FragmentHostListener listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Otherwise listener stays null and the adapter receives that null.
        if (context instanceof FragmentHostListener) listener = (FragmentHostListener) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            products = getArguments().getParcelableArrayList("products");
            KategoriMenuModel menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_produk_list, container, false);

        recyclerView = view.findViewById(R.id.produk_recycler_view);

        // Without a products argument the adapter gets only context and listener; otherwise the
        // list from the arguments is passed as read.
        if (products != null) adapter = new OmniProductAdapter(products, context, listener);
        else adapter = new OmniProductAdapter(context, listener);

        FieldUtils.setupRecycler(1, recyclerView);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
