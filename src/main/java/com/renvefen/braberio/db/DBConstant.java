/*
 * Schema version read by DBBraberio; raising it runs onUpgrade.
 */
package com.renvefen.braberio.db;

public class DBConstant {
    public static final int DB_VERSION = 3;
}
