// Stand-in for Baidu OCR's AccessToken (the SDK is not served here): the token that the
// recognition requests carry.
package com.baidu.ocr.ui.server;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccess_token() {
        return accessToken;
    }
}
