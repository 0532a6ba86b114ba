/*
 * Handles a menu whose products are picked by nominal. onCreate shows a nominal list for menu type
 * 41 or a single-product page for type 42. When a nominal is chosen, a product of kind 3 is
 * submitted at once through a new PaymentTransaction if c0_2.b allows it; other kinds go through
 * c0_2 with a RequestCallback. onPinConfirmed submits again through that same presenter. onBayar
 * and onKembali answer the pay and back actions of the inquiry result.
 */
package com.m23.cashpoin3.activity.transaksi;

import app.clicks.NominalCallback;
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

import app.transaksi.ui.InquiryActionListener;
import app.transaksi.ui.NominalProductFragment;
import app.transaksi.ui.SingleProductFragment;

import listeners.PinConfirmListener;
import app.callbacks.TransaksiCallback;

import auth.AuthResult;

import app.camera.CallbackAdapter;

import app.callback.RequestCallback;

public class NewTransaksiNominalActivity extends BaseTransaksiActivity implements InquiryActionListener,
        TransaksiCallback, PinConfirmListener {

    public KategoriMenuModel menu;
    public ProductModel product;
    public OperatorModel operator;
    /**
     * The destination number, set each time a nominal is chosen.
     */
    public String nomorTujuan;

    /**
     * Set only in the kind-3 branch of onNominalSelected; onPinConfirmed does nothing while it is
     * null.
     */
    public PaymentTransaction presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_elektrik_pilih_produk);

        ActivityHelper.setupWindow(this);

        toolbar = findViewById(R.id.topAppBar);
        menu = getIntent().getParcelableExtra("menu");
        fragmentContainer = findViewById(R.id.fragment_container_item);

        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(13,this));

        // Menu types other than 41 and 42 show no fragment at all.
        switch (menu.getType()) {
            case 41:
                NominalProductFragment nominalFragment = new NominalProductFragment();
                Bundle nominalArgs = new Bundle();
                nominalArgs.putParcelable("menu", menu);
                nominalFragment.setArguments(nominalArgs);
                // The nominal list is opened with selectable set to false.
                nominalFragment.selectable = false;
                showFragmentTitleFirst(nominalFragment, menu.getNama());
                break;
            case 42:
                Fragment singleFragment = new SingleProductFragment();
                Bundle singleArgs = new Bundle();
                singleArgs.putParcelable("menu", menu);
                singleFragment.setArguments(singleArgs);
                showFragmentTitleFirst(singleFragment, menu.getNama());
                break;
        }
    }

    @Override
    public final void onNominalSelected(String nomor, ProductModel product, OperatorModel operator) {
        this.nomorTujuan = nomor;
        this.product = product;
        this.operator = operator;

        if (product.getJenisproduk() == 3) {
            // Unlike the other transaction screens, this check is given the product instead of
            // null.
            if (c0_2.b(this, product)) {
                presenter = new PaymentTransaction(nomor, product, menu, null, 5, 0, 0, this);
                // The first submission uses AuthResult(3) and NominalCallback with 1; the later
                // PIN submission uses NominalCallback with 0.
                presenter.submitTransaction(new AuthResult(3),
                        new NominalCallback(this,1));
            }
        } else {
            // For any other product kind, the stored operator and a RequestCallback carrying 13
            // and the product go to c0_2.
            new c0_2(product, this.operator, this,
                    new RequestCallback(this, 13, product)).f();
        }
    }

    @Override
    public final void onPinConfirmed(AuthResult auth) {
        if (this.presenter == null) return;

        presenter.submitTransaction(auth, new NominalCallback(this, 0));
    }

    @Override
    public final void onBayar() {
        // Pay on the inquiry result goes through c0_2 again with the stored product and operator,
        // here with CallbackAdapter 26.
        new c0_2(product, operator, this, new CallbackAdapter(26, this)).f();
    }

    /**
     * "Kembali" on the inquiry result goes back one step, as the back key does.
     */
    @Override
    public final void onKembali() {
        onBackPressed();
    }
}
