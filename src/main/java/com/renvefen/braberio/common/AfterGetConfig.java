/*
 * Declares no fields or methods; it has only the implicit default constructor.
 */
package com.renvefen.braberio.common;

public class AfterGetConfig {
}
