package com.renvefen.braberio.presenter;

import android.view.View;

import java.io.File;
import java.util.HashMap;

/** The first page of the older profile editor: its values, the height choice and the avatar. */
public abstract class PersonDataPagerPresenter {

    public abstract void loadData();

    public abstract void chooseHeight(View v);

    /**
     * fileKey names the request part that carries file; params are sent with it.
     */
    public abstract void uploadAvatar(HashMap<String, String> params, String fileKey, File file);
}
