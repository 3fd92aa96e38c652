/*
 * Click handler for the contacts screen's back area; a click finishes the LinkmanActivity it was
 * built with, which closes the screen.
 */
package com.renvefen.im.chat.ui.linkman.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final LinkmanActivity activity;

    BackClickListener(LinkmanActivity linkmanActivity) {
        activity = linkmanActivity;
    }

    //关闭通讯录界面
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
