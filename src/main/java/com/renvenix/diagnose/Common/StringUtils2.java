package com.renvenix.diagnose.Common;

/**
 * Text helpers of the diagnosis screens: empty checks and software version numbers ("V10.20").
 */
public class StringUtils2 {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Whether version a is newer than version b. Both are compared number by number after any
     * leading letters ("V10.20" is 10, 20); a missing b makes any a newer. For example V10.30 is
     * newer than V10.20 and V10.3.
     */
    public static boolean isNewerVersion(String a, String b) {
        if (isEmpty(a)) {
            return false;
        }
        if (isEmpty(b)) {
            return true;
        }
        String[] partsA = a.replaceAll("^[^0-9]+", "").split("\\.");
        String[] partsB = b.replaceAll("^[^0-9]+", "").split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            long numberA = i < partsA.length ? toNumber(partsA[i]) : 0;
            long numberB = i < partsB.length ? toNumber(partsB[i]) : 0;
            if (numberA != numberB) {
                return numberA > numberB;
            }
        }
        return false;
    }

    /** Whether the installed version is older than the newest one the server has. */
    public static boolean needsUpdate(String installed, String newest) {
        return isNewerVersion(newest, installed);
    }

    private static long toNumber(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** A version as the services write it: with a leading "V" ("10.20" gives "V10.20"). */
    public static String formatVersion(String version) {
        if (isEmpty(version)) {
            return "";
        }
        version = version.trim();
        return version.startsWith("V") ? version : "V" + version;
    }

    /** True when the text is not empty and holds only ASCII letters and digits. */
    public static boolean isAlphanumeric(String text) {
        return text != null && text.matches("[A-Za-z0-9]+");
    }
}
