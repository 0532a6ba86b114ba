/*
 * Launch screen that paints its root layout in the primary color and asks Firebase Messaging for
 * the device token. Token success and failure go to CallbackHandler and CallbackAdapter on the
 * main thread. The token is sent with ApiRequest2 through showRetryDialog, whose SplashCallback
 * handles the reply. navigateToMain opens MainActivity with the loaded user only when both
 * tokenLoaded and userLoaded are true. showServerError builds an alert from the server_gagal and
 * koneksi_coba_lagi strings.
 */
package com.m23.cashpoin3.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.models.responses.ModelResponse;
import com.m23.cashpoin3.utils.ActivityHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;

import app.api.ApiRequest2;

import app.analytics.AnalyticsHelper;

import app.util.ServiceLocator;

import app.alert.AlertDialogHelper;

import app.callback.CallbackHandler;
import app.callback.SplashCallback;

import app.camera.CallbackAdapter;

public class Splash extends AppCompatActivity {

    /**
     * Refers to this same instance; set in onCreate and used by the static helpers as the Intent
     * context.
     */
    public Splash activity;
    public AlertDialogHelper appState;
    public ConstraintLayout rootLayout;

    public ModelResponse userResponse;

    /**
     * Boxed Booleans that navigateToMain unboxes, so they must never be set to null.
     */
    public Boolean tokenLoaded = false;
    public Boolean userLoaded = false;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        final ServiceLocator locator = ServiceLocator.from(this);
    
        appState = (AlertDialogHelper)locator.appState;
        activity = Splash.this;

        rootLayout = (ConstraintLayout) findViewById(R.id.constraintlayout);

        ActivityHelper.setupWindow(activity);

        rootLayout.setBackgroundColor(Color.parseColor(AnalyticsHelper.getPrimaryColor(this)));

        Task task = FirebaseMessaging.getInstance().getToken();
        CallbackHandler successListener = new CallbackHandler(12, Splash.this);
        // MAIN_THREAD makes both listeners run on the UI thread, where they may touch views and
        // start activities.
        java.util.concurrent.Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, successListener);
        task.addOnFailureListener(executor, new CallbackAdapter(20, Splash.this));
    }

    public static void navigateToMain(final Splash target) {
        // Calling before both flags are set does nothing, so it can be called after each of the
        // two loads and only a call that sees both set moves on.
        if (target.tokenLoaded && target.userLoaded) {

            // Once userLoaded is true, userResponse must hold a model of type UserModel or this
            // cast throws.
            final UserModel model = (UserModel) target.userResponse.model;
        
            Intent intent = new Intent(target.activity, MainActivity.class);
            intent.putExtra("user", model);
            target.startActivity(intent);
            // finish removes the splash from the task, so Back in MainActivity does not return
            // here.
            target.finish();

        }
    }
    
    public static void showRetryDialog(Splash target, String deviceToken) {
        // The request object is not kept; its reply reaches SplashCallback, created with the token
        // and index 2.
        new ApiRequest2(7, target, target.appState, new SplashCallback(target, deviceToken, 2), deviceToken);
    }

    public static void showServerError(Splash target, String deviceToken) {
        // The helper is constructed and not stored; its SplashCallback carries the same device
        // token.
        new AlertDialogHelper(target,
                R.drawable.alert_image,
                target.getString(R.string.server_gagal),
                target.getString(R.string.koneksi_coba_lagi),
                new SplashCallback(target, deviceToken, 0)
        );
    }

    /**
     * The messaging token arrived: it goes to the server with the settings request, as in
     * showRetryDialog.
     */
    public static void saveToken(Splash target, String deviceToken) {
        showRetryDialog(target, deviceToken);
    }
}
