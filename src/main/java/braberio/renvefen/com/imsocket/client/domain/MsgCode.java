/*
 * Numeric status codes paired with readable texts for system, login and message outcomes;
 * ImLoginHandler compares a login reply's code against CODE_SUCCESS (200) to decide success.
 */
package braberio.renvefen.com.imsocket.client.domain;

public enum MsgCode {
    /********  以下  IM系统错误码  ********/
    CODE_SUCCESS(200, "成功"),
    CODE_VALIDATE_ERROR(300, "数据校验失败"),
    /********  以上  IM系统错误码  ********/

    /********  以下 登录相关错误消息提示代码   ********/
    LOGIN_USER_ERROR(1001, "用户信息错误"),
    LOGIN_USER_REMOVED(1002, "异地登录，强迫异地用户下线"),
    LOGIN_USER_VALIDATE(1003, "用户信息验证失败"),
    /********  以上 登录相关错误消息提示代码   ********/

    /********  以下 消息相关错误消息提示代码   ********/
    MSG_USER_OUT(2001, "用户未在线"),
    MSG_USER_NO_ACCEPT(2002, "无信息接受方"),
    MSG_ERROR(2003, "消息异常");
    /********  以上 消息相关错误消息提示代码   ********/



    private Integer code;
    private String msg;

    MsgCode(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the code for every user
     * in the process, including the success check in ImLoginHandler.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
