package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * The device id kept on the SD card.
 */
public class UUIDEntity implements Serializable {
    /**
     * Plain text; nothing here checks the form of the id.
     */
    public String UUID;
}
