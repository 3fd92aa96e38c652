/*
 * Declares an empty final class with no fields or methods written.
 */
package com.renvefen.im;

public final class Placeholder {
}
