package com.renvefen.braberio.util;

import java.util.regex.Pattern;

/**
 * Small string helpers of the screens.
 */
public class StringHelper {

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** The pieces of str between the separators; an empty text gives no pieces. */
    public static String[] split(String str, String separator) {
        if (isEmpty(str)) {
            return new String[0];
        }
        return str.split(Pattern.quote(separator));
    }
}
