/*
 * Click listener for the mailbox back area; it keeps a reference to the owning fragment, but its
 * onClick takes no action.
 */
package com.renvefen.im.chat.ui.mailbox.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MailboxFragment fragment;

    BackClickListener(MailboxFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View view) {
    }
}
