/* Stand-in for the outside library zxing client android (com.google.zxing.client.android), which no
 * registry serves: receives what the scanner read. */
package com.google.zxing.client.android;

import com.google.zxing.Result;

public interface ZXingResultCallback {
    void ScanResult(Result result);
}
