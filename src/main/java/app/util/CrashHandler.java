package app.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/*
 * Records an uncaught exception (log and files/crash.log) and then hands it on to the handler it
 * replaced, so the process still ends as it would have.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /** Keeps the calling thread's current handler, the one this handler is about to replace. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.currentThread().getUncaughtExceptionHandler();
        if (current != this) {
            previousHandler = current;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "Uncaught exception in " + thread.getName(), ex);
        if (context != null) {
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
                writer.println(new Date() + " " + thread.getName());
                ex.printStackTrace(writer);
            } catch (Exception e) {
                Log.e(TAG, "Cannot record the crash", e);
            }
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
