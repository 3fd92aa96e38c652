/*
 * Callbacks for connection state: one when a connection is made, one when it drops, and one for
 * errors.
 */
package braberio.renvefen.com.imsocket.client.listener;

public interface ImConnectionListener {
    /**
     * 连接成功
     */
    public void onConnected();
    /**
     * 断开连接
     */
    public void onDisconnected();

    /**
     * 异常或者错误
     */
    public void exceptionCaught(Throwable throwable);
}
