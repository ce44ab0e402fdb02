/*
 * Stand-in for the host app's plugin framework (core.dl): an intent for an activity of a plugin.
 */
package core.dl.internal;

import android.content.Intent;

public class DLIntent extends Intent {
    private String pluginPackage;
    private Class<?> pluginClass;

    public DLIntent() {
    }

    /**
     * @param pluginPackage the plugin's package, null for this plugin
     */
    public DLIntent(String pluginPackage, Class<?> clazz) {
        this.pluginPackage = pluginPackage;
        this.pluginClass = clazz;
    }

    public String getPluginPackage() {
        return pluginPackage;
    }

    public Class<?> getPluginClass() {
        return pluginClass;
    }
}
