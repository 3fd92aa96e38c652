package braberio.renvefen.com.framework.event;

/**
 * The second page of the title bar reloads.
 */
public class RefreshEvent2 {
}
