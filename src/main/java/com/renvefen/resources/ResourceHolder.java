/*
 * Declares an empty final class with no fields or methods.
 */
package com.renvefen.resources;

public final class ResourceHolder {
}
