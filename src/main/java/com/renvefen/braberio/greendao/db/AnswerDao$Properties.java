package com.renvefen.braberio.greendao.db;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Answer.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class AnswerDao$Properties {
	/**
	 * Ordinals match readEntity's cursor indexes. Only Id is the primary key, stored in column
	 * '_id'.
	 */
	public final static Property Id = new Property(0, Long.class, "id", true,
			"_id");
	public final static Property Content = new Property(1, String.class, "content", false,
			"CONTENT");
	public final static Property QuestionId = new Property(2, String.class, "questionId",
			false, "QUESTION_ID");
	public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
}
