/*
 * Mailbox event payload holding a type code, 0 by default, and an attached value.
 */
package com.renvefen.entity.eventbus;

import java.util.Objects;

public class MailBoxEntity {
    public MailBoxEntity() {
    }

    public MailBoxEntity(int mailBoxType, Objects objects) {
        MailBoxType = mailBoxType;
        this.objects = objects;
    }

    public int MailBoxType = 0;
    public Objects objects;
}
