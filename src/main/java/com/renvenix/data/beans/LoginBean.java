package com.renvenix.data.beans;

/**
 * Bean of the backend's LoginBean replies; its fields are added as the screens read them.
 */
public class LoginBean {
}
