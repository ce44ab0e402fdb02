package cn.pritera.plugin.scan2code;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * 扫码界面关系绑定
 */
public class CaptureActivity$$ViewInjector<T extends CaptureActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.capture_scan_ok, "field 'capture_scan_ok'");
        target.capture_scan_ok = (TextView) finder.castView(view, R.id.capture_scan_ok, "field 'capture_scan_ok'");
        view = (View) finder.findRequiredView(source, R.id.capture_scan_error, "field 'capture_scan_error'");
        target.capture_scan_error = (TextView) finder.castView(view, R.id.capture_scan_error, "field 'capture_scan_error'");
        view = (View) finder.findRequiredView(source, R.id.capture_weixin, "field 'capture_weixin'");
        target.capture_weixin = (TextView) finder.castView(view, R.id.capture_weixin, "field 'capture_weixin'");
        view = (View) finder.findRequiredView(source, R.id.capture_tel, "field 'capture_tel'");
        target.capture_tel = (TextView) finder.castView(view, R.id.capture_tel, "field 'capture_tel'");
        view = (View) finder.findRequiredView(source, R.id.service_register_rescan, "field 'rescan'");
        target.rescan = (Button) finder.castView(view, R.id.service_register_rescan, "field 'rescan'");
        view = (View) finder.findRequiredView(source, R.id.scan_image, "field 'scan_image'");
        target.scan_image = (ImageView) finder.castView(view, R.id.scan_image, "field 'scan_image'");
        view = (View) finder.findRequiredView(source, R.id.authorize_return, "field 'authorize_return'");
        target.authorize_return = (ImageView) finder.castView(view, R.id.authorize_return, "field 'authorize_return'");
        view = (View) finder.findRequiredView(source, R.id.common_title_TV_center, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.common_title_TV_center, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.scan_hint, "field 'scan_hint'");
        target.scan_hint = (TextView) finder.castView(view, R.id.scan_hint, "field 'scan_hint'");
    }

    /**
     * Clears the same nine fields that inject sets. Keep both lists in step when a bound view is
     * added or removed.
     */
    @Override
    public void reset(T target) {
        target.capture_scan_ok = null;
        target.capture_scan_error = null;
        target.capture_weixin = null;
        target.capture_tel = null;
        target.rescan = null;
        target.scan_image = null;
        target.authorize_return = null;
        target.title = null;
        target.scan_hint = null;
    }
}
