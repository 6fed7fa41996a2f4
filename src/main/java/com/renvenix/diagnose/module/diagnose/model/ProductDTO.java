package com.renvenix.diagnose.module.diagnose.model;

/**
 * One device registered to the user.
 */
public class ProductDTO {
    private String serialNo;

    public String getSerialNo() {
        return serialNo;
    }
}
