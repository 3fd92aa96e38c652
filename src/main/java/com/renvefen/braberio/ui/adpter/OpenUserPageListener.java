/*
 * Starts UserPageActivity from the adapter's activity for the clicked avatar's user, passing that
 * user's id as userId and myself set to false.
 */
package com.renvefen.braberio.ui.adpter;

import android.content.Intent;
import android.view.View;

import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.ui.activity.UserPageActivity;

class OpenUserPageListener implements View.OnClickListener {

    private final FocusAdapter adapter;
    private final UserInfo user;

    OpenUserPageListener(FocusAdapter focusAdapter, UserInfo user) {
        this.adapter = focusAdapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
            Intent intent = new Intent(adapter.activity, UserPageActivity.class);
            intent.putExtra("userId",user.userId);
            intent.putExtra("myself",false);
            adapter.activity.startActivity(intent);
    }
}
