/*
 * Colours the system bars by overlaying plain Views on the window's decor view. The constructor
 * adds a status-bar-high strip at the top and, when the platform reports a navigation bar, a
 * navigation-bar-high strip at the bottom. Both start GONE in the default colour. The enable
 * methods toggle their visibility and setTintColor repaints both, each method skipping the bottom
 * strip when it was never created.
 */
package cn.pritera.plugin.scan2code.manager;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态栏、导航栏着色：在窗口 decor view 的顶部放一块状态栏高的 View，有导航栏时在底部放一块导航栏高的
 * View，各自在着色开启时显示，setTintColor 给两者上色
 */
public class SystemBarTintManager {
    /**
     * 未设置颜色时的默认着色：半透明黑
     */
    public static final int DEFAULT_TINT_COLOR = 0x99000000;
    private final View statusBarTintView;
    /**
     * 窗口没有导航栏时为 null
     */
    private View navBarTintView;

    public SystemBarTintManager(Activity activity) {
        // The decor view is a FrameLayout on Android, which is why the strips take
        // FrameLayout.LayoutParams and their gravity pins them to the top or bottom edge.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        Resources res = activity.getResources();
        statusBarTintView = addTintView(decorView, getInternalDimension(res, "status_bar_height"), Gravity.TOP);
        int showNavBar = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // Both a zero id and a false value skip the bottom strip, leaving navBarTintView null.
        if (showNavBar != 0 && res.getBoolean(showNavBar)) {
            navBarTintView = addTintView(decorView, getInternalDimension(res, "navigation_bar_height"), Gravity.BOTTOM);
        }
    }

    private static View addTintView(ViewGroup decorView, int height, int gravity) {
        View view = new View(decorView.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        view.setLayoutParams(params);
        view.setBackgroundColor(DEFAULT_TINT_COLOR);
        view.setVisibility(View.GONE);
        decorView.addView(view);
        return view;
    }

    private static int getInternalDimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // A missing framework resource gives id 0, so the strip gets height 0 instead of the
        // lookup throwing.
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (navBarTintView != null) {
            navBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
        if (navBarTintView != null) {
            navBarTintView.setBackgroundColor(color);
        }
    }
}
