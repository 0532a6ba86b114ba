/*
 * Shows product categories for a number in two lists: a vertical one through ProductListAdapter2
 * and a horizontal one through MenuAdapter, plus a filter card. Categories either come ready in
 * the "produks" argument, in which case bindProduk runs at once, or are fetched by ApiRequest2
 * using the number and menu id and delivered to a RitaProdukListener. bindProduk moves a category
 * named "Terbaik" out of produks into terbaik. buildFilterItems then makes one unchecked filter
 * entry per remaining category, and each step posts a UiUpdateTask to the UI thread.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MenuAdapter;
import app.adapters.ProductListAdapter2;
import app.alert.AlertDialogHelper;
import app.api.ApiRequest2;
import app.binding.TransaksiFragmentPilihRitaProdukBinding;
import app.binding.TransaksiFragmentPilihRitaProdukBindingImpl;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.ItemCheckModel;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.rita.RitaProdukKategoriModel;

import java.util.ArrayList;

public class RitaProdukFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerProduk, recyclerTerbaik;
    public ProductListAdapter2 produkAdapter;
    public MenuAdapter terbaikAdapter;
    public String nomor;
    public AlertDialogHelper dataManager;
    public android.support.v4.media.b_2 filterDialog;
    public KategoriMenuModel menu;
    public   LinearLayout layoutTerbaik;
    /**
     * Holds RitaProdukKategoriModel elements; bindProduk removes the "Terbaik" category from this
     * list in place.
     */
    public ArrayList produks = null;
    public PilihanCallback listener;
    /**
     * Set only by bindProduk, and only when produks holds more than one category.
     */
    public RitaProdukKategoriModel terbaik = null;
    public ArrayList filterItems = null;
    public MaterialCardView cardFilter;

    public Context context;

    public RitaProdukFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without a "produks" key this field stays null and onCreateView fetches the
            // categories instead.
            if (getArguments().containsKey("produks"))
                produks = getArguments().getParcelableArrayList("produks");
            nomor = getArguments().getString("nomor");
            if (getArguments().containsKey("menu"))
                menu = getArguments().getParcelable("menu");

        }
    }

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
        // The else branch clears any listener kept from an earlier attach when the new host does
        // not implement PilihanCallback.
        if (this.context instanceof PilihanCallback) {
            listener = (PilihanCallback) this.context;
        } else {
            listener = null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        androidx.databinding.ViewDataBinding transaksiFragmentPilihRitaProdukBinding = (TransaksiFragmentPilihRitaProdukBinding) DataBindingUtil.inflate(inflater, R.layout.transaksi_fragment_pilih_rita_produk, container, false);
        // pass the number to the layout and request a rebind
        TransaksiFragmentPilihRitaProdukBindingImpl bindingImpl = (TransaksiFragmentPilihRitaProdukBindingImpl) transaksiFragmentPilihRitaProdukBinding;
        bindingImpl.nomor = nomor;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(2);
        bindingImpl.requestRebind();
        View rootView = transaksiFragmentPilihRitaProdukBinding.getRoot();

        recyclerProduk = rootView.findViewById(R.id.produk_recycler_view);
        recyclerTerbaik = rootView.findViewById(R.id.produk_terbaik_recycler_view);
        cardFilter = rootView.findViewById(R.id.card_filter_kategori);
        layoutTerbaik = rootView.findViewById(R.id.rita_terbaik_layout);

        // context must already be set by onAttach, since ServiceLocator, both adapters and the
        // filter dialog are all created from it.
        dataManager = (AlertDialogHelper) ServiceLocator.get(context).dataManager;
        produkAdapter = new ProductListAdapter2(menu,context,new RitaProdukListener(this),1);
        FieldUtils.setupLayoutManager(RecyclerView.VERTICAL, recyclerProduk);
        recyclerProduk.setAdapter(produkAdapter);

        terbaikAdapter = new MenuAdapter(new RitaProdukListener(this));
        FieldUtils.setupLayoutManager(RecyclerView.HORIZONTAL, recyclerTerbaik);
        recyclerTerbaik.setAdapter(terbaikAdapter);

        filterDialog = new android.support.v4.media.b_2(context, getString(R.string.filter_kategori), filterItems);

        // The same "produks" check as in onCreate picks the source. Either the categories are
        // bound from the arguments, or ApiRequest2 requests them with nomor and menu.getId(), so
        // menu must be non-null on that path.
        if (getArguments()!=null && getArguments().containsKey("produks")) {
            bindProduk();
        } else {
            new ApiRequest2(nomor, menu.getId(), context, dataManager, new RitaProdukListener(this), 4);
        }

        filterDialog.e = new RitaProdukListener(this);

        cardFilter.setOnClickListener(new ActionClickListener2(1, this));
        return rootView;
    }

    /** Shows the categories in produks (bindProduk). */
    public final void loadProduk() {
        bindProduk();
    }

    public final void bindProduk() {
        // The category is pulled out only when there is another one, and the name match ignores
        // case. For example, [Terbaik, Pulsa, Data] leaves produks as [Pulsa, Data] with terbaik
        // set, while [Terbaik] on its own stays in the list.
        if (produks != null) {
            for (RitaProdukKategoriModel produk : (ArrayList<RitaProdukKategoriModel>) produks) {
                if (produk.getNama().equalsIgnoreCase("Terbaik") && produks.size() > 1) {
                    terbaik = produk;
                    break;
                }
            }
            if (terbaik != null) {
                produks.remove(terbaik);
            }
        }
        // Filter entries are built after the removal, so the extracted category gets no entry; the
        // example above would give two entries.
        buildFilterItems();
        ((Activity) context).runOnUiThread(new UiUpdateTask(this, DEFAULT_INDEX));
    }

    public final void buildFilterItems() {
        // The null check makes this run once: later calls keep the first list even if produks
        // changes, and nothing happens while produks is null.
        if (filterItems == null && produks != null) {
            filterItems = new ArrayList<>();
            for (RitaProdukKategoriModel produk : (ArrayList<RitaProdukKategoriModel>) produks) {
                filterItems.add(new ItemCheckModel(false, produk.getNama()));
            }

            ((Activity) context).runOnUiThread(new UiUpdateTask(this, 1));
        }
    }

}
