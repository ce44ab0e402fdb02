/*
 * Activity that decodes a code from an image file rather than from live camera frames, and reports
 * the outcome over the default `EventBus`. `onCreate` tints the status bar, inflates and injects
 * the layout, and reads the `ScanMode`, `title` and `path` extras. `initView` then builds a
 * `ScanManager` with this activity as its listener. Once the preview surface exists, the preview
 * is hidden and the image at `path` is scanned. A picture picked from the gallery is scanned the
 * same way. `scanResult` and `scanError` each post a `ScanResult` and finish, and the lifecycle
 * callbacks forward to `scanManager`.
 */
package cn.pritera.plugin.scan2code;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pritera.plugin.scan2code.event.ScanResult;
import cn.pritera.plugin.scan2code.manager.SystemBarTintManager;
import cn.pritera.plugin.scan2code.utils.SibuConstant;
import cn.pritera.plugin.scan2code.zxing.ScanListener;
import cn.pritera.plugin.scan2code.zxing.ScanManager;
import cn.pritera.plugin.scan2code.zxing.decode.Utils;
import cn.pritera.plugin.scan2code.zxing.utils.BeepManager;
import cn.pritera.plugin.scan2code.zxing.utils.CaptureActivityHandler;
import cn.pritera.plugin.scan2code.zxing.utils.InactivityTimer;
import cn.pritera.plugin.scan2code.zxing.utils.ViewUtils;

import com.google.zxing.Result;

import core.dl.DLTranslucentActivity;
import core.dl.internal.DLActivityManager;
import core.dl.utils.DL;

import de.greenrobot.event.EventBus;

public class ScanPictrueActivity extends DLTranslucentActivity implements ScanListener, View.OnClickListener {
    SurfaceView scanPreview = null;
    View scanContainer;
    View scanCropView;
    ImageView scanLine;
    Rect mCropRect = null;

    ScanManager scanManager;
    private int scanMode;  //扫码模式
    private String conmontitle;  //扫码界面的头部标题
    // 打开照片库的requestCode
    final int PHOTOREQUESTCODE = 1111;
    /**
     * These two views are not injected; `initView` finds them by id and sets their click
     * listeners.
     */
    TextView qrcode_g_gallery, qrcode_ic_back;
    @InjectView(R.id.capture_scan_ok)
    TextView capture_scan_ok;
    @InjectView(R.id.capture_scan_error)
    TextView capture_scan_error;
    @InjectView(R.id.capture_weixin)
    TextView capture_weixin;
    @InjectView(R.id.capture_tel)
    TextView capture_tel;
    @InjectView(R.id.service_register_rescan)
    Button rescan;

    @InjectView(R.id.scan_image)
    ImageView scan_image;

    CaptureActivityHandler handler;
    boolean isHasSurface = false;
    InactivityTimer inactivityTimer;
    BeepManager beepManager;

    @InjectView(R.id.authorize_return)
    ImageView authorize_return;
    @InjectView(R.id.common_title_TV_center)
    TextView title;
    @InjectView(R.id.scan_hint)
    TextView scan_hint;  //扫描区域下方显示的提示语

    TextView iv_light;  //灯光开关
    protected SystemBarTintManager tintManager;
    CameraManager cameraManager;
    private String imagePath;  //要识别的二维码图片地址

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * 初始化相关信息
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        ViewUtils.setTranslucentStatus(true, that);
        tintManager = new SystemBarTintManager(that);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        // An empty colour or `"-1"` keeps the default tint. An unparsable string is caught and
        // logged, also keeping the default; for example `"#FF0000"` tints the bars red.
        String color = getIntent().getStringExtra("color");
        DL.e("ScanPictrueActivity", "color=" + color);
        if (!TextUtils.isEmpty(color) && !"-1".equals(color)) {
            try {
                tintManager.setTintColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.shouquan_activity_capture);
        // Injection must follow `setContentView`, since the annotated fields are looked up in the
        // layout it inflates.
        ButterKnife.inject(this);
        scanMode = getIntent().getIntExtra("ScanMode", SibuConstant.REQUEST_SCAN_MODE_ALL_MODE);
        conmontitle = getIntent().getStringExtra("title");
        // The image at this path is scanned once the preview surface has been created, not
        // immediately.
        imagePath = getIntent().getStringExtra("path");
        initView();
    }

