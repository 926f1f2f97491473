package dng.hieutv.banphimkitudacbiet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's run command (not part of `mvn test`): starts the app as a phone does and prints the
 * screen reached and its texts. -Dime=other makes another keyboard the default input method,
 * -Dnetwork=off turns the network off.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        Device.set(!"off".equals(System.getProperty("network")),
                "other".equals(System.getProperty("ime")) ? Device.OTHER_KEYBOARD : Device.THIS_KEYBOARD);
        Activity splash = Device.startFromLauncher();
        List<String> texts = new ArrayList<>();
        Device.texts(splash.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + splash.getClass().getName());
        System.out.println("Texts: " + texts);
        Device.runUntilFinished(splash);
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            texts.clear();
            Device.texts(toast.getView(), texts);
            System.out.println("Toast: " + texts);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            System.out.println("Screen reached: none (the splash closed)");
            return;
        }
        Activity screen = Device.start(next);
        texts.clear();
        Device.texts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println("Texts: " + texts);
    }
}
