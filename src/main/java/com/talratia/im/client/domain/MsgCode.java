/*
 * Result codes, each paired with Chinese text: 200 success, 300 validation failure, the 1000s
 * login problems and the 2000s delivery problems. getCode returns a boxed Integer, so compare it
 * with equals.
 */
package com.talratia.im.client.domain;

public enum MsgCode {

    CODE_SUCCESS(200, "成功"), CODE_VALIDATE_ERROR(300, "数据校验失败"), LOGIN_USER_ERROR(1001, "用户信息错误"), LOGIN_USER_REMOVED(1002,
            "异地登录，强迫异地用户下线"), LOGIN_USER_VALIDATE(1003, "用户信息验证失败"), MSG_USER_OUT(2001, "用户未在线"), MSG_USER_NO_ACCEPT(2002, "无信息接受方"),MSG_ERROR(2003, "消息异常");

    private Integer code;
    private String  msg;

    private MsgCode(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
