package com.renvefen.braberio.chat.event;

/** Tells the older person tab that the signed-in user's profile changed. */
public class PersonEvent {
}
