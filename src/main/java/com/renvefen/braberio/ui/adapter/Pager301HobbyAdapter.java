package com.renvefen.braberio.ui.adapter;

import android.content.Context;

import java.util.List;

/** The hobby choices that the user holds, as the older profile editor lists them: rows as the character ones. */
public class Pager301HobbyAdapter extends Pager301CharacterAdapter {

    /**
     * Takes the names as given; every row is built by Pager301CharacterAdapter.
     */
    public Pager301HobbyAdapter(Context context, List<String> names) {
        super(context, names);
    }
}
