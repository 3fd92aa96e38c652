package com.renvefen.braberio.app.entity;

/**
 * One interest or personality tag in the profile editor.
 */
public class HobbyBean {
    public String enumName;
    public String favorite;
    public String kidney;
    /**
     * Selection state in the editor, true while the tag is ticked.
     */
    public boolean isCheck;
}
