package com.evratix.baseproject.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend's configuration of the app; its parts are added as the screens read them.
 */
public class SystemConfigBean implements Serializable {
    private Site site = new Site();
    private Currency currency = new Currency();

    public Site getSite() {
        return site;
    }

    public Currency getCurrency() {
        return currency;
    }

    public static class Site implements Serializable {
        /** Names that nobody may take as a user name. */
        private List<String> reserved_nickname = new ArrayList<>();

        public List<String> getReserved_nickname() {
            return reserved_nickname;
        }
    }

    /** The user's points as a currency. */
    public static class Currency implements Serializable {
        private IntegrationConfigBean settings = new IntegrationConfigBean();

        public IntegrationConfigBean getSettings() {
            return settings;
        }
    }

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
