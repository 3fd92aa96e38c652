/*
 * Takes an image picked through CropUtils and saves it as the user icon of PersonDateActivity.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.Bitmap;

import com.renvefen.braberio.common.imageutils.crop.CropUtils;

import java.io.File;

class PersonDateSelectListener implements CropUtils.OnSelectImage{
    private final PersonDateActivity activity;

    PersonDateSelectListener(PersonDateActivity activity){
        this.activity = activity;
    }



    @Override
    public void onSelected(File imagePath, Bitmap bitmap) {

        // The file is stored on the activity before the save call, so photoFile names the latest
        // pick whatever the save does.
        activity.photoFile = imagePath;

        activity.frag0Presenter.saveUserIcon(activity.photoFile);

    }

}
