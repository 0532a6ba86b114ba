/*
 * Lets the user enter a number, and pick its operator when the menu has more than one, then choose
 * a product in NomorProdukFragment. onNomorSelected carries the number and operator into the
 * product step. onProdukSelected submits a product of kind 3 at once through a new
 * PaymentTransaction and sends other kinds to c0_2 with a HistoryResultCallback. PIN confirmation
 * and onBayar reuse the stored presenter, product and operator.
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
import app.transaksi.ui.NomorOperatorFragment;
import app.transaksi.ui.NomorProdukFragment;
import app.transaksi.ui.NomorSelectionListener;
import app.transaksi.ui.ProdukSelectListener2;

import listeners.PinConfirmListener;

import auth.AuthResult;

import results.HistoryResultCallback;

import app.camera.CallbackAdapter;

import app.callback.CallbackHandler;
import app.callback.RequestCallback;

public class NewTransaksiPrefixFilter extends BaseTransaksiActivity implements ProdukSelectListener2,
        NomorSelectionListener, PinConfirmListener, InquiryActionListener {

    public KategoriMenuModel menu;
    public ProductModel product;
    public OperatorModel operator;
    public PaymentTransaction presenter;
    /**
     * Holds the number of the last kind-3 product that passed the check; other kinds leave it
     * unchanged.
     */
    public String prefix;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_elektrik);

        ActivityHelper.setupWindow(this);

        menu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container);
        toolbar = findViewById(R.id.topAppBar);

        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(15, this));
        // With more than one operator, NomorOperatorFragment asks for the number and operator and
        // reports them to onNomorSelected. With one operator or none, the product step opens
        // directly with only the menu.
        if (menu.getOperators().size() > 1) {
            NomorOperatorFragment fragment = new NomorOperatorFragment();
            Bundle args = new Bundle();
            args.putParcelable("menu", menu);
            fragment.setArguments(args);
            fragment.listener = this;
            showFragmentTitleFirst(fragment, menu.getNama());
        } else
            showFragmentTitleFirst(NomorProdukFragment.newInstance(menu), menu.getNama());
    }

    @Override
    public final void onNomorSelected(String nomor, OperatorModel operator) {
        // Both the menu and the chosen number and operator go to the product step, which is titled
        // with the operator's name.
        showFragment(NomorProdukFragment.newInstanceWithNomor(menu ,operator, nomor), operator.getOperatornama());
    }

    @Override
    public final void onProdukSelected(String nomor, ProductModel product, OperatorModel operator) {
        this.product = product;
        this.operator = operator;

        if (product.getJenisproduk() == 3) {
            if (c0_2.b(this, null)) {
                // The number is stored before the presenter is built from it.
                this.prefix = nomor;
                presenter = new PaymentTransaction(nomor, product, menu, null, 5, 0, 0, this);
                // The first submission uses AuthResult(3) and a RequestCallback carrying 15 and
                // the number.
                presenter.submitTransaction(new AuthResult(3),
                        new RequestCallback(this,15, nomor));
            }
        } else
            new c0_2(product, operator, this, new HistoryResultCallback(this,
                    nomor, product, 14)).f();
    }

    @Override
    public final void onPinConfirmed(AuthResult auth) {
        // A confirmation is ignored until a kind-3 selection has created a presenter.
        if (this.presenter == null) return;

        presenter.submitTransaction(auth, new CallbackAdapter(28, this));
    }

    @Override
    public final void onBayar() {
        // Pay on the inquiry result reuses the stored product and operator with CallbackHandler
        // 16.
        new c0_2(product, operator, this, new CallbackHandler(16, this)).f();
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
