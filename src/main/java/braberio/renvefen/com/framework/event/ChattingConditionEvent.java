package braberio.renvefen.com.framework.event;

/**
 * The chatting conditions changed; the page reloads.
 */
public class ChattingConditionEvent {
}
