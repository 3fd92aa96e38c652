package braberio.renvefen.com.framework.event;

/**
 * The stored messages changed; lists reload.
 */
public class MessageRefreshEvent {
}
