/*
 * Runs a PPOB flow that begins with a product search fragment, which receives the menu as an
 * argument and this activity as its listener. onCreate must run first to load menu from the
 * intent. onBayar passes produk and operator to c0_2 with a callback bound here, and
 * onPinConfirmed submits request with the PIN result only when request is set. No method in this
 * class assigns produk, operator, nomor or request; they are public, so any value they hold comes
 * from code outside this class.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;

import app.callback.CallbackHandler;
import app.clicks.BaseTransaksiActivity;
import app.clicks.CallbackDispatcher;
import app.transaksi.ui.InquiryActionListener;
import app.transaksi.ui.OperatorPickerListener;
import app.transaksi.ui.ProdukSearchFragment;
import app.transaksi.ui.NomorProdukHost;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import host.NavigationClickListener;

import listeners.PinConfirmListener;

import app.util.ServiceLocator;

import auth.AuthResult;

import transaction.PaymentTransaction;

public class TransaksiPpobCariProdukActivity extends BaseTransaksiActivity implements InquiryActionListener, OperatorPickerListener, NomorProdukHost, PinConfirmListener {

    public KategoriMenuModel menu;
    public ProductModel produk;
    public OperatorModel operator;
    public String nomor;
    public PaymentTransaction request;

    @Override
    public final void onPinConfirmed(AuthResult paymentRequest) {
        // When no transaction exists yet, a PIN confirmation does nothing at all rather than
        // throwing.
        if (request != null) {
            request.submitTransaction(paymentRequest, new CallbackDispatcher(5, this));
        }
    }

    @Override
    public final void onBayar() {
        new c0_2(produk, operator, this, new CallbackHandler(26, this)).f();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_ppob_cari_produk);
        ActivityHelper.setupActivity(this);
        // Must be loaded before the fragment arguments below, which copy this same object.
        menu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container);
        toolbar = findViewById(R.id.topAppBar);
        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(29, this));

        ProdukSearchFragment fragment = new ProdukSearchFragment();
        Bundle args = new Bundle();
        // The menu goes into the fragment arguments under the same "menu" key the intent used.
        args.putParcelable("menu", menu);
        fragment.setArguments(args);
        // The listener is assigned directly on the instance, so the search fragment reports back
        // to this activity.
        fragment.listener = this;
        // The search fragment is the first screen, titled with the menu name.
        showFragmentTitleFirst(fragment, menu.getNama());

        ServiceLocator.getInstance(this);
    }

    /**
     * "Kembali" on the inquiry result goes back one step, as the back key does.
     */
    @Override
    public final void onKembali() {
        onBackPressed();
    }
}
