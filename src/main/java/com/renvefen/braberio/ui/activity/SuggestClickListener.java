/*
 * Forwards any click to SuggestActivity.submitFeedback, whatever view was clicked.
 */
package com.renvefen.braberio.ui.activity;

import android.view.View;

class SuggestClickListener implements View.OnClickListener{
    private final SuggestActivity activity;

    SuggestClickListener(SuggestActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        activity.submitFeedback();

    }
}
