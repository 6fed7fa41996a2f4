package com.renvenix.common.tools.model;

/**
 * A software package that the auto-search found for the vehicle, with the model and year it read.
 */
public class AutoSearchSoftInfo {
    private String softID;
    private String model;
    private String year;

    public String getSoftID() {
        return softID;
    }

    public String getModel() {
        return model;
    }

    public String getYear() {
        return year;
    }
}
