package braberio.renvefen.com.framework.event;

/**
 * The title bar switches the view pager to this page.
 */
public class ViewPagerSwitchEvent {
    /**
     * The page to switch to; the constructor accepts any int.
     */
    public int type;

    public ViewPagerSwitchEvent(int type) {
        this.type = type;
    }
}
