/*
 * Hosts the main screen: a bottom navigation bar whose item selections go to navigationListener,
 * and a frame that starts with HomeFragment. The signed-in user arrives as the "user" parcelable
 * extra and is written both into AkunViewModel.userModel and into App.user. onActivityResult does
 * the same when a child screen returns request code 3 with a user. onResume refreshes the view
 * model each time the screen comes back. App.currentActivity points at this activity between
 * onResume and onPause.
 */
package com.m23.cashpoin3.activity;

import androidx.core.content.ContextCompat;
import app.helpers.ViewInflater;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.home.HomeFragment;
import app.home.HistoryFragment;
import app.home.MainAkunFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.common.App;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.analytics.AnalyticsHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ServiceLocator;

import viewmodel.AkunViewModel;

import listeners.ReselectionListener;
import listeners.SelectionListener;

import app.callback.CallbackHandler;

public class MainActivity extends AppCompatActivity implements SelectionListener, ReselectionListener {
    
    public HomeFragment homeFragment;
    public MainAkunFragment accountFragment;
    public HistoryFragment historyFragment;
    public MainAkunFragment pendingFragment;

    public AkunViewModel mainViewModel;
    public BottomNavigationView bottomNav;

    /**
     * Set by the first back press and cleared by a delayed post 2000 ms later; while it is true,
     * the next back press exits.
     */
    public boolean backPressedOnce = false;
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Only results for request code 3 that carry data are handled; Android passes a null
        // Intent when the child finished without setting result data.
        if (requestCode == 3 && result != null) {
            if (result.hasExtra("user")) {
                UserModel user = (UserModel) result.getExtras().getParcelable("user");
                // A "user" extra that unparcels to null makes the view model reload instead.
                // Otherwise the returned user replaces both the LiveData value and App.user, so
                // the two hold the same object.
                if (user == null) {
                    mainViewModel.refresh();
                } else {
                    mainViewModel.userModel.setValue(user);
                    ((App) mainViewModel.getApplication()).user = user;
                }
            }
        }
    }

    /**
     * The four interface callbacks have empty bodies; bottom navigation selections are delivered
     * to navigationListener, registered in onCreate.
     */
    @Override
    public final void onOptionSelected(int index) {

    }

    @Override
    public final void onItemReselected(androidx.appcompat.widget.s menuItem, int reselected) {

    }

    @Override
    public final void onItemSelected(androidx.appcompat.widget.s menuItem, int selected) {

    }

    @Override
    public final void onTabSelected(int index) {

    }

    @Override
    public final void onBackPressed() {
        // For example, a press at 0 ms shows the toast, a press at 1500 ms exits, but a second
        // press at 2500 ms finds the flag already reset and shows the toast again.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Tekan sekali lagi untuk keluar", Toast.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(() -> backPressedOnce = false, 2000); // Reset after 2 sec
        }
    }

    /**
     * Built in the field initializer, before onCreate runs, with this activity as its target.
     */
    public final CallbackHandler navigationListener = new CallbackHandler(8, MainActivity.this);
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Scoped to the activity, so the provider returns the same AkunViewModel instance after a
        // configuration change.
        mainViewModel = (AkunViewModel) new androidx.lifecycle.ViewModelProvider(this).get(AkunViewModel.class);

        //Bottom Navigation
        bottomNav = (BottomNavigationView) findViewById(R.id.main_bottom_nav);
        bottomNav.setOnNavigationItemSelectedListener(navigationListener);

        ServiceLocator.from(this);
        
        // A failure here, such as Color.parseColor throwing IllegalArgumentException on an invalid
        // primary color string, is reported to CrashReporter instead of crashing. Any later step
        // inside the block, including ActivityHelper.setupWindow, is then skipped.
        try {

            // Each state row pairs with the color at the same index in colors: the negated
            // attribute matches unselected items and the plain one matches the selected item.
            int[][] states = new int[][] {
                    new int[] { -android.R.attr.state_selected }, // unselected
                    new int[] {  android.R.attr.state_selected }  // selected
            };

            int[] colors = new int[] {
                    getResources().getColor(R.color.UnselectedState),
                    Color.parseColor(AnalyticsHelper.getPrimaryColor(this))
            };

            ColorStateList colorStates = new ColorStateList(states, colors);
            bottomNav.setItemIconTintList(colorStates);
            bottomNav.setForegroundTintList(colorStates);
            bottomNav.setItemTextColor(colorStates);

            ActivityHelper.setupWindow(this);

        } catch (Exception e) {
            crash.CrashReporter.getInstance().recordException(e);
        }
        
        // Copies the user into the view model and into the application-wide field so both stay in
        // step; without the extra neither is set here.
        if (getIntent().hasExtra("user")) {
            
            final UserModel user = (UserModel) getIntent().getExtras().getParcelable("user");
            mainViewModel.userModel.setValue(user);
            ((App) mainViewModel.getApplication()).user = user;
            
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
            // versions skip the check; request code 23 is the one matched in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    androidx.core.app.ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.POST_NOTIFICATIONS }, 23);
                }
            }
        }
        
        // Runs on every onCreate, including recreation, and replace swaps out whatever fragment
        // main_frame held.
        homeFragment = new HomeFragment();
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = ViewInflater.beginTransaction(fm, fm);
        transaction.replace(R.id.main_frame, homeFragment);
        transaction.commit();
    }
    
    /**
     * Clears App.currentActivity when the screen leaves the foreground; onResume sets it again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ((App)getApplicationContext()).currentActivity = null;
    }
    
    @Override
    public final void onRequestPermissionsResult(int reqCode, String[] perms, int[] grantResult) {
        super.onRequestPermissionsResult(reqCode, perms, grantResult);

        if (reqCode == 23) {
            // grantResult can be empty when the permission request is cancelled, hence the length
            // check.
            if (grantResult.length > 0) {
                int result = grantResult[0];
            }
        }
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        ((App)getApplicationContext()).currentActivity = this;
        // Android delivers onActivityResult before onResume, so this refresh runs after any user
        // stored there.
        mainViewModel.refresh();
    }
}
