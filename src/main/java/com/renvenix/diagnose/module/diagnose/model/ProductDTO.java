/*
 * Holds one registered device. Only the serial number can be read back; the registration time and
 * type have setters only.
 */
package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;

/**
 * One device registered to the user.
 */
public class ProductDTO implements Serializable {
    private String serialNo;
    private String regTime;
    private String pdtType;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setPdtType(String pdtType) {
        this.pdtType = pdtType;
    }
}
