/*
 * Runs the frame loop for ScanManager. A restart or a failed decode on the main thread registers a
 * one-shot preview callback. The frame that callback receives is posted to a private decode
 * thread, which posts decode_failed or decode_succeeded back here. Because the callback is
 * one-shot, at most one frame is in flight. Results reach ScanManager.handleDecode only while
 * isScanning holds, and quitSynchronously ends the decode thread.
 */
package cn.pritera.plugin.scan2code.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.pritera.plugin.scan2code.R;
import cn.pritera.plugin.scan2code.zxing.ScanManager;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

/**
 * 主线程的 Handler：向相机要预览帧交给解码线程，解码线程的结果经它回到 ScanManager
 */
public final class CaptureActivityHandler extends Handler {
    private final ScanManager scanManager;
    private final Camera camera;
    private final int previewWidth;
    private final int previewHeight;
    /**
     * 转正后的预览帧上的扫描框
     */
    private final Rect cropRect;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The preview size rides along as arg1 and arg2, so decode uses the camera parameters'
            // size, not the array's length.
            decodeHandler.obtainMessage(R.id.decode, previewWidth, previewHeight, data).sendToTarget();
        }
    };

    public CaptureActivityHandler(ScanManager scanManager, Camera camera, Camera.Size previewSize,
                                  Rect cropRect) {
        // The main looper is fixed here, so handleMessage always runs on the main thread whichever
        // thread builds this handler.
        super(Looper.getMainLooper());
        this.scanManager = scanManager;
        this.camera = camera;
        this.previewWidth = previewSize.width;
        this.previewHeight = previewSize.height;
        this.cropRect = cropRect;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == R.id.quit) {
                    // Ending the looper lets the decode thread finish, so the join in
                    // quitSynchronously can return.
                    Looper.myLooper().quit();
                }
            }
        };
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.restart_preview:
            case R.id.decode_failed:
                // 没有码的帧之后再要下一帧
                if (scanManager.isScanning()) {
                    camera.setOneShotPreviewCallback(previewCallback);
                }
                break;
            case R.id.decode_succeeded:
                if (scanManager.isScanning()) {
                    scanManager.handleDecode((Result) message.obj, message.getData());
                }
                break;
        }
    }

    /**
     * 在解码线程里运行：横向的预览帧先顺时针转 90 度，再只解扫描框内的部分
     */
    private void decode(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) moves to row x, column height-1-y of a height-wide image: in a
                // 640x480 frame the top-left pixel lands at index 479, the top-right corner of the
                // 480x640 result. Only the first width*height bytes, the Y plane of an NV21 frame,
                // are read.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // The rotated size is passed as height by width, and cropRect must fit inside it, or
        // PlanarYUVLuminanceSource throws IllegalArgumentException.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                cropRect.left, cropRect.top, cropRect.width(), cropRect.height(), false);
        Result result = scanManager.decode(source);
        if (result == null) {
            // obtainMessage here targets this main-thread handler, so the outcome crosses back
            // from the decode thread.
            obtainMessage(R.id.decode_failed).sendToTarget();
            return;
        }
        Message message = obtainMessage(R.id.decode_succeeded, result);
        // The thumbnail is a reduced copy of just the crop area.
        int[] pixels = source.renderThumbnail();
        int thumbnailWidth = source.getThumbnailWidth();
        int thumbnailHeight = source.getThumbnailHeight();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, thumbnailWidth, thumbnailWidth,
                thumbnailHeight, Bitmap.Config.ARGB_8888);
        message.setData(ScanManager.toBundle(bitmap));
        message.sendToTarget();
    }

    /**
     * 停止解码线程，丢掉还没处理的消息
     */
    public void quitSynchronously() {
        Message.obtain(decodeHandler, R.id.quit).sendToTarget();
        try {
            // The wait is capped at 500 ms, and an interrupt only ends it early.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Messages already queued on the main thread are dropped so none reaches the camera or
        // ScanManager after the pause.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }
}
