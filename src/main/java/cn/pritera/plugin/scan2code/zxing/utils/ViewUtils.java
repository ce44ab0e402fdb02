/*
 * Sets or clears the translucent status flag by reading the window's layout params, changing that
 * one bit and writing them back, so other window flags stay as they were.
 */
package cn.pritera.plugin.scan2code.zxing.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class ViewUtils {
    /**
     * 开启或关闭窗口的透明状态栏
     */
    public static void setTranslucentStatus(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
