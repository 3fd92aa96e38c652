package braberio.renvefen.com.imsocket.client.listener;

import braberio.renvefen.com.imsocket.client.domain.Message;

public interface ImMessageListener {
    /**
     * 消息到达回调
     * @param message
     */
    public void onMessageReceived(Message message);

    /**
     * 指令消息
     * @param message
     */
    public void onCmdMessageReceived(Message message);

    /**
     * 消息发送成功回调
     * @param message
     */
    public void onMessageDeliveryAckReceived(Message message);

    /**
     * 消息更改回调
     * @param message 改变的消息对象
     * @param change 消息被更改的具体内容
     */
    public void onMessageChanged(Message message,Object change);

    /**
     * 消息历史记录
     * @param message
     */
    public void onMessageHistory(Message message);

    /**
     * 离线消息
     * @param message
     */
    public void onMessageOffLine(Message message);

    /**
     * 删除消息
     * @param message
     */
    public void onMessageDelete(Message message);
}
