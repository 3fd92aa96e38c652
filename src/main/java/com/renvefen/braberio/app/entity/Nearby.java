package com.renvefen.braberio.app.entity;

/**
 * Filter of the members-nearby query.
 */
public class Nearby {
    public int province;
    public int city;
    /**
     * Coordinates travel as text; pageNum selects which page of results to fetch.
     */
    public String lat;
    public String lng;
    public int sex;
    public int pageNum;
}
