/*
 * Global mutable switch, true at load; any class may reassign it.
 */
package com.renvefen.common;

public class CommonFlags {

    public static boolean enabled = true;

}
