/*
 * Abstract Presenter declaring initAlbumData and savaAlbumInfo, which takes two ints, a string and
 * a File.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.braberio.presenter.base.Presenter;

import java.io.File;

public abstract class PersonAlbumPresenter implements Presenter {

    public abstract void savaAlbumInfo(int headPortraituid,String albumUrl, int cliState,File file);

    public abstract void initAlbumData();
}
