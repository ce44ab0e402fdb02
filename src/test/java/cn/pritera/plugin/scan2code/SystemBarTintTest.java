/*
 * Opens CommonScanActivity with a color extra and checks the tint that reaches the status bar and
 * the rl_title bar. statusTint finds the colour view at the top of the decor view, and background
 * reads a view's colour. A valid colour also sets the translucent-status window flag. Other values
 * leave SystemBarTintManager's default tint and the scan_bg colour in place.
 */
package cn.pritera.plugin.scan2code;

import static cn.pritera.plugin.scan2code.HostExample.openScreen;
import static cn.pritera.plugin.scan2code.Pictures.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.pritera.plugin.scan2code.manager.SystemBarTintManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemBarTintTest {

    /** The colour of the tint view at the top of the screen's decor view. */
    static int statusTint(Activity screen) {
        // The search takes the first visible decor child whose FrameLayout params have exactly
        // Gravity.TOP; TOP combined with another flag would not match. A background that is not a
        // ColorDrawable throws ClassCastException instead of failing the assertion.
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child.getLayoutParams() instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == Gravity.TOP
                    && child.getVisibility() == View.VISIBLE) {
                return ((ColorDrawable) child.getBackground()).getColor();
            }
        }
        throw new AssertionError("no status bar tint");
    }

    /**
     * The view must exist and have a plain ColorDrawable background, or this throws rather than
     * reporting a colour.
     */
    static int background(Activity screen, int id) {
        return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void colorExtraTintsTheStatusBarAndTitleBar() throws Exception {
        Activity screen = openScreen(start(0, 768, "color", "#FF0000"));
        // Six hex digits carry no alpha, so the expected colour is opaque 0xFFFF0000, which is
        // Color.RED.
        assertEquals(Color.RED, statusTint(screen));
        assertEquals(Color.RED, background(screen, R.id.rl_title));
        // The flag lets content draw under the status bar, where the tint view covers it.
        assertTrue((screen.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
    }

    @Test
    public void emptyOrUnparseableColorKeepsTheDefaults() throws Exception {
        // "-1" and a string that is not a colour must both keep the default status tint and the
        // scan_bg title background.
        for (String color : new String[]{"-1", "red-ish"}) {
            Activity screen = openScreen(start(0, 768, "color", color));
            assertEquals(SystemBarTintManager.DEFAULT_TINT_COLOR, statusTint(screen));
            assertEquals(screen.getColor(R.color.scan_bg), background(screen, R.id.rl_title));
        }
    }
}
