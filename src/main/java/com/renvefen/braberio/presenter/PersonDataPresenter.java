package com.renvefen.braberio.presenter;

import android.view.View;

/** The choices of the second page of the older profile editor, one a row. */
public abstract class PersonDataPresenter {

    public abstract void loadData();

    /**
     * Each select method opens the choice list for its row, anchored to v.
     */
    public abstract void selectSex(View v);

    public abstract void selectSexType(View v);

    public abstract void selectMarriage(View v);

    public abstract void selectHome(View v);

    public abstract void selectCar(View v);

    public abstract void selectParts(View v);

    public abstract void selectLove(View v);

    public abstract void selectParents(View v);

    public abstract void selectChild(View v);

    public abstract void selectPurpose(View v);

    /**
     * The email is edited on its own screen, not picked from a list.
     */
    public abstract void editEmail();
}
