package com.renvefen.braberio.util;

import android.content.Context;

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
        // The separator is quoted, so "." or "|" match literally. Trailing empty pieces are
        // dropped: "a,b,," gives 2.
        return str.split(Pattern.quote(separator));
    }

    /** Item index of an array resource: an integer-array when isInt, else a string-array. */
    public static String getArrayItem(Context context, int arrayId, int index, boolean isInt) {
        if (isInt) {
            // An index outside the array throws ArrayIndexOutOfBoundsException.
            return String.valueOf(context.getResources().getIntArray(arrayId)[index]);
        }
        return context.getResources().getStringArray(arrayId)[index];
    }
}
