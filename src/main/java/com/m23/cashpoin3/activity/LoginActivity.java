/*
 * Hosts the login flow in one fragment container. onCreate shows a LoginNomorFragment, and
 * showStep constructs an ApiRequest2 with the stored inputCode and the step index, whose result
 * goes to a SelectionCallback. onBackPressed returns stepIndex to 0 from 1 or 2. If back is
 * pressed at step 0 and the activity was opened with mainactivity=false, it starts MainActivity
 * with a null user and finishes.
 */
package com.m23.cashpoin3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.home.LoginContract;
import app.home.LoginFragment;
import app.home.LoginNomorFragment;
import app.home.NomorFragmentListener;
import app.home.PilihMetodeFragment;
import app.home.StepHost;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiRequest2;

import app.util.ServiceLocator;

import app.alert.AlertDialogHelper;

import callbacks.SelectionCallback;

public class LoginActivity extends AppCompatActivity implements StepHost, LoginContract, NomorFragmentListener {

    /**
     * Defaults to true, so without the "mainactivity" extra the back-at-step-0 branch never opens
     * MainActivity.
     */
    public boolean fromMainActivity = true;
    public static final int DEFAULT_CODE = 0;

    public FrameLayout fragmentContainer;

    /**
     * Sent with every request that showStep makes; it is not assigned anywhere in this class.
     */
    public String inputCode;
    public String inputName;

    public AlertDialogHelper session;

    /**
     * Checked and decremented only in onBackPressed; this class never increments it.
     */
    public int stepIndex = 0;

    public LoginNomorFragment loginFragment;
    public LoginFragment secondaryFragment;
    public PilihMetodeFragment pageFragment;

    public final void showStep(int index) {
        // A new b_2 is built on each call from the logo drawable, this activity and two empty
        // strings, and passed to SelectionCallback together with the index and code 5.
        android.support.v4.media.b_2 header = new android.support.v4.media.b_2(R.drawable.main_logo_light_small, this, "", "");
        new ApiRequest2(inputCode, index, this, session, new SelectionCallback(this, header, index, 5), 24);
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs first, and the step checks below still run after it.
        super.onBackPressed();

        if (stepIndex == 0 && !fromMainActivity) {
            startActivity(new Intent(this, MainActivity.class).putExtra("user", (Parcelable) null));
            finish();
        }

        // Both branches end at 0 (1 minus 1, 2 minus 2); any other value is left unchanged.
        if(stepIndex == 1) stepIndex -= 1;
        else if (stepIndex == 2) stepIndex -= 2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        fragmentContainer = findViewById(R.id.fragment_container);

        loginFragment = new LoginNomorFragment();

        session = (AlertDialogHelper) ServiceLocator.getInstance(this).session;

        // Setup

        ActivityHelper.setupSystemBars(this);

        FragmentManager loginFragmentManager = getSupportFragmentManager();
        // replace removes any fragment already in the container. commit is asynchronous, so the
        // fragment is attached after onCreate returns.
        FragmentTransaction replaceFragment = loginFragmentManager.beginTransaction();
        replaceFragment.replace(fragmentContainer.getId(), loginFragment);
        replaceFragment.commit();

        // Read after the fragment commit; the flag matters only later, in onBackPressed.
        if(getIntent().hasExtra("mainactivity"))
            fromMainActivity = getIntent().getExtras().getBoolean("mainactivity");
    }
}
