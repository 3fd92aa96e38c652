/*
 * Names a user and msgIds, one String that holds the ids of the messages to delete; msgIds has
 * package access.
 */
package com.talratia.im.client.domain.body;

public class MessageDelete {
    private String  userId; 
    String msgIds;
    public String getMsgIds() {
        return msgIds;
    }
    public String getUserId() {
        return userId;
    }
    public void setMsgIds(String msgIds) {
        this.msgIds = msgIds;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
}
