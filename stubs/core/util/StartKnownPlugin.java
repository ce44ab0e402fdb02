/*
 * Stand-in for the host app's launcher of known plugins (core.util): starts the plugin's main
 * activity as an installed package.
 */
package core.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class StartKnownPlugin {
    public static void startPlugin(Context context, String packageName, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(packageName);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
