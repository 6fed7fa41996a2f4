package com.renvenix.diagnose.module.cloud.model;

/**
 * The code that the backend grants a VIN (getAutoCodeByVin); the order service hands it on as it
 * came.
 */
public class AutoCode {
}
