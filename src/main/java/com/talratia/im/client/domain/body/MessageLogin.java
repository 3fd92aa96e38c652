/*
 * Carries the user id and token of a login. It can be built empty and filled through the setters,
 * or built in one step with the two-argument constructor.
 */
package com.talratia.im.client.domain.body;

/**
 * Body of the 2001 login request.
 */
public class MessageLogin {

    private String userId;
    private String token;

    public MessageLogin() {
    }

    public MessageLogin(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
