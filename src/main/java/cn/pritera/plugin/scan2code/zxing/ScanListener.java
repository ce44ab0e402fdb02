/*
 * Callbacks for a ZXing scan result with Bundle extras, or a failure.
 */
package cn.pritera.plugin.scan2code.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

public interface ScanListener {
	void scanResult(Result result, Bundle data);
	void scanError(Exception e);
}
