/*
 * Helpers shared by the Robolectric tests. start launches MainActivity from an intent carrying
 * type, ScanMode and string extras, and assertResult checks the result that MainActivity sets.
 * draw and blank make code images in memory; tests turn these into camera frames, or save writes
 * them as PNG files whose paths go into picPath.
 */
package cn.pritera.plugin.scan2code;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The tests' host and pictures: codes drawn with zxing's writers at test time. */
final class Pictures {

    /** Starts MainActivity as the host does, with type, ScanMode and string extras in pairs. */
    static MainActivity start(int type, int mode, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", type).putExtra("ScanMode", mode);
        // Keys and values alternate, so ("callback", "cb-7") puts callback=cb-7; with an odd
        // count, the last key reads past the array and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() runs create, start and resume, so the returned activity is already live and may
        // have opened its scan screen before the test touches it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The result code must be 0x1001. statu defaults to 99 when absent, so a missing extra fails
     * the check unless a test expects 99.
     */
    static void assertResult(MainActivity main, String code, int statu) {
        assertEquals(0x1001, shadowOf(main).getResultCode());
        assertEquals(code, shadowOf(main).getResultIntent().getStringExtra("code"));
        assertEquals(statu, shadowOf(main).getResultIntent().getIntExtra("statu", 99));
    }

    static Bitmap draw(BarcodeFormat format, String text) throws Exception {
        // A QR code gets a 240x240 square and every other format a 240x100 strip, since
        // one-dimensional barcodes are wide and short.
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, 240, format == BarcodeFormat.QR_CODE ? 240 : 100);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // One pixel per matrix cell: a set module becomes black and anything else white,
                // which gives the decoder full contrast.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    static Bitmap blank() {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // An all-white picture holds no code, so a picture scan of it is expected to report statu
        // -1.
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    static String save(Bitmap bitmap, File file) throws Exception {
        // mkdirs builds any missing folders first, because FileOutputStream fails when the parent
        // folder does not exist.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless and ignores the quality argument, so module edges reach the decoder
        // unchanged.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    static String save(Bitmap bitmap) throws Exception {
        // Each call makes a fresh temporary file, so files from one test never overwrite those of
        // another.
        return save(bitmap, File.createTempFile("pic", ".png"));
    }
}
