/*
 * Shows one transaction's details in a data-bound layout. The transaction comes either as a
 * HistoryTransaksiModel under "transaksi", which is bound at once, or only as an id under "idtrx".
 * Either way loadTransaction then fetches it by id through ApiRequest2, with the reply going to
 * CallbackHandler, and with neither extra the screen finishes. The copy icons, print, complaint
 * and toolbar arrow go to TransaksiDetailClickListener with indexes 0 to 4.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.HistoryTransaksiModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.binding.BaseTransactionDetailBinding;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiRequest2;

import app.util.ServiceLocator;

import app.alert.AlertDialogHelper;

import app.camera.CallbackAdapter;

import app.callback.CallbackHandler;
import app.callback.TransaksiDetailClickListener;

public class TransaksiDetailActivity extends AppCompatActivity {
    
    public static final int defaultFlag = 0;
    
    public BaseTransactionDetailBinding binding;
    public MaterialToolbar toolbar;
    public HistoryTransaksiModel transaksi;
    public ImageView snCopy, tujuanCopy;
    public MaterialButton printButton, complaintButton;
    
    public String transactionId;
    
    public AlertDialogHelper appState;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = (BaseTransactionDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_transaksi_detail);
        final View rootView = binding.getRoot();
        
        // transaksi is still null at this point, so the layout is first bound without data; a
        // model from the intent replaces it below.
        binding.setTransaksi(transaksi);
        
        printButton = (MaterialButton) rootView.findViewById(R.id.btn_cetak);
        complaintButton = (MaterialButton) rootView.findViewById(R.id.btn_komplain);
        snCopy = (ImageView) rootView.findViewById(R.id.sn_copy);
        tujuanCopy = (ImageView) rootView.findViewById(R.id.tujuan_copy);
        
        toolbar = (MaterialToolbar) rootView.findViewById(R.id.topAppBar);
        toolbar.setTitle("Detail Transaksi");
        
        //Get application state
        final ServiceLocator locator = ServiceLocator.from(this);
        appState = (AlertDialogHelper)locator.appState;
    
        //Get intent value
        if (getIntent().getExtras().containsKey("transaksi")) {
            transaksi = (HistoryTransaksiModel) getIntent().getExtras().getParcelable("transaksi");
            // transactionId must be set before loadTransaction, which sends it with the request.
            transactionId = transaksi.getId();
            binding.setTransaksi(transaksi);
            // executePendingBindings applies the model right away instead of on the next frame, so
            // the fields are filled before the request starts.
            binding.executePendingBindings();
            loadTransaction();
        } else if (getIntent().getExtras().containsKey("idtrx")) {
            transactionId = getIntent().getExtras().getString("idtrx");
            loadTransaction();
        } else {
            finish();
        }
    
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupToolbar(this, toolbar);
        ActivityHelper.setupButton(this, printButton);
    
        toolbar.setOnMenuItemClickListener(new CallbackAdapter(23, this));
    
        snCopy.setOnClickListener(new TransaksiDetailClickListener(this, 0));
        tujuanCopy.setOnClickListener(new TransaksiDetailClickListener(this, 1));
        printButton.setOnClickListener(new TransaksiDetailClickListener(this, 2));
        complaintButton.setOnClickListener(new TransaksiDetailClickListener(this, 3));
        toolbar.setNavigationOnClickListener(new TransaksiDetailClickListener(this, 4));
    }
    
    @Override
    public final void onBackPressed() {
        // Calling finish after super makes Back close the screen even when super only popped a
        // fragment.
        super.onBackPressed();
        finish();
    }
    
    public final void loadTransaction() {
        // The request is not kept; its reply reaches CallbackHandler, which is given this
        // activity.
        new ApiRequest2(14, this, appState, new CallbackHandler(13, this), transactionId);
    }
}
