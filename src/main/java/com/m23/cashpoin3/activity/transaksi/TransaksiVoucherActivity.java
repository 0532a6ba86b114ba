/*
 * Runs voucher purchases for one or many destinations. onCreate picks the first screen from the
 * menu type: type 80 goes straight to PilihProdukFragment for the menu's first operator, and type
 * 81 shows an operator list whose choice leads to that same product fragment. onProdukSelected
 * stores produk and operator and opens VoucherInputFragment. pay joins the destinations into one
 * string and hands produk, operator and that string to c0_2. onPinConfirmed then swaps in a
 * KolektifResultFragment and submits request with the PIN result.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.Fragment;

import app.callback.RequestCallback;
import app.clicks.BaseTransaksiActivity;
import app.clicks.CallbackDispatcher;
import app.clicks.ClickDispatcher;
import app.transaksi.ui.KolektifResultFragment;
import app.transaksi.ui.KolektifSelectionCallback;
import app.transaksi.ui.OperatorListFragment;
import app.transaksi.ui.OperatorSelectionListener;
import app.transaksi.ui.PilihProdukFragment;
import app.transaksi.ui.VoucherHost;
import app.transaksi.ui.VoucherInputFragment;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KolektifTransaksiModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import app.listeners.OperatorProductListener;
import listeners.PinConfirmListener;

import app.util.ServiceLocator;

import auth.AuthResult;

import app.viewmodel.ProductViewModel;

import transaction.PaymentTransaction;

public class TransaksiVoucherActivity extends BaseTransaksiActivity implements
        OperatorProductListener, KolektifSelectionCallback, OperatorSelectionListener, PinConfirmListener, VoucherHost {

    public KategoriMenuModel menu;
    public ProductModel produk;
    public OperatorModel operator;
    public String nomor;
    public int index = 0;
    public int count;
    public PaymentTransaction request;
    /**
     * The result fragment shown after PIN confirmation; when it is set, pay copies its total into
     * the product price.
     */
    public KolektifResultFragment detailFragment;
    /**
     * The latest product or operator fragment, set by onCreate or onOperatorSelected; it stays
     * null for menu types other than 80 and 81.
     */
    public Fragment fragment;

    /**
     * Scoped to this activity through ViewModelProvider, so fragments that ask the same provider
     * with this activity get the same instance.
     */
    public ProductViewModel viewModel;

    @Override
    public final void onPinConfirmed(AuthResult paymentRequest) {
        if (request != null) {
            // The flag is set on the transaction before the submission below.
            request.isOnline = true;
            // Pops the current screen before the result fragment is pushed, so the result replaces
            // it instead of stacking above it.
            onBackPressed();
            detailFragment = null;
            // When pay ran first, nomor holds the destination count as text, for example "3", not
            // a phone number.
            showFragment(detailFragment = KolektifResultFragment.newInstance(nomor, false), menu.getNama());
            // Submitted only after the result fragment is on screen; the CallbackDispatcher is
            // bound to this activity.
            request.submitTransaction(paymentRequest, new CallbackDispatcher(8, this));
        }
    }

    @Override
    public final void onProdukSelected(ProductModel produk, OperatorModel operator) {
        this.produk = produk;
        this.operator = operator;

        Fragment inputFragment = new VoucherInputFragment();
        Bundle args = new Bundle();
        args.putParcelable("menu", menu);
        inputFragment.setArguments(args);
        // The input screen is titled with the chosen product's name.
        showFragment(inputFragment, produk.getNamaproduk());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_voucher);
        ActivityHelper.setupActivity(this);
        menu = getIntent().getParcelableExtra("menu");
        fragmentContainer = findViewById(R.id.fragment_container);
        toolbar = findViewById(R.id.topAppBar);
        viewModel = (ProductViewModel) new ViewModelProvider(this).get(ProductViewModel.class);

        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new ClickDispatcher(4, this));
        // Menu types other than 80 and 81 leave fragment null, so the null check below shows no
        // first screen.
        switch (menu.getType()) {
            case 80: {
                Fragment produkFragment = new PilihProdukFragment();
                Bundle args = new Bundle();
                // Uses the menu's first operator id, so an empty operator list fails here.
                args.putString("operatorid", menu.getOperators().get(0));
                args.putParcelable("menu", menu);
                produkFragment.setArguments(args);
                fragment = produkFragment;
                break;
            }
            case 81:
                fragment = OperatorListFragment.newInstance(menu);
                break;
        }
        if (fragment != null) showFragmentTitleFirst(fragment, menu.getNama());
        ServiceLocator.getInstance(this);
    }

    @Override
    public final void onOperatorSelected(OperatorModel operatorModel) {
        Fragment produkFragment = new PilihProdukFragment();
        Bundle args = new Bundle();
        args.putString("operatorid", operatorModel.getOperatorid());
        args.putParcelable("menu", menu);
        produkFragment.setArguments(args);
        // Kept in the field so that fragment always refers to the most recent product fragment.
        fragment = produkFragment;
        showFragment(produkFragment, operatorModel.getOperatornama());
    }

    @Override
    public final void pay(ArrayList<KolektifTransaksiModel> sendmodellist) {
        if (detailFragment != null) {
            // The price is overwritten with the result fragment's total only when such a fragment
            // exists.
            produk.setHarga(detailFragment.total);
        }

        // nomor becomes the number of entries; three entries give "3".
        nomor = String.valueOf(sendmodellist.size());
        StringBuilder nomorbuilder = new StringBuilder();
        for (KolektifTransaksiModel m : sendmodellist) {
            // The "{&23}" separator goes after every destination except the last; destinations A,
            // B and C give "A{&23}B{&23}C".
            if (sendmodellist.indexOf(m) == sendmodellist.size() - 1) nomorbuilder.append(m.getTujuan());
            else nomorbuilder.append(m.getTujuan()).append("{&23}");
        }
        String nomors = nomorbuilder.toString();
        // The joined destination string travels in the RequestCallback, together with the stored
        // produk and operator.
        new c0_2(produk, operator, this, new RequestCallback(this, 29, nomors)).f();
    }
}
