/*
 * Abstract Presenter declaring setRightTV and savaAlbumInfo, which takes two ints, a string and a
 * File; subclasses implement both.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.braberio.presenter.base.Presenter;

import java.io.File;

public abstract class AlbumPresenter implements Presenter {


    public abstract void setRightTV();

    public abstract void savaAlbumInfo(int headPortraituid,String albumUrl, int cliState,File file);
}
