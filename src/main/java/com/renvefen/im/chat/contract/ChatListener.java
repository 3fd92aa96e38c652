package com.renvefen.im.chat.contract;

/**
 * Empty interface; it declares no methods.
 */
public interface ChatListener {
}
