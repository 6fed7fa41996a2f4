package com.renvenix.diagnose.module.license;

import java.util.Map;

/**
 * A licence reply: its code (0 is granted), the licence data as hex text and the message; isLocal
 * when the licence was read from this phone rather than asked of the server; dLicense holds the
 * D-licence entries.
 */
public class LicenseNewBean {
    private int code;
    private String data;
    private String message;
    public boolean isLocal;
    public Map<String, String> dLicense;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LicenseNewBean{code=" + code + ", message=" + message + ", isLocal=" + isLocal + "}";
    }
}
