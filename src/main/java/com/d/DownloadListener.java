/*
 * Callbacks through which a download reports its start, data, completion or failure.
 */
package com.d;

public interface DownloadListener {

    void onStart();

    void onData(byte[] data, long lenght);

    void onFinish();

    void onError(Throwable throwable);

}
