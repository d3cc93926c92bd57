/*
 * Checks whole strings against mobile, email and URL patterns. Null or empty input is always
 * false.
 */
package com.example.wsq.library.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits. For example,
     * 13800000000 matches.
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    private static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    /**
     * Any scheme, then ://, then at least one non-space character.
     */
    private static final String REGEX_URL = "^[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s]+$";

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isEmail(CharSequence input) {
        return isMatch(REGEX_EMAIL, input);
    }

    public static boolean isURL(CharSequence input) {
        return isMatch(REGEX_URL, input);
    }

    private static boolean isMatch(String regex, CharSequence input) {
        // Pattern.matches compiles the regex on each call and requires the whole input to match.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
