package braberio.renvefen.com.imsocket.constant;

/**
 * The broadcast actions of the IM services: ACTION carries the IM client's callbacks (sent by
 * ImMsgHandleService) to ImCoreReceiverService, ACTION_SEND_MESSAGE a message to send (its
 * "message" extra) to IMCoreSendService.
 */
public class ImActions {
    /**
     * Sender and receiver must use the same strings. Changing one stops the broadcasts between the
     * services.
     */
    public static final String ACTION = "com.renvefen.social.msgreceiver";
    public static final String ACTION_SEND_MESSAGE = "com.renvefen.social.msgsend";
}
