/*
 * Runs a camera code scan inside the plugin framework, reports the outcome as a ScanResult event
 * and then closes. onCreate reads the color, ScanMode and title extras, tints the system bars and
 * injects the views. It then builds a ScanManager that drives the preview, crop frame and scan
 * line, and calls back scanResult or scanError through ScanListener. onResume and onPause forward
 * to the manager. The gallery button picks an image whose path goes to scanManager.scanningImage,
 * which reports through the same callbacks.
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
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import core.dl.DLActivity;
import core.dl.internal.DLActivityManager;
import core.dl.utils.DL;

import de.greenrobot.event.EventBus;

/**
 * zxingandroid的封装，方法的监听全部通过ScanListener-->{@link CommonScanActivity#scanResult(com.google.zxing.Result, android.os.Bundle)}回调
 */
public final class CommonScanActivity extends DLActivity implements ScanListener,
        View.OnClickListener {

    static final String TAG = CommonScanActivity.class.getSimpleName();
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
    @InjectView(R.id.authorize_return)
    ImageView authorize_return;
    @InjectView(R.id.common_title_TV_center)
    TextView title;
    @InjectView(R.id.scan_hint)
    TextView scan_hint;
    private SystemBarTintManager tintManager;
    /**
     * Comes from the ScanMode extra, defaulting to REQUEST_SCAN_MODE_ALL_MODE; it selects the
     * title and hint in initView and is passed to ScanManager.
     */
    private int scanMode;
    /**
     * Comes from the title extra; when non-empty it replaces the mode-based title.
     */
    private String conmontitle;
    SurfaceView scanPreview = null;
    Rect mCropRect = null;
    /**
     * Request code for the gallery pick; onActivityResult matches it to tell this pick apart from
     * other results.
     */
    final int PHOTOREQUESTCODE = 1111;

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    boolean isHasSurface = false;
    CaptureActivityHandler handler;
    ScanManager scanManager;
    InactivityTimer inactivityTimer;
    BeepManager beepManager;
    CameraManager cameraManager;
    TextView qrcode_ic_back;
    TextView iv_light;
    TextView qrcode_g_gallery;
    View scanCropView; //扫描边框
    ImageView scanLine; //扫描线
    View scanContainer;  //扫描界面

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        ViewUtils.setTranslucentStatus(true, that);
        tintManager = new SystemBarTintManager(that);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        String color = getIntent().getStringExtra("color");
        DL.e("ScanPictrueActivity", "color=" + color);
        // The tint is applied only for a non-empty color other than "-1". A string parseColor
        // rejects, such as "#12", throws and is caught, so the default tint stays.
        if (!TextUtils.isEmpty(color) && !"-1".equals(color)) {
            try {
                tintManager.setTintColor(Color.parseColor(color));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
// keep the screen on during scanning
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The layout must be set before ButterKnife.inject, because findRequiredView searches the
        // inflated views and fails on any that are missing.
        setContentView(R.layout.shouquan_activity_capture);
        ButterKnife.inject(this);
        scanMode = getIntent().getIntExtra("ScanMode", SibuConstant.REQUEST_SCAN_MODE_ALL_MODE);
        conmontitle = getIntent().getStringExtra("title");
        View view = findViewById(R.id.rl_title);
        // The title bar gets the same color; an absent or unparsable color makes parseColor throw,
        // and the catch leaves the layout's own background.
        try{

            view.setBackgroundColor(Color.parseColor(color));
        }catch (Exception e){
            e.printStackTrace();
        }

        // initView depends on scanMode and conmontitle, so it runs only after both are read.
        initView();
    }

    void initView() {
        // 512 picks the QR-code strings, 256 the barcode strings, and REQUEST_SCAN_MODE_ALL_MODE
        // the all-code strings; any other value keeps the texts from the layout.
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

        // A non-empty caller title overrides only the title; the hint stays mode-based.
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

        // All five clickable views share this activity as listener, and onClick tells them apart
        // by id.
        rescan.setOnClickListener(this);
        authorize_return.setOnClickListener(this);
        // Created last, after every view it needs is found; onResume, onPause and onDestroy call
        // it directly, so it must exist before onResume.
        scanManager = new ScanManager(that, scanPreview, scanContainer,
                scanCropView, scanLine, scanMode, this);
    }

    @Override
    public void onResume() {

        super.onResume();
        scanManager.onResume();
        // Hides the rescan button, the captured image and the status texts, so each resume starts
        // from a bare scanning screen.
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

        // The manager is released before super.onDestroy. The unregister is guarded by
        // isRegistered because this class posts ScanResult events but never registers itself.
        scanManager.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 扫描结果
     */
    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        DL.e("来了jump");
        // Once the manager has stopped scanning, the decoded frame is shown. It arrives as bytes
        // under "barcode_bitmap", is decoded and is copied to a mutable ARGB_8888 bitmap; with no
        // bytes, the image view is set to null.
        if (!scanManager.isScanning()) {
            rescan.setVisibility(View.VISIBLE);
            scan_image.setVisibility(View.VISIBLE);
            Bitmap barcode = null;
            byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
            if (compressedBitmap != null) {
                barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
                // Mutable copy:
                barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
            }
            scan_image.setImageBitmap(barcode);
        }
        // Runs whether or not the branch above ran, so every decode ends in a posted result and
        // finish.
        jumpTo(rawResult.getText());
    }

    /**
     * 扫描成功跳转
     */
    public void jumpTo(String code) {

        rescan.setVisibility(View.VISIBLE);
        scan_image.setVisibility(View.VISIBLE);
        // statu 1 marks success. MainActivity receives this event in onEventMainThread, copies
        // code and statu into its activity result and finishes as well.
        ScanResult scanResult = new ScanResult();
        scanResult.code = code;
        scanResult.statu = 1;
        scanResult.msg = "获取成功！";
        EventBus.getDefault().post(scanResult);
        finish();
    }

    /**
     * 重新扫描
     */
    void startScan() {
        // The rescan button's visibility acts as the state flag: only after a result has made it
        // visible does a tap hide the result and call reScan.
        if (rescan.getVisibility() == View.VISIBLE) {
            rescan.setVisibility(View.INVISIBLE);
            scan_image.setVisibility(View.GONE);
            scanManager.reScan();
        }
    }

    @Override
    public void scanError(Exception e) {
        Toast.makeText(that, e.getMessage(), Toast.LENGTH_LONG).show();
        // The message is always toasted, but the preview is hidden only for messages starting with
        // the prefix checked here; a null message skips that check.
        if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
            scanPreview.setVisibility(View.INVISIBLE);
        }
        // statu 0 marks failure and the exception message becomes the code, which may be null;
        // finishing ends this screen, so the caller decides whether to try again.
        ScanResult scanResult = new ScanResult();
        scanResult.code = e.getMessage();
        scanResult.statu = 0;
        scanResult.msg = "获取失败！";
        EventBus.getDefault().post(scanResult);
        finish();
    }

    /**
     * 打开相册
     */

    public void showPictures(int requestCode) {
        Intent innerIntent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
        } else {
            innerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        }

        String IMAGE_UNSPECIFIED = "image/*";
        innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        // The pick comes back to onActivityResult under requestCode, which onClick passes as
        // PHOTOREQUESTCODE.
        that.startActivityForResult(wrapperIntent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks with PHOTOREQUESTCODE are handled; cancelled picks and other
        // request codes do nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTOREQUESTCODE:

                    // The content resolver is asked only for the DATA column, which for
                    // media-store URIs holds the image's file path.
                    String[] proj = {MediaStore.Images.Media.DATA};

                    // 获取选中图片的路径
                    Cursor cursor = that.getContentResolver().query(
                            data.getData(), proj, null, null, null);

                    // An empty cursor skips scanning; the cursor is closed on both paths.
                    if (cursor.moveToFirst()) {

                        int column_index = cursor
                                .getColumnIndex(MediaStore.Images.Media.DATA);
                        // getColumnIndex returns -1 when the provider lacks the column, which
                        // gives a null path instead of an exception from getString.
                        String photo_path = column_index < 0 ? null : cursor.getString(column_index);
                        // The DATA column can be missing or null for some content URIs. Utils.getPath
                        // is then asked to resolve a file path from the URI.
                        if (null == photo_path) {
                            photo_path = Utils.getPath(getApplicationContext(),
                                    data.getData());
                        }
                        // The manager decodes the file at this path and answers through scanResult
                        // or scanError, just as for a camera scan.
                        scanManager.scanningImage(photo_path);
                    }
                    cursor.close();
                    break;

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both back controls close every activity of this plugin package through
            // DLActivityManager and then finish this one.
            case R.id.authorize_return:
                DLActivityManager.getInstance().finishPluginAllActivity("cn.pritera.plugin.scan2code");
                finish();
                break;

            case R.id.qrcode_ic_back:
                DLActivityManager.getInstance().finishPluginAllActivity("cn.pritera.plugin.scan2code");
                finish();
                break;

            // The torch on/off state is kept by ScanManager; this only forwards the tap.
            case R.id.iv_light:
                scanManager.switchLight();
                break;

            case R.id.qrcode_g_gallery:
                showPictures(PHOTOREQUESTCODE);
                break;

            // This only has an effect while a result is showing; see startScan.
            case R.id.service_register_rescan:
                startScan();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Matches the on-screen back buttons: all plugin activities are closed before the default
        // back handling finishes this one.
        DLActivityManager.getInstance().finishPluginAllActivity("cn.pritera.plugin.scan2code");
        super.onBackPressed();
    }
}
