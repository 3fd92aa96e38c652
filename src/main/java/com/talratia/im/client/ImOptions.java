/*
 * Holds the settings and callbacks that ImClient.init reads once: server host and port, the
 * writer-idle interval for the heartbeat, the listeners for the connection, login and message
 * handlers, and the user id later returned by getCurrentUser. pingTimes and unRecPingTimes are
 * plain counters with getters and setters. getFile_url builds the upload address from file_url.
 */
package com.talratia.im.client;

import com.talratia.im.client.listener.ImConnectionListener;
import com.talratia.im.client.listener.ImLoginListener;
import com.talratia.im.client.listener.ImMessageListener;

public class ImOptions {

    private String                 userId;                                       // 用户Id
    private String                 im_host                = "127.0.0.1";          // IM IP
    /**
     * This default of 80, not ImClient's 9066, is the port used unless setIm_port is called, since
     * init always copies it.
     */
    private int                    im_port                = 80;                  // IM端口
    private String                 file_url               = "";           // 文件上传服务地址
    /**
     * Passed to IdleStateHandler as the writer-idle time in seconds.
     */
    private int                    writerIdleTimeSeconds  = 300;                 // 心跳间隔

    private int                    pingTimes              = 3;                    //最大心跳超时次数
    private int                    unRecPingTimes         = 0;                  //当前心跳超时次数

    private ImConnectionListener   imConnectionListener;                         //IM链接生命周期相关操作监听器
    private ImLoginListener        imLoginListener;                              //IM登录相关操作监听器 
    private ImMessageListener      imMessageListener;                            //IM消息发送、接收监听器

    public String getFile_url() {
        // file_url needs its trailing separator: "files/" becomes "files/upload.service?", with
        // query parameters appended after the "?".
        return file_url + "upload.service?";
    }

    public ImConnectionListener getImConnectionListener() {
        return imConnectionListener;
    }

    public ImLoginListener getImLoginListener() {
        return imLoginListener;
    }

    public ImMessageListener getImMessageListener() {
        return imMessageListener;
    }

    public String getIm_host() {
        return im_host;
    }

    public int getIm_port() {
        return im_port;
    }

    public int getPingTimes() {
        return pingTimes;
    }

    public int getUnRecPingTimes() {
        return unRecPingTimes;
    }

    public String getUserId() {
        return userId;
    }

    public int getWriterIdleTimeSeconds() {
        return writerIdleTimeSeconds;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setImConnectionListener(ImConnectionListener imConnectionListener) {
        this.imConnectionListener = imConnectionListener;
    }

    public void setImLoginListener(ImLoginListener imLoginListener) {
        this.imLoginListener = imLoginListener;
    }

    public void setImMessageListener(ImMessageListener imMessageListener) {
        this.imMessageListener = imMessageListener;
    }

    public void setIm_host(String im_host) {
        this.im_host = im_host;
    }

    public void setIm_port(int im_port) {
        this.im_port = im_port;
    }

    public void setPingTimes(int pingTimes) {
        this.pingTimes = pingTimes;
    }

    public void setUnRecPingTimes(int unRecPingTimes) {
        this.unRecPingTimes = unRecPingTimes;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWriterIdleTimeSeconds(int writerIdleTimeSeconds) {
        this.writerIdleTimeSeconds = writerIdleTimeSeconds;
    }

}
