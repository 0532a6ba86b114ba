/*
 * Starts with a number entry, and onCreate also starts an ApiRequest for the menu's operators
 * whose result goes to PrefixInputCallback. Once a number is confirmed together with a list of
 * operators, the product step opens: a multi-operator product list, or the product list of the
 * single operator. onProductChosen then submits a product of kind 3 at once, or sends other kinds
 * through c0_2. PIN confirmation and onBayar reuse the stored presenter, product and operator.
 */
package com.m23.cashpoin3.activity.transaksi;

import app.clicks.PrefixInputCallback;
import app.clicks.PrefixPaymentCallback;
import app.clicks.BaseTransaksiActivity;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.Fragment;

import transaction.PaymentTransaction;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import host.NavigationClickListener;

import app.transaksi.ui.PilihProdukFragment;
import app.transaksi.ui.InquiryActionListener;
import app.transaksi.ui.MultiProductFragment;
import app.transaksi.ui.OnNomorConfirmedListener;
import app.transaksi.ui.NomorFragment;

import java.util.ArrayList;

import listeners.PinConfirmListener;
import app.listeners.OperatorProductListener;

import app.api.ApiRequest;

import auth.AuthResult;

import app.callback.RequestCallback;

import app.alert.AlertDialogHelper;

import app.util.ServiceLocator;

public class NewTransaksiPrefixInput extends BaseTransaksiActivity implements OnNomorConfirmedListener,
        OperatorProductListener, PinConfirmListener, InquiryActionListener {
    public KategoriMenuModel menu;
    /**
     * The first step, the number entry, built from the menu and its name.
     */
    public NomorFragment prefixFragment;
    /**
     * The product step last built by onNomorConfirmed.
     */
    public Fragment currentFragment;
    public ProductModel product;
    public OperatorModel operator;
    public String nomorTujuan;
    public PaymentTransaction presenter;
    /**
     * The shared client from ServiceLocator, cast to AlertDialogHelper; onCreate hands it to the
     * ApiRequest.
     */
    public AlertDialogHelper apiService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_elektrik);

        ActivityHelper.setupWindow(this);

        menu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container);
        toolbar = findViewById(R.id.topAppBar);

        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(16, this));
        prefixFragment = NomorFragment.newInstance(menu, menu.getNama());
        showFragmentTitleFirst(prefixFragment, menu.getNama());

        apiService = (AlertDialogHelper) ServiceLocator.getInstance(this).client;

        // The request gets the menu's operator list; its result goes to PrefixInputCallback, the
        // same callback type that onPinConfirmed uses.
        new ApiRequest(menu.getOperators(), this, apiService,
                new PrefixInputCallback(this));
    }

    @Override
    public final void onNomorConfirmed(String phone_number, ArrayList operator) {
        nomorTujuan = phone_number;
        String title = null;
        // With more than one operator, MultiProductFragment gets the whole list and the number
        // becomes the title. With exactly one, that operator's product list is titled with its
        // name. An empty list makes get(0) throw IndexOutOfBoundsException.
        if (operator.size() > 1) {
            currentFragment = MultiProductFragment.newInstance(menu, phone_number, operator);
            title = phone_number;
        } else {
            OperatorModel operatorModel = (OperatorModel) operator.get(0);
            title = ((OperatorModel) operator.get(0)).getOperatornama();
            currentFragment = PilihProdukFragment.newInstance(menu, operatorModel, phone_number);
        }

        if (currentFragment != null) showFragment(currentFragment, title);
    }

    /**
     * The picked product and its operator (OperatorProductListener), handled by onProductChosen.
     */
    @Override
    public final void onProdukSelected(ProductModel product, OperatorModel operator) {
        onProductChosen(product, operator);
    }

    public final void onProductChosen(ProductModel product, OperatorModel operator) {
        this.product = product;
        this.operator = operator;
        // A product of kind 3 that passes the check is submitted at once for the number confirmed
        // earlier.
        if (product.getJenisproduk() == 3) {
            if (c0_2.b(this, null)) {
                String nomor = nomorTujuan = this.nomorTujuan;
                presenter = new PaymentTransaction(nomor, product, menu, null, 5, 0, 0, this);
                // PrefixPaymentCallback receives this first submission, and onBayar uses it as
                // well.
                presenter.submitTransaction(new AuthResult(3), new PrefixPaymentCallback(this));
            }
        } else {
            // Other product kinds go to c0_2 with a RequestCallback carrying 16 and the product.
            new c0_2(product, operator, this,
                    new RequestCallback(this, 16, product)).f();
        }
    }

    @Override
    public final void onPinConfirmed(AuthResult auth) {
        // Acts only after a kind-3 selection has created a presenter.
        if (this.presenter != null)
            presenter.submitTransaction(auth, new PrefixInputCallback(this));
    }

    @Override
    public final void onBayar() {
        new c0_2(product, operator, this, new PrefixPaymentCallback(this)).f();
    }

    /**
     * "Kembali" on the inquiry result goes back one step, as the back key does.
     */
    @Override
    public final void onKembali() {
        onBackPressed();
    }
}
