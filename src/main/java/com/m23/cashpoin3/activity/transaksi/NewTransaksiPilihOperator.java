/*
 * Lets the user pick an operator when the menu has more than one, then a number and a product in
 * NomorProdukFragment. onProdukSelected stores the number, product and operator. A product of kind
 * 3 is submitted at once through a new PaymentTransaction, with the number in a RequestCallback;
 * other kinds go to c0_2 with a HistoryResultCallback. A later PIN confirmation submits through
 * the stored presenter, and onBayar reuses the stored product and operator.
 */
package com.m23.cashpoin3.activity.transaksi;

import app.clicks.BaseTransaksiActivity;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;

import transaction.PaymentTransaction;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import host.NavigationClickListener;

import app.transaksi.ui.InquiryActionListener;
import app.transaksi.ui.NomorProdukFragment;
import app.transaksi.ui.OperatorListFragment;
import app.transaksi.ui.OperatorSelectionListener;
import app.transaksi.ui.ProdukSelectListener2;

import listeners.PinConfirmListener;

import auth.AuthResult;

import results.HistoryResultCallback;

import app.camera.CallbackAdapter;

import app.callback.CallbackHandler;
import app.callback.RequestCallback;

public class NewTransaksiPilihOperator extends BaseTransaksiActivity implements ProdukSelectListener2,
        OperatorSelectionListener, PinConfirmListener, InquiryActionListener {

    public KategoriMenuModel menu;
    public ProductModel product;
    public OperatorModel operator;
    /**
     * Set only when a kind-3 product passes the c0_2.b check; PIN confirmations are ignored until
     * then.
     */
    public PaymentTransaction presenter;
    public String nomorTujuan;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_elektrik);

        ActivityHelper.setupWindow(this);

        menu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container);
        toolbar = findViewById(R.id.topAppBar);

        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(14, this));
        // With one operator or none, the operator step is skipped and the product step gets only
        // the menu.
        if (menu.getOperators().size() > 1) {
            OperatorListFragment fragment = OperatorListFragment.newInstance(menu);
            fragment.listener = this;
            showFragmentTitleFirst(fragment, menu.getNama());
        } else
            showFragmentTitleFirst(NomorProdukFragment.newInstance(menu), menu.getNama());
    }

    @Override
    public final void onOperatorSelected(OperatorModel operator) {
        // The product step gets the chosen operator and is titled with that operator's name.
        showFragment(NomorProdukFragment.newInstanceWithOperator(operator, menu), operator.getOperatornama());
    }

    @Override
    public final void onProdukSelected(String nomor, ProductModel product, OperatorModel operator) {
        nomorTujuan = nomor;
        this.product = product;
        this.operator = operator;
        if (product.getJenisproduk() == 3) {
            // The check is given null here, not the product.
            if (c0_2.b(this, null)) {
                presenter = new PaymentTransaction(nomor, product, menu, null, 5, 0, 0, this);
                // The first submission uses AuthResult(3) and a RequestCallback carrying 14 and
                // the number.
                presenter.submitTransaction(new AuthResult(3),
                        new RequestCallback(this,14, nomor));
            }
        } else new c0_2(product, operator, this,
                new HistoryResultCallback(this, nomor, product, 13)).f();
    }

    @Override
    public final void onPinConfirmed(AuthResult auth) {
        if (this.presenter == null) return;

        // The PIN submission reports to CallbackAdapter 27.
        presenter.submitTransaction(auth, new CallbackAdapter(27, this));
    }

    @Override
    public final void onBayar() {
        // Pay on the inquiry result reuses the stored product and operator with CallbackHandler
        // 15.
        new c0_2(product, operator, this, new CallbackHandler(15, this)).f();
    }

    /**
     * "Kembali" on the inquiry result goes back one step, as the back key does.
     */
    @Override
    public final void onKembali() {
        onBackPressed();
    }

    /**
     * Shows a transaction's result page (the bill of a postpaid product) the way every step of
     * this screen is shown.
     */
    public final void showResult(androidx.fragment.app.Fragment fragment, String title) {
        showFragment(fragment, title);
    }
}
