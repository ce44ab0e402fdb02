/*
 * Stand-in for the host app's plugin framework (core.dl), which loads this plugin at run time and
 * is not part of it. Only what the plugin calls is here.
 */
package core.dl;

import android.app.Activity;
import android.os.Bundle;

import core.dl.internal.DLActivityManager;

/**
 * Base of the plugin's activities: {@code that} is the activity itself, and the activity is known
 * to DLActivityManager while it lives.
 */
public class DLActivity extends Activity {
    protected Activity that = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DLActivityManager.getInstance().add(that);
    }

    @Override
    protected void onDestroy() {
        DLActivityManager.getInstance().remove(that);
        super.onDestroy();
    }
}
