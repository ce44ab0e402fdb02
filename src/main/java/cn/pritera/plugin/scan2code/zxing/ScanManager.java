/*
 * Drives barcode scanning for one screen. The constructor turns the scanMode bits into ZXing
 * decode hints. onResume opens the camera at once or from the surface callback, and initCamera
 * then builds a CaptureActivityHandler over the preview and starts the frame loop. That handler
 * calls decode on its own thread and handleDecode on the main thread, while isScanning, cleared by
 * stopScan, decides whether it keeps asking for frames or delivers a result. scanningImage reuses
 * decode and handleDecode for picture files, and onPause tears down the handler before the camera.
 */
package cn.pritera.plugin.scan2code.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.pritera.plugin.scan2code.R;
import cn.pritera.plugin.scan2code.zxing.utils.CaptureActivityHandler;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫码管理：打开相机预览并逐帧解码、解码图片文件、开关闪光灯；结果和错误都交给 ScanListener
 */
public class ScanManager {
    static final String TAG = ScanManager.class.getSimpleName();
    /**
     * scanMode 的位：0x100 条码，0x200 二维码，0x300 两者
     */
    static final int MODE_BARCODE = 0x100;
    static final int MODE_QRCODE = 0x200;
    /**
     * 图片的长边解码前缩到不超过这个像素数
     */
    static final int MAX_IMAGE_SIDE = 1024;

    final SurfaceView scanPreview;
    final View scanContainer;
    final View scanCropView;
    final ImageView scanLine;
    final ScanListener listener;
    /**
     * Filled only in the constructor and afterwards only read by decode, which runs on the decode
     * thread as well as on the caller's thread for picture files.
     */
    final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    final TranslateAnimation scanAnimation;
    /**
     * Set by a successful initCamera and cleared by onPause; while it is non-null initCamera will
     * not open a second camera.
     */
    Camera camera;
    CaptureActivityHandler handler;
    /**
     * Only the default surface callback updates it; onResume uses it to choose between opening the
     * camera now and waiting for surfaceCreated.
     */
    boolean isHasSurface = false;
    /**
     * Read by the handler on the main thread: while false it neither requests another frame nor
     * delivers a result.
     */
    boolean isScanning = false;

    /**
     * 默认的 surface 回调：surface 建好后打开相机开始扫描；setCallback 可换成别的
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (!isHasSurface) {
                isHasSurface = true;
                initCamera(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            isHasSurface = false;
        }
    };

    public ScanManager(Activity activity, SurfaceView scanPreview, View scanContainer,
                       View scanCropView, ImageView scanLine, int scanMode, ScanListener listener) {
        this.scanPreview = scanPreview;
        this.scanContainer = scanContainer;
        this.scanCropView = scanCropView;
        this.scanLine = scanLine;
        this.listener = listener;
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        // For example 0x300 has both bits set and allows the ten one-dimensional formats plus
        // QR_CODE, while 0x200 allows QR_CODE alone.
        if ((scanMode & MODE_BARCODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.CODE_39,
                    BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
                    BarcodeFormat.CODABAR));
        }
        if ((scanMode & MODE_QRCODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // 扫描线在扫描框内从上往下移动
        scanAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        // The line travels 0.9 of its parent's height in 4.5 s, then jumps back to the top and
        // repeats until clearAnimation.
        scanAnimation.setDuration(4500);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setRepeatMode(Animation.RESTART);
    }

    /**
     * 换掉默认的 surface 回调，surface 建好后不再打开相机
     */
    public void setCallback(SurfaceHolder.Callback callback) {
        // Swap it before onResume: onResume registers, and onPause removes, whatever callback this
        // field holds at that moment.
        surfaceCallback = callback;
    }

    public void onResume() {
        SurfaceHolder holder = scanPreview.getHolder();
        if (isHasSurface) {
            // surface 还在时不会再有 surfaceCreated
            initCamera(holder);
        } else {
            holder.addCallback(surfaceCallback);
        }
    }

    public void onPause() {
        // Clearing isScanning first makes the handler ignore any result still on its way.
        stopScan();
        if (handler != null) {
            // The handler is stopped and its queued messages dropped before the camera is
            // released, so no pending restart or decode-failed message can ask the released camera
            // for a frame.
            handler.quitSynchronously();
            handler = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // While the surface exists onResume will not register the callback again, so it stays
        // registered to hear surfaceDestroyed; otherwise it is removed so the next onResume does
        // not add it twice.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(surfaceCallback);
        }
    }

