package braberio.renvefen.com.mine.ui.activity;

import android.view.View;

import braberio.renvefen.com.mine.ui.widget.MyScrollView;

/**
 * The user page's scrolling: the title bar gives way once the member's photos scroll up past it,
 * and comes back at the top.
 */
class UserPagerScrollListener implements MyScrollView.ScrollViewListener {

    private final UserPagerActivity activity;

    UserPagerScrollListener(UserPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldX, int oldY) {
        // With the gallery's top at 300, y 301 hides the bar and y 300 shows it again.
        activity.titleBarCommon.setVisibility(y > activity.galleryView.getTop() ? View.GONE : View.VISIBLE);
    }
}
