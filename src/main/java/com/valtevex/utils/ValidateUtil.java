/*
 * Each check returns false for null and otherwise requires matches(), so the whole text must fit
 * its pattern.
 */
package com.valtevex.utils;

import java.util.regex.Pattern;

/**
 * Checks the form of what users type.
 */
public class ValidateUtil {

    /**
     * Eleven digits: 1, then 3 to 9, then nine more; 13812345678 passes, 12812345678 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * 2 to 20 characters from CJK U+4E00 to U+9FA5, ASCII letters, digits or underscore.
     */
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{2,20}$");
    private static final Pattern NUMBER_OR_LETTER = Pattern.compile("^[A-Za-z0-9]+$");

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isNickname(String text) {
        return text != null && NICKNAME.matcher(text).matches();
    }

    public static boolean isNumberOrLetter(String text) {
        return text != null && NUMBER_OR_LETTER.matcher(text).matches();
    }
}
