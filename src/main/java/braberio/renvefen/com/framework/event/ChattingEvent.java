package braberio.renvefen.com.framework.event;

/**
 * The chatting settings changed; the page reloads.
 */
public class ChattingEvent {
}
