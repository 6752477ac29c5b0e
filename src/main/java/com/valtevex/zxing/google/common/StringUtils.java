package com.valtevex.zxing.google.common;

/**
 * String checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return true for null, empty or blank text
     */
    public static boolean isSpace(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotSpace(String text) {
        return !isSpace(text);
    }
}
