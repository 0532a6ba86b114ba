package com.m23.cashpoin3.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.a_2;
import androidx.fragment.app.m0_2;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import fragments.NomorListener;
import app.home.RegisterDownlineFragment;

import f.l_2;

import services.ServiceLocator;

import v1.AlertDialogHelper;

/**
 * Hosts RegisterDownlineFragment inside fragment_container.
 */
public class RegisterDownlineActivity extends l_2 implements NomorListener {
    
    public RegisterDownlineFragment downlineFragment;
    public FrameLayout fragmentContainer;
    public AlertDialogHelper appState;
   
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_downline);

        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        
        downlineFragment = new RegisterDownlineFragment();

        final ServiceLocator locator = ServiceLocator.from(RegisterDownlineActivity.this);
    
        // The dialog helper is taken from the service locator, so it is the same appState instance
        // the other screens get from the locator.
        appState = (AlertDialogHelper)locator.appState;
        
        ActivityHelper.setupWindow(RegisterDownlineActivity.this);
    
        final m0_2 _fm = RegisterDownlineActivity.this.C();
        final a_2 _transaction = new a_2(_fm);
        // The fragment is placed by the container's view id, so that id must be set in
        // activity_register_downline.
        _transaction.k(fragmentContainer.getId(), downlineFragment);
        _transaction.e(false);
    }
}
