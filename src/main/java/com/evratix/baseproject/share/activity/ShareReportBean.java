package com.evratix.baseproject.share.activity;

/**
 * A diagnosis report shared inside the app: the car, the report's address, its type and fault count.
 */
public class ShareReportBean {
    private String car_brand;
    private String car_style;
    private String url;
    private int report_type;
    private int fault_count;

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public void setCar_style(String car_style) {
        this.car_style = car_style;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setReport_type(int report_type) {
        this.report_type = report_type;
    }

    public void setFault_count(int fault_count) {
        this.fault_count = fault_count;
    }
}
