/*
 * Shows one payment's details, identified by the "paymentid" extra, through a data-bound layout
 * backed by PaymentDetailViewModel. onCreate binds the view model and stores the id. It then calls
 * loadDetail and observes the detail LiveData with a CallbackHandler. Toolbar and guide button
 * clicks go to PaymentDetailClickListener and CallbackAdapter. showGuide opens a GuideFragmentBase
 * tagged "guide", and onDestroy cancels the view model's timer.
 */
package com.m23.cashpoin3.activity;

import app.helpers.ViewInflater;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.binding.PaymentDetailBinding;
import app.binding.ProductGridBinding;

import androidx.appcompat.app.AppCompatActivity;

import payment.guide.GuideFragmentBase;

import app.util.ServiceLocator;

import app.viewmodels.PaymentDetailViewModel;

import app.camera.CallbackAdapter;

import app.callback.CallbackHandler;
import app.callback.PaymentDetailClickListener;

public class PaymentDetailActivity extends AppCompatActivity {

    public MaterialToolbar toolbar;
    public ProductGridBinding binding;
    public PaymentDetailViewModel viewModel;
    public FrameLayout detailContainer;
    public MaterialButton guideButton;
    public Fragment detailFragment;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        // The binding created for activity_payment_detail is cast to ProductGridBinding here and
        // to PaymentDetailBinding below; both casts assume that implementation class.
        binding = (ProductGridBinding) DataBindingUtil.setContentView(this, R.layout.activity_payment_detail);
        View rootView = binding.getRoot();
        binding.setLifecycleOwner(this);
    
        //Menggunakan aktivity sebagai viewmodel provider
        //Sehingga viewmodel akan tetap ada selama activity masih ada
        viewModel = (PaymentDetailViewModel) new androidx.lifecycle.ViewModelProvider(this).get(PaymentDetailViewModel.class);

        // Bind the view model and schedule a rebind of the layout
        PaymentDetailBinding bindingImpl = (PaymentDetailBinding) binding;
        // The view model field is written directly, so the binding is told by hand: dirty bit 4 is
        // set under the binding's monitor, property 9 is notified, and all bindings are
        // invalidated for a rebind.
        bindingImpl.mViewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(9);
        bindingImpl.invalidateAll();
        
        detailContainer = (FrameLayout) rootView.findViewById(R.id.fragment_detail);
        guideButton = (MaterialButton) rootView.findViewById(R.id.button_panduan_pembayaran);
    
        //Get data from intent adn validate paymentid
        if (getIntent().hasExtra("paymentid")) {
            // The id is stored on the view model before loadDetail runs further down.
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
    
        // loadDetail is called before the observer is attached; LiveData hands its current value
        // to a newly active observer, so a value already posted is not missed.
        viewModel.loadDetail();
        viewModel.detail.observe(this, new CallbackHandler(9, this));
    
        guideButton.setOnClickListener(new PaymentDetailClickListener(this, 1));
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including recreation after rotation, while the activity-scoped
        // view model itself survives that. Exceptions from cancel are swallowed so teardown still
        // completes.
        if (viewModel != null) {
            try {
                
                if (viewModel.timer != null) {
                    viewModel.timer.cancel();
                }
                
            } catch (Exception e) {}
        }
    }

    /**
     * Static helper that takes the activity as its target; the fragment is shown with the open
     * transition under the tag "guide", by which the fragment manager can find it again.
     */
    public static void showGuide(final PaymentDetailActivity target, final GuideFragmentBase fragment) {
        final FragmentManager fm = target.getSupportFragmentManager();
        final FragmentTransaction transaction = ViewInflater.beginTransaction(fm, fm);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN); //FragmentTransaction.TRANSIT_FRAGMENT_OPEN
        fragment.show(transaction, "guide");
    }
}
