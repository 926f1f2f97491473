/*
 * Process-wide singleton that records live activities in the order they are added. BaseActivity
 * adds itself in onCreate and removes itself in finish.
 */
package dng.hieutv.banphimkitudacbiet.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    private static ActivityStack instance = new ActivityStack();

    /**
     * Holds strong references, so an activity stays listed until removeActivity is called. The
     * same activity can be added twice, and each removal drops only the first match.
     */
    private List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && activities != null) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null && !activities.isEmpty() && activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
