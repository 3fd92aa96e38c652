/*
 * Loads the next batch of selected images when a touch ends with the album scroll view at its very
 * bottom. The listener returns false, so the scroll view still receives and handles every touch.
 */
package com.renvefen.braberio.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class AlbumTouchListener implements View.OnTouchListener{
    private final AlbumImageItemActivity activity;
    private int scrollY = 0;

    AlbumTouchListener(AlbumImageItemActivity activity){
        this.activity = activity;
    }


    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {

            scrollY = activity.scrollView.getScrollY();

            // The bottom is reached when scrollY equals container height minus viewport height;
            // for example, 2000 - 800 = 1200, and only exactly 1200 triggers.
            if (scrollY == activity.scrollContainer.getHeight() - activity.scrollView.getHeight()) {

                activity.loadNextBatch(activity.selectedImages);

            }

        }

        return false;
    }
}
