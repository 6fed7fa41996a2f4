package com.evratix.thinksnsplus.data.beans.report;

/**
 * A diagnosis report of the user: the car, when it was made (seconds or milliseconds since 1970,
 * or a date), where it is read, and what the diagnosis found. report_type: 1 full system, 2 OBD,
 * 3 remote, 4 black box, 5 data stream. color_type: the device family's badge colour (1-6).
 */
public class DiagnoseReportBean {
    private long id;
    private String car_brand;
    private String car_style;
    private String car_year;
    private String created_at;
    private String vin;
    private String device_sn;
    private String device_name;
    private String url;
    private int report_type;
    private int fault_count;
    private int support_system_sum;
    private int color_type;

    public long getId() {
        return id;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public String getCar_style() {
        return car_style;
    }

    public String getCar_year() {
        return car_year;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getVin() {
        return vin;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getUrl() {
        return url;
    }

    public int getReport_type() {
        return report_type;
    }

    public int getFault_count() {
        return fault_count;
    }

    public int getSupport_system_sum() {
        return support_system_sum;
    }

    public int getColor_type() {
        return color_type;
    }
}
