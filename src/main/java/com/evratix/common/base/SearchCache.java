package com.evratix.common.base;

/**
 * The keyword of the product search under way; the result rows mark it in their names.
 */
public class SearchCache {
    public static String keyword = "";
}
