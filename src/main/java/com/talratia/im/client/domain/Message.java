package com.talratia.im.client.domain;

/**
 * Envelope of every IM frame: type (2001 login, 3001 heartbeat, 1000 chat, ...), the reply code,
 * its msg, and the body. After parsing, object is a fastjson JSONObject or JSONArray.
 */
public class Message {

    private int     type;
    /**
     * An Integer, so an absent reply code stays null. The int type is 0 when unset.
     */
    private Integer code;
    private String  msg;
    /**
     * Declared as Object, so readers must check for JSONObject or JSONArray before casting.
     */
    private Object  object;

    public Message() {
    }

    public Message(int type) {
        this.type = type;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObject() {
        return object;
    }

    public int getType() {
        return type;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setType(int type) {
        this.type = type;
    }

}
