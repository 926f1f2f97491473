/*
 * Stand-in for io.realm.Realm (Realm's native library is built for Android devices only):
 * an in-memory store with the members the app calls.
 */
package io.realm;

import android.content.Context;

public class Realm {

    public static void init(Context context) {
    }
}
