/*
 * Turns touches on a RecyclerView into item taps and long presses. Each intercepted event goes to
 * a GestureDetector and is never consumed. The detector's callbacks find the child view under the
 * touch point and report it with its adapter position. Long presses are reported only when the
 * listener also implements ItemClickCallback.
 */
package braberio.renvefen.com.framework.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells which item of a RecyclerView was tapped, or pressed long (to an ItemClickCallback).
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemClickCallback extends OnItemClickListener {
        void onItemLongClick(View view, int position);
    }

    private final GestureDetector detector;
    private final OnItemClickListener listener;
    /**
     * Taken from each intercepted event before the detector sees that event, so the gesture
     * callbacks always look up children in the list being touched.
     */
    private RecyclerView recyclerView;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // A child that is being removed can report RecyclerView.NO_POSITION (-1), and
                    // that value is passed on as it is.
                    RecyclerItemClickListener.this.listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A listener that is only an OnItemClickListener gets taps but no long presses.
                if (child != null && RecyclerItemClickListener.this.listener instanceof ItemClickCallback) {
                    ((ItemClickCallback) RecyclerItemClickListener.this.listener).onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        recyclerView = view;
        detector.onTouchEvent(e);
        // Returning false leaves every event to the RecyclerView and its children, so scrolling
        // and clicks inside items keep working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
