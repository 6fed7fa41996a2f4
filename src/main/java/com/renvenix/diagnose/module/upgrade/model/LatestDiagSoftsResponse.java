package com.renvenix.diagnose.module.upgrade.model;

import com.renvenix.diagnose.module.base.CommonResponse;

/**
 * The newest diagnosis software for a device; its fields are added as the screens read them.
 */
public class LatestDiagSoftsResponse extends CommonResponse {
}
