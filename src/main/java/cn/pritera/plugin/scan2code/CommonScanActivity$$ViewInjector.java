package cn.pritera.plugin.scan2code;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Field assignments are direct, so the injected fields in CommonScanActivity must not be private.
 */
public class CommonScanActivity$$ViewInjector<T extends cn.pritera.plugin.scan2code.CommonScanActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when the id is missing from the
    // layout. castView checks that the view has the declared widget type.
    view = (View) finder.findRequiredView(source, R.id.capture_scan_ok, "field 'capture_scan_ok'");
    target.capture_scan_ok = (android.widget.TextView) finder.castView(view, R.id.capture_scan_ok, "field 'capture_scan_ok'");
    view = (View) finder.findRequiredView(source, R.id.capture_scan_error, "field 'capture_scan_error'");
    target.capture_scan_error = (android.widget.TextView) finder.castView(view, R.id.capture_scan_error, "field 'capture_scan_error'");
    view = (View) finder.findRequiredView(source, R.id.capture_weixin, "field 'capture_weixin'");
    target.capture_weixin = (android.widget.TextView) finder.castView(view, R.id.capture_weixin, "field 'capture_weixin'");
    view = (View) finder.findRequiredView(source, R.id.capture_tel, "field 'capture_tel'");
    target.capture_tel = (android.widget.TextView) finder.castView(view, R.id.capture_tel, "field 'capture_tel'");
    // The button field is named "rescan" while its id is service_register_rescan. The message uses
    // the field name.
    view = (View) finder.findRequiredView(source, R.id.service_register_rescan, "field 'rescan'");
    target.rescan = (android.widget.Button) finder.castView(view, R.id.service_register_rescan, "field 'rescan'");
    view = (View) finder.findRequiredView(source, R.id.scan_image, "field 'scan_image'");
    target.scan_image = (android.widget.ImageView) finder.castView(view, R.id.scan_image, "field 'scan_image'");
    view = (View) finder.findRequiredView(source, R.id.authorize_return, "field 'authorize_return'");
    target.authorize_return = (android.widget.ImageView) finder.castView(view, R.id.authorize_return, "field 'authorize_return'");
    view = (View) finder.findRequiredView(source, R.id.common_title_TV_center, "field 'title'");
    target.title = (android.widget.TextView) finder.castView(view, R.id.common_title_TV_center, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.scan_hint, "field 'scan_hint'");
    target.scan_hint = (android.widget.TextView) finder.castView(view, R.id.scan_hint, "field 'scan_hint'");
  }

  /**
   * Clears every injected view so the target holds no view references after reset.
   */
  @Override public void reset(T target) {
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
