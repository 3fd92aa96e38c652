/*
 * Builds the outgoing protocol messages the IM client sends: login, chat content, commands,
 * history queries and deletions. Each builder wraps a typed body in a Message whose constructor
 * code marks the kind of request. All chat content shares code 1000, and the kinds are told apart
 * by the body's type code. The sender id for chat, history and delete messages is read from the
 * ImClient options, where createLoginMessage stores it, so a login message must be created before
 * the others for them to carry the right user. Chat builders either generate a random UUID message
 * id or take one supplied by the caller.
 */
package braberio.renvefen.com.imsocket.client.util;

import java.util.Date;
import java.util.UUID;

import braberio.renvefen.com.imsocket.client.ImClient;
import braberio.renvefen.com.imsocket.client.domain.Message;
import braberio.renvefen.com.imsocket.client.domain.body.MessageBody;
import braberio.renvefen.com.imsocket.client.domain.body.MessageDelete;
import braberio.renvefen.com.imsocket.client.domain.body.MessageHistory;
import braberio.renvefen.com.imsocket.client.domain.body.MessageLogin;

public class MessageHelp {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static MessageHelp instance = null;

    public static MessageHelp getInstance() {
        if (instance == null)
            instance = new MessageHelp();
        return instance;
    }

    /**
     * Besides building the request, this stores userId in the client options as a side effect;
     * every later builder reads the sender id from there. The outer code is 2001, and the body
     * holds userId, token and clientType.
     */
    public Message createLoginMessage(String userId, String token, int clientType) {
        ImClient.getInstance().getOptions().setUserId(userId);
        Message loginMsg = new Message(2001);
        MessageLogin AuthMsg = new MessageLogin(userId, token, clientType);
        loginMsg.setObject(AuthMsg);
        return loginMsg;
    }

    /**
     * Content type 1001 inside a code-1000 envelope; the message id is a fresh random UUID from
     * getCommonMessage.
     */
    public Message createTextMessage(String text, String toId) {
        Message textMessage = new Message(1000);
        MessageBody messageBody = getCommonMessage(toId, 1001);
        messageBody.setText(text);
        textMessage.setObject(messageBody);
        return textMessage;
    }

    /*
    手动指定ID
     */
    public Message createTextMessage(String text, String toId, String msgId, int tag, int magWay) {
        Message textMessage = new Message(1000);
        // The caller's msgId replaces the random UUID, so the message carries an id the caller
        // already knows. tag and magWay are copied into the body.
        MessageBody messageBody = getCommonMessage(toId, 1001, msgId, tag, magWay);
        messageBody.setText(text);
        textMessage.setObject(messageBody);
        return textMessage;
    }
    /**
     * Commands use their own envelope code 6000 and body type 6001, and carry the command string
     * instead of text.
     */
    public Message createCmdMessage(String cmd,String toId){
        Message textMessage = new Message(6000);
        MessageBody messageBody = getCommonMessage(toId, 6001);
        messageBody.setCmd(cmd);
        textMessage.setObject(messageBody);
        return textMessage;
    }

    /**
     * Type 1002; latitude and longitude are passed through as strings, unparsed.
     */
    public Message createLocationMessage(String lat,String lng,String addr,String toId){
        Message textMessage = new Message(1000);
        MessageBody messageBody = getCommonMessage(toId, 1002);
        messageBody.setLat(lat);
        messageBody.setLng(lng);
        messageBody.setAddr(addr);
        textMessage.setObject(messageBody);
        return textMessage;
    }

    /**
     * Type 5001 with url, file name and length. The overload below does the same with a
     * caller-chosen msgId, tag and msgWay.
     */
    public Message createImgMessage(String url,String fileName,Long length,String toId){
        Message textMessage = new Message(1000);
        MessageBody messageBody = getCommonMessage(toId, 5001);
        messageBody.setUrl(url);
        messageBody.setFileName(fileName);
        messageBody.setLength(length);
        textMessage.setObject(messageBody);
        return textMessage;
    }

