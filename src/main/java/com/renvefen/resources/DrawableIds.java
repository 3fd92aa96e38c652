/*
 * Holds two int constants; logo is set in the static block.
 */
package com.renvefen.resources;

public final class DrawableIds {
    public static final int logo;
    public static final int vip_icon = 2130903287;

    static {
        logo = 2130903213;
    }
}
