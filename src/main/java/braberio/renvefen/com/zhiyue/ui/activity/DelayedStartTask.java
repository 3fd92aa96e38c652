package braberio.renvefen.com.zhiyue.ui.activity;

import braberio.renvefen.com.imsocket.util.SocketHelper;

/**
 * Runs a second after the main screen is made: the member's IM connection is made again if it is
 * not open (the welcome screen's may have found no bound service) and he logs in on it.
 */
class DelayedStartTask implements Runnable {
    private final MainActivity activity;

    DelayedStartTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips the refresh if the main screen is already closing when the delay ends.
        if (!activity.isFinishing()) {
            SocketHelper.refresh();
        }
    }
}