    public Message createImgMessage(String url, String fileName, Long length, String toId, String msgId,int tag,int msgWay) {
        Message textMessage = new Message(1000);
        MessageBody messageBody = getCommonMessage(toId, 5001,msgId,tag,msgWay);
        messageBody.setUrl(url);
        messageBody.setFileName(fileName);
        messageBody.setLength(length);
        textMessage.setObject(messageBody);
        return textMessage;
    }

    /**
     * Type 5002; this is the only builder that sets coverImg, alongside timeLength.
     */
    public Message createVedioMessage(String url,String fileName,Long length,Long timeLength,String coverImg,String toId){
        Message textMessage = new Message(1000);
        MessageBody messageBody = getCommonMessage(toId, 5002);
        messageBody.setUrl(url);
        messageBody.setFileName(fileName);
        messageBody.setLength(length);
        messageBody.setTimeLength(timeLength);
        messageBody.setCoverImg(coverImg);
        textMessage.setObject(messageBody);
        return textMessage;
    }

    /**
     * Type 5003; it fills the same fields as the video builder, without a cover image.
     */
    public Message createVoiceMessage(String url,String fileName,Long length,Long timeLength,String toId){
        Message voiceMessage = new Message(1000);
        MessageBody messageBody = getCommonMessage(toId, 5003);
        messageBody.setUrl(url);
        messageBody.setFileName(fileName);
        messageBody.setLength(length);
        messageBody.setTimeLength(timeLength);
        voiceMessage.setObject(messageBody);
        return voiceMessage;
    }
    /**
     * Same body as the voice builder above, with the caller's msgId, tag and msgWay in place of a
     * generated id.
     */
    public Message createVoiceMessage(String url,String fileName,Long length,Long timeLength,String toId,String msgId,int tag,int msgWay){
        Message voiceMessage = new Message(1000);
        MessageBody messageBody = getCommonMessage(toId, 5003,msgId,tag,msgWay);
        messageBody.setUrl(url);
        messageBody.setFileName(fileName);
        messageBody.setLength(length);
        messageBody.setTimeLength(timeLength);
        voiceMessage.setObject(messageBody);
        return voiceMessage;
    }

    /**
     * Code 4001 request bounded by startTime and endTime for the current user. No check is made
     * that startTime precedes endTime.
     */
    public Message createHistoryMessage(Date startTime, Date endTime) {
        String userId = ImClient.getInstance().getOptions().getUserId();
        Message historyMessage = new Message(4001);
        MessageHistory messageHistory = new MessageHistory();
        messageHistory.setStartTime(startTime);
        messageHistory.setEndTime(endTime);
        messageHistory.setUserId(userId);
        historyMessage.setObject(messageHistory);
        return historyMessage;
    }

    /**
     * Code 7000 request. The ids are passed as one string exactly as given, with no splitting or
     * validation here, and paired with the current user id.
     */
    public Message createDelateMessage(String _mssageIds) {
        String userId = ImClient.getInstance().getOptions().getUserId();
        Message historyMessage = new Message(7000);
        MessageDelete messageDelete = new MessageDelete();
        messageDelete.setMsgIds(_mssageIds);
        messageDelete.setUserId(userId);
        historyMessage.setObject(messageDelete);
        return historyMessage;
    }

    /**
     * Common fields for the generated-id variants: the sender from the client options, the
     * recipient, a random UUID as msgId, and the content type. tag and magWay are left unset.
     */
    private MessageBody getCommonMessage(String toId, int type) {
        String userId = ImClient.getInstance().getOptions().getUserId();
        MessageBody messageBody = new MessageBody();
        messageBody.setFromId(userId);
        messageBody.setToId(toId);
        messageBody.setMsgId(UUID.randomUUID().toString());
        messageBody.setType(type);
        return messageBody;
    }

    /**
     * Same as the method above, except that msgId comes from the caller and tag and magWay are
     * set; msgWay is stored through setMagWay.
     */
    private MessageBody getCommonMessage(String toId, int type, String msgId,int tag,int msgWay) {
        String userId = ImClient.getInstance().getOptions().getUserId();
        MessageBody messageBody = new MessageBody();
        messageBody.setFromId(userId);
        messageBody.setToId(toId);
        messageBody.setMsgId(msgId);
        messageBody.setType(type);
        messageBody.setTag(tag);
        messageBody.setMagWay(msgWay);
        return messageBody;
    }
}
