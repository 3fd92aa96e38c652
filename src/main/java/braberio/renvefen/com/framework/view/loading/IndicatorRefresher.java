package braberio.renvefen.com.framework.view.loading;

/**
 * The indicator's next frame: the bright dot moves one step round the circle.
 */
class IndicatorRefresher implements Runnable {
    private final RenveFenBallFadeIndicatorView view;

    IndicatorRefresher(RenveFenBallFadeIndicatorView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The frame cycles 0..11, and after 11 comes 0. Each call advances it by one step and
        // redraws.
        view.frame = (view.frame + 1) % 12;
        view.invalidate();
    }
}
