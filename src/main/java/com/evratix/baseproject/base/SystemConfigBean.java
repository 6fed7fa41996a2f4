package com.evratix.baseproject.base;

import java.io.Serializable;

/**
 * The backend's configuration of the app; its parts are added as the screens read them.
 */
public class SystemConfigBean implements Serializable {
}
