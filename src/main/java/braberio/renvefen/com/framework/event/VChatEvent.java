package braberio.renvefen.com.framework.event;

/**
 * The video chat list changed.
 */
public class VChatEvent {
}
