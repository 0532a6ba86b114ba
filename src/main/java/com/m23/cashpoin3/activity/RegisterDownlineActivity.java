/*
 * Hosts RegisterDownlineFragment in the fragment_container frame and replaces whatever fragment
 * was there on each onCreate. It takes appState from the shared ServiceLocator as an
 * AlertDialogHelper and applies the common window styling.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.home.NomorListener;
import app.home.RegisterDownlineFragment;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ServiceLocator;

import app.alert.AlertDialogHelper;

public class RegisterDownlineActivity extends AppCompatActivity implements NomorListener {
    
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
    
        appState = (AlertDialogHelper)locator.appState;
        
        ActivityHelper.setupWindow(RegisterDownlineActivity.this);
    
        // Uses the fragment manager's plain beginTransaction; commit is asynchronous, so the
        // fragment is attached after onCreate returns.
        final FragmentManager _fm = RegisterDownlineActivity.this.getSupportFragmentManager();
        final FragmentTransaction _transaction = _fm.beginTransaction();
        _transaction.replace(fragmentContainer.getId(), downlineFragment);
        _transaction.commit();
    }
}