    /**
     * A mode matching none of the cases leaves the layout's own title and hint. A non-empty
     * `title` extra replaces the mode's title in every case.
     */
    void initView() {
        switch (scanMode) {
            case 256://条码
                title.setText(R.string.scan_barcode_title);
                scan_hint.setText(R.string.scan_barcode_hint);
                break;
            case 512://二维码
                title.setText(R.string.scan_qrcode_title);
                scan_hint.setText(R.string.scan_qrcode_hint);
                break;
            case SibuConstant.REQUEST_SCAN_MODE_ALL_MODE://全部
                title.setText(R.string.scan_allcode_title);
                scan_hint.setText(R.string.scan_allcode_hint);
                break;

        }
        if (!TextUtils.isEmpty(conmontitle)) {
            title.setText(conmontitle);
        }
        scanPreview = (SurfaceView) findViewById(R.id.capture_preview);
        scanContainer = findViewById(R.id.capture_container);
        scanCropView = findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        qrcode_g_gallery = (TextView) findViewById(R.id.qrcode_g_gallery);
        qrcode_g_gallery.setOnClickListener(this);
        qrcode_ic_back = (TextView) findViewById(R.id.qrcode_ic_back);
        qrcode_ic_back.setOnClickListener(this);
        iv_light = (TextView) findViewById(R.id.iv_light);
        iv_light.setOnClickListener(this);

        rescan.setOnClickListener(this);
        authorize_return.setOnClickListener(this);
        // Passing `this` as the listener is what routes decoded results to `scanResult` and
        // failures to `scanError`.
        scanManager = new ScanManager(that, scanPreview, scanContainer, scanCropView, scanLine, scanMode, this);
        scanManager.setCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The camera preview and scan frame are hidden, and the file from the `path` extra
                // is decoded instead of camera frames.
                scanContainer.setVisibility(View.INVISIBLE);
                scanPreview.setVisibility(View.INVISIBLE);
                scanManager.scanningImage(imagePath);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume hides all result views, so any earlier result is cleared when the user
        // returns to the screen.
        scanManager.onResume();
        rescan.setVisibility(View.INVISIBLE);
        scan_image.setVisibility(View.GONE);
        capture_scan_ok.setVisibility(View.INVISIBLE);
        capture_scan_error.setVisibility(View.GONE);
        capture_weixin.setVisibility(View.INVISIBLE);
        capture_tel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    @Override
    public void onDestroy() {
        // The scan manager is released first. The `EventBus` unregister runs only when this object
        // is actually registered.
        scanManager.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        DL.e("来了jump");
        // The decoded preview image is shown only when the manager has stopped scanning. The
        // `bundle` must then be non-null. If it has no `barcode_bitmap` bytes, `barcode` stays
        // null and the image view is cleared.
        if (!scanManager.isScanning()) {
            rescan.setVisibility(View.VISIBLE);
            scan_image.setVisibility(View.VISIBLE);
            Bitmap barcode = null;
            byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
            if (compressedBitmap != null) {
                barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0,
                        compressedBitmap.length, null);
                // Mutable copy:
                barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
            }
            scan_image.setImageBitmap(barcode);
        }
        // Runs whether or not the preview branch was taken, so every successful decode ends the
        // activity.
        jumpTo(rawResult.getText());
    }

    /**
     * Posts a status-1 `ScanResult` carrying the decoded text, then finishes. The visibility
     * changes are made just before the activity closes.
     */
    public void jumpTo(String code) {
        rescan.setVisibility(View.VISIBLE);
        scan_image.setVisibility(View.VISIBLE);
        ScanResult scanResult = new ScanResult();
        scanResult.code = code;
        scanResult.msg = "获取成功！";
        scanResult.statu = 1;
        EventBus.getDefault().post(scanResult);
        finish();
    }


    /**
     * Acts only after a result has made `rescan` visible. It hides the result views again and asks
     * the manager to scan anew.
     */
    void startScan() {
        if (rescan.getVisibility() == View.VISIBLE) {
            rescan.setVisibility(View.INVISIBLE);
            scan_image.setVisibility(View.GONE);
            scanManager.reScan();
        }
    }


    @Override
    public void scanError(Exception e) {
        ScanResult scanResult = new ScanResult();
        scanResult.code = e.getMessage();
        scanResult.msg = "获取失败!";
        scanResult.statu = -1;
        EventBus.getDefault().post(scanResult);
        if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
            scanPreview.setVisibility(View.INVISIBLE);
        }
        finish();
    }


    /**
     * 从相册获取2维码图片
     *
     * @param requestCode
     */
    public void showPictures(int requestCode) {
        // Below KitKat the action stays `GET_CONTENT`; from KitKat on it is replaced by
        // `ACTION_OPEN_DOCUMENT`.
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            innerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        String IMAGE_UNSPECIFIED = "image/*";
        innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        // The chosen picture comes back to `onActivityResult` with the same `requestCode`.
        that.startActivityForResult(wrapperIntent, requestCode);
    }

    /**
     * 选择图片后，获取图片的路径
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with `PHOTOREQUESTCODE` is handled; a cancelled or unknown result
        // is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTOREQUESTCODE:
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = that.getContentResolver().query(data.getData(), proj, null, null, null);
                    // An empty cursor scans nothing, and a null cursor is skipped entirely.
                    if (cursor != null && cursor.moveToFirst()) {
                        int colum_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // When the provider has no `DATA` column, or its value is null, the path
                        // is resolved from the URI through `Utils.getPath` instead.
                        String photo_path = colum_index < 0 ? null : cursor.getString(colum_index);
                        if (photo_path == null) {
                            photo_path = Utils.getPath(getApplicationContext(), data.getData());
                        }
                        scanManager.scanningImage(photo_path);
                    }
                    // The cursor is closed whether or not a row was read.
                    if (cursor != null) {
                        cursor.close();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the return and back buttons first finish every activity of this plugin package
            // through `DLActivityManager`, then finish this one.
            case R.id.authorize_return:
                DLActivityManager.getInstance().finishPluginAllActivity("cn.pritera.plugin.scan2code");
                this.finish();
                break;
            case R.id.qrcode_ic_back://返回
                DLActivityManager.getInstance().finishPluginAllActivity("cn.pritera.plugin.scan2code");
                this.finish();
                break;
            case R.id.iv_light:  //打关灯
                scanManager.switchLight();
                break;
            case R.id.qrcode_g_gallery:  //打开相册
                showPictures(PHOTOREQUESTCODE);
                break;
            case R.id.service_register_rescan:
                startScan();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key runs the same plugin-wide cleanup before the default back handling.
        DLActivityManager.getInstance().finishPluginAllActivity("cn.pritera.plugin.scan2code");
        super.onBackPressed();
    }
}
