package braberio.renvefen.com.utils;

/**
 * The preview that the recent chats show for a message that is no text: the same bracketed labels
 * as DBMsgBuilder gives a received one; null for a type without one.
 */
public class MsgTypeTexts {

    public static String getText(String type) {
        // The literal is the receiver of equals, so a null type falls through to null without
        // throwing.
        if ("5001".equals(type)) {
            return "[\u56fe\u7247]";
        } else if ("5002".equals(type)) {
            return "[\u89c6\u9891]";
        } else if ("5003".equals(type)) {
            return "[\u8bed\u97f3]";
        } else if ("5004".equals(type)) {
            return "[\u6587\u4ef6]";
        }
        // Text and unlisted types get null, so a caller must check before showing it.
        return null;
    }
}
