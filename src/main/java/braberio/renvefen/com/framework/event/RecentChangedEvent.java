package braberio.renvefen.com.framework.event;

/**
 * The recent chats changed. The IM receiver's name for MessageRefreshEvent (both ask for the unread
 * count again): it reaches the subscribers of MessageRefreshEvent too.
 */
public class RecentChangedEvent extends MessageRefreshEvent {
}
