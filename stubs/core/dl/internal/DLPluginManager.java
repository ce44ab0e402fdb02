/*
 * Stand-in for the host app's plugin framework (core.dl): the plugin runs in the host's own
 * process here, so its activities start as ordinary activities.
 */
package core.dl.internal;

import android.content.Context;

public class DLPluginManager {
    private static DLPluginManager instance;

    public static synchronized DLPluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new DLPluginManager();
        }
        return instance;
    }

    public void startPluginActivity(Context context, DLIntent intent) {
        String pluginPackage = intent.getPluginPackage();
        intent.setClassName(pluginPackage == null ? context.getPackageName() : pluginPackage,
                intent.getPluginClass().getName());
        context.startActivity(intent);
    }
}
