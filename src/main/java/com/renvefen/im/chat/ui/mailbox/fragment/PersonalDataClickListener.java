/*
 * Click listener for the mailbox personal-data area that opens LinkmanActivity through the owning
 * fragment.
 */
package com.renvefen.im.chat.ui.mailbox.fragment;

import android.view.View;

import com.renvefen.im.chat.ui.linkman.activity.LinkmanActivity;

class PersonalDataClickListener implements View.OnClickListener {

    final MailboxFragment fragment;

    PersonalDataClickListener(MailboxFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(LinkmanActivity.class);
    }
}
