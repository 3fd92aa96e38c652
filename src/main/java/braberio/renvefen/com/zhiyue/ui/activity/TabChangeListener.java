package braberio.renvefen.com.zhiyue.ui.activity;

import android.widget.TabHost;

/**
 * Keeps the main screen's current path; the mailbox tab loads its chats when it is chosen.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {
    private final MainActivity activity;

    TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The path is kept for every tab. Only "/inbox" also reloads, so it must match
        // MainHelper's INBOX.
        activity.currentPath = tabId;
        if ("/inbox".equals(tabId)) {
            activity.imHelper.refreshInbox();
        }
    }
}
