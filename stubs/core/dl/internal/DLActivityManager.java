/*
 * Stand-in for the host app's plugin framework (core.dl): keeps the live plugin activities.
 */
package core.dl.internal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class DLActivityManager {
    private static final DLActivityManager instance = new DLActivityManager();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static DLActivityManager getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live activity of the plugin packageName.
     */
    public void finishPluginAllActivity(String packageName) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (packageName.equals(activity.getPackageName())) {
                activity.finish();
            }
        }
    }
}
