/*
 * Binds nine views of a CommonScanActivity to its package-visible fields and clears them again.
 * inject looks up each id in source through the Finder, then casts the view to the field's type.
 * The Finder fails with the quoted field description when a required view is absent. reset sets
 * the same fields to null so the activity stops holding those views.
 */
package cn.pritera.plugin.scan2code;

import android.view.View;

import butterknife.ButterKnife;

public class CommonScanActivity$$ViewInjector<T extends cn.pritera.plugin.scan2code.CommonScanActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find/cast pair uses one id and one description, so a missing or wrongly typed view is
    // reported under the field name; for example, 'rescan' is reported for
    // service_register_rescan.
    view = finder.findRequiredView(source, R.id.capture_scan_ok, "field 'capture_scan_ok'");
    target.capture_scan_ok = finder.castView(view, R.id.capture_scan_ok, "field 'capture_scan_ok'");
    view = finder.findRequiredView(source, R.id.capture_scan_error, "field 'capture_scan_error'");
    target.capture_scan_error = finder.castView(view, R.id.capture_scan_error, "field 'capture_scan_error'");
    view = finder.findRequiredView(source, R.id.capture_weixin, "field 'capture_weixin'");
    target.capture_weixin = finder.castView(view, R.id.capture_weixin, "field 'capture_weixin'");
    view = finder.findRequiredView(source, R.id.capture_tel, "field 'capture_tel'");
    target.capture_tel = finder.castView(view, R.id.capture_tel, "field 'capture_tel'");
    view = finder.findRequiredView(source, R.id.service_register_rescan, "field 'rescan'");
    target.rescan = finder.castView(view, R.id.service_register_rescan, "field 'rescan'");
    view = finder.findRequiredView(source, R.id.scan_image, "field 'scan_image'");
    target.scan_image = finder.castView(view, R.id.scan_image, "field 'scan_image'");
    view = finder.findRequiredView(source, R.id.authorize_return, "field 'authorize_return'");
    target.authorize_return = finder.castView(view, R.id.authorize_return, "field 'authorize_return'");
    view = finder.findRequiredView(source, R.id.common_title_TV_center, "field 'title'");
    target.title = finder.castView(view, R.id.common_title_TV_center, "field 'title'");
    view = finder.findRequiredView(source, R.id.scan_hint, "field 'scan_hint'");
    target.scan_hint = finder.castView(view, R.id.scan_hint, "field 'scan_hint'");
  }

  @Override public void reset(T target) {
    // This must list every field that inject assigns; a field added to inject but not here keeps
    // its view after reset.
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
