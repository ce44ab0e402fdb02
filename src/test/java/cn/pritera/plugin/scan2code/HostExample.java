/*
 * Plays the host against MainActivity with no device. run builds the launch intent from system
 * properties. openScreen starts whatever screen MainActivity launched and fires its surface
 * callbacks so the camera opens. frame turns the picture into a preview frame that is handed to
 * the preview callback, and settle gives the decode thread time to post its answer before the
 * result intent is read. openScreen, camera and field are shared with the gallery tests.
 */
package cn.pritera.plugin.scan2code;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part, under Robolectric: starts MainActivity with the extras given as -D properties
 * (type, ScanMode, title, color, picPath, callback), opens the screen it asks for, creates its
 * surface, hands the picture at picPath to the camera as one preview frame, and prints what
 * MainActivity returned.
 * mvn -B -q test -Dtest=HostExample -Dtype=2 -DpicPath=/abs/path/qr.png
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        for (String name : new String[]{"type", "ScanMode"}) {
            if (System.getProperty(name) != null) {
                // The two numeric extras are put as ints, and only when their property is set, so
                // a missing one is absent from the intent.
                intent.putExtra(name, Integer.parseInt(System.getProperty(name)));
            }
        }
        for (String name : new String[]{"title", "color", "picPath", "callback"}) {
            // String extras are always put, so a missing property becomes an extra with a null
            // value.
            intent.putExtra(name, System.getProperty(name));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Activity screen = openScreen(main);
        String picPath = System.getProperty("picPath");
        // The frame is only sent when a screen opened with a camera; camera is null when opening
        // it failed, and field throws if the screen has no scanManager.
        if (screen != null && camera(screen) != null && picPath != null) {
            shadowOf(camera(screen)).invokePreviewCallback(frame(BitmapFactory.decodeFile(picPath)));
        }
        settle();
        Intent result = shadowOf(main).getResultIntent();
        if (result == null) {
            System.out.println("MainActivity returned nothing yet");
        } else {
            System.out.println("result 0x" + Integer.toHexString(shadowOf(main).getResultCode())
                    + " code=" + result.getStringExtra("code") + " statu=" + result.getIntExtra("statu", 0)
                    + " callback=" + result.getStringExtra("callback"));
        }
    }

    /** Launches the screen that the activity started, and creates its surface as Android does. */
    static Activity openScreen(Activity starter) throws Exception {
        Intent next = shadowOf(starter).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> screenClass =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screenClass, next).setup();
        SurfaceView preview = controller.get().findViewById(R.id.capture_preview);
        // Robolectric creates no real surface, so calling surfaceCreated on each registered
        // callback does what Android would do, which makes ScanManager open the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Running the main looper handles the restart message initCamera posted, which registers
        // the one-shot preview callback the frame needs.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The camera that the screen's ScanManager opened, or null. */
    static Camera camera(Activity screen) throws Exception {
        return (Camera) field(field(screen, "scanManager"), "camera");
    }

    static Object field(Object owner, String name) throws Exception {
        // Walks up from the runtime class so fields declared in a superclass are found; reaching
        // Object without a match rethrows NoSuchFieldException.
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /**
     * A 640x480 NV21 preview frame on white, holding the picture in its middle as the sensor sees
     * it: turned a quarter counter-clockwise, since the plugin scans in portrait. A picture whose
     * longer side is over 300 px is scaled down to 300 px, so that it lies inside the scan frame.
     */
    static byte[] frame(Bitmap picture) {
        int side = Math.max(picture.getWidth(), picture.getHeight());
        if (side > 300) {
            // Both sides scale by 300 over the longer side: 600x400 becomes 300x200.
            picture = Bitmap.createScaledBitmap(picture, picture.getWidth() * 300 / side,
                    picture.getHeight() * 300 / side, true);
        }
        // The handler reads each frame with the size from the camera parameters, so these two
        // values must match it.
        int width = 640, height = 480;
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        // The picture is centred in portrait coordinates: a 300x300 picture gets left 90 and top
        // 170 in the 480x640 upright frame.
        int left = (height - picture.getWidth()) / 2, top = (width - picture.getHeight()) / 2;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int pixel = picture.getPixel(x, y);
                int luminance = ((pixel >> 16 & 0xff) + (pixel >> 8 & 0xff) + (pixel & 0xff)) / 3;
                // Portrait pixel x left+x, y top+y is stored at column top+y, row 479-left-x of
                // the landscape frame. The handler's clockwise turn maps it back to x left+x, y
                // top+y, so the picture reappears upright. The luminance is the plain average of
                // red, green and blue.
                frame[(top + y) + (height - 1 - left - x) * width] = (byte) luminance;
            }
        }
        return frame;
    }

    /** Runs the main looper until the decode thread's answer has come back. */
    static void settle() throws InterruptedException {
        // There is no early exit: the main looper is idled 51 times with 20 ms sleeps between,
        // about one second for the decode thread to post back.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
