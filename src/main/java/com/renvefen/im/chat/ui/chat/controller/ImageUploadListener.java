/*
 * Handles the result of an image upload started by ChatPresenter.sendImage. On success the
 * server's JSON string is read as the uploaded image URL. An image message is then built, stored
 * as a MsgInfo row with the message id in extr2, sent, and followed by a chat refresh. On error or
 * exception a toast asks the user to resend, and nothing is stored.
 */
package com.renvefen.im.chat.ui.chat.controller;

import android.widget.Toast;

import com.logging.config.DebugLog;
import com.talratia.im.client.domain.Message;
import com.talratia.im.client.domain.body.MessageBody;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.datetime.DateUtils;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.common.text.StringUtil;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.im.constants.MsgMethod;
import com.renvefen.im.chat.im.constants.MsgState;
import com.renvefen.im.chat.im.messages.ClientManage;
import com.renvefen.im.connect.ImConnector;

class ImageUploadListener implements BaseLoadedListener {
    final ChatPresenter presenter;
    /**
     * Holds the file name passed by sendImage, not a path; it is given to buildImageMessage
     * alongside the remote URL.
     */
    final String picUrl;
    final Long time;

    ImageUploadListener(ChatPresenter chatPresenter, String picUrl, Long time) {
        this.presenter = chatPresenter;
        this.picUrl = picUrl;
        this.time = time;
    }

    public void handleImageResult(AsyncBean asyncBean, String json) {
        // A blank response ends here without a message or a toast.
        if (!StringUtil.isBlank(json)) {
            // The body is a JSON string literal, so Gson removes the quotes to yield the URL; this
            // local shadows the field of the same name.
            String picUrl = GsonHolder.getGson().fromJson(json, String.class);
            Message message = ImConnector.getInstance().buildImageMessage(picUrl, this.picUrl, time, presenter.partnerUserId);
            MessageBody messageBody = (MessageBody) message.getObject();

            MsgInfo msg = new MsgInfo();
            msg.setMsg(picUrl);
            msg.setToUserId(presenter.partnerUserId);
            msg.setFromUserId(ClientManage.getInstance().getClientId());
            msg.setFrendId(presenter.partnerUserId);
            msg.setCreatTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
            msg.setCurrentUserId(ClientManage.getInstance().getClientId());
            msg.setType(MsgMethod.METHOD_SEND + "");
            msg.setmType("3");
            // Stored directly as READ_MSG rather than starting in SENDING as text rows do.
            msg.setMsgState(MsgState.READ_MSG + "");

            msg.setExtr2(messageBody.getMsgId());
            presenter.saveMessage(msg);

            ImConnector.getInstance().sendMessage2(message);
            presenter.refreshMessages();
        }
    }

    @Override
    public void onError(AsyncBean asyncBean, int code, String error) {
        DebugLog.log(error);
        Toast.makeText(presenter.activity, "图片发送失败，请重新发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(AsyncBean asyncBean, int exception, String obj) {
        DebugLog.log(obj);
        Toast.makeText(presenter.activity, "图片发送失败，请重新发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object obj) {
        handleImageResult(asyncBean, (String) obj);
    }
}
