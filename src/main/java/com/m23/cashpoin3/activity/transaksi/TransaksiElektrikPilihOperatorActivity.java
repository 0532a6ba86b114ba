/*
 * Starts with an OperatorListFragment for the menu. Choosing an operator opens a
 * NomorProdukFragment built from that operator and the menu, titled with the operator's name. That
 * fragment reports number, product and operator, which go into a c0_2 with a HistoryResultCallback
 * holding the number, the product and 19. A confirmed PIN goes to presenter with a
 * CallbackDispatcher tagged 3, and is skipped while presenter is null.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;

import app.clicks.BaseTransaksiActivity;
import app.clicks.CallbackDispatcher;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.transaksi.ui.NomorProdukFragment;
import app.transaksi.ui.OperatorListFragment;
import app.transaksi.ui.OperatorSelectionListener;
import app.transaksi.ui.ProdukSelectListener2;

import host.NavigationClickListener;

import listeners.PinConfirmListener;

import app.util.ServiceLocator;

import auth.AuthResult;

import results.HistoryResultCallback;

import transaction.PaymentTransaction;

public class TransaksiElektrikPilihOperatorActivity extends BaseTransaksiActivity
        implements OperatorSelectionListener, ProdukSelectListener2, PinConfirmListener {


    public KategoriMenuModel kategoriMenu;
    public PaymentTransaction presenter;

    @Override
    public final void onPinConfirmed(AuthResult request) {
        if (this.presenter != null)
            this.presenter.submitTransaction(request, new CallbackDispatcher(3, this));

    }

    @Override
    public final void onProdukSelected(final String nomor, final ProductModel product, final OperatorModel operator) {
        new c0_2(product, operator, this, new HistoryResultCallback(this, nomor, product, 19)).f();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the elektrik layout, so the container id is fragment_container.
        setContentView(R.layout.activity_transaksi_elektrik);

        ActivityHelper.init(this);

        kategoriMenu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container);

        toolbar = findViewById(R.id.topAppBar);
        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(24, this));

        OperatorListFragment fragment = OperatorListFragment.newInstance(kategoriMenu);

        // Assigned before the fragment is shown, so onOperatorSelected is already set as its
        // target.
        fragment.listener = this;
        showFragmentTitleFirst(fragment, kategoriMenu.getNama());

        // The returned locator is not stored here.
        ServiceLocator.get(this);
    }

    @Override
    public final void onOperatorSelected(OperatorModel operator) {
        // The number is not known yet at this point, so the fragment is built from the operator
        // and menu only.
        NomorProdukFragment nomorProdukFragment = NomorProdukFragment.newInstanceWithOperator(operator, kategoriMenu);
        showFragment(nomorProdukFragment, operator.getOperatornama());
    }
}
