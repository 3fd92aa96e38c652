package braberio.renvefen.com.framework.event;

/**
 * The recent chats changed.
 */
public class RecentChangedEvent {
}
