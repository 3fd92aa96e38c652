package braberio.renvefen.com.mine.controller;

import braberio.renvefen.com.httpclient.callback.GenericsSerializer;

/**
 * The server's answer to binding the WeChat account: the member's account with its bindings,
 * read as the account answer is.
 */
public class BindInfoCallback extends AccountInfoCallback {

    /**
     * Binding answers with the same account payload, so all handling is AccountInfoCallback's.
     */
    public BindInfoCallback(AlterWxController controller, GenericsSerializer serializer) {
        super(controller, serializer);
    }
}
