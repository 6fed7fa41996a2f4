// Stand-in for Baidu OCR's OnResultListener (the SDK is not served here).
package com.baidu.ocr.ui.server;

import com.baidu.ocr.ui.server.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
