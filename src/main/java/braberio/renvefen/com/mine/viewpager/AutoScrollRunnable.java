package braberio.renvefen.com.mine.viewpager;

/**
 * One turn of the auto-playing banner: it moves on when the user has not scrolled it for about an
 * interval, else it waits another one.
 */
class AutoScrollRunnable implements Runnable {

    private final CycleViewPager pager;

    AutoScrollRunnable(CycleViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // Nothing is sent here, so the turns stop until something posts this again.
        if (pager.getActivity() == null || pager.getActivity().isFinishing() || !pager.autoPlay) {
            return;
        }
        // There is 500 ms of slack. With an interval of 3000, the banner moves on if the last
        // scroll was more than 2500 ms ago.
        if (System.currentTimeMillis() - pager.lastScrollTime > pager.interval - 500) {
            pager.carousel.sendEmptyMessage(pager.scrollStartCode);
        } else {
            pager.carousel.sendEmptyMessage(pager.scrollStopCode);
        }
    }
}
