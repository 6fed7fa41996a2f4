// Stand-in for Baidu OCR's OcrResultParser (the SDK is not served here): a reply with an
// error_code is an error, any other is the result.
package com.baidu.ocr.ui.server;

import com.baidu.ocr.ui.server.exception.OCRError;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrResultParser {
    public OcrResponseResult parse(String json) throws OCRError {
        try {
            JSONObject reply = new JSONObject(json);
            if (reply.has("error_code")) {
                throw new OCRError(reply.optInt("error_code"), reply.optString("error_msg"));
            }
            return new OcrResponseResult(json);
        } catch (JSONException e) {
            throw new OCRError(OCRError.ErrorCode.SERVICE_DATA_ERROR, "not JSON", e);
        }
    }
}
