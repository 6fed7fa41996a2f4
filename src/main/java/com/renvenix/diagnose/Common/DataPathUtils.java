package com.renvenix.diagnose.Common;

public class DataPathUtils {
    /**
     * The folder of recorded data streams, under the app's data folder.
     */
    public static String getDataStreamPath() {
        return FileUtils2.getRootPath() + "/DataStream";
    }
}
