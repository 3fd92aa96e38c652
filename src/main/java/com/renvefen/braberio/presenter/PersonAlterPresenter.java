package com.renvefen.braberio.presenter;

import com.renvefen.braberio.view.PersonAlterView;

import java.io.File;
import java.util.Map;

/** The older profile editor: shows nickname, id and photo, and uploads a new photo. */
public interface PersonAlterPresenter {
    void attachView(PersonAlterView view);

    void init();

    /**
     * The params and the file go out in one request, with the file under fileKey.
     */
    void uploadAvatar(Map<String, String> params, String fileKey, File file);
}
