/*
 * Contract for request parameters, split into plain string fields and file uploads.
 */
package com.baidu.ocr.ui.server;

import java.io.File;
import java.util.Map;

public interface RequestParams {

    /**
     * 获取字符串类型的参数
     */
    public Map<String, String> getStringParams();

    /**
     * 获取文件类型的参数
     */
    public Map<String, File> getFileParams();
}
