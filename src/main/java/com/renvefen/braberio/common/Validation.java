package com.renvefen.braberio.common;

/**
 * Checks of what the user types: a mainland mobile number (11 digits starting with 1) and an age
 * (a whole number from 18 to 99).
 */
public class Validation {

    public static boolean isMobile(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean isAge(String text) {
        return text != null && text.matches("\\d{2}") && Integer.parseInt(text) >= 18;
    }
}
