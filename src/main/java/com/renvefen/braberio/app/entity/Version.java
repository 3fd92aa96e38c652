package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * The newest app version the server offers.
 */
public class Version implements Serializable {
    public int versionCode;
    public String versionName;
    public String title;
    public String brief;
    public String downUrl;
    public int forceUpdate;
}
