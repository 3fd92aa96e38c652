/*
 * Declines the text-selection action mode when it is created, so the prepare, item-click and
 * destroy callbacks never have a menu to act on and just answer false or do nothing.
 */
package braberio.renvefen.com.inbox.view;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Keeps the text selection menu (copy, paste) off the input bar's text field.
 */
public class SelectionCallback implements ActionMode.Callback {

    private final ChatInputView inputView;

    public SelectionCallback(ChatInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false cancels the action mode before it appears, which is what keeps the
        // copy/paste bar away.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
