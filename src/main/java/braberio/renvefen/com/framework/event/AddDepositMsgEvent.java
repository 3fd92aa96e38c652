package braberio.renvefen.com.framework.event;

/**
 * A deposit message was added; the deposit list reloads.
 */
public class AddDepositMsgEvent {
}
