/*
 * Runs a code-scanning screen. It reads a scan mode and an optional title from the launching
 * Intent, builds a ScanManager over the preview views and forwards onResume, onPause and onDestroy
 * to it. Camera results come back through the ScanListener callbacks: `scanResult` shows the
 * captured image and a rescan button, and `scanError` reports problems. A ServiceRegisterEvent
 * received over EventBus fills in the success or error texts. The user can also pick a gallery
 * image, whose resolved file path is handed to `ScanManager.scanningImage`. Leaving the screen
 * finishes every activity of the scan2code plugin package.
 */
package cn.pritera.plugin.scan2code;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pritera.plugin.scan2code.event.ServiceRegisterEvent;
import cn.pritera.plugin.scan2code.utils.SibuConstant;
import cn.pritera.plugin.scan2code.zxing.ScanListener;
import cn.pritera.plugin.scan2code.zxing.ScanManager;
import cn.pritera.plugin.scan2code.zxing.decode.Utils;
import cn.pritera.plugin.scan2code.zxing.utils.BeepManager;
import cn.pritera.plugin.scan2code.zxing.utils.CaptureActivityHandler;
import cn.pritera.plugin.scan2code.zxing.utils.InactivityTimer;

import com.google.zxing.Result;

import core.dl.DLActivity;
import core.dl.internal.DLActivityManager;
import core.util.DialogUtil;

import de.greenrobot.event.EventBus;

