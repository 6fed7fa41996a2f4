/*
 * Holds the shared-preferences file name used for stored history.
 */
package com.baidu.ocr.ui.util;

public class SharedPreferenceConfig {


    //在手机里存储的名字
    public static final String SHARED_HISTORY = "shared_histroy";


}
