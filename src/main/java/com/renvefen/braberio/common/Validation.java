package com.renvefen.braberio.common;

/**
 * Checks of what the user types: a mainland mobile number (11 digits starting with 1) and an age
 * (a whole number from 18 to 99); nickname, e-mail, QQ and WeChat ids.
 */
public class Validation {

    public static boolean isMobile(String text) {
        // Exactly 11 digits with nothing else: "13800000000" passes, while "+8613800000000" and
        // spaced numbers fail.
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean isAge(String text) {
        // Exactly two digits, so 100 and above fail and parseInt cannot throw; "17" fails, "18"
        // passes.
        return text != null && text.matches("\\d{2}") && Integer.parseInt(text) >= 18;
    }

    /** A nickname holds only Chinese characters, letters, digits and underscores (or nothing yet). */
    public static boolean isNickOK(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]*");
    }

    public static boolean isEmail(String text) {
        return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** A string of digits, such as a QQ number. */
    public static boolean isSTR_NUM(String text) {
        return text != null && text.matches("\\d+");
    }

    /** A WeChat id: a letter, then 5 to 19 letters, digits, underscores or hyphens. */
    public static boolean isENG_WX(String text) {
        // 6 to 20 characters in all, counting the first letter.
        return text != null && text.matches("[A-Za-z][\\w-]{5,19}");
    }

    /** A password of 6 to 16 letters or digits. */
    public static boolean isNUMPASS6(String text) {
        return text != null && text.matches("[A-Za-z0-9]{6,16}");
    }
}
