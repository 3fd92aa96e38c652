package braberio.renvefen.com.mine.viewpager;

import android.app.Activity;
import android.os.Message;

/**
 * The banner's turns: on scrollStartCode it shows the next banner (unless the user is dragging)
 * and waits for the next turn; on scrollStopCode it only waits again.
 */
class CycleHandler extends BaseHandler {

    private final CycleViewPager pager;

    CycleHandler(CycleViewPager pager, Activity activity) {
        super(activity);
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        // If the screen is gone or there are no pages, nothing is posted again, which ends the
        // turns.
        if (getActivity() == null || pager.imageViews.size() == 0) {
            return;
        }
        if (msg.what == pager.scrollStartCode) {
            if (!pager.scrolling) {
                // This wraps to the first page: with 5 views, 4 goes to 0.
                int position = (pager.currentPosition + 1) % pager.imageViews.size();
                pager.viewPager.setCurrentItem(position, true);
            }
            // The time is set even when a drag skipped the move, so the next turn waits a full
            // interval.
            pager.lastScrollTime = System.currentTimeMillis();
        }
        if (msg.what == pager.scrollStartCode || msg.what == pager.scrollStopCode) {
            // The old run is removed first, so only one run is ever pending.
            removeCallbacks(pager.autoScrollRunnable);
            postDelayed(pager.autoScrollRunnable, pager.interval);
        }
    }
}