public final class CaptureActivity extends DLActivity implements
        ScanListener, View.OnClickListener {
    static final String TAG = CaptureActivity.class.getSimpleName();

    SurfaceView scanPreview = null;
    View scanContainer;
    View scanCropView;
    ImageView scanLine;

    Rect mCropRect = null;

    ScanManager scanManager;
    CaptureActivityHandler handler;
    private int scanMode;
    private String conmontitle;
    @InjectView(R.id.service_register_rescan)
    Button rescan;
    @InjectView(R.id.scan_image)
    ImageView scan_image;
    @InjectView(R.id.capture_scan_ok)
    TextView capture_scan_ok;
    @InjectView(R.id.capture_scan_error)
    TextView capture_scan_error;
    @InjectView(R.id.capture_weixin)
    TextView capture_weixin;
    @InjectView(R.id.capture_tel)
    TextView capture_tel;
    @InjectView(R.id.authorize_return)
    ImageView authorize_return;
    @InjectView(R.id.common_title_TV_center)
    TextView title;
    @InjectView(R.id.scan_hint)
    TextView scan_hint;

    @SuppressLint("NewApi")
    public Handler getHandler() {
        return handler;
    }

    @SuppressLint("NewApi")
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @SuppressLint("NewApi")
    CameraManager cameraManager;
    TextView qrcode_ic_back;
    TextView qrcode_g_gallery;
    TextView iv_light;

    /**
     * This is the request code that `showPictures` sends when the gallery button is clicked.
     * `onActivityResult` matches on it before scanning the picked image.
     */
    final int PHOTOREQUESTCODE = 1111;

    BeepManager beepManager;
    InactivityTimer inactivityTimer;
    boolean isHasSurface = false;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Keeps the display awake while the camera preview is shown.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.shouquan_activity_capture);
        // Must follow `setContentView`, because the views are looked up in the inflated layout.
        // `initView` reads the injected fields, so it must come after this line.
        ButterKnife.inject(this);
        // When the launching Intent has no "ScanMode" extra, the screen scans all code types.
        scanMode = getIntent().getIntExtra("ScanMode", SibuConstant.REQUEST_SCAN_MODE_ALL_MODE);
        conmontitle = getIntent().getStringExtra("title");

        initView();
        // Registration happens after `initView`, so an event handled by `onEventMainThread` always
        // finds its views already bound.
        EventBus.getDefault().register(this);

    }

    void initView() {
        // 256: barcode, 512: QR code, 768: both
        switch (scanMode) {
            case 512:
                title.setText(R.string.scan_qrcode_title);
                scan_hint.setText(R.string.scan_qrcode_hint);
                break;
            case 256:
                title.setText(R.string.scan_barcode_title);
                scan_hint.setText(R.string.scan_barcode_hint);
                break;
            case SibuConstant.REQUEST_SCAN_MODE_ALL_MODE:
                title.setText(R.string.scan_allcode_title);
                scan_hint.setText(R.string.scan_allcode_hint);
                break;
        }
        // A non-empty "title" extra replaces only the mode-based title; the mode-based hint stays.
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

        // The manager gets the preview, the crop views, the scan mode and this activity as
        // listener. It must exist before `onResume`, which calls into it.
        scanManager = new ScanManager(that, scanPreview, scanContainer, scanCropView,
                scanLine, scanMode, this);

    }

    @Override
    public void onResume() {
        // Each resume hides the previous result. The rescan button is set INVISIBLE, and
        // `startScan` later checks that visibility.
        super.onResume();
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
        // Scanning is stopped first. The EventBus unregister runs only if registration is still
        // active.
        scanManager.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // While the manager still reports scanning, the result is ignored. The captured image and
        // the rescan button appear only once scanning has stopped.
        if (scanManager.isScanning()) { // 显示扫描到的图像
            return;
        }
        rescan.setVisibility(View.VISIBLE);
        scan_image.setVisibility(View.VISIBLE);

        Bitmap barcode = null;
        // The bundle must not be null. If it has no "barcode_bitmap" bytes, `barcode` stays null
        // and the image view is cleared. Otherwise the bytes are decoded and copied into a mutable
        // ARGB_8888 bitmap.
        byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
        if (compressedBitmap != null) {
            barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0,
                    compressedBitmap.length, null);
            // Mutable copy:
            barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
        }

        scan_image.setImageBitmap(barcode);

    }

    /**
     * EventBus calls this on the main thread, so the views can be updated directly. Status 1 shows
     * the WeChat ID and mobile number from the event data. Status 2 shows the event's message in
     * the `capture_weixin` view. Status 0 shows a fixed invalid-code text. Any other status leaves
     * the result views unchanged.
     */
    public void onEventMainThread(ServiceRegisterEvent serviceRegisterEvent) {
        DialogUtil.dismissDialogForLoading();
        Log.e("scanlog1", "serviceRegisterEvent=" + serviceRegisterEvent.toString());
        DialogUtil.dismissDialogForLoading();

        if (serviceRegisterEvent.getStatus() == 1) {//扫码成功
            String mobile = serviceRegisterEvent.getData().getMobile();
            String weixin = serviceRegisterEvent.getData().getWeixin();

            capture_scan_ok.setVisibility(View.VISIBLE);
            capture_scan_error.setVisibility(View.GONE);
            capture_weixin.setVisibility(View.VISIBLE);
            capture_weixin.setText("微信号：" + weixin);
            capture_tel.setVisibility(View.VISIBLE);
            capture_tel.setText("手机号：" + mobile);
        } else if (serviceRegisterEvent.getStatus() == 2) {
            capture_scan_ok.setVisibility(View.GONE);
            capture_scan_error.setVisibility(View.VISIBLE);
            capture_weixin.setVisibility(View.VISIBLE);
            capture_weixin.setText(serviceRegisterEvent.getMsg());
            capture_tel.setVisibility(View.INVISIBLE);
        } else if (serviceRegisterEvent.getStatus() == 0) {
            capture_scan_ok.setVisibility(View.GONE);
            capture_scan_error.setVisibility(View.VISIBLE);
            capture_weixin.setVisibility(View.VISIBLE);
            capture_weixin.setText("二维码有误！");
            capture_tel.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Works only while a result is on screen, which is what the visible rescan button signals.
     * Clicks made before that do nothing. Once triggered, it hides the result and asks the manager
     * to scan again.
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
        DialogUtil.dismissDialogForLoading();
        Toast.makeText(that, e.getMessage(), Toast.LENGTH_LONG).show();
        if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
            scanPreview.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Below API 19 the picker uses ACTION_GET_CONTENT, and from API 19 on it uses
     * ACTION_OPEN_DOCUMENT. Both are limited to image types and wrapped in an untitled chooser.
     * The result returns to `onActivityResult` carrying `requestCode`.
     */
    public void showPictures(int requestCode) {
        final String IMAGE_UNSPECIFIED = "image/*";
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            /* 19以前 */
            innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            /* 19以后 */
            innerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        innerIntent.setType(IMAGE_UNSPECIFIED);
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        that.startActivityForResult(wrapperIntent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and so is any request code other than
        // PHOTOREQUESTCODE.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 打开系统相册，选择图片
                case PHOTOREQUESTCODE:
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // The picked Uri is resolved to a file path through the DATA column. When that
                    // column is missing or null, Utils.getPath resolves it instead. A null cursor or
                    // an empty result skips scanning.
                    Cursor cursor = that.getContentResolver().query(data.getData(), proj, null, null, null);
                    if (cursor == null) {
                        break;
                    }
                    if (cursor.moveToFirst()) {
                        int colum_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        String photo_path = colum_index < 0 ? null : cursor.getString(colum_index);
                        if (photo_path == null) {
                            photo_path = Utils.getPath(getApplicationContext(), data.getData());
                        }
                        scanManager.scanningImage(photo_path);
                    }
                    // The cursor is closed whether or not it had a first row.
                    cursor.close();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both return buttons close every activity of the plugin package before finishing this
        // one.
        switch (v.getId()) {
            case R.id.authorize_return:
                DLActivityManager.getInstance().finishPluginAllActivity("cn.pritera.plugin.scan2code");
                this.finish();
                break;
            case R.id.qrcode_ic_back:
                DLActivityManager.getInstance().finishPluginAllActivity("cn.pritera.plugin.scan2code");
                this.finish();
                break;
            case R.id.iv_light:
                scanManager.switchLight();
                break;
            case R.id.qrcode_g_gallery:
                showPictures(PHOTOREQUESTCODE);
                break;
            case R.id.service_register_rescan:
                startScan();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Plugin activities are finished first, and then the default back handling runs for this
        // activity.
        DLActivityManager.getInstance().finishPluginAllActivity("cn.pritera.plugin.scan2code");
        super.onBackPressed();
    }
}
