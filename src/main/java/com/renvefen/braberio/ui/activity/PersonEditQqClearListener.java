/*
 * Empties the account field of PersonEditQQActivity on any click of the attached view, without
 * checking the view id.
 */
package com.renvefen.braberio.ui.activity;

import android.view.View;

class PersonEditQqClearListener implements View.OnClickListener{
    private final PersonEditQQActivity activity;

    PersonEditQqClearListener(PersonEditQQActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.accountEdit.setText("");

    }
}
