/*
 * Model contract adding a single no-argument, void loadHistory operation.
 */
package com.renvefen.braberio.model;

public interface ChatModel extends Model {
    void loadHistory();
}
