/*
 * Declares an empty holder class with no members or behavior.
 */
package com.renvefen.braberio.common;

public class AppConst {
}
