package com.renvenix.diagnose.Common;

import java.util.List;

/**
 * The black-box recording that the data-stream screens play back.
 */
public class AppConstants {
    public static List<String> blackBoxDataStreams;
    public static String blackBoxData;
    public static int blackBoxTime;
}
