/*
 * Builds one full-screen popup from the picture layout per instance. show centres it over the
 * given view's window. Each of the three buttons dismisses it, and camera or album then hands the
 * activity to CropUtils.
 */
package com.renvefen.braberio.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renvefen.braberio.R;
import com.renvefen.braberio.common.imageutils.crop.CropUtils;

/**
 * The camera / album / cancel choice for a new picture. The picture comes back to the activity's
 * onActivityResult through CropUtils.
 */
public class PicturePickerPopup implements View.OnClickListener {

    private final Activity activity;
    private final PopupWindow popupWindow;

    public PicturePickerPopup(Activity activity) {
        this.activity = activity;
        View layout = LayoutInflater.from(activity).inflate(R.layout.activity_person_alterpicture, null);
        layout.findViewById(R.id.get_camera).setOnClickListener(this);
        layout.findViewById(R.id.get_album).setOnClickListener(this);
        layout.findViewById(R.id.clean).setOnClickListener(this);
        // The last argument makes the popup focusable, so it takes touches and the back key.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        // An outside touch dismisses a PopupWindow only when it has a background, hence the empty
        // ColorDrawable.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissed for every button; the clean button does nothing more, so it only closes the
        // popup.
        popupWindow.dismiss();
        if (v.getId() == R.id.get_camera) {
            CropUtils.takePicture(activity);
        } else if (v.getId() == R.id.get_album) {
            CropUtils.openGallery(activity);
        }
    }
}
