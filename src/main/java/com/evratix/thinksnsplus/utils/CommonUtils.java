/*
 * Static helpers with no shared state. One builds a numeric local mark from the current user id
 * and the clock. The others map a style letter or a reset function name to a mipmap drawable id,
 * and return 0 when nothing matches, so callers must treat 0 as "no icon".
 */
package com.evratix.thinksnsplus.utils;

import com.us.thinkcar.R;
import com.evratix.thinksnsplus.base.AppApplication;

public class CommonUtils {
    /**
     * Appends the current user id and the current epoch milliseconds as decimal text, drops the
     * final character, and parses the rest as a long. For example, user id 42 and millis
     * 1700000000123 give "421700000000123", which is cut to 42170000000012. The kept text must fit
     * in a long (at most 19 digits, up to 9223372036854775807), or parseLong throws
     * NumberFormatException. While the clock has 13 digits, 12 of them are kept, so only short
     * user ids fit.
     */
    public static long getLocalMarkByUserID() {
        StringBuilder result = new StringBuilder();
        result.append(AppApplication.getCurrentUserId())
                .append(System.currentTimeMillis()) ;
        // Dropping the last digit lowers the time resolution to ten milliseconds, so two calls
        // within the same ten-millisecond step give the same mark.
        return Long.parseLong(result.toString().substring(0, result.toString().length() -1));
    }

    /**
     * Matching is exact and case-sensitive against single uppercase letters, so "a", "E" or "AB"
     * all return 0. A null style throws NullPointerException on the first equals call.
     */
    public static int setHmlIcon(String style) {
        int imageId = 0;
        if(style.equals("A")){
            imageId = R.mipmap.ic_hml_a;
        }else if(style.equals("B")){
            imageId = R.mipmap.ic_hml_b;
        }else if(style.equals("C")){
            imageId = R.mipmap.ic_hml_c;
        }else if(style.equals("D")){
            imageId = R.mipmap.ic_hml_d;
        }else if(style.equals("F")){
            imageId = R.mipmap.ic_hml_f;
        }else if(style.equals("I")){
            imageId = R.mipmap.ic_hml_i;
        }else if(style.equals("J")){
            imageId = R.mipmap.ic_hml_j;
        }else if(style.equals("K")){
            imageId = R.mipmap.ic_hml_k;
        }else if(style.equals("M")){
            imageId = R.mipmap.ic_hml_m;
        }else if(style.equals("N")){
            imageId = R.mipmap.ic_hml_n;
        }else if(style.equals("O")){
            imageId = R.mipmap.ic_hml_o;
        }else if(style.equals("P")){
            imageId = R.mipmap.ic_hml_p;
        }else if(style.equals("S")){
            imageId = R.mipmap.ic_hml_s;
        }else if(style.equals("T")){
            imageId = R.mipmap.ic_hml_t;
        }else if(style.equals("V")){
            imageId = R.mipmap.ic_hml_v;
        }else if(style.equals("W")){
            imageId = R.mipmap.ic_hml_w;
        }
        return imageId;
    }

    /**
     * The input is lowercased before the switch, so matching ignores case but the whole string
     * must equal a key. For example, "ResetOil" becomes "resetoil" and maps to the resetoil icon,
     * while "ResetOil_1" returns 0. A null argument throws NullPointerException.
     */
    public static int getResetIcon(String s) {
        int iconId = 0;
        switch (s.toLowerCase()) {
            case "resetafs":
                iconId = R.mipmap.resetafs;
                break;
            case "resetbleed":
                iconId = R.mipmap.resetbleed;
                break;
            case "resetbms":
                iconId = R.mipmap.resetbms;
                break;
            case "resetbox":
                iconId = R.mipmap.resetbox;
                break;
            case "resetbrake":
                iconId = R.mipmap.resetbrake;
                break;
            case "resetdpf":
                iconId = R.mipmap.resetdpf;
                break;
            case "resetegr":
                iconId = R.mipmap.resetegr;
                break;
            case "resetets":
                iconId = R.mipmap.resetets;
                break;
            case "resetgear":
                iconId = R.mipmap.resetgear;
                break;
            case "resetimmo":
                iconId = R.mipmap.resetimmo;
                break;
            case "resetinjec":
                iconId = R.mipmap.resetinjec;
                break;
            case "resetoil":
                iconId = R.mipmap.resetoil;
                break;
            case "resetsas":
                iconId = R.mipmap.resetsas;
                break;
            case "resetsun":
                iconId = R.mipmap.resetsun;
                break;
            case "resetsus":
                iconId = R.mipmap.resetsus;
                break;
            case "resettpms":
                iconId = R.mipmap.resettpms;
                break;
            default:
                break;
        }
        return iconId;
    }

    /**
     * Matches by substring instead of whole string, testing the keys in a fixed order where the
     * first hit wins. For example, "menu_ResetBrake_2" gives the resetbrake icon. A string holding
     * two keys, such as "resetoil/resetafs", gets resetafs because that key is tested earlier.
     */
    public static int getResetIconIfContain(String s) {
        int iconId = 0;
        if (s.toLowerCase().contains("resetafs")) {
            iconId = R.mipmap.resetafs;
        }else if (s.toLowerCase().contains("resetbleed")) {
            iconId = R.mipmap.resetbleed;
        }else if (s.toLowerCase().contains("resetbms")) {
            iconId = R.mipmap.resetbms;
        }else if (s.toLowerCase().contains("resetbox")) {
            iconId = R.mipmap.resetbox;
        }else if (s.toLowerCase().contains("resetbrake")) {
            iconId = R.mipmap.resetbrake;
        }else if (s.toLowerCase().contains("resetdpf")) {
            iconId = R.mipmap.resetdpf;
        }else if (s.toLowerCase().contains("resetegr")) {
            iconId = R.mipmap.resetegr;
        }else if (s.toLowerCase().contains("resetets")) {
            iconId = R.mipmap.resetets;
        }else if (s.toLowerCase().contains("resetgear")) {
            iconId = R.mipmap.resetgear;
        }else if (s.toLowerCase().contains("resetimmo")) {
            iconId = R.mipmap.resetimmo;
        }else if (s.toLowerCase().contains("resetinjec")) {
            iconId = R.mipmap.resetinjec;
        }else if (s.toLowerCase().contains("resetoil")) {
            iconId = R.mipmap.resetoil;
        }else if (s.toLowerCase().contains("resetsas")) {
            iconId = R.mipmap.resetsas;
        }else if (s.toLowerCase().contains("resetsun")) {
            iconId = R.mipmap.resetsun;
        }else if (s.toLowerCase().contains("resetsus")) {
            iconId = R.mipmap.resetsus;
        }else if (s.toLowerCase().contains("resettpms")) {
            iconId = R.mipmap.resettpms;
        }
        return iconId;
    }
}
