package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.CommonResponse;

/**
 * How many free software packages a device may still choose.
 */
public class ConfAllowSoftResult extends CommonResponse {
    private int allowSelectSoftSize;

    public int getAllowSelectSoftSize() {
        return allowSelectSoftSize;
    }
}
