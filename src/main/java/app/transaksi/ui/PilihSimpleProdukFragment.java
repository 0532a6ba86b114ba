/*
 * Shows simple products by category for a number, with the same layout and filter card as the HVC
 * screen. The product list comes either from the arguments or from an ApiRequest2 whose callback
 * wraps this fragment. SimpleProdukFilterHandler, bound to this fragment, receives product taps
 * and filter dismissals. buildCheckItems turns the loaded categories into the filter's check
 * entries once, then posts a UI update.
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
import com.m23.cashpoin3.models.objects.simple.SimpleProdukKategoriModel;

import app.adapters.ProductListAdapter2;
import app.alert.AlertDialogHelper;
import app.api.ApiRequest2;
import app.binding.TextValueBinding;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import app.listeners.SimpleSelectionHost;

import java.util.ArrayList;
import java.util.Iterator;

public class PilihSimpleProdukFragment extends Fragment {

    //fragment arguments
    public String nomor;
    public ArrayList<SimpleProdukKategoriModel> produks = null;
    public KategoriMenuModel menu;
    //end fragment args

    public ArrayList<ItemCheckModel> checkItems = null;

    public SimpleSelectionHost listener;

    public RecyclerView produkRecycler;
    public MaterialCardView filterCard;

    public ProductListAdapter2 produkAdapter;
    public android.support.v4.media.b_2 filterAdapter;

    public AlertDialogHelper session;
    public Context context;

    public PilihSimpleProdukFragment() {}

    @Override
    public final void onAttach(@NonNull Context context) {
        this.context = context;
        super.onAttach(context);
        // listener is cleared when the host is not a SimpleSelectionHost. Because
        // SimpleProdukFilterHandler casts this field to TransaksiSimpleActivity, taps only work
        // inside that activity.
        if (this.context instanceof SimpleSelectionHost) {
            listener = (SimpleSelectionHost) this.context;
        } else {
            listener = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Keys are read only when present, so a missing "produks" keeps the list null. In that
            // case onCreateView fetches it instead.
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
        // The layout is shared with the HVC product screen, and the number is shown through its
        // data binding.
        binding.setText(nomor);

        produkRecycler = view.findViewById(R.id.produk_recycler_view);
        filterCard = view.findViewById(R.id.card_filter_kategori);

        session = (AlertDialogHelper) ServiceLocator.getInstance(context).alertHelper;

        produkAdapter = new ProductListAdapter2(
                menu,
                context,
                new SimpleProdukFilterHandler(this),
                3
        );

        FieldUtils.setupRecycler(1, produkRecycler);
        produkRecycler.setAdapter(produkAdapter);

        // The filter adapter gets the current checkItems reference, which is null until
        // buildCheckItems has run.
        filterAdapter = new android.support.v4.media.b_2(context, getString(R.string.filter_kategori), checkItems);

        // Argument data takes priority: the categories are sectioned into the adapter and the
        // range is notified from index 0 for produks.size() items. Otherwise ApiRequest2 is sent
        // with the menu fields and code 10.
        if (getArguments() != null && getArguments().containsKey("produks")) {
            buildCheckItems();
            produkAdapter.setItems(SimpleProdukKategoriModel.getSection(produks));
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
                    new androidx.fragment.app.l_2(this),
                    10
            );
        }
        SimpleProdukFilterHandler handler = new SimpleProdukFilterHandler(this);
        filterAdapter.e = handler;
        filterCard.setOnClickListener(new ActionClickListener2(3, this));

        return view;
    }

    public final void buildCheckItems() {
        // Guarded so the list is built at most once and never from null produks. If a fetch
        // arrives later and calls this method, it still builds the list then.
        if (checkItems == null && produks != null) {
            checkItems = new ArrayList<>();

            SimpleProdukKategoriModel kategoriModel;
            // Each category yields one unchecked ItemCheckModel carrying its name, in list order,
            // before runOnUiThread posts UiUpdateRunnable with action 7.
            for (Iterator<SimpleProdukKategoriModel> it = produks.iterator(); it.hasNext();) {
                kategoriModel = it.next();
                checkItems.add(new ItemCheckModel(false, kategoriModel.getNama()));
            }

            ((Activity) context).runOnUiThread(new UiUpdateRunnable(7, this));
        }
    }
}
