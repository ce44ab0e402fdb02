/*
 * Exercises the gallery path end to end under Robolectric. Each test registers a fake provider,
 * saves a picture, opens the scan screen from MainActivity and answers its picker with a Uri. It
 * then checks what MainActivity returns, or that the screen stays. The last test calls
 * Utils.getPath directly for each kind of Uri it handles.
 */
package cn.pritera.plugin.scan2code;

import static cn.pritera.plugin.scan2code.HostExample.openScreen;
import static cn.pritera.plugin.scan2code.Pictures.assertResult;
import static cn.pritera.plugin.scan2code.Pictures.blank;
import static cn.pritera.plugin.scan2code.Pictures.draw;
import static cn.pritera.plugin.scan2code.Pictures.save;
import static cn.pritera.plugin.scan2code.Pictures.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.pritera.plugin.scan2code.zxing.decode.Utils;

import com.google.zxing.BarcodeFormat;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryPickTest {

    /** A gallery's provider: one row whose DATA is path, for any query or, with id, for that _id. */
    static class Gallery extends ContentProvider {
        final String path;
        final String id;

        Gallery(String authority, String path, String id) {
            this.path = path;
            this.id = id;
            // Registering makes the shadow content resolver route every query for this authority
            // to this object.
            ShadowContentResolver.registerProviderInternal(authority, this);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Without an id every query gets the row; with one, only a selection argument equal to
            // it does, so _ID 7 matches and 8 gets an empty cursor.
            if (id == null || args != null && id.equals(args[0])) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Taps the gallery button and answers the chooser with the picked uri. */
    static void pick(Activity screen, Uri picked) {
        screen.findViewById(R.id.qrcode_g_gallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1111, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent inner = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", inner.getType());
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void pickedPictureGoesBackToTheHost() throws Exception {
        new Gallery("gallery", save(draw(BarcodeFormat.QR_CODE, "from-gallery")), null);
        MainActivity main = start(0, 768);
        pick(openScreen(main), Uri.parse("content://gallery/images/3"));
        assertResult(main, "from-gallery", 1);
    }

    @Test
    public void pickWithoutDataIsFoundThroughUtilsGetPath() throws Exception {
        save(draw(BarcodeFormat.QR_CODE, "from-doc"),
                new File(Environment.getExternalStorageDirectory(), "DCIM/qr.png"));
        // This provider's row holds a null DATA; getPath instead decodes the document id
        // primary:DCIM/qr.png to the external storage directory plus /DCIM/qr.png, where the
        // picture was saved.
        new Gallery("com.android.externalstorage.documents", null, null);
        MainActivity main = start(0, 768);
        pick(openScreen(main), Uri.parse(
                "content://com.android.externalstorage.documents/document/primary%3ADCIM%2Fqr.png"));
        assertResult(main, "from-doc", 1);
    }

    @Test
    public void pictureWithoutCodeGivesStatuZeroWithTheMessage() throws Exception {
        new Gallery("gallery", save(blank()), null);
        MainActivity main = start(0, 768);
        pick(openScreen(main), Uri.parse("content://gallery/images/4"));
        // A picture with no code is expected to return 0 along with the same text the screen
        // toasted, and that text must be non-empty.
        assertResult(main, ShadowToast.getTextOfLatestToast(), 0);
        assertTrue(shadowOf(main).getResultIntent().getStringExtra("code").length() > 0);
    }

    @Test
    public void captureToastsAPictureWithoutCodeAndStays() throws Exception {
        new Gallery("gallery", save(blank()), null);
        // Starting with 1 leads to CaptureActivity, which must show a toast, leave MainActivity
        // without a result and keep the preview visible.
        MainActivity main = start(1, 768);
        CaptureActivity screen = (CaptureActivity) openScreen(main);
        pick(screen, Uri.parse("content://gallery/images/5"));
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertNull(shadowOf(main).getResultIntent());
        assertEquals(View.VISIBLE, screen.scanPreview.getVisibility());
    }

    @Test
    public void getPathResolvesEachKindOfUri() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertEquals("/sdcard/a.png", Utils.getPath(context, Uri.parse("file:///sdcard/a.png")));
        // Document id image:7 becomes a query with _ID=? and argument 7, which this provider
        // answers; image:8 finds no row and gives null.
        new Gallery("media", "/media/7.jpg", "7");
        assertEquals("/media/7.jpg", Utils.getPath(context,
                Uri.parse("content://com.android.providers.media.documents/document/image%3A7")));
        assertNull(Utils.getPath(context,
                Uri.parse("content://com.android.providers.media.documents/document/image%3A8")));
        // A scheme that is neither file nor content gives null without any query.
        assertNull(Utils.getPath(context, Uri.parse("http://example.invalid/a.png")));
    }
}
