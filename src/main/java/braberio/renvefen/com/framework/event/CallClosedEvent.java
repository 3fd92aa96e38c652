package braberio.renvefen.com.framework.event;

/**
 * The video call was closed.
 */
public class CallClosedEvent {
}
