/*
 * Stand-in for io.realm.Realm (Realm's native library is built for Android devices only):
 * an in-memory store with the members the app calls. Realm.init starts the app's store; every
 * default instance reads and writes that one store, writes only inside a transaction.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static Map<Class<?>, List<RealmObject>> store;
    private boolean closed;
    private boolean inTransaction;

    public static void init(Context context) {
        store = new HashMap<>();
    }

    public static Realm getDefaultInstance() {
        if (store == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(rows(clazz));
    }

    /** Copies the object into the store; the copy is the managed object returned. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        E copy = copy(object);
        rows((Class<E>) object.getClass()).add(copy);
        return copy;
    }

    /**
     * Runs the transaction, then calls onSuccess, or onError after undoing its writes, on the
     * caller's looper as Realm does.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        checkOpen();
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper.");
        }
        Handler handler = new Handler(Looper.myLooper());
        Map<Class<?>, List<RealmObject>> before = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> e : store.entrySet()) {
            before.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        inTransaction = true;
        try {
            transaction.execute(this);
        } catch (final Throwable error) {
            store.clear();
            store.putAll(before);
            if (onError != null) handler.post(() -> onError.onError(error));
            return;
        } finally {
            inTransaction = false;
        }
        if (onSuccess != null) handler.post(onSuccess::onSuccess);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> List<E> rows(Class<E> clazz) {
        List<RealmObject> list = store.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            store.put(clazz, list);
        }
        return (List<E>) list;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field f : object.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                f.set(copy, f.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
