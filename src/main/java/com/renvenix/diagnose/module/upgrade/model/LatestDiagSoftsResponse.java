package com.renvenix.diagnose.module.upgrade.model;

import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;

import java.util.List;

/**
 * The newest diagnosis software for a device, one entry a package.
 */
public class LatestDiagSoftsResponse extends CommonResponse {
    private List<X431PadDtoSoft> x431PadSoftList;

    public List<X431PadDtoSoft> getX431PadSoftList() {
        return x431PadSoftList;
    }
}
