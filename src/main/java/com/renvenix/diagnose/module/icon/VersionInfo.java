package com.renvenix.diagnose.module.icon;

/**
 * One downloaded version of a software package.
 */
public class VersionInfo {
    private final String version;

    public VersionInfo(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
