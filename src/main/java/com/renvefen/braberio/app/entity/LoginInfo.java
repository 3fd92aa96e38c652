package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * 登陆的信息
 *
 */
public class LoginInfo implements Serializable {

    /**
     * Plain public fields with no behaviour; name/pwd and userName/password are kept as separate
     * pairs.
     */
    public String name;
    public String pwd;
    public String sessionId;
    public String sex;
    public String userId;

    public String userName;
    public String password;

    public Long id;
}
