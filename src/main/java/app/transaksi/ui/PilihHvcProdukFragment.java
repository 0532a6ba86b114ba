/*
 * Lists Sidompul products by category for a number, with a filter card over the categories.
 * Products either arrive in the arguments, which fills the list and builds the filter entries at
 * once, or are fetched with ApiRequest2 using the menu's fields. SidompulProdukHandler instances
 * bound to this fragment handle taps on products and on the filter adapter. checkItems is built
 * lazily from produks and feeds the category filter.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.ItemCheckModel;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.sidompul.SidompulProdukKategoriModel;

import app.adapters.ProductListAdapter2;
import app.alert.AlertDialogHelper;
import app.api.ApiRequest2;
import app.binding.TextValueBinding;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import app.listeners.ProdukSelectionHost;

import java.util.ArrayList;
import java.util.Iterator;

public class PilihHvcProdukFragment extends Fragment {

    //fragment arguments
    public String nomor;
    public ArrayList<SidompulProdukKategoriModel> produks = null;
    public KategoriMenuModel menu;
    //end fragment args

    public ArrayList<ItemCheckModel> checkItems = null;

    public ProdukSelectionHost listener;

    public RecyclerView produkRecycler;
    public MaterialCardView filterCard;

    public ProductListAdapter2 produkAdapter;
    public android.support.v4.media.b_2 filterAdapter;

    public AlertDialogHelper session;
    public Context context;

    public PilihHvcProdukFragment() {}

    @Override
    public final void onAttach(@NonNull Context context) {
        this.context = context;
        super.onAttach(context);
        // The listener is reset to null when the host does not implement ProdukSelectionHost, so
        // reattaching to a different host does not keep a stale reference.
        if (this.context instanceof ProdukSelectionHost) {
            listener = (ProdukSelectionHost) this.context;
        } else {
            listener = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // produks and menu are only overwritten when their keys are present. nomor is always
            // read, and it is null if the key is absent.
            if (getArguments().containsKey("produks")) {
                produks = getArguments().getParcelableArrayList("produks");
            }
            nomor = getArguments().getString("nomor");
            if (getArguments().containsKey("menu")) {
                menu = getArguments().getParcelable("menu");
            }
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextValueBinding binding = (TextValueBinding) DataBindingUtil.inflate(
                inflater, R.layout.transaksi_fragment_pilih_hvc_produk, container, false);
        View view = binding.getRoot();
        binding.setText(nomor);

        produkRecycler = view.findViewById(R.id.produk_recycler_view);
        filterCard = view.findViewById(R.id.card_filter_kategori);

        session = (AlertDialogHelper) ServiceLocator.getInstance(context).alertHelper;

        produkAdapter = new ProductListAdapter2(
                menu,
                context,
                new SidompulProdukHandler(this),
                2
        );

        FieldUtils.setupRecycler(1, produkRecycler);
        produkRecycler.setAdapter(produkAdapter);

        // The filter adapter receives checkItems as it is at this moment. On a first creation that
        // is still null, because buildCheckItems only runs below.
        filterAdapter = new android.support.v4.media.b_2(context, getString(R.string.filter_kategori), checkItems);

        // Products passed in as arguments are used directly. For example, a list of 4 categories
        // is sectioned into the adapter and 4 insertions are notified from index 0. Without that
        // key, ApiRequest2 is sent with the menu's operators, type, product and id, with
        // ResponseHandler action 10 and code 9.
        if (getArguments() != null && getArguments().containsKey("produks")) {
            buildCheckItems();
            produkAdapter.setItems(SidompulProdukKategoriModel.getSection(produks));
            produkAdapter.notifyItemRangeInserted(0, produks.size());
        } else {
            new ApiRequest2(
                    nomor,
                    menu.getOperators(),
                    menu.getType(),
                    menu.getProduk(),
                    menu.getId(),
                    context,
                    session,
                    new ResponseHandler(10, this),
                    9
            );
        }
        SidompulProdukHandler handler = new SidompulProdukHandler(this);
        filterAdapter.e = handler;
        filterCard.setOnClickListener(new ActionClickListener2(2, this));

        return view;
    }

    public final void buildCheckItems() {
        // Builds the list only once and only after produks is known; later calls, or a call before
        // the data arrives, do nothing. The runnable is posted with runOnUiThread, so this method
        // may be called from any thread.
        if (checkItems == null && produks != null) {
            checkItems = new ArrayList<>();

            SidompulProdukKategoriModel kategoriModel;
            // One unchecked entry is added per category, labelled with the category name. For
            // example, 3 categories give 3 unchecked entries in the same order.
            for (Iterator<SidompulProdukKategoriModel> it = produks.iterator(); it.hasNext();) {
                kategoriModel = it.next();
                checkItems.add(new ItemCheckModel(false, kategoriModel.getNama()));
            }

            ((Activity) context).runOnUiThread(new UiUpdateRunnable(6, this));
        }
    }
}
