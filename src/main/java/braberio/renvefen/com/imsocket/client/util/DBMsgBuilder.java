package braberio.renvefen.com.imsocket.client.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import com.renvefen.braberio.common.string.StringUtils;
import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.daobase.db.RecentContact;
import com.talratia.im.client.domain.body.MessageBody;

/**
 * Converts socket-layer messages into database rows. Every row built here gets msgType -1 and
 * isRead -1.
 */
public class DBMsgBuilder {
    public static Message dbMessageBuilder(com.talratia.im.client.domain.Message message){
        Message dbMsg = null;
        if(message!=null) {
            if (message.getObject() instanceof JSONObject){
                dbMsg = parseMessageFromJson((JSONObject)message.getObject());
            }else if(message.getObject() instanceof MessageBody){
                dbMsg = pareMessageFromMsgBody((MessageBody) message.getObject());
            }
        }
        return dbMsg;
    }

    /**
     * Returns null for a null message. For any other payload type it returns an empty list.
     */
    public static ArrayList<Message> dbListMessageBuilder(com.talratia.im.client.domain.Message message){
        ArrayList<Message> dbMsgs = null;
        if (message == null){
            return null;
        }else {
            dbMsgs = new ArrayList<>();
            if (message.getObject() instanceof JSONObject){
                Message dbMsg = parseMessageFromJson((JSONObject)message.getObject());
                dbMsgs.add(dbMsg);
            }else if(message.getObject() instanceof MessageBody){
                Message dbMsg = pareMessageFromMsgBody((MessageBody) message.getObject());
                dbMsgs.add(dbMsg);
            }else if (message.getObject() instanceof JSONArray){
                JSONArray jaMsgs = (JSONArray)message.getObject();
                // Walks the array from the last element to the first, so the list holds the items
                // in reverse array order.
                for (int i=jaMsgs.size()-1;i>=0;--i){
                    Message dbMsg = parseMessageFromJson(jaMsgs.getJSONObject(i));
                    dbMsgs.add(dbMsg);
                }
            }
        }
        return dbMsgs;
    }

    /**
     * Returns null for a null message. Otherwise userId is taken from the message's fromId.
     */
    public static RecentContact recentContactBuilder(Message message, int recentUnReadNumber){
        RecentContact recentContact = null;
        if (message == null) {
            return null;
        }else {
            recentContact = new RecentContact();
            recentContact.setUserId(message.getFromId());
            recentContact.setUnreadcount(recentUnReadNumber);
            // Type "1001" keeps the text. "5001" to "5004" get a fixed bracketed label as preview,
            // and any other type leaves the text unset. A null type throws here.
            if (message.getType().equals("1001")){
                recentContact.setText(message.getText());
            }else if (message.getType().equals("5001")){
                recentContact.setText("[\u56fe\u7247]");
            }else if (message.getType().equals("5002")){
                recentContact.setText("[\u89c6\u9891]");
            }else if (message.getType().equals("5003")){
                recentContact.setText("[\u8bed\u97f3]");
            }else if (message.getType().equals("5004")){
                recentContact.setText("[\u6587\u4ef6]");
            }
            recentContact.setMsgTime(message.getMsgTime());
            recentContact.setMsgId(message.getMsgId());
            return recentContact;
        }
    }

    private static Message parseMessageFromJson(JSONObject jsonObject){
        Message msg = new Message();
        try {
            msg.setMsgId(jsonObject.getString("msgId"));
            // A missing or empty numeric field is parsed as "0", so fromId, toId, length and
            // timeLength default to 0 and lat and lng default to 0.0.
            msg.setFromId(Long.parseLong(StringUtils.isEmpty(jsonObject.getString("fromId"))?"0":jsonObject.getString("fromId")));
            msg.setToId(Long.parseLong(StringUtils.isEmpty(jsonObject.getString("toId"))?"0":jsonObject.getString("toId")));
            msg.setType(jsonObject.getString("type"));
            msg.setText(jsonObject.getString("text"));
            msg.setMsgTime(jsonObject.getString("msgTime"));
            msg.setUrl(jsonObject.getString("url"));
            msg.setLength(Long.parseLong(StringUtils.isEmpty(jsonObject.getString("length"))?"0":jsonObject.getString("length")));
            msg.setFileName(jsonObject.getString("fileName"));
            msg.setAddr(jsonObject.getString("addr"));
            msg.setCoverImg(jsonObject.getString("coverImg"));
            msg.setLat(Double.parseDouble(StringUtils.isEmpty(jsonObject.getString("lat"))?"0":jsonObject.getString("lat")));
            msg.setLng(Double.parseDouble(StringUtils.isEmpty(jsonObject.getString("lng"))?"0":jsonObject.getString("lng")));
            msg.setTimeLength(Long.parseLong(StringUtils.isEmpty(jsonObject.getString("timeLength"))?"0":jsonObject.getString("timeLength")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        msg.setMsgType(-1);
        msg.setIsRead(-1);
        return msg;
    }

    /**
     * Unlike the JSON path, this one has no empty-string defaults or catch. A missing or
     * non-numeric fromId, toId, lat or lng throws out of the builder.
     */
    private static Message pareMessageFromMsgBody(MessageBody messageBody){
        Message msg = new Message();
        msg.setMsgId(messageBody.getMsgId());
        msg.setFromId(Long.parseLong(messageBody.getFromId()));
        msg.setToId(Long.parseLong(messageBody.getToId()));
        msg.setType(messageBody.getType()+"");
        msg.setText(messageBody.getText());
        msg.setUrl(messageBody.getUrl());
        msg.setLength(messageBody.getLength());
        msg.setFileName(messageBody.getFileName());
        msg.setAddr(messageBody.getAddr());
        msg.setLat(Double.parseDouble(messageBody.getLat()));
        msg.setLng(Double.parseDouble(messageBody.getLng()));
        msg.setTimeLength(messageBody.getTimeLength());
        msg.setCoverImg(messageBody.getCoverImg());
        msg.setMsgType(-1);
        msg.setIsRead(-1);
        return msg;
    }
}
