/*
 * Stand-in for io.realm.Realm (Realm's native library is built for Android devices only):
 * a store with the members the app calls. Realm.init opens the app's store from default.realm
 * in the app's files folder, as Realm keeps it; on a new install (no such file yet) it starts
 * from the database that ships with the app, the asset default.realm. Every default instance
 * reads and writes that one store, writes only inside a transaction, and each transaction that
 * succeeds writes the store back to the file.
 * File format (UTF-8 text, tab-separated): per table, a line with the model's class name and
 * its field names, then one line per row with the fields' values; an empty line ends a table.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static Map<Class<?>, List<RealmObject>> store;
    private static File file;
    private boolean closed;
    private boolean inTransaction;

    public static void init(Context context) {
        store = new HashMap<>();
        file = new File(context.getFilesDir(), "default.realm");
        try (InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open("default.realm")) {
            read(in);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not open " + file, e);
        }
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
     * Runs the transaction and writes the store to its file, then calls onSuccess, or onError
     * after undoing its writes, on the caller's looper as Realm does.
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
            write();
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

    /** Reads tables in the file format above into the store. */
    private static void read(InputStream in) throws IOException, ReflectiveOperationException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String[] header = null;
        Class<?> clazz = null;
        for (String line; (line = reader.readLine()) != null; ) {
            String[] cells = line.split("\t", -1);
            if (line.isEmpty()) {
                header = null;
            } else if (header == null) {
                header = cells;
                clazz = Class.forName(header[0]);
                store.put(clazz, new ArrayList<>());
            } else {
                RealmObject row = (RealmObject) clazz.getDeclaredConstructor().newInstance();
                for (int i = 1; i < header.length; i++) {
                    Field f = clazz.getField(header[i]);
                    f.set(row, f.getType() == long.class ? Long.valueOf(cells[i - 1]) : cells[i - 1]);
                }
                store.get(clazz).add(row);
            }
        }
    }

    /** Writes every table of the store to the file, over the model's public non-static fields. */
    private static void write() throws IOException, IllegalAccessException {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (Map.Entry<Class<?>, List<RealmObject>> table : store.entrySet()) {
                List<Field> fields = new ArrayList<>();
                out.write(table.getKey().getName());
                for (Field f : table.getKey().getFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    fields.add(f);
                    out.write("\t" + f.getName());
                }
                for (RealmObject row : table.getValue()) {
                    for (int i = 0; i < fields.size(); i++) {
                        out.write((i == 0 ? "\n" : "\t") + fields.get(i).get(row));
                    }
                }
                out.write("\n\n");
            }
        }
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
