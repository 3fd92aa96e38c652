/*
 * A dropdown menu with three rows: batch delete, delete all, and mark all read. showAt enables or
 * disables each row from flags the caller passes, and then drops the popup below the anchor. A tap
 * dismisses the popup and calls the matching listener method. A disabled row is greyed out and
 * takes no taps.
 */
package braberio.renvefen.com.inbox.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import braberio.renvefen.com.inbox.R;

/**
 * The inbox menu: batch delete, delete all, mark all read. A row whose action has nothing to work
 * on is greyed out.
 */
public class InBoxChatDelPopWindow extends PopupWindow implements View.OnClickListener {

    public interface ChatDelListener {
        void onBatchDelete();

        void onOneKeyDelete();

        void onOneKeyRead();
    }

    private ChatDelListener listener;
    private final View batchView;
    private final View deleteAllView;
    private final View readAllView;

    public InBoxChatDelPopWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_inbox_chat_del, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        batchView = getContentView().findViewById(R.id.inbox_del_batch_tv);
        deleteAllView = getContentView().findViewById(R.id.inbox_del_all_tv);
        readAllView = getContentView().findViewById(R.id.inbox_read_all_tv);
        batchView.setOnClickListener(this);
        deleteAllView.setOnClickListener(this);
        readAllView.setOnClickListener(this);
    }

    public void setListener(ChatDelListener listener) {
        this.listener = listener;
    }

    /**
     * The enabled states are set again on every show, so a reused popup follows the current list.
     * For example, with no unread messages, hasUnread is false and the read-all row is greyed out.
     */
    public void showAt(View anchor, boolean hasRecent, boolean hasChats, boolean hasUnread) {
        batchView.setEnabled(hasRecent);
        deleteAllView.setEnabled(hasChats);
        readAllView.setEnabled(hasUnread);
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, and also when no listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v == batchView) {
            listener.onBatchDelete();
        } else if (v == deleteAllView) {
            listener.onOneKeyDelete();
        } else {
            listener.onOneKeyRead();
        }
    }
}
