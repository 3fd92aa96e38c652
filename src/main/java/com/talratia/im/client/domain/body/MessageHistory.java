/*
 * Mutable bean built through its setters. Every field starts null and is kept exactly as given,
 * and the bean does not check that startTime comes before endTime.
 */
package com.talratia.im.client.domain.body;

import java.util.Date;

/**
 * Body of the 4001 history request: the user's messages between startTime and endTime.
 */
public class MessageHistory {

    private String userId;
    private Date   startTime;
    private Date   endTime;

    public Date getEndTime() {
        return endTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
