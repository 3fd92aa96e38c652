/*
 * Abstract Presenter and BaseLoadedListener over AlbumInfo entries: removeImage and thumbUpPhoto
 * take an AlbumInfo plus a list of them, and settingRim takes a single AlbumInfo.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.common.http.BaseLoadedListener;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import com.renvefen.braberio.presenter.base.Presenter;

import java.util.List;

public abstract class ImagePagerPresenter implements Presenter, BaseLoadedListener {


    public abstract void removeImage(AlbumInfo albumInfo, List<AlbumInfo> list);

    public abstract void settingRim(AlbumInfo albumInfo);

    public abstract void thumbUpPhoto(List<AlbumInfo> thumalbums, AlbumInfo albumInfo, boolean flag);
}
