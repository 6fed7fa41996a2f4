package com.renvenix.diagnose.Common;

import com.evratix.thinksnsplus.base.AppApplication;

import java.io.File;

public class DataPathUtils {
    /**
     * The folder of recorded data streams, under the app's data folder.
     */
    public static String getDataStreamPath() {
        return FileUtils2.getRootPath() + "/DataStream";
    }

    /** The folder of the diagnosis data (licences, per user), ending in a separator so that a file name can follow. */
    public static String getDataPath() {
        File dir = new File(AppApplication.getContext().getFilesDir(), "diagnose");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
