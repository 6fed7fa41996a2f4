package com.renvenix.common.tools.model;

import java.util.ArrayList;

/**
 * What the device's auto-search found: the VIN and the software packages that fit the vehicle.
 */
public class ResultFromAutoSearch {
    private String vin = "";
    private ArrayList<AutoSearchSoftInfo> softs = new ArrayList<>();

    public String getVin() {
        return vin;
    }

    public ArrayList<AutoSearchSoftInfo> getAutoSearchSoftInfoArrayList() {
        return softs;
    }

    /** The packages' ids, comma-separated. */
    public String getSoftIds() {
        StringBuilder ids = new StringBuilder();
        for (AutoSearchSoftInfo soft : softs) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(soft.getSoftID());
        }
        return ids.toString();
    }
}
