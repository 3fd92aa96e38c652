/*
 * Implements ChatModel with a loadHistory that does nothing when called.
 */
package com.renvefen.braberio.model;

public class ChatModelImpl implements ChatModel {
    @Override
    public void loadHistory() {
    }
}
