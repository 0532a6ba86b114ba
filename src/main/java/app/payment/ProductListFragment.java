package app.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.s;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OmniProductAdapter;
import app.listeners.FragmentHostListener;
import app.utils.FieldUtils;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;

import java.util.ArrayList;

/**
 * Shows a product list in a single recycler. The products come from the "products" entry of r, or
 * are absent.
 */
public class ProductListFragment extends s {
    public RecyclerView recyclerView;
    public OmniProductAdapter adapter;

    public ArrayList products;
    public Context context;

    public FragmentHostListener listener;

    @Override
    public final void D(Context context) {
        super.D(context);
        this.context = context;
        // listener stays null when the host context does not implement FragmentHostListener, and
        // is then passed to the adapter as null.
        if (context instanceof FragmentHostListener) listener = (FragmentHostListener) context;
    }

    @Override
    public final void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        if (r != null) {
            products = r.getParcelableArrayList("products");
            KategoriMenuModel menu = r.getParcelable("menu");
        }
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_produk_list, container, false);

        recyclerView = view.findViewById(R.id.produk_recycler_view);

        // Without a "products" entry, the adapter is built through its two-argument constructor
        // instead.
        if (products != null) adapter = new OmniProductAdapter(products, context, listener);
        else adapter = new OmniProductAdapter(context, listener);

        FieldUtils.setupRecycler(1, recyclerView);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
