package braberio.renvefen.com.framework.event;

/**
 * The diamond balance does not cover the video chat.
 */
public class BalanceInsufficientEvent {
}
