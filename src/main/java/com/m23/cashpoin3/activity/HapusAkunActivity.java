/*
 * Shows the user passed in the intent through data binding, together with a delete-account button.
 * onCreate inflates activity_hapus_akun via DataBindingUtil, puts the "user" parcelable into the
 * binding and forces a rebind. It then colours the header card from AnalyticsHelper.getHeaderColor
 * and routes back navigation and the button to HapusAkunClickListener with codes 0 and 1.
 */
package com.m23.cashpoin3.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.binding.UserBinding;
import app.binding.UserDetailBinding;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ServiceLocator;

import app.alert.AlertDialogHelper;

import app.callback.HapusAkunClickListener;

import app.analytics.AnalyticsHelper;

public class HapusAkunActivity extends AppCompatActivity {
    public UserModel user;

    public MaterialToolbar toolbar;
    public MaterialButton deleteAccountButton;

    public UserBinding binding;
    public AlertDialogHelper session;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        int bindingInit = UserBinding.DEFAULT_CODE;
        // Inflating with a null parent and attachToParent false gives a detached root, which
        // setContentView then installs as the screen.
        binding = (UserBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.activity_hapus_akun, null, false);
        View rootView = binding.getRoot();
        setContentView(rootView);

        user = getIntent().getExtras().getParcelable("user");
        // Bind the user to the layout and request a rebind
        UserDetailBinding detailBinding = (UserDetailBinding) binding;
        detailBinding.mUser = user;
        // The flag update holds the binding's own monitor while it ORs bit 1 into mDirtyFlags.
        synchronized (detailBinding) {
            detailBinding.mDirtyFlags |= 1L;
        }
        detailBinding.notifyPropertyChanged(8);
        detailBinding.invalidateAll();

        session = (AlertDialogHelper) ServiceLocator.getInstance(this).session;

        // Initialize

        toolbar = findViewById(R.id.topAppBar);
        deleteAccountButton = findViewById(R.id.btn_hapusakun);

        // Setup

        MaterialCardView headerCard = rootView.findViewById(R.id.card_header);
        // Color.parseColor throws IllegalArgumentException if the returned string is not a colour
        // it can parse, such as "#RRGGBB".
        headerCard.setBackgroundColor(Color.parseColor(AnalyticsHelper.getHeaderColor(this)));

        // on button back click
        toolbar.setNavigationOnClickListener(new HapusAkunClickListener(this, 0));
        toolbar.setTitle(getString(R.string.hapus_akun));

        // setting
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupToolbar(this, toolbar);
        ActivityHelper.styleButton(this, deleteAccountButton);

        // Deletion handling is done by the listener; this class only wires it up.
        deleteAccountButton.setOnClickListener(new HapusAkunClickListener(this, 1));
    }
}
