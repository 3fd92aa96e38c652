/*
 * Holds one preference key whose value equals its field name.
 */
package com.renvefen.braberio.constant;

public class SharedPrefConstant {
    public static final String UUID_KEY = "UUID_KEY";
}
