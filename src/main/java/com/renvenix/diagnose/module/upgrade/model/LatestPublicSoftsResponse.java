package com.renvenix.diagnose.module.upgrade.model;

import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;

import java.util.List;

/**
 * The newest public software (the device's download firmware and the like) for a device.
 */
public class LatestPublicSoftsResponse extends CommonResponse {
    private List<X431PadDtoSoft> x431PadSoftList;

    public List<X431PadDtoSoft> getX431PadSoftList() {
        return x431PadSoftList;
    }
}
