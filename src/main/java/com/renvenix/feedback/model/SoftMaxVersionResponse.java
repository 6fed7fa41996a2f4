package com.renvenix.feedback.model;

import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;

/**
 * The newest version of one software package.
 */
public class SoftMaxVersionResponse extends CommonResponse {
    private X431PadDtoSoft softMaxVersionByName;

    /** The package at its newest version, or null when the server has none of that name. */
    public X431PadDtoSoft getSoftMaxVersionByName() {
        return softMaxVersionByName;
    }
}
