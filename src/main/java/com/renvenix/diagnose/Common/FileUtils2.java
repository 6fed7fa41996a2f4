package com.renvenix.diagnose.Common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils2 {
    private static String rootPath = "";

    /**
     * Makes the app's data folders under its files folder.
     */
    public static void init(Context context) {
        rootPath = context.getFilesDir().getAbsolutePath() + "/thinkcar";
        new File(rootPath, "DataStream").mkdirs();
    }

    public static String getRootPath() {
        return rootPath;
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        file.delete();
    }

    /**
     * The whole file as UTF-8 text, or null when it can't be read.
     */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
