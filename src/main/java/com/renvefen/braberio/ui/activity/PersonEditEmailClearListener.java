/*
 * Empties the email field of PersonEditEmailActivity on any click of the view it is attached to,
 * without checking the view id.
 */
package com.renvefen.braberio.ui.activity;

import android.view.View;

class PersonEditEmailClearListener implements View.OnClickListener{
    private final PersonEditEmailActivity activity;

    PersonEditEmailClearListener(PersonEditEmailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.emailEdit.setText("");

    }
}
