package com.evratix.baseproject.base;

import java.io.Serializable;

/**
 * The backend's configuration of the app; its parts are added as the screens read them.
 */
public class SystemConfigBean implements Serializable {

    /**
     * The settings of the user's points: what they are called.
     */
    public static class IntegrationConfigBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
