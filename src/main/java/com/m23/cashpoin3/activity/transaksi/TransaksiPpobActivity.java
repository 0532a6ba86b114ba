/*
 * Runs a PPOB purchase that starts from a number-entry fragment, builds a PaymentTransaction once
 * a number is submitted, and later submits that same transaction again with the PIN result.
 * onCreate must run first, since every handler reads menu. onNomorSubmitted then fills nomor and
 * request, and onPinConfirmed relies on request already being set. onBayar hands the produk and
 * operator fields to c0_2 together with a callback bound to this activity.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;

import app.callback.CallbackHandler;
import app.callback.RequestCallback;
import app.clicks.BaseTransaksiActivity;
import app.clicks.CallbackDispatcher;
import app.transaksi.ui.InquiryActionListener;
import app.transaksi.ui.NomorListener;
import app.transaksi.ui.NomorPpobFragment;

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

public class TransaksiPpobActivity extends BaseTransaksiActivity implements NomorListener, PinConfirmListener, InquiryActionListener {

    /**
     * Parcelable "menu" extra from the launching intent; later steps read it for the product
     * value, the title and the image URL.
     */
    public KategoriMenuModel menu;
    public ProductModel produk;
    public OperatorModel operator;
    public String nomor;
    public PaymentTransaction request;

    @Override
    public final void onNomorSubmitted(String nomor) {
        if (c0_2.b(this, null)) {
            this.nomor = nomor;
            // The product argument is menu.getProduk() turned into text, not the produk field; the
            // other constants and the null are passed unchanged to the constructor.
            request = new PaymentTransaction(nomor, String.valueOf(menu.getProduk()), menu, null, 5, 0, 0, this);
            // The first submission uses a fresh AuthResult(3) rather than a PIN result, and the
            // RequestCallback is given this activity and the submitted number.
            request.submitTransaction(new AuthResult(3), new RequestCallback(this, 23, nomor));
        }
    }

    @Override
    public final void onPinConfirmed(AuthResult paymentRequest) {
        // Requires onNomorSubmitted to have set request first; the same transaction object is
        // submitted again, now with the PIN result.
        request.submitTransaction(paymentRequest, new CallbackDispatcher(4, this));
    }

    @Override
    public final void onBayar() {
        new c0_2(produk, operator, this, new CallbackHandler(25, this)).f();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_ppob);
        ActivityHelper.setupActivity(this);
        // Read before the fragment setup below, because that setup dereferences menu for the name
        // and image, so a missing extra fails there.
        menu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container);
        toolbar = findViewById(R.id.topAppBar);
        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(28, this));
        // The number-entry fragment is the first screen, titled with the menu name.
        showFragmentTitleFirst(NomorPpobFragment.newInstance(menu, menu.getNama(), menu.getImgurl()), menu.getNama());
        // Called only for its effect with this activity; the returned instance is not stored.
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
