package com.evratix.baseproject.statistics;

/**
 * What an analytics event says: the item's name, its status, an error message and the VIN.
 */
public class MessageBean {
    private String name;
    private String status;
    private String errorMsg;
    private String vin;

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        return "name=" + name + " status=" + status + " error=" + errorMsg + " vin=" + vin;
    }
}