    public void onDestroy() {
        scanLine.clearAnimation();
    }

    void initCamera(SurfaceHolder holder) {
        // Repeated surfaceCreated or onResume calls while the camera is open return here without
        // reopening it.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back-facing camera");
            }
            camera.setPreviewDisplay(holder);
            // Only the on-screen preview is turned for portrait; the frame bytes stay in landscape
            // order, which is why the handler rotates them before decoding.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while opening or starting the preview releases the camera and reports a
            // single error; no handler is created, so reScan stays a no-op.
            Log.w(TAG, e);
            if (camera != null) {
                camera.release();
                camera = null;
            }
            listener.scanError(new Exception("相机打开出错，请检查是否开启了相机权限"));
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // 竖屏扫描：预览帧转 90 度后宽高互换
        handler = new CaptureActivityHandler(this, camera, size, getCropRect(size.height, size.width));
        startScan();
    }

    /**
     * 扫描框在扫描界面中的位置，换算到转正后的预览帧上；界面还没有大小时取整帧
     */
    Rect getCropRect(int frameWidth, int frameHeight) {
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();
        // Before layout both sizes are 0, and the whole frame is used instead of dividing by zero.
        if (containerWidth == 0 || containerHeight == 0) {
            return new Rect(0, 0, frameWidth, frameHeight);
        }
        // Each edge scales from container pixels to frame pixels with integer division: a 720x1280
        // container, crop view edges 120, 300, 600, 780 and a 480x640 frame give Rect(80, 150,
        // 400, 390). The crop view's edges are relative to its parent, so this mapping holds when
        // that parent is scanContainer.
        return new Rect(scanCropView.getLeft() * frameWidth / containerWidth,
                scanCropView.getTop() * frameHeight / containerHeight,
                scanCropView.getRight() * frameWidth / containerWidth,
                scanCropView.getBottom() * frameHeight / containerHeight);
    }

    void startScan() {
        // The flag is set before the restart message is sent, so the handler sees it and registers
        // the next frame callback; handler must already exist here.
        isScanning = true;
        scanLine.startAnimation(scanAnimation);
        handler.sendEmptyMessage(R.id.restart_preview);
    }

    void stopScan() {
        isScanning = false;
        // The camera keeps previewing; only the requests for further frames stop, because the
        // handler checks isScanning.
        scanLine.clearAnimation();
    }

    public boolean isScanning() {
        return isScanning;
    }

    /**
     * 出结果后重新扫描
     */
    public void reScan() {
        if (handler != null) {
            startScan();
        }
    }

    /**
     * 开关闪光灯，相机没打开时什么也不做
     */
    public void switchLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
        camera.setParameters(parameters);
    }

    /**
     * 按扫码模式的格式解码，没有码时返回 null；可在任何线程调用
     */
    public Result decode(LuminanceSource source) {
        try {
            // A new reader per call keeps calls from different threads apart; not-found, checksum
            // and format errors all become null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * 解码出的结果：停止扫描，把结果和压缩后的图像交给 listener
     */
    public void handleDecode(Result result, Bundle bundle) {
        // Stopping first means no further frames are requested until reScan.
        stopScan();
        listener.scanResult(result, bundle);
    }

    /**
     * 把扫到的图像压缩后放进 "barcode_bitmap"
     */
    public static Bundle toBundle(Bitmap barcode) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        barcode.compress(Bitmap.CompressFormat.JPEG, 50, out);
        Bundle bundle = new Bundle();
        bundle.putByteArray("barcode_bitmap", out.toByteArray());
        return bundle;
    }

    /**
     * 解码图片文件
     */
    public void scanningImage(String path) {
        if (TextUtils.isEmpty(path)) {
            listener.scanError(new Exception("图片路径为空"));
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits: a 4000x3000 picture goes 4000, 2000,
        // then 1000 and decodes with inSampleSize 4. If the file is not an image the bounds stay
        // -1, the loop is skipped and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMAGE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            listener.scanError(new Exception("图片读取失败：" + path));
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result = decode(new RGBLuminanceSource(width, height, pixels));
        if (result == null) {
            listener.scanError(new Exception("图片中未识别到二维码或条码"));
            return;
        }
        handleDecode(result, toBundle(bitmap));
    }
}
