/*
 * A popup with a block row and a report row, created focusable and closed by a touch outside it. A
 * tap on a row dismisses the popup and then calls the listener: the block row calls onBlock, and
 * any other clicked view calls onReport. Without a listener, a tap only closes the popup.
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
 * The VChat screen's menu: block the member, or report him.
 */
public class ChatMenuPopWindow extends PopupWindow implements View.OnClickListener {

    public interface OnMenuClickListener {
        void onBlock();

        void onReport();
    }

    private OnMenuClickListener listener;
    private final View blockView;

    public ChatMenuPopWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_chat_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The background is set together with outside touch, so that a touch outside the popup
        // closes it.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        blockView = getContentView().findViewById(R.id.chat_menu_block_tv);
        blockView.setOnClickListener(this);
        getContentView().findViewById(R.id.chat_menu_report_tv).setOnClickListener(this);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the popup closes even when there is no listener.
        dismiss();
        if (listener == null) {
            return;
        }
        // Only two views have this click listener, so anything other than the block row is the
        // report row.
        if (v == blockView) {
            listener.onBlock();
        } else {
            listener.onReport();
        }
    }
}
