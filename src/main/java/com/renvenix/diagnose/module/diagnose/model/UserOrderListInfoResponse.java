package com.renvenix.diagnose.module.diagnose.model;

/**
 * Bean of the diagnosis services' UserOrderListInfoResponse; its fields are added as the screens read them.
 */
public class UserOrderListInfoResponse {
}
