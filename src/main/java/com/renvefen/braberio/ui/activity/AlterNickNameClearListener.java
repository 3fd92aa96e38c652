/*
 * Clears the nickname field of AlterNickNameActivity when its clear image is clicked.
 */
package com.renvefen.braberio.ui.activity;

import android.view.View;

import com.renvefen.braberio.R;

class AlterNickNameClearListener implements View.OnClickListener{
    private final AlterNickNameActivity activity;

    AlterNickNameClearListener(AlterNickNameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Only the image_clean id acts; clicks from any other view go to default and do nothing.
        switch (v.getId()) {
            case R.id.image_clean:
                activity.nickNameEdit.setText("");
                break;

            default:
                break;
        }
    }
}
