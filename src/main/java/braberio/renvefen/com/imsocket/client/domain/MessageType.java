package braberio.renvefen.com.imsocket.client.domain;

/**
 * 消息类型（不可与约定的消息外的类型相冲突）
 */
public class MessageType {
    // 消息
    public static final int MSG = 1000; // 消息类型
    /**
     * Sub-types share a thousand block with their group code, but handlers switch on exact values,
     * so a sub-type never matches its group's case.
     */
    public static final int MSG_TXT = 1001; // 文字
    public static final int MSG_LOCATION = 1002; // 位置
    public static final int MSG_BACK = 1008;// 消息回执
    public static final int MSG_OFF_LINE = 1009;//离线回执

	/* ***************************************************** */
    // 文件
    public static final int FILE = 5000; // 文件类型
    public static final int MSG_IMAGE = 5001; // 图片
    public static final int MSG_VIDEO = 5002; // 视频
    public static final int MSG_VOICE = 5003; // 语音
    public static final int MSG_FILE = 5004; // 其他类型文件

    // 命令
    public static final int CMD = 6000;// 命令类型
    /**
     * Sits outside the 6000 command block; ImLoginHandler matches on this exact value.
     */
    public static final int CMD_LOGIN = 2001; // 登录命令
    public static final int CMD_ACTION = 6001; // 命令行为

    // 查询消息
    public static final int MSG_HISTORY = 4001;

    //删除消息
    public static final int MSG_DELETE = 7000;
    // 心跳
    public static final int HEART_IDEL = 3001; // 心跳包
	/* ***************************************************** */
}
