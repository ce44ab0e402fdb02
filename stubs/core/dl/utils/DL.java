/*
 * Stand-in for the host app's plugin framework (core.dl): its log helper.
 */
package core.dl.utils;

import android.util.Log;

public class DL {
    private static final String TAG = "DL";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
