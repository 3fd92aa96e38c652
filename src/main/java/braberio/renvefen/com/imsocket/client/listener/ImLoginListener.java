package braberio.renvefen.com.imsocket.client.listener;

public interface ImLoginListener {
    /**
     * 登录成功
     */
    public void onSuccess();

    /**
     * 登录失败回调
     * @param code
     * @param error
     */
    public void onError(int code, String error);
}
