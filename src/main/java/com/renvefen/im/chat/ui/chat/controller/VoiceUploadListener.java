/*
 * Handles the voice upload result. On success the response is read as a JSON string holding the
 * uploaded URL and handed with the recording data to sendVoiceMessage. On error or exception a
 * toast asks the user to resend.
 */
package com.renvefen.im.chat.ui.chat.controller;

import android.widget.Toast;

import com.logging.config.DebugLog;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;

class VoiceUploadListener implements BaseLoadedListener {
    final VoiceFinishListener parent;
    final float temp;
    /**
     * Holds the recording's file name, not its full path.
     */
    final String filePath;
    final String tempFileSize;

    VoiceUploadListener(VoiceFinishListener parent, float second, String filePath, String fileSize) {
        this.parent = parent;
        this.temp = second;
        this.filePath = filePath;
        this.tempFileSize = fileSize;
    }

    public void handleVoiceResult(AsyncBean asyncBean, String json) {
        String url = GsonHolder.getGson().fromJson(json, String.class);
        // The float seconds are truncated to whole seconds, e.g. 4.9 becomes "4"; tempFileSize
        // must parse as a long inside sendVoiceMessage.
        parent.presenter.sendVoiceMessage(url, (int) temp + "", filePath, tempFileSize);
    }

    @Override
    public void onError(AsyncBean asyncBean, int code, String error) {
        DebugLog.log(error);
        Toast.makeText(parent.presenter.activity, "语音发送失败，请重新发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(AsyncBean asyncBean, int exception, String obj) {
        DebugLog.log(obj);
        Toast.makeText(parent.presenter.activity, "语音发送失败，请重新发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object obj) {
        handleVoiceResult(asyncBean, (String) obj);
    }
}
