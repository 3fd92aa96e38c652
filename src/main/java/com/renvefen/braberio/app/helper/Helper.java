package com.renvefen.braberio.app.helper;

/**
 * The process-wide helper that ApplicationEx holds; its callers use no member yet.
 */
public class Helper {
}
