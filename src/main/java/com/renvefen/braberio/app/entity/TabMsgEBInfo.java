package com.renvefen.braberio.app.entity;

/**
 * EventBus event: show or hide the new-message mark on a main tab.
 */
public class TabMsgEBInfo {
    public String tab;
    public boolean isShow;

    /**
     * isShow starts false; call setIsShow(true) to show the mark.
     */
    public TabMsgEBInfo(String tab) {
        this.tab = tab;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
