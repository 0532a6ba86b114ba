/*
 * Shows a tabbed product pager for several operators at once. newInstance packs the menu,
 * destination number and operator list into arguments, and onCreate unpacks them. onCreateView
 * inflates the layout, styles the tabs and sends one ApiRequest carrying the id of every operator,
 * with a MultiCallback holding this fragment as receiver. When the menu enables HVC and the number
 * starts with one of the checked prefixes, a second request for "hvc" is sent with a
 * ResponseHandler holding this fragment.
 */
package app.transaksi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapters.MenuPagerAdapter;
import app.api.ApiRequest;
import app.listeners.OperatorProductListener;
import app.clicks.MultiCallback;
import app.config.HvcPrefixes;
import app.alert.AlertDialogHelper;
import app.util.ServiceLocator;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import java.util.ArrayList;
import java.util.Collections;

public class MultiProductFragment extends Fragment {
    public ViewPager productViewPager;
    public TabLayout productTab;
    public MaterialCardView hvcCard;
    public KategoriMenuModel menu;
    public ArrayList operators;
    public AlertDialogHelper apiService;
    public MenuPagerAdapter pagerAdapter;
    public Context context;
    public String nomor;

    public static MultiProductFragment newInstance(
        KategoriMenuModel menu, String nomor, ArrayList operators
    ) {
        MultiProductFragment fragment = new MultiProductFragment();
        Bundle bundle = new Bundle();
        // Operators travel as a parcelable list, so every element must be Parcelable; onCreateView
        // later casts them to OperatorModel.
        bundle.putParcelableArrayList("operator", operators);
        bundle.putParcelable("menu", menu);
        bundle.putString("nomor", nomor);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        if (this.context instanceof OperatorProductListener) {
            OperatorProductListener mListener = (OperatorProductListener) this.context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, operators, nomor and menu all stay null, and onCreateView then fails
        // on its first use of operators.
        if (getArguments() != null) {
            operators = getArguments().getParcelableArrayList("operator");
            nomor = getArguments().getString("nomor");
            menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
                R.layout.transaksi_fragment_pilih_multi_produk,
                container,
                false
        );

        productViewPager = view.findViewById(R.id.produk_viewpager);
        productTab = view.findViewById(R.id.produk_tab);
        hvcCard = view.findViewById(R.id.hvc_card);

        ActivityHelper.styleTabs(context, productTab);

        apiService = (AlertDialogHelper) ServiceLocator.getInstance(context).alertDialogHelper;

        ArrayList<String> operatorIds = new ArrayList<>();
        // An element that isn't an OperatorModel throws ClassCastException here. The ids keep the
        // order of the list.
        for (OperatorModel operator : (ArrayList<OperatorModel>) operators) {
            operatorIds.add(operator.getOperatorid());
        }
        
        new ApiRequest(
            operatorIds,
            context,
            apiService,
            new MultiCallback(27, this)
        );

        // menu must have come from the arguments, since it is used here with no null check.
        if (menu.isShow_hvc()) {
            boolean hvc = false;
            String nomor = this.nomor;
            String[] prefixes = HvcPrefixes.PREFIXES;

            // The loop reads exactly the first eight entries of PREFIXES, so that array must hold
            // at least eight. The first match ends the search: a number starting with the third
            // prefix sets hvc after three comparisons.
            for (int i = 0; i < 8; i++) {
                // nomor must be non-null whenever show_hvc is on, or startsWith throws.
                if (nomor.startsWith(prefixes[i])) {
                    hvc = true;
                    break;
                }
            }

            if (hvc) {
                // A number matching none of the prefixes sends no hvc request.
                new ApiRequest(
                    nomor,
                    Collections.singletonList("hvc"),
                    this.menu.getType(),
                    this.menu.getProduk(),
                    0,
                    context,
                    apiService,
                    new ResponseHandler(7, this)
                );
            }
        }

        return view;
    }
}
