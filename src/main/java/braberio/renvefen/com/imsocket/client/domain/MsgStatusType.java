/*
 * Eight distinct int constants, valued 1 through 8, naming the states a message passes through,
 * from sending and delivery to read, unread and deleted. The class holds nothing else, so a single
 * int field can store exactly one of these states and be compared against them.
 */
package braberio.renvefen.com.imsocket.client.domain;

public class MsgStatusType {
    public static final int MSG_TYPE_SENDING             = 1;                                         //  发送中
    public static final int MSG_TYPE_SENDSUCC            = 2;                                         //  发送成功
    public static final int MSG_TYPE_SENDTIMEOUT         = 3;                                         //  发送超时
    public static final int MSG_TYPE_SENDFAIL            = 4;                                         //  发送失败
    public static final int MSG_TYPE_RECE                = 5;                                         //  接收成功
    public static final int MSG_TYPE_ISREAD              = 6;                                         // 已读
    public static final int MSG_TYPE_UNREAD              = 7;                                         // 未读
    public static final int MSG_TYPE_DEL                 = 8;                                         // 删除

}
