package com.renvefen.braberio.ui.widget;

/**
 * What a {@link DampView} tells as it scrolls: the title bar is shown once the page's top image
 * has scrolled out of sight, and hidden while the image is in sight.
 */
public interface UserPageView {
    /**
     * Called when the top image leaves sight. onHideTitle is called when it returns.
     */
    void onShowTitle();

    void onHideTitle();
}
