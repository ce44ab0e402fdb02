/*
 * Routes a scan request to one of three plugin activities and returns the scan result to the
 * caller. onCreate registers on the default EventBus, reads type, ScanMode, title, color and
 * callback from the intent, and starts CaptureActivity, CommonScanActivity or ScanPictrueActivity
 * through DLPluginManager. The started screen later posts a ScanResult. onEventMainThread turns
 * that event into this activity's result and finishes.
 */
package cn.pritera.plugin.scan2code;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import cn.pritera.plugin.scan2code.event.ScanResult;
import cn.pritera.plugin.scan2code.manager.SystemBarTintManager;
import cn.pritera.plugin.scan2code.utils.SibuConstant;
import cn.pritera.plugin.scan2code.zxing.utils.ViewUtils;

import core.dl.DLTranslucentActivity;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;
import core.dl.utils.DL;

import de.greenrobot.event.EventBus;

/**
 * 按 type 启动对应的扫描页面，并把扫描结果返回给调用方
 */
public class MainActivity extends DLTranslucentActivity {
    private String callback;
    private SystemBarTintManager tintManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setTranslucentStatus(true, that);
        tintManager = new SystemBarTintManager(that);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        // Registration happens before any scan screen starts, so its ScanResult reaches
        // onEventMainThread; onDestroy removes it again.
        EventBus.getDefault().register(this);
        int type = getIntent().getIntExtra("type", SibuConstant.REQUEST_SCAN_TYPE_COMMON);
        int mode = getIntent().getIntExtra("ScanMode", SibuConstant.REQUEST_SCAN_MODE_ALL_MODE);
        callback = getIntent().getStringExtra("callback");
        String title = getIntent().getStringExtra("title");
        // A missing title becomes "", which CommonScanActivity treats as empty, so that screen
        // keeps its mode-based title.
        if(TextUtils.isEmpty(title)){
            title="";
        }
        String expressNum = getIntent().getStringExtra("expressNum");
        String orderJson = getIntent().getStringExtra("orderJson");
        String color = getIntent().getStringExtra("color");
        String expressCompany = getIntent().getStringExtra("expressCompany");
        getIntent().getStringExtra("logisticsType");
        DL.e("ScanPictrueActivity", "color=" + color);
        if (!TextUtils.isEmpty(color) && !"-1".equals(color)) {
            try {
                tintManager.setTintColor(Color.parseColor(color));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DL.e("xyz" + getClass().getName(), "expressNum "
                + expressNum + "  orderJson "
                + orderJson + " expressCompany" + expressCompany);
        DL.e("扫描类型：" + type);
        // type defaults to REQUEST_SCAN_TYPE_COMMON. Only the common and picture screens receive
        // color, and only the picture screen receives picPath, passed as "path". A type matching
        // none of the three branches starts nothing, and no result is set.
        if (type == SibuConstant.REQUEST_SCAN_TYPE_REGIST) {//扫描
            DLIntent intent = new DLIntent(null, CaptureActivity.class);
            intent.putExtra("ScanMode", mode);
            intent.putExtra("title", title);
            DLPluginManager.getInstance(that).startPluginActivity(that, intent);
        } else if (type == SibuConstant.REQUEST_SCAN_TYPE_COMMON) {
            DLIntent intent = new DLIntent(null, CommonScanActivity.class);
            intent.putExtra("ScanMode", mode);
            intent.putExtra("title", title);
            intent.putExtra("color", color);
            DLPluginManager.getInstance(that).startPluginActivity(that, intent);
        } else if (type == TYPE_PICTRUE) {//扫描图片
            DL.e("MainActivity", "color=" + color);
            String pictruePath = getIntent().getStringExtra("picPath");
            DLIntent intent = new DLIntent(null, ScanPictrueActivity.class);
            intent.putExtra("path", pictruePath);
            intent.putExtra("color", color);
            intent.putExtra("ScanMode", mode);
            DLPluginManager.getInstance(that).startPluginActivity(that, intent);
        }
    }

    /**
     * The type value for scanning a picture, compared in onCreate alongside the two SibuConstant
     * types.
     */
    private static final int TYPE_PICTRUE = 2;

    /**
     * 接收扫描结果并返回给调用方
     */
    public void onEventMainThread(final ScanResult scanResult) {
        DL.e("code=" + scanResult.code);
        DLIntent intent = new DLIntent();
        // code and statu are copied as posted; CommonScanActivity uses statu 1 for success and 0
        // for failure. callback is echoed only when the caller supplied one, and the intent is
        // returned with result code 0x1001 before this activity finishes.
        intent.putExtra("code", scanResult.code);
        intent.putExtra("statu", scanResult.statu);
        if (callback != null) {
            intent.putExtra("callback", callback);
        }
        that.setResult(0x1001, intent);
        finish();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
