/*
 * Collects a new account's details: name, address, PIN, phone number and referral code, plus a
 * province, city and district from three spinners. It needs the "nomor" extra, which prefills the
 * phone field; without it the screen opens LoginActivity and finishes. onCreate colors the
 * register button with the primary color and fires an ApiRequest whose results go to
 * RegisterRegionCallback. It routes the register and logout buttons to RegisterClickListener with
 * indexes 0 and 1.
 */
package com.m23.cashpoin3.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Spinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiRequest;

import app.analytics.AnalyticsHelper;

import app.util.ServiceLocator;

import app.alert.AlertDialogHelper;

import app.callback.RegisterClickListener;
import app.callback.RegisterRegionCallback;

public class RegisterActivity extends AppCompatActivity {

    public static final int defaultFlag = 0;
    
    public TextInputLayout nameLayout, addressLayout, pinLayout, phoneLayout, referralLayout;
    public Spinner provinceSpinner, citySpinner, districtSpinner;
    public MaterialButton registerButton, logoutButton;
    /**
     * Phone number from the "nomor" extra; it stays null when the extra is missing.
     */
    public String phoneNumber;
    
    public AlertDialogHelper appState;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        
        nameLayout = (TextInputLayout) findViewById(R.id.input_nama);
        addressLayout = (TextInputLayout) findViewById(R.id.input_alamat);
        pinLayout = (TextInputLayout) findViewById(R.id.input_pin);
        phoneLayout = (TextInputLayout) findViewById(R.id.input_nohp);
        referralLayout = (TextInputLayout) findViewById(R.id.input_referral);
        provinceSpinner = (Spinner) findViewById(R.id.input_provinsi);
        citySpinner = (Spinner) findViewById(R.id.input_kota);
        districtSpinner = (Spinner) findViewById(R.id.input_distrik);
        registerButton = (MaterialButton) findViewById(R.id.btn_daftar);
        logoutButton = (MaterialButton) findViewById(R.id.btn_logout);
        
        if (getIntent().hasExtra("nomor")) {
            phoneNumber = getIntent().getStringExtra("nomor");
            
            // getEditText returns null when the layout holds no EditText child, in which case the
            // prefill is skipped.
            if (phoneLayout.getEditText() != null) {
                phoneLayout.getEditText().setText(phoneNumber);
            }
            
        } else {
            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
            finish();
        }
        
        final ServiceLocator locator = ServiceLocator.from(this);
    
        appState = (AlertDialogHelper)locator.appState;
        ActivityHelper.setupWindow(RegisterActivity.this);
    
        // Color.parseColor throws IllegalArgumentException when the primary color string is not a
        // valid color, and nothing in this method catches it.
        MaterialButton[] buttons = {registerButton};
        int primaryColor = Color.parseColor(AnalyticsHelper.getPrimaryColor(this));
        buttons[0].setBackgroundColor(primaryColor);
    
        // All five text layouts get the same styling in one call; the spinners are not included.
        ActivityHelper.setupInputLayouts(RegisterActivity.this, new TextInputLayout[]{
                nameLayout,
                addressLayout,
                pinLayout,
                phoneLayout,
                referralLayout
        });
    
        // The request object is not kept; its outcome reaches this screen only through
        // RegisterRegionCallback, which is given the activity.
        new ApiRequest(this, appState, new RegisterRegionCallback(this, 0), 28);
        
        registerButton.setOnClickListener(new RegisterClickListener(this, 0));
        logoutButton.setOnClickListener(new RegisterClickListener(this, 1));
    }
}
