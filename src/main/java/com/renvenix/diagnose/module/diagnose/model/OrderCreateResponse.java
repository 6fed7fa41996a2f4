package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.CommonResponse;

import java.io.Serializable;

/**
 * The diagnosis services' answer to an order for software: code 0 means the order exists.
 */
public class OrderCreateResponse extends CommonResponse implements Serializable {
}
