package com.renvenix.feedback.model;

import com.renvenix.diagnose.module.base.CommonResponse;

/**
 * The newest version of one software package; its fields are added as the screens read them.
 */
public class SoftMaxVersionResponse extends CommonResponse {
}
