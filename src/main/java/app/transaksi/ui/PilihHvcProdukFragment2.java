/*
 * Lists Digipos HVC product categories for a destination number and lets the user filter them by
 * category. Products come from the "produks" argument and are shown at once, or else from an
 * ApiRequest whose response goes to a ResponseHandler. buildCheckItems turns the categories into
 * unchecked filter entries, once. Product clicks and dismissal of the category dropdown both go
 * through ProdukFragmentListener. It hands the chosen product on with the TransaksiDigiposActivity
 * host, or refilters the adapter with the check items.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductListAdapter2;
import app.alert.AlertDialogHelper;
import app.api.ApiRequest;
import app.binding.TextValueBinding;
import app.listener.ProdukListener;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.ItemCheckModel;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.digipos.DigiposProdukKategoriModel;

import java.util.ArrayList;

public class PilihHvcProdukFragment2 extends androidx.fragment.app.Fragment {
    public ProductListAdapter2 produkAdapter;
    public MaterialCardView filterCard;
    public RecyclerView produkRecyclerView;
    /**
     * Null unless the arguments carry "produks"; buildCheckItems does nothing while it is null.
     */
    public ArrayList produkList = null;
    public String nomorTujuan;
    public KategoriMenuModel kategoriMenu;
    /**
     * The host activity when it implements ProdukListener, otherwise null. Product clicks cast it
     * to TransaksiDigiposActivity.
     */
    public ProdukListener produkListener;
    public Context fragmentContext;
    public b_2 kategoriDropdownAdapter;
    /**
     * Filter entries, one per category, built once by buildCheckItems and null until then.
     */
    public ArrayList checkItems = null;
    /**
     * Taken from the ServiceLocator's alertHelper and passed on to the ApiRequest.
     */
    public AlertDialogHelper widgetVersion;

    @Override
    public final void onAttach(Context context) {
        this.fragmentContext = context;
        super.onAttach(this.fragmentContext);
        this.produkListener = this.fragmentContext instanceof ProdukListener ? (ProdukListener) this.fragmentContext : null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Bundle arguments;
        if ((arguments = getArguments()) != null) {
            if (arguments.containsKey("produks")) {
                this.produkList = getArguments().getParcelableArrayList("produks");
            }

            // nomor is read whenever arguments exist; the menu is read only when its key is
            // present.
            this.nomorTujuan = getArguments().getString("nomor");
            if (getArguments().containsKey("menu")) {
                this.kategoriMenu = (KategoriMenuModel) getArguments().getParcelable("menu");
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextValueBinding binding = (TextValueBinding) DataBindingUtil.inflate(inflater, R.layout.transaksi_fragment_pilih_hvc_produk, container, false);
        View rootView = binding.getRoot();
        binding.setText(this.nomorTujuan);
        this.produkRecyclerView = (RecyclerView) rootView.findViewById(R.id.produk_recycler_view);
        this.filterCard = (MaterialCardView) rootView.findViewById(R.id.card_filter_kategori);
        ServiceLocator locator = ServiceLocator.getInstance(this.fragmentContext);
        this.widgetVersion = (AlertDialogHelper) locator.alertHelper;
        this.produkAdapter = new ProductListAdapter2(this.kategoriMenu, this.fragmentContext, new ProdukFragmentListener(this), 0);
        FieldUtils.setupRecyclerView(RecyclerView.VERTICAL, this.produkRecyclerView);
        this.produkRecyclerView.setAdapter(this.produkAdapter);
        // On first creation checkItems is still null at this point, because buildCheckItems runs
        // further down.
        this.kategoriDropdownAdapter = new b_2(this.fragmentContext, getString(R.string.filter_kategori), this.checkItems);
        // With products in the arguments, the list is filled right away. For example, 4 categories
        // give 4 check items, the section list and an insert notice for 4 items from position 0.
        // Otherwise the products are requested, and the response goes to ResponseHandler 9.
        if (getArguments() != null && getArguments().containsKey("produks"))
        {
            this.buildCheckItems();
            this.produkAdapter.setItems(DigiposProdukKategoriModel.getSection(this.produkList));
            this.produkAdapter.notifyItemRangeInserted(0, this.produkList.size());
        }
        else
        {
            // Requires kategoriMenu, that is a "menu" argument; without it this line throws
            // NullPointerException.
            new ApiRequest(this.nomorTujuan, this.kategoriMenu.getOperators(), this.kategoriMenu.getType(), this.kategoriMenu.getProduk(), this.kategoriMenu.getId(), this.fragmentContext, this.widgetVersion, new ResponseHandler(0x9, this));
        }

        // The dropdown's e field gets a ProdukFragmentListener, whose onDismiss reapplies the
        // category filter.
        this.kategoriDropdownAdapter.e = new ProdukFragmentListener(this);
        this.filterCard.setOnClickListener(new app.clicks.ClickDispatcher(0x1d, this));
        return rootView;
    }

    public final void buildCheckItems() {
        // Runs only once, and only when products are present; later calls leave the existing list
        // untouched. Afterwards a UiUpdateRunnable is posted with runOnUiThread, so
        // fragmentContext must be an Activity.
        if (this.checkItems == null && this.produkList != null) {
            this.checkItems = new ArrayList();

            for (DigiposProdukKategoriModel d : (ArrayList<DigiposProdukKategoriModel>) this.produkList) {
                // Each category becomes one unchecked entry labelled with its name.
                ItemCheckModel item = new ItemCheckModel(false, d.getNama());
                this.checkItems.add(item);
            }

            ((Activity) this.fragmentContext).runOnUiThread(new UiUpdateRunnable(5, this));
        }

    }
}
