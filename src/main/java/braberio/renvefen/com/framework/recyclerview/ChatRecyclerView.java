package braberio.renvefen.com.framework.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of a chat's messages.
 */
public class ChatRecyclerView extends RecyclerView {

    public ChatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the message at this position. */
    public void scrollToItem(int position) {
        // Jumps straight to the item without animating; this does nothing until a layout manager
        // is set.
        scrollToPosition(position);
    }
}
