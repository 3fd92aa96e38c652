package com.renvefen.braberio.view;

/** A page of the older profile editor. */
public interface PersonDataView {
}
