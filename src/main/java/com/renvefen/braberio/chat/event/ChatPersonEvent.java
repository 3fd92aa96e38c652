package com.renvefen.braberio.chat.event;

/** Tells the home list that the members shown may have changed. */
public class ChatPersonEvent {
}
