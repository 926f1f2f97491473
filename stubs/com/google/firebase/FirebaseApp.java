/*
 * Stand-in for com.google.firebase.FirebaseApp (Firebase core): Firebase's servers cannot be had
 * here. It keeps the initialised apps and their application context for the other stand-ins.
 */
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {
    private static final List<FirebaseApp> apps = new ArrayList<>();
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        apps.clear();
        FirebaseApp app = new FirebaseApp(context.getApplicationContext());
        apps.add(app);
        return app;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        return new ArrayList<>(apps);
    }

    public static synchronized FirebaseApp getInstance() {
        if (apps.isEmpty()) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return apps.get(0);
    }

    public Context getApplicationContext() {
        return context;
    }
}
