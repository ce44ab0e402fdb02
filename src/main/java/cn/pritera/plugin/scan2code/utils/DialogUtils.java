/*
 * Shows a two-button confirm dialog through the shared no-login dialog helper; either button
 * dismisses it and finishes all scan2code plugin activities, then confirm starts the login plugin
 * and cancel starts com.suimeng.ad.
 */
package cn.pritera.plugin.scan2code.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.pritera.plugin.scan2code.R;

import core.dl.internal.DLActivityManager;
import core.util.DialogUtil;
import core.util.StartKnownPlugin;

public class DialogUtils {
    public static void showTokenInvilidateDialog(final Context context) {
        // A null parent means the root layout params of dialog_confirm are ignored.
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_confirm,null);
        View cancelView =view.findViewById(R.id.cancel);
        View confirmView=view.findViewById(R.id.confirm);

        DialogUtil.ShowNoLoginDialog(context, view);
        // Listeners attached after showing still work, since clicks arrive only after this method
        // returns.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialogNoLogin();
                // Finishing first keeps this plugin's screens off the back stack behind the next
                // plugin.
                DLActivityManager.getInstance().finishPluginAllActivity("cn.pritera.plugin.scan2code");
                StartKnownPlugin.startPlugin(context,"cn.pritera.plugin.login",null);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialogNoLogin();
                DLActivityManager.getInstance().finishPluginAllActivity("cn.pritera.plugin.scan2code");
                StartKnownPlugin.startPlugin(context,"com.suimeng.ad",null);
            }
        });
    }
}
