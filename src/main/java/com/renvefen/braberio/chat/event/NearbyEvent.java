package com.renvefen.braberio.chat.event;

/** Tells the nearby list that the members near the member may have changed. */
public class NearbyEvent {
}
