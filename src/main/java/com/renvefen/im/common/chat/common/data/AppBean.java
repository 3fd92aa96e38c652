package com.renvefen.im.common.chat.common.data;

/**
 * One cell of the chat's apps grid: its picture and its name.
 */
public class AppBean {
    /**
     * A drawable resource id, drawn above funcName in the grid.
     */
    public int icon;
    public String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }
}
