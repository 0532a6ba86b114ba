package com.m23.cashpoin3.models.common;

import android.app.Activity;
import android.app.Application;

import com.m23.cashpoin3.models.objects.UserModel;

/**
 * The application class. It holds the state screens share: the logged-in user, the activity in
 * the foreground and the count of error dialogs on screen.
 */
public class App extends Application {

    /** The running application, for helpers made without a Context (Tools). */
    public static App instance;

    /** Topic the push messages for logged-in users go to. */
    public static final String MESSAGING_TOPIC = "reseller";

    /** The logged-in user, null for a guest. */
    public UserModel user;

    /** Set on resume and cleared on pause by MainActivity. */
    public Activity currentActivity;

    /**
     * Error dialogs on screen. DialogTask shows one only while this is below 1 and raises it;
     * DismissListener lowers it again.
     */
    public int dialogShownCount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
