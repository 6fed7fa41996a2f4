package com.evratix.common.utils;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Checks of what the user types.
 */
public class RegexUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Whether the name's length in bytes lies between min and max, both included.
     */
    public static boolean isUsernameLength(String userName, int min, int max) {
        if (userName == null) {
            return false;
        }
        int length = userName.getBytes(StandardCharsets.UTF_8).length;
        return length >= min && length <= max;
    }

    /**
     * True when the name starts with a digit, which a user name must not.
     */
    public static boolean isUsernameNoNumberStart(String userName) {
        return userName != null && !userName.isEmpty() && Character.isDigit(userName.charAt(0));
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
