// Stand-in for Baidu OCR's OcrResponseResult (the SDK is not served here): the service's JSON reply.
package com.baidu.ocr.ui.server;

public class OcrResponseResult {
    private final String jsonRes;

    public OcrResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
