package com.renvefen.braberio.presenter;

/**
 * How many profile fields of each tab of the older profile editor are filled: the tab counters
 * read them, and each page adds one when it saves a field that was empty.
 */
public class CompletionCounts {
    public static int nameCount;
    public static int ageCount;
    public static int heightCount;
}
