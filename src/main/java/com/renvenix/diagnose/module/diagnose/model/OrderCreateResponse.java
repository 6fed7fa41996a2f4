package com.renvenix.diagnose.module.diagnose.model;

/**
 * Bean of the diagnosis services' OrderCreateResponse; its fields are added as the screens read them.
 */
public class OrderCreateResponse {
}
