// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): a real token
// comes only from Google's servers, so this one makes its token locally, keeps it for the install
// and answers through real gms Tasks (play-services-tasks).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

/**
 * The called members of FirebaseMessaging: the registration token and topic subscriptions.
 */
public final class FirebaseMessaging {

    private static final String PREFS = "firebase_messaging";
    private static final String TOKEN = "token";
    private static final String TOPICS = "topics";

    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** The instance for the running application. */
    public static synchronized FirebaseMessaging getInstance() {
        Context application = currentApplication();
        if (instance == null || instance.context != application) {
            instance = new FirebaseMessaging(application);
        }
        return instance;
    }

    /** The registration token of this install, made on first use and kept afterwards. */
    public Task<String> getToken() {
        SharedPreferences prefs = prefs();
        String token = prefs.getString(TOKEN, null);
        if (token == null) {
            byte[] random = new byte[32];
            new SecureRandom().nextBytes(random);
            token = Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            prefs.edit().putString(TOKEN, token).apply();
        }
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        Set<String> topics = new HashSet<>(prefs().getStringSet(TOPICS, new HashSet<>()));
        topics.add(topic);
        prefs().edit().putStringSet(TOPICS, topics).apply();
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        Set<String> topics = new HashSet<>(prefs().getStringSet(TOPICS, new HashSet<>()));
        topics.remove(topic);
        prefs().edit().putStringSet(TOPICS, topics).apply();
        return Tasks.forResult(null);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The running Application (what FirebaseApp gets from its content provider). */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
