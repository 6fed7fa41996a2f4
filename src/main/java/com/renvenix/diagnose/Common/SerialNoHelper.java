package com.renvenix.diagnose.Common;

import com.evratix.thinksnsplus.base.AppApplication;
import com.renvenix.framework.common.PreferenceHelper;

/**
 * Remembers which serial numbers this phone has activated.
 */
public class SerialNoHelper {
    public void setRegistered(String serialNo, boolean registered) {
        PreferenceHelper.getInstance(AppApplication.getContext()).putBoolean("sn_registered_" + serialNo, registered);
    }
}
