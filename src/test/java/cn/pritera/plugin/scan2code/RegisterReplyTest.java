/*
 * Opens CaptureActivity with type 1 and mode 768, posts ServiceRegisterEvent replies on the
 * default EventBus, and checks the result panels after each reply. Status 1 shows the ok panel
 * with the weixin and mobile data. Status 2 shows the reply's msg as an error. Any other status
 * shows a fixed error text and drops msg.
 */
package cn.pritera.plugin.scan2code;

import static cn.pritera.plugin.scan2code.HostExample.openScreen;
import static cn.pritera.plugin.scan2code.Pictures.start;
import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.pritera.plugin.scan2code.event.ServiceRegisterEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterReplyTest {

    /**
     * weixin and mobile are fixed, so within one test only status and msg vary from reply to
     * reply.
     */
    static ServiceRegisterEvent reply(int status, String msg) {
        ServiceRegisterEvent event = new ServiceRegisterEvent();
        event.status = status;
        event.msg = msg;
        event.data = new ServiceRegisterEvent.Data();
        event.data.weixin = "wx_scan";
        event.data.mobile = "13800000000";
        return event;
    }

    @Test
    public void theHostsReplyShowsOnTheCaptureScreen() throws Exception {
        CaptureActivity screen = (CaptureActivity) openScreen(start(1, 768));
        // The checks follow post directly, so the screen must be updated before post returns.
        EventBus.getDefault().post(reply(1, null));
        assertEquals(View.VISIBLE, screen.capture_scan_ok.getVisibility());
        assertEquals("微信号：wx_scan", screen.capture_weixin.getText().toString());
        assertEquals("手机号：13800000000", screen.capture_tel.getText().toString());
        assertEquals(View.VISIBLE, screen.capture_tel.getVisibility());

        // On status 2 the error panel replaces the ok panel and msg goes into capture_weixin.
        // capture_tel turns INVISIBLE, not GONE, so it still keeps its space in the layout.
        EventBus.getDefault().post(reply(2, "已注册"));
        assertEquals(View.VISIBLE, screen.capture_scan_error.getVisibility());
        assertEquals(View.GONE, screen.capture_scan_ok.getVisibility());
        assertEquals("已注册", screen.capture_weixin.getText().toString());
        assertEquals(View.INVISIBLE, screen.capture_tel.getVisibility());

        // Status 0 uses the screen's own error text instead of msg, so "ignored" must not appear.
        EventBus.getDefault().post(reply(0, "ignored"));
        assertEquals(View.VISIBLE, screen.capture_scan_error.getVisibility());
        assertEquals("二维码有误！", screen.capture_weixin.getText().toString());
    }
}
