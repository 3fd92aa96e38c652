/*
 * Wraps a province response made of a message, a code string and a body of Province entries, each
 * carrying its own city list, with plain getters and setters.
 */
package com.renvefen.entity;

import java.util.List;

public class JProvence {

    private String msg;
    private String code;
    private List<Province> body;

    public List<Province> getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setBody(List<Province> body) {
        this.body = body;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
