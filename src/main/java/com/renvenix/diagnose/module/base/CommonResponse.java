package com.renvenix.diagnose.module.base;

/**
 * The diagnosis services' plain reply: code 0 is success.
 */
public class CommonResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
