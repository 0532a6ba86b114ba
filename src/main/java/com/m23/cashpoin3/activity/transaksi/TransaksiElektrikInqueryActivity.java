/*
 * Collects a number on a NomorPpobFragment. If c0_2.b(this, null) returns true, it builds a
 * PaymentTransaction for the menu's product with that number and submits it at once with
 * AuthResult(3) and a RequestCallback carrying the number. That PaymentTransaction stays in
 * presenter, so a later PIN confirmation submits through the same object with a CallbackHandler
 * tagged 21. A picked product is stored in selectedProduct and passed with selectedOperator into a
 * c0_2 with a CallbackDispatcher tagged 2.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;

import app.clicks.BaseTransaksiActivity;
import app.clicks.CallbackDispatcher;

import app.callback.CallbackHandler;
import app.callback.RequestCallback;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.transaksi.ui.NomorListener;
import app.transaksi.ui.NomorPpobFragment;
import app.transaksi.ui.ProductPickListener;

import host.NavigationClickListener;

import listeners.PinConfirmListener;

import auth.AuthResult;

import transaction.PaymentTransaction;

public class TransaksiElektrikInqueryActivity extends BaseTransaksiActivity
        implements NomorListener, ProductPickListener, PinConfirmListener {

    public KategoriMenuModel kategoriMenu;
    public PaymentTransaction presenter;
    public String nomor;
    /**
     * Not assigned by this class, so onProductPicked passes whatever it holds, which is null by
     * default.
     */
    public OperatorModel selectedOperator;
    public ProductModel selectedProduct;

    @Override
    public final void onNomorSubmitted(String nomor) {
        // Stored before the check below, so nomor is updated even when no transaction is started.
        this.nomor = nomor;

        // When this returns false, presenter keeps its previous value, which is null if no number
        // was accepted yet.
        if (c0_2.b(this, null)) {
            // Each accepted number replaces any earlier presenter, so a later PIN confirmation
            // acts on the most recent number.
            presenter = new PaymentTransaction(nomor, kategoriMenu.getProduk(), kategoriMenu, null, 5, 0, 0, TransaksiElektrikInqueryActivity.this);
            presenter.submitTransaction(new AuthResult(3), new RequestCallback(TransaksiElektrikInqueryActivity.this, 20, nomor));
        }
    }

    @Override
    public final void onPinConfirmed(AuthResult request) {
        // Skips submission while presenter is null, that is, until a number has passed the check
        // in onNomorSubmitted.
        if (this.presenter != null)
            this.presenter.submitTransaction(request, new CallbackHandler(21, this));

    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_elektrik_pilih_produk);

        ActivityHelper.init(this);

        toolbar = findViewById(R.id.topAppBar);
        kategoriMenu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container_item);

        ActivityHelper.setupToolbar(this, toolbar);

        toolbar.setNavigationOnClickListener(new NavigationClickListener(22, this));


        String title = kategoriMenu.getNama();

        NomorPpobFragment nomorPpobFragment = NomorPpobFragment.newInstance(kategoriMenu, title, kategoriMenu.getImgurl());

        // Assigned before the fragment is shown, so onNomorSubmitted is already set as its target.
        nomorPpobFragment.listener = this;

        showFragmentTitleFirst(nomorPpobFragment, kategoriMenu.getNama());

    }

    @Override
    public final void onProductPicked(ProductModel product) {
        // Stored first, so the field holds the latest pick when it is passed on.
        selectedProduct = product;
        new c0_2(selectedProduct, selectedOperator, TransaksiElektrikInqueryActivity.this, new CallbackDispatcher(2, TransaksiElektrikInqueryActivity.this)).f();
    }
}
