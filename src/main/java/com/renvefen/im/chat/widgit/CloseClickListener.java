/*
 * Listener for the chat header's close control; a click hides the whole header by setting it to
 * GONE.
 */
package com.renvefen.im.chat.widgit;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ChatHeaderView header;

    CloseClickListener(ChatHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        header.setVisibility(View.GONE);
    }
}
