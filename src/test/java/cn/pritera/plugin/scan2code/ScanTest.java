/*
 * Drives MainActivity through its three types: 0 opens CommonScanActivity, 1 opens CaptureActivity
 * and 2 opens ScanPictrueActivity. It also covers ScanMode 256, 512 and 768. Drawn codes reach the
 * screens either as camera preview frames, through HostExample's camera, frame and settle, or as
 * PNG paths in picPath. Each test then checks the result intent, titles and hints, view
 * visibility, torch mode and which activities are finishing.
 */
package cn.pritera.plugin.scan2code;

import static cn.pritera.plugin.scan2code.HostExample.camera;
import static cn.pritera.plugin.scan2code.HostExample.frame;
import static cn.pritera.plugin.scan2code.HostExample.openScreen;
import static cn.pritera.plugin.scan2code.HostExample.settle;
import static cn.pritera.plugin.scan2code.Pictures.assertResult;
import static cn.pritera.plugin.scan2code.Pictures.blank;
import static cn.pritera.plugin.scan2code.Pictures.draw;
import static cn.pritera.plugin.scan2code.Pictures.save;
import static cn.pritera.plugin.scan2code.Pictures.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;

import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** A camera that can't be opened, as when the permission is missing. */
    @Implements(Camera.class)
    public static class BrokenCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /**
     * Both screens toast the same message and hide the preview. Only type 0 returns the message as
     * code with statu 0 and finishes; type 1 sets no result and stays open.
     */
    @Test
    @Config(shadows = BrokenCamera.class)
    public void aCameraThatCantOpenIsToastedAndHidesThePreview() throws Exception {
        String message = "相机打开出错，请检查是否开启了相机权限";
        MainActivity main = start(0, 768);
        CommonScanActivity common = (CommonScanActivity) openScreen(main);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, common.findViewById(R.id.capture_preview).getVisibility());
        assertResult(main, message, 0);
        assertTrue(common.isFinishing());

        // The toast record is cleared so that the second check sees the toast from
        // CaptureActivity, not the one left over from the first screen.
        ShadowToast.reset();
        main = start(1, 768);
        CaptureActivity capture = (CaptureActivity) openScreen(main);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, capture.findViewById(R.id.capture_preview).getVisibility());
        assertNull(shadowOf(main).getResultIntent());
        assertFalse(capture.isFinishing());
    }

    @Test
    public void commonScanReturnsTheCameraCodeAndClosesBothActivities() throws Exception {
        // The callback extra is expected to come back unchanged in the result intent next to code
        // and statu.
        MainActivity main = start(0, 768, "callback", "cb-7");
        CommonScanActivity screen = (CommonScanActivity) openScreen(main);
        assertEquals(main.getString(R.string.scan_allcode_title), screen.title.getText().toString());
        shadowOf(camera(screen)).invokePreviewCallback(frame(draw(BarcodeFormat.QR_CODE, "scan-1")));
        settle();
        assertResult(main, "scan-1", 1);
        assertEquals("cb-7", shadowOf(main).getResultIntent().getStringExtra("callback"));
        assertTrue(screen.isFinishing());
        // A successful common scan closes MainActivity as well as the scan screen, so the host
        // gets its result at once.
        assertTrue(main.isFinishing());
    }

    @Test
    public void captureShowsTheScannedFrameAndRescansOnTheButton() throws Exception {
        MainActivity main = start(1, 768);
        CaptureActivity screen = (CaptureActivity) openScreen(main);
        // CaptureActivity scans as soon as it opens. Each decoded frame stops scanning and shows
        // the frame in scan_image with the rescan button; a rescan click restarts scanning and
        // hides the button. The loop runs twice to show that the cycle repeats, and no result is
        // ever set.
        assertTrue(screen.scanManager.isScanning());
        for (int scan = 0; scan < 2; scan++) {
            shadowOf(camera(screen)).invokePreviewCallback(frame(draw(BarcodeFormat.QR_CODE, "reg-" + scan)));
            settle();
            assertFalse(screen.scanManager.isScanning());
            assertEquals(View.VISIBLE, screen.rescan.getVisibility());
            assertEquals(View.VISIBLE, screen.scan_image.getVisibility());
            assertNotNull(screen.scan_image.getDrawable());
            screen.rescan.performClick();
            assertTrue(screen.scanManager.isScanning());
            assertEquals(View.INVISIBLE, screen.rescan.getVisibility());
        }
        assertNull(shadowOf(main).getResultIntent());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void pictureScanReturnsItsCodeOrStatuMinusOne() throws Exception {
        // A decodable QR picture gives statu 1 with its text. A blank picture and a path with no
        // file both give statu -1, and MainActivity still finishes.
        MainActivity main = start(2, 768, "picPath", save(draw(BarcodeFormat.QR_CODE, "pic-qr")));
        openScreen(main);
        assertResult(main, "pic-qr", 1);
        main = start(2, 768, "picPath", save(blank()));
        openScreen(main);
        assertEquals(-1, shadowOf(main).getResultIntent().getIntExtra("statu", 0));
        main = start(2, 768, "picPath", "/no/such/picture.png");
        openScreen(main);
        assertEquals(-1, shadowOf(main).getResultIntent().getIntExtra("statu", 0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachModeHasItsTitleAndDecodesOnlyItsFormats() throws Exception {
        // Mode 256 decodes the CODE_128 picture but gives -1 for the QR one. Mode 512 does the
        // reverse, and each mode sets its own title and hint.
        String barcode = save(draw(BarcodeFormat.CODE_128, "BAR-42"));
        String qrcode = save(draw(BarcodeFormat.QR_CODE, "QR-42"));
        MainActivity main = start(2, 256, "picPath", barcode);
        ScanPictrueActivity screen = (ScanPictrueActivity) openScreen(main);
        assertEquals(main.getString(R.string.scan_barcode_title), screen.title.getText().toString());
        assertEquals(main.getString(R.string.scan_barcode_hint), screen.scan_hint.getText().toString());
        assertResult(main, "BAR-42", 1);
        main = start(2, 256, "picPath", qrcode);
        openScreen(main);
        assertEquals(-1, shadowOf(main).getResultIntent().getIntExtra("statu", 0));

        main = start(2, 512, "picPath", qrcode);
        screen = (ScanPictrueActivity) openScreen(main);
        assertEquals(main.getString(R.string.scan_qrcode_title), screen.title.getText().toString());
        assertEquals(main.getString(R.string.scan_qrcode_hint), screen.scan_hint.getText().toString());
        assertResult(main, "QR-42", 1);
        main = start(2, 512, "picPath", barcode);
        openScreen(main);
        assertEquals(-1, shadowOf(main).getResultIntent().getIntExtra("statu", 0));
    }

    @Test
    public void barcodeModeScansABarcodeFromTheCamera() throws Exception {
        MainActivity main = start(0, 256);
        CommonScanActivity screen = (CommonScanActivity) openScreen(main);
        // The last digit 2 must be the EAN-13 check digit, or zxing refuses to draw the code.
        // Digits in odd places sum to 26, digits in even places sum to 34, 26+3*34 is 128, and
        // 130-128 leaves 2.
        shadowOf(camera(screen)).invokePreviewCallback(frame(draw(BarcodeFormat.EAN_13, "6901234567892")));
        settle();
        assertResult(main, "6901234567892", 1);
    }

    @Test
    public void titleExtraReplacesTheModeTitle() throws Exception {
        // The title extra replaces only the title; the hint still follows mode 512.
        CaptureActivity screen = (CaptureActivity) openScreen(start(1, 512, "title", "注册扫码"));
        assertEquals("注册扫码", screen.title.getText().toString());
        assertEquals(screen.getString(R.string.scan_qrcode_hint), screen.scan_hint.getText().toString());
    }

    @Test
    public void lightButtonTurnsTheTorchOnAndOff() throws Exception {
        CommonScanActivity screen = (CommonScanActivity) openScreen(start(0, 768));
        Camera camera = camera(screen);
        // Each click on iv_light flips the flash mode of the open camera, first to torch and then
        // back to off.
        screen.iv_light.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        screen.iv_light.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }

    @Test
    public void pausingReleasesTheCameraAndResumingOpensItAgain() throws Exception {
        MainActivity main = start(0, 768);
        CommonScanActivity screen = (CommonScanActivity) openScreen(main);
        Camera first = camera(screen);
        // onPause releases the first camera and stops scanning. After onResume the test fetches
        // the camera again instead of reusing first, because first has been released.
        screen.onPause();
        assertTrue(shadowOf(first).isReleased());
        assertFalse(screen.scanManager.isScanning());
        screen.onResume();
        settle();
        shadowOf(camera(screen)).invokePreviewCallback(frame(draw(BarcodeFormat.QR_CODE, "again")));
        settle();
        assertResult(main, "again", 1);
    }

    @Test
    public void everyBackControlFinishesTheScreenAndMainActivity() throws Exception {
        // Two types times three ways: the authorize_return view, the qrcode_ic_back view and the
        // back key. Every pair must finish both the screen and MainActivity.
        for (int type = 0; type < 2; type++) {
            for (int way = 0; way < 3; way++) {
                MainActivity main = start(type, 768);
                android.app.Activity screen = openScreen(main);
                if (way == 2) {
                    screen.onBackPressed();
                } else {
                    screen.findViewById(way == 0 ? R.id.authorize_return : R.id.qrcode_ic_back).performClick();
                }
                assertTrue(screen.isFinishing());
                assertTrue(main.isFinishing());
            }
        }
    }
}
