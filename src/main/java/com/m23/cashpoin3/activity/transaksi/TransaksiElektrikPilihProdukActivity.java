/*
 * Shows a single NomorProdukFragment for the menu. A chosen number, product and operator go into a
 * c0_2 with a HistoryResultCallback holding the number, the product and 20. A confirmed PIN goes
 * to presenter with a CallbackHandler tagged 23, and is skipped while presenter is null.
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

import app.transaksi.ui.NomorProdukFragment;
import app.transaksi.ui.ProdukSelectListener2;

import host.NavigationClickListener;

import listeners.PinConfirmListener;

import auth.AuthResult;

import results.HistoryResultCallback;

import transaction.PaymentTransaction;

public class TransaksiElektrikPilihProdukActivity extends BaseTransaksiActivity
        implements ProdukSelectListener2, PinConfirmListener {


    public KategoriMenuModel kategoriMenu;
    public PaymentTransaction presenter;

    @Override
    public final void onPinConfirmed(AuthResult request) {

        if (this.presenter != null)
            this.presenter.submitTransaction(request, new CallbackHandler(23, this));

    }

    @Override
    public final void onProdukSelected(String nomor, ProductModel product, OperatorModel operator) {
        // The number is not stored on the activity; only the HistoryResultCallback holds it.
        new c0_2(product, operator, this, new HistoryResultCallback(this, nomor, product, 20)).f();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_elektrik_pilih_produk);

        ActivityHelper.init(this);

        toolbar = findViewById(R.id.topAppBar);
        kategoriMenu = getIntent().getParcelableExtra("menu");

        // The pilih-produk layout names its container fragment_container_item.
        fragmentContainer = findViewById(R.id.fragment_container_item);

        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(25, this));

        // Built from the menu alone, with no operator or number, so both are chosen inside the
        // fragment.
        NomorProdukFragment nomorProdukFragment = NomorProdukFragment.newInstance(kategoriMenu);

        showFragmentTitleFirst(nomorProdukFragment, kategoriMenu.getNama());


    }


}
