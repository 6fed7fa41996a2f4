package com.renvenix.diagnose.module.diagnose.model;

/**
 * The diagnosis about to run: the device's serial number and the software package (with its parent
 * package and version) that drives it.
 */
public class DiagnoseRunningInfo {
    private String serialNum;
    private String softPackageid;
    private String pSoftPackageId;
    private String softVersion;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getSoftPackageid() {
        return softPackageid;
    }

    public void setSoftPackageid(String softPackageid) {
        this.softPackageid = softPackageid;
    }

    public String getPSoftPackageId() {
        return pSoftPackageId;
    }

    public void setPSoftPackageId(String pSoftPackageId) {
        this.pSoftPackageId = pSoftPackageId;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }
}
