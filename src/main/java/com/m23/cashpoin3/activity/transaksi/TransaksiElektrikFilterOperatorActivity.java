/*
 * Runs a two-step flow. NomorOperatorFragment receives the menu in its arguments and this activity
 * as its listener, and reports a number together with its operator. The activity then opens a
 * NomorProdukFragment for that menu, operator and number, titled with the operator's name. A
 * chosen product and operator go into a c0_2 with a HistoryResultCallback that holds the number,
 * the product and 16. A confirmed PIN is submitted by presenter with a CallbackHandler tagged 19.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;

import app.clicks.BaseTransaksiActivity;

import app.callback.CallbackHandler;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.transaksi.ui.NomorOperatorFragment;
import app.transaksi.ui.NomorProdukFragment;
import app.transaksi.ui.NomorSelectionListener;
import app.transaksi.ui.ProdukSelectListener2;

import host.NavigationClickListener;

import listeners.PinConfirmListener;

import auth.AuthResult;

import results.HistoryResultCallback;

import transaction.PaymentTransaction;

public class TransaksiElektrikFilterOperatorActivity extends BaseTransaksiActivity
        implements NomorSelectionListener, ProdukSelectListener2, PinConfirmListener {


    public KategoriMenuModel kategoriMenu;
    public PaymentTransaction presenter;

    @Override
    public final void onPinConfirmed(AuthResult request) {
        // Skips submission while presenter is null.
        if (this.presenter != null)
            this.presenter.submitTransaction(request, new CallbackHandler(19, this));

    }

    @Override
    public final void onProdukSelected(final String nomor, final ProductModel product, final OperatorModel operator) {
        new c0_2(product, operator, this, new HistoryResultCallback(this, nomor, product, 16)).f();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_elektrik_filter_operator);

        ActivityHelper.init(this);

        toolbar = findViewById(R.id.topAppBar);
        // A missing "menu" extra leaves kategoriMenu null, and onCreate then throws on getNama.
        kategoriMenu = getIntent().getParcelableExtra("menu");

        // This layout's container id is fragment_container_item, not fragment_container as in the
        // single-screen layouts.
        fragmentContainer = findViewById(R.id.fragment_container_item);

        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(20, this));

        final KategoriMenuModel menuFinal = kategoriMenu;
        NomorOperatorFragment fragment = new NomorOperatorFragment();
        Bundle args = new Bundle();
        args.putParcelable("menu", menuFinal);
        fragment.setArguments(args);
        // Assigned before the fragment is shown, so onNomorSelected is already set as its target.
        fragment.listener = this;
        showFragmentTitleFirst(fragment, kategoriMenu.getNama());
    }


    @Override
    public final void onNomorSelected(String nomor, OperatorModel operator) {
        // operator must be non-null, because its name is read for the toolbar title.
        NomorProdukFragment nomorProdukFragment = NomorProdukFragment.newInstanceWithNomor(kategoriMenu, operator, nomor);
        showFragment(nomorProdukFragment, operator.getOperatornama());
    }
}
