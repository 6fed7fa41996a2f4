package com.evratix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {
    /**
     * The app's cache folder: the external one when asked for and present, else the internal one.
     */
    public static File getCacheFile(Context context, boolean external) {
        File dir = external ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getFileByPath(String path) {
        return new File(path);
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Writes the text to the file, appending or replacing; false when it can't be written.
     */
    public static boolean writeFileFromString(File file, String content, boolean append) {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Decodes an image of the cache folder, where saveFileByFileData puts images; null when absent.
     */
    public static Bitmap readImgFromFile(Context context, String name) {
        File file = new File(getCacheFile(context, false), name);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    /**
     * Copies the file into the folder under the given name.
     */
    public static void saveFileByFileData(File source, String name, String dir) throws IOException {
        File target = new File(dir, name);
        target.getParentFile().mkdirs();
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
