package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * One head photo of a chat partner (element of ChatPersonInfo.list).
 */
public class HeadImageInfo implements Serializable {
}
