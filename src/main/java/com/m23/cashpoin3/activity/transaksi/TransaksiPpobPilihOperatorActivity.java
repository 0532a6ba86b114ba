/*
 * Runs a PPOB flow in two screens: an operator list, then a number-and-product fragment for the
 * chosen operator. onCreate loads menu and shows OperatorListFragment with this activity as its
 * listener. onOperatorSelected pushes NomorProdukFragment, and onProdukSelected records nomor,
 * produk and operator, then builds and submits a PaymentTransaction. onPinConfirmed submits that
 * same transaction again with the PIN result, and onBayar passes the recorded produk and operator
 * to c0_2. menu must be loaded before any of these, since each of them reads it.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;

import app.callback.CallbackHandler;
import app.callback.RequestCallback;
import app.clicks.BaseTransaksiActivity;
import app.clicks.CallbackDispatcher;
import app.clicks.ClickDispatcher;
import app.transaksi.ui.InquiryActionListener;
import app.transaksi.ui.OperatorListFragment;
import app.transaksi.ui.OperatorSelectionListener;
import app.transaksi.ui.NomorProdukFragment;
import app.transaksi.ui.ProdukSelectListener2;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import listeners.PinConfirmListener;

import app.util.ServiceLocator;

import auth.AuthResult;

import transaction.PaymentTransaction;

public class TransaksiPpobPilihOperatorActivity extends BaseTransaksiActivity implements OperatorSelectionListener, ProdukSelectListener2, InquiryActionListener, PinConfirmListener {

    public KategoriMenuModel menu;
    public ProductModel produk;
    public OperatorModel operator;
    public String nomor;
    public PaymentTransaction request;

    @Override
    public final void onPinConfirmed(AuthResult paymentRequest) {
        if (request != null) {
            // The null check makes a PIN result that arrives before onProdukSelected do nothing.
            request.submitTransaction(paymentRequest, new CallbackHandler(27, this));
        }
    }

    @Override
    public final void onProdukSelected(String nomor, ProductModel produk, OperatorModel operator) {
        // The fields are stored and a transaction is built only when c0_2.b returns true for this
        // product; on false nothing changes and any earlier request stays in place.
        if (c0_2.b(this, produk)) {
            this.produk = produk;
            this.operator = operator;
            this.nomor = nomor;
            // Unlike the plain PPOB activity, the chosen ProductModel itself is passed, not the
            // menu's product value.
            request = new PaymentTransaction(nomor, produk, menu, null, 5, 0, 0, this);
            // The first submission uses AuthResult(3) rather than a PIN result; the
            // RequestCallback gets this activity and the number.
            request.submitTransaction(new AuthResult(3), new RequestCallback(this, 25, nomor));
        }
    }

    @Override
    public final void onBayar() {
        new c0_2(produk, operator, this, new CallbackDispatcher(6, this)).f();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_ppob);

        ActivityHelper.setupActivity(this);
        menu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container);
        toolbar = findViewById(R.id.topAppBar);
        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new ClickDispatcher(0, this));

        //setup fragment
        OperatorListFragment operatorListFragment = OperatorListFragment.newInstance(menu);
        // The listener is set directly so that operator taps reach onOperatorSelected on this
        // activity.
        operatorListFragment.listener = this;
        showFragmentTitleFirst(operatorListFragment, menu.getNama());

        ServiceLocator.getInstance(this);
    }

    @Override
    public final void onOperatorSelected(OperatorModel operator) {
        NomorProdukFragment fragment = NomorProdukFragment.newInstanceWithOperator(operator, menu);
        // autoSelect is switched off before the fragment is shown, so the setting is already in
        // place on its first display.
        fragment.autoSelect = false;
        // Shown with showFragment rather than showFragmentTitleFirst, and titled with the chosen
        // operator's name.
        showFragment(fragment, operator.getOperatornama());
    }


    /**
     * "Kembali" on the inquiry result goes back one step, as the back key does.
     */
    @Override
    public final void onKembali() {
        onBackPressed();
    }
}
