/*
 * Hashes a file's contents with MD5 and returns the digest as lower-case hex text.
 */
package com.renvenix.framework.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * The file's MD5 as 32 lower-case hex digits.
     */
    public static String getFileMD5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which stops the loop, and only the n bytes
            // actually read go into the digest.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Formatter treats a negative byte as unsigned, so -1 becomes "ff"; the 16 digest
                // bytes give 32 digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
