package com.evratix.thinksnsplus.data.beans;

/**
 * Bean of the WxLoginUnionBean replies; its fields are added as the screens read them.
 */
public class WxLoginUnionBean {
}
