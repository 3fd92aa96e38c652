/*
 * Holds one question row, its id and text, plus an answers list that QuestionDao neither writes
 * nor reads, so callers fill and store the answers themselves.
 */
package com.renvefen.braberio.greendao.db;

import java.util.List;

/**
 * The dating question of a recommended member and its answers (table QUESTION).
 */
public class Question {
    /**
     * Null until the question is inserted, then the SQLite row id.
     */
    private Long id;
    private String content;
    private List<Answer> answers;

    public Question() {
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

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }
}
