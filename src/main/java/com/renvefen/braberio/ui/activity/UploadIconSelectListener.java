/*
 * Receives the picked image for the icon upload screen. It hides the prompt text, stores the file
 * on the activity, shows a rounded-corner preview and at once starts uploading that same file.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.renvefen.braberio.common.imageutils.crop.CropUtils.OnSelectImage;
import com.renvefen.braberio.common.imageutils.crop.Utils;

import java.io.File;

class UploadIconSelectListener
    implements
      OnSelectImage
{

  UploadIconSelectListener( UploadIconActivity activity)
  {
    this.activity = activity;
  }

  public void onSelected( File file, Bitmap bm)
  {
    activity.itemsText.setVisibility(View.GONE);
    activity.photoFile = file;
    activity.iconView.setImageBitmap(Utils.getRoundedCornerBitmap(bm));
    activity.uploadIcon(activity.photoFile);
  }

  final UploadIconActivity activity;
}
