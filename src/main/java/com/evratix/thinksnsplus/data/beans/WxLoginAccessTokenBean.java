package com.evratix.thinksnsplus.data.beans;

/**
 * Bean of the WxLoginAccessTokenBean replies; its fields are added as the screens read them.
 */
public class WxLoginAccessTokenBean {
}
