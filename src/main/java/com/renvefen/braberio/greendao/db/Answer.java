/*
 * Plain entity for the ANSWER table, with an empty constructor and an all-fields constructor plus
 * getters and setters. It holds no logic.
 */
package com.renvefen.braberio.greendao.db;

/**
 * One answer offered to a recommendation question (table ANSWER; questionId is the question's id).
 */
public class Answer {
    /**
     * A boxed Long, so it can stay null until an id is assigned.
     */
    private Long id;
    private String content;
    /**
     * Kept as a String, so matching an answer to its question compares text, not numbers.
     */
    private String questionId;
    private String type;

    public Answer() {
    }

    /**
     * Sets all four fields at once, in the order id, content, questionId, type; swapping the last
     * three String arguments still compiles.
     */
    public Answer(Long id, String content, String questionId, String type) {
        this.id = id;
        this.content = content;
        this.questionId = questionId;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
