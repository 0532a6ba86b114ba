/*
 * Fragment that lists one operator's products for a destination number. newInstance packs
 * operator, menu and nomor into the arguments, and onCreate reads them back, also accepting an
 * operatorid string. onAttach keeps the host as the product listener when it implements
 * OperatorProductListener. onCreateView binds nomor and sets up the product list. It then either
 * fetches the operator by id first or loads the products straight away. For menus with show_hvc it
 * also checks the number against a prefix list and, on a match, asks for extra items.
 */
package app.transaksi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.utils.Tools;

import app.adapters.ProductAdapter;
import app.api.ApiRequest;
import app.binding.PilihProdukBinding;
import app.binding.PilihProdukBindingImpl;
import app.clicks.MultiCallback;
import app.config.HvcPrefixes;
import app.listeners.OperatorProductListener;
import app.alert.AlertDialogHelper;
import app.util.FieldUtils;
import app.util.ServiceLocator;

import java.util.Collections;

public class PilihProdukFragment extends Fragment {
    public OperatorModel operator;
    public KategoriMenuModel menu;
    public String nomor;
    /**
     * Used only when no operator object was given; onCreateView then fetches the operator by this
     * id.
     */
    public String operatorId;
    public Context context;

    public RecyclerView produkRecycler;
    public ProductAdapter produkAdapter;
    public ImageView operatorLogo;
    public MaterialCardView menuCard;
    public TextInputLayout cariInput;
    public View rootView, divider;

    /**
     * Host activity as product listener, or null. It is passed straight to produkAdapter, so
     * product taps reach the host directly.
     */
    public OperatorProductListener listener;
    public AlertDialogHelper loadingDialog;

    public PilihProdukFragment() {

    }

    /**
     * operatorid is never put into the arguments here. Fragments made this way therefore always
     * take the loadProduk path and need a non-null operator.
     */
    public static PilihProdukFragment newInstance(KategoriMenuModel menu, OperatorModel operator, String nomor) {
        PilihProdukFragment fragment = new PilihProdukFragment();
        Bundle args = new Bundle();

        args.putParcelable("operator", operator);
        args.putParcelable("menu", menu);
        args.putString("nomor", nomor);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey("operator")) {
                this.operator = (OperatorModel) getArguments().getParcelable("operator");
            }
            if (getArguments().containsKey("operatorid")) {
                this.operatorId = getArguments().getString("operatorid");
            }

            // nomor and menu are read without a containsKey check, so missing keys leave them
            // null. onCreateView calls menu.isShow_hvc(), so menu must be supplied.
            this.nomor = getArguments().getString("nomor");
            this.menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);

        // The else branch resets listener, so a fragment attached again to a different host does
        // not keep the old one.
        if (this.context instanceof OperatorProductListener) {
            this.listener = (OperatorProductListener) this.context;
        } else {
            this.listener = null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final PilihProdukBinding bind = (PilihProdukBinding) DataBindingUtil.inflate(
                inflater, R.layout.transaksi_fragment_pilih_produk, container, false);

        rootView = bind.getRoot();
        // generated setter for the "nomor" variable
        PilihProdukBindingImpl bindImpl = (PilihProdukBindingImpl) bind;
        // The dirty bit and requestRebind make the layout read nomor again on its next binding
        // pass.
        bindImpl.nomor = nomor;
        synchronized (bindImpl) {
            bindImpl.dirtyFlags |= 1L;
        }
        bindImpl.notifyPropertyChanged(2);
        bindImpl.requestRebind();

        produkRecycler = rootView.findViewById(R.id.produk_recycler_view);
        menuCard = rootView.findViewById(R.id.hvc_card);
        divider = rootView.findViewById(R.id.divider);
        operatorLogo = rootView.findViewById(R.id.operator_logo);
        cariInput = rootView.findViewById(R.id.cari_input_text);

        this.loadingDialog = (AlertDialogHelper) ServiceLocator.getInstance(context).loadingDialog;

        produkAdapter = new ProductAdapter(context, listener, menu);

        FieldUtils.setupRecycler(1, produkRecycler);
        produkRecycler.setAdapter(produkAdapter);

        // Only the case "no operator object but an id" fetches the operator first, through
        // OperatorRequestCallback kind 0. Every other case, including both being present, goes
        // straight to loadProduk.
        if (operator == null && operatorId != null) {
            String idwebticket = operatorId;
            new ApiRequest(Collections.singletonList(idwebticket), context, this.loadingDialog, new OperatorRequestCallback(this, 0));
        } else {
            loadProduk();
        }

        if (menu.isShow_hvc()) {
            boolean prefixHvc = false;

            if (this.nomor != null) {
                String[] prefixes = HvcPrefixes.prefixes;
                // Only the first eight entries of HvcPrefixes.prefixes are checked, so the array
                // must hold at least eight. The loop stops at the first prefix that matches.
                for (int i = 0; i < 8; i++) {
                    if (this.nomor.startsWith(prefixes[i])) {
                        prefixHvc = true;
                        break;
                    }
                }

                if (prefixHvc) {
                    // Sent only when show_hvc is on, nomor is set and it starts with one of those
                    // prefixes. The reply goes to MultiCallback with code 29.
                    new ApiRequest(this.nomor, Collections.singletonList("hvc"), menu.getType(), menu.getProduk(), 0, context, this.loadingDialog, new MultiCallback(29, this));
                }
            }
        }

        return rootView;
    }

    public final void loadProduk() {
        // operator must be non-null here. Its products come back through OperatorRequestCallback
        // kind 1.
        new ApiRequest(26, context, this.loadingDialog, new OperatorRequestCallback(this, 1), operator.getOperatorid());

        if (nomor != null) {
            // The logo loads only when a number is known. Its address is the base from Tools
            // joined with the operator's image path. rootView must already exist, which holds
            // because onCreateView sets rootView before calling this method.
            Glide.with(rootView).load(new Tools().getbase() + operator.getOperatorurlimage()).into(operatorLogo);
        }
    }
}
