/*
 * Integer codes for message kinds, grouped by range: text and location at 1001 and 1002, image,
 * video, voice and file at 5001 to 5004, and a command at 6001.
 */
package braberio.renvefen.com.daobase.db;

public class MessageType {

    public static final int MSG_TYPE_TEXT =1001;
    public static final int MSG_TYPE_LOC =1002;
    public static final int MSG_TYPE_IMG =5001;
    public static final int MSG_TYPE_VIDEO =5002;
    public static final int MSG_TYPE_VOICE =5003;
    public static final int MSG_TYPE_FILE =5004;
    public static final int MSG_TYPE_CMD =6001;
}
