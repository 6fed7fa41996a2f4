package com.renvenix.diagnose.Activity.diagnose.callback;

/**
 * The steps of the device's vehicle auto-search.
 */
public interface OnAutoSearchListener {
    /** The search (re)starts. */
    void onReset();

    /** The device's link came up (true) or went down (false). */
    void onSearchStatusChanged(boolean isConnected);

    /** The device read the VIN; ecu and softId (comma-separated package ids) may be empty. */
    void onVinFound(String vin, String ecu, String softId);

    /** The device's whole search result, as text. */
    void onSearchResult(String result);

    /** The device checked the software package; isNew when it is there to run. */
    void onSoftwareCheck(String serialNo, String softPackageId, String sumData, boolean isNew);
}
