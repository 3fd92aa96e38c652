package com.renvefen.braberio.greendao.db;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Question.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class QuestionDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
}
