package com.evratix.thinksnsplus.data.beans;

/**
 * The code that lets a remote technician reach this phone's device for a remote diagnosis.
 */
public class RemoteCode {
    private int remote_code;

    public int getRemote_code() {
        return remote_code;
    }

    @Override
    public String toString() {
        return "RemoteCode{remote_code=" + remote_code + "}";
    }
}
