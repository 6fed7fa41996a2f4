// Stand-in for Baidu OCR's OcrRequestParams (the SDK is not served here): the image to recognise.
package com.baidu.ocr.ui.server;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OcrRequestParams implements RequestParams {
    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    @Override
    public Map<String, String> getStringParams() {
        return new HashMap<>();
    }

    @Override
    public Map<String, File> getFileParams() {
        Map<String, File> files = new HashMap<>();
        files.put("image", imageFile);
        return files;
    }
}
