/*
 * Holds the terminator that HeartBeatReqHandler appends after each heartbeat JSON it sends.
 */
package braberio.renvefen.com.imsocket.client.common;

/**
 * 类描述：消息数据常量类
 *
 */
public final class BusiDataConstant {

    public static final String WORD_TOCKEN = "$_$";//发送消息以该字串结束
}
