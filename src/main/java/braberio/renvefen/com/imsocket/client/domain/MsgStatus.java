package braberio.renvefen.com.imsocket.client.domain;

/**
 * 消息状态
 * 
 *
 */
public class MsgStatus {

    /**
     * 信息发送中,此时消息显示旋转状态
     */
    public static final int MSG_TYPE_SENDING=1;

    /**
     * 信息发送成功时的状态
     */
    public static final int MSG_TYPE_SENDSUCC=2;

    /**
     * 信息发送超时
     */
    public static final int MSG_TYPE_SENDTIMEOUT=3;

    /**
     * 信息发送失败（表示发送失败）
     */
    public static final int MSG_TYPE_SENDFAIL=4;

    /**
     * 消息已接收（表示消息已经被接收方收到）
     */
    public static final int MSG_TYPE_RECE=5;

    /**
     * 消息已读
     */
    public static final int MSG_TYPE_ISREAD=6;

    /**
     * 消息未读（接收方还没读取消息）
     */
    public static final int MSG_TYPE_UNREAD=7;

    /**
     * 删除消息 （历史记录情况下）
     */
    public static final int MSG_TYPE_DEL=8;


}
