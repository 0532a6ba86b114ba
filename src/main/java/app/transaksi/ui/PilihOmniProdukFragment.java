/*
 * Fragment for picking a product for one destination number. onCreate reads nomor and, when
 * present, menu from the arguments. onCreateView binds nomor and items into the layout, finds the
 * recycler, pager and tabs, and styles the tabs. It then starts request code 20 keyed by nomor,
 * whose reply goes to r1_2 together with this fragment and the binding.
 */
package app.transaksi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r1_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.adapters.MenuPagerAdapter;
import app.api.ApiRequest;
import app.binding.PilihOmniProdukBinding;
import app.binding.PilihOmniProdukBindingImpl;
import app.listeners.FragmentHostListener;
import app.alert.AlertDialogHelper;
import app.util.ServiceLocator;

import java.util.ArrayList;

public class PilihOmniProdukFragment extends Fragment {
    public String nomor;
    public KategoriMenuModel menu;

    public Context context;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public MenuPagerAdapter pagerAdapter;
    /**
     * Bound into the layout in onCreateView. It starts as null, so the layout receives null unless
     * the field is set before the view is created.
     */
    public ArrayList items = null;

    public PilihOmniProdukFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // nomor is read without a containsKey check, so it is null when the argument is
            // missing. menu keeps its current value when its key is absent.
            this.nomor = getArguments().getString("nomor");

            if (getArguments().containsKey("menu")) {
                this.menu = getArguments().getParcelable("menu");
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);

        if (this.context instanceof FragmentHostListener) {
            FragmentHostListener listener = (FragmentHostListener) this.context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final PilihOmniProdukBinding bind = (PilihOmniProdukBinding) DataBindingUtil.inflate(
                inflater, R.layout.transaksi_fragment_pilih_omni_produk, container, false);

        final View rootView = bind.getRoot();
        final RecyclerView produkRecycler;

        // generated setter for the "nomor" variable
        PilihOmniProdukBindingImpl bindImpl = (PilihOmniProdukBindingImpl) bind;
        // Assigning the field alone does not refresh any views. The dirty bit marks nomor as
        // changed, notifyPropertyChanged informs observers, and requestRebind schedules the
        // binding pass that writes the value into the layout.
        bindImpl.nomor = nomor;
        synchronized (bindImpl) {
            bindImpl.dirtyFlags |= 1L;
        }
        bindImpl.notifyPropertyChanged(2);
        bindImpl.requestRebind();
        bind.setItems(items);

        produkRecycler = rootView.findViewById(R.id.produk_recycler_view);
        viewPager = rootView.findViewById(R.id.produk_viewpager);
        tabLayout = rootView.findViewById(R.id.produk_tab);
        // context is available here because onAttach runs before onCreateView.
        ActivityHelper.setupTabLayout(context, tabLayout);

        final AlertDialogHelper loadingDialog = (AlertDialogHelper) ServiceLocator.getInstance(context).loadingDialog;

        // The reply handler receives this fragment and the binding, which are the only places the
        // reply can reach.
        new ApiRequest(20, context, loadingDialog, new r1_2(this, 4, bind), this.nomor);

        return rootView;
    }
}
