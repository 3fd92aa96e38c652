package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * Stored search filter: the partner conditions (codes, comma separated) plus the page to fetch.
 */
public class SearchCondition implements Serializable {
    /**
     * Boxed, so a stored filter can exist before it has an id.
     */
    public Long id;
    public String age;
    public String height;
    public String educationLevel;
    public String hasCar;
    public String hasRoom;
    public String wage;
    public String province;
    public String city;
    public String profession;
    public String marriageStatus;
    /**
     * The only plain int here: the page to fetch, stored together with the filter.
     */
    public int pageNum;
}
