/*
 * Wraps a DownloadEngine built from a DownloadConfig's host, port and proxy, with start and end
 * values set at construction; start then passes the config's path, method and headers to the
 * engine with the listener.
 */
package com.d;

import java.net.Proxy;

public class Downloader {
    private DownloadConfig   config;
    private DownloadEngine engine;
    public Downloader(DownloadConfig mConfig) {
        this(mConfig, 0L, -1l);
    }
    public Downloader(DownloadConfig mConfig, long mStart, long mEnd) {
        this.config = mConfig;
        Proxy proxy = mConfig.proxy == null ? null : mConfig.proxy;
        engine = new DownloadEngine(config.host, config.port, proxy);
        engine.setEnd(mEnd);
        engine.setStart(mStart);
    }

    public void start(DownloadListener listener) {
        engine.execute(config.getPath(), config.getMethod(), config.getHeaders(), listener);
    }
}
