/*
 * Mutable settings holder for the IM socket client: server host and port, file upload base, writer
 * idle timeout, heartbeat retry limit, user id, and the connection, login and message listener
 * callbacks. Fields start at defaults (loopback host, port 80, 180 seconds, 3 pings) and are
 * changed only through the setters. HeartBeatReqHandler copies pingTimes in its constructor, so a
 * later setPingTimes call does not reach a handler that is already built.
 */
package braberio.renvefen.com.imsocket.client;

import braberio.renvefen.com.imsocket.client.listener.ImConnectionListener;
import braberio.renvefen.com.imsocket.client.listener.ImLoginListener;
import braberio.renvefen.com.imsocket.client.listener.ImMessageListener;

public class ImOptions {
	private String im_host = "127.0.0.1";
	private int im_port = 80;

	private String file_url = "";

	private int writerIdleTimeSeconds = 180;

	private int pingTimes = 3; // ping ping 重连的次数
	private int unRecPingTimes = 0;


	private ImConnectionListener imConnectionListener;
	private ImMessageListener imMessageListener;
	private ImLoginListener imLoginListener;
	
	private String userId;

	public String getIm_host() {
		return im_host;
	}

	public void setIm_host(String im_host) {
		this.im_host = im_host;
	}

	public int getIm_port() {
		return im_port;
	}

	public void setIm_port(int im_port) {
		this.im_port = im_port;
	}

	/**
	 * Always appends the fixed suffix upload.service? to the stored base, so the base must end
	 * where that path segment belongs; with the default empty base the result is the suffix alone.
	 */
	public String getFile_url() {
		return file_url + "upload.service?";
	}

	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}

	public int getWriterIdleTimeSeconds() {
		return writerIdleTimeSeconds;
	}

	public void setWriterIdleTimeSeconds(int writerIdleTimeSeconds) {
		this.writerIdleTimeSeconds = writerIdleTimeSeconds;
	}

	public int getPingTimes() {
		return pingTimes;
	}

	public void setPingTimes(int pingTimes) {
		this.pingTimes = pingTimes;
	}

	public int getUnRecPingTimes() {
		return unRecPingTimes;
	}

	public void setUnRecPingTimes(int unRecPingTimes) {
		this.unRecPingTimes = unRecPingTimes;
	}

	public ImConnectionListener getImConnectionListener() {
		return imConnectionListener;
	}

	public void setImConnectionListener(ImConnectionListener imConnectionListener) {
		this.imConnectionListener = imConnectionListener;
	}

	public ImMessageListener getImMessageListener() {
		return imMessageListener;
	}

	public void setImMessageListener(ImMessageListener imMessageListener) {
		this.imMessageListener = imMessageListener;
	}

	public ImLoginListener getImLoginListener() {
		return imLoginListener;
	}

	public void setImLoginListener(ImLoginListener imLoginListener) {
		this.imLoginListener = imLoginListener;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
