package com.renvefen.im.common;

/**
 * Message property (MsgInfo.msgProperty) of a message between people; robot messages carry their
 * reply state "1".."7" (ReplyState) instead.
 */
public class ChatType {

    /**
     * 0 lies outside ReplyState's "1".."7", so the two kinds never collide.
     */
    public static final int SAY_NORMAL = 0;
}
