/*
 * Stand-in for the host app's dialog helper (core.util). Only what the plugin calls is here.
 */
package core.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class DialogUtil {
    private static Dialog noLoginDialog;

    /**
     * Shows a dialog that holds view.
     */
    public static void ShowNoLoginDialog(Context context, View view) {
        dismissDialogNoLogin();
        noLoginDialog = new Dialog(context);
        noLoginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noLoginDialog.setContentView(view);
        noLoginDialog.show();
    }

    public static void dismissDialogNoLogin() {
        if (noLoginDialog != null) {
            noLoginDialog.dismiss();
            noLoginDialog = null;
        }
    }

    /**
     * The host's loading dialog; this stand-in never shows one, so there is none to dismiss.
     */
    public static void dismissDialogForLoading() {
    }
}
