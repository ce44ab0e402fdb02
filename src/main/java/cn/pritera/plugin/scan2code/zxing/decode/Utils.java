/*
 * Turns the Uri a picker returns into a file path. File Uris give their own path. Document Uris
 * from the external storage and media providers are resolved from their document id. Any other
 * content Uri is queried for its DATA column, and every other scheme gives null.
 */
package cn.pritera.plugin.scan2code.zxing.decode;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class Utils {
    /**
     * 由相册选中图片的 Uri 得到图片文件的路径，得不到时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        // ACTION_OPEN_DOCUMENT 返回的文档 Uri，其 id 形如 "primary:DCIM/a.jpg" 或 "image:12"
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("primary".equalsIgnoreCase(split[0])) {
                // Only the primary volume is resolved: id primary:DCIM/a.jpg gives the external
                // storage directory plus /DCIM/a.jpg.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        }
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("image".equals(split[0])) {
                // Id image:12 becomes a query on the images table for _ID 12; an id with no row
                // gives null.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection,
                selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row's DATA is used, and the finally closes the cursor even when
            // reading it throws.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
