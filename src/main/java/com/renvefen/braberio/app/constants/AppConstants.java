package com.renvefen.braberio.app.constants;

/**
 * The four kinds of chat, by the VIP state of the member (first) and of the one he writes to.
 */
public class AppConstants {
    /**
     * Codes run from 1 to 4, and 0 matches none of the four kinds.
     */
    public static final int VIP_VIP = 1;
    public static final int NORMAL_VIP = 2;
    public static final int VIP_NORMAL = 3;
    public static final int NORMAL_NORMAL = 4;
}
