package braberio.renvefen.com.httpclient.entity;

/**
 * The answer to a gift sent: VChatPreCheckEnity's flag (1 it was sent, 0 the diamonds do not
 * cover it) and the member's diamonds left.
 */
public class SendGIftEnitity extends VChatPreCheckEnity {
}
