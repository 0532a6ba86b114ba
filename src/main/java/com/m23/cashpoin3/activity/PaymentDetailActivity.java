package com.m23.cashpoin3.activity;

import a0.y_2;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.c_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.s;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.binding.PaymentDetailBinding;
import app.binding.ProductGridBinding;

import f.l_2;

import payment.guide.GuideFragmentBase;

import services.ServiceLocator;

import viewmodels.PaymentDetailViewModel;

import app.camera.CallbackAdapter;

import app.callback.CallbackHandler;
import app.callback.PaymentDetailClickListener;

/**
 * Shows one payment, identified by the "paymentid" extra. Without that extra the activity
 * finishes.
 */
public class PaymentDetailActivity extends l_2 {

    public MaterialToolbar toolbar;
    public ProductGridBinding binding;
    public PaymentDetailViewModel viewModel;
    public FrameLayout detailContainer;
    public MaterialButton guideButton;
    public s detailFragment;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        binding = (ProductGridBinding) c_2.d(this, R.layout.activity_payment_detail);
        View rootView = binding.I;
        binding.G(this);
    
        //Menggunakan aktivity sebagai viewmodel provider
        //Sehingga viewmodel akan tetap ada selama activity masih ada
        viewModel = (PaymentDetailViewModel) new c6.b_2(this).r(PaymentDetailViewModel.class);

        // Bind the view model and schedule a rebind of the layout
        PaymentDetailBinding bindingImpl = (PaymentDetailBinding) binding;
        // Assigning the field directly skips any setter, so dirty bit 4 is raised by hand. Every
        // write to mDirtyFlags here is made while holding the binding's monitor.
        bindingImpl.mViewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 4L;
        }
        bindingImpl.n(9);
        bindingImpl.F();
        
        detailContainer = (FrameLayout) rootView.findViewById(R.id.fragment_detail);
        guideButton = (MaterialButton) rootView.findViewById(R.id.button_panduan_pembayaran);
    
        //Get data from intent adn validate paymentid
        if (getIntent().hasExtra("paymentid")) {
            viewModel.paymentId = getIntent().getExtras().getString("paymentid");
        } else {
            finish();
        }
    
        toolbar = (MaterialToolbar) rootView.findViewById(R.id.topAppBar);
        toolbar.setTitle("Detail Pembayaran");
        
        ServiceLocator.from(this);
    
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupToolbar(this, toolbar);
    
        toolbar.setNavigationOnClickListener(new PaymentDetailClickListener(this, 0));
        toolbar.setOnMenuItemClickListener(new CallbackAdapter(15, this));
    
        viewModel.loadDetail();
        viewModel.detail.e(this, new CallbackHandler(9, this));
    
        guideButton.setOnClickListener(new PaymentDetailClickListener(this, 1));
    }
    
    @Override
    public final void onDestroy() {
        // The timer lives in the view model, so it is cancelled here. Any exception from cancel is
        // swallowed, so destruction always completes.
        super.onDestroy();
        if (viewModel != null) {
            try {
                
                if (viewModel.timer != null) {
                    viewModel.timer.cancel();
                }
                
            } catch (Exception e) {}
        }
    }

    /**
     * Opens the given guide fragment under the tag "guide", using target's own fragment manager.
     */
    public static void showGuide(final PaymentDetailActivity target, final GuideFragmentBase fragment) {
        final m0_2 fm = target.C();
        final a_2 transaction = y_2.f(fm, fm);
        transaction.f = 4097; //FragmentTransaction.TRANSIT_FRAGMENT_OPEN
        fragment.g0(transaction, "guide");
    }
}
