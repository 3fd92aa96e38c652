package braberio.renvefen.com.framework.event;

/**
 * A new message came.
 */
public class NewMessageEvent {
}
