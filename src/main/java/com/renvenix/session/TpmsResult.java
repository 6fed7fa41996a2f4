package com.renvenix.session;

/**
 * The outcome of TpmsManager's TPMS check: a code (2 ready, 1 update needed, -3 failed, -4 not
 * found) and, where there is one, a message for the user.
 */
public class TpmsResult {
    public int code;
    public String message;
}
