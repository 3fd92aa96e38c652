/*
 * Receives an image picked through CropUtils for PersonAlbumActivity and passes its file to the
 * presenter's savaAlbumInfo; the bitmap is not forwarded.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.Bitmap;

import com.renvefen.braberio.common.imageutils.crop.CropUtils;

import java.io.File;

class PersonAlbumSelectListener implements CropUtils.OnSelectImage {

    private final PersonAlbumActivity activity;

    PersonAlbumSelectListener(PersonAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(File imagePath, Bitmap bitmap) {

        // The first argument is 1 while the presenter's album list is empty and 2 once it holds
        // any entry, so the very first photo goes with 1.
        if (activity.presenter.albumData.size() == 0) {
            activity.presenter.savaAlbumInfo(1, "", 0, imagePath);
        } else {
            activity.presenter.savaAlbumInfo(2, "", 0, imagePath);
        }
    }

}
