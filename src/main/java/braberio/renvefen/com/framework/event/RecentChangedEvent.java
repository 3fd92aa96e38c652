package braberio.renvefen.com.framework.event;

/**
 * The recent chats changed. The IM receiver's name for MessageRefreshEvent (both ask for the unread
 * count again): subscribers of either get it.
 */
public class RecentChangedEvent extends MessageRefreshEvent {
}
