/*
 * Checks both buttons of the invalid-token dialog: each must dismiss it and start an ACTION_MAIN
 * intent aimed at its own package.
 */
package cn.pritera.plugin.scan2code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import cn.pritera.plugin.scan2code.utils.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void confirmStartsLoginAndCancelStartsTheAdPlugin() {
        // Each pair is the button to tap and the package its started intent must name.
        String[][] ways = {{"confirm", "cn.pritera.plugin.login"}, {"cancel", "com.suimeng.ad"}};
        for (String[] way : ways) {
            // A fresh activity each round keeps the previous round's started intent out of
            // getNextStartedActivity.
            Activity activity = Robolectric.setupActivity(Activity.class);
            DialogUtils.showTokenInvilidateDialog(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(way[0].equals("confirm") ? R.id.confirm : R.id.cancel).performClick();
            assertFalse(dialog.isShowing());
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_MAIN, started.getAction());
            assertEquals(way[1], started.getPackage());
        }
    }
}
