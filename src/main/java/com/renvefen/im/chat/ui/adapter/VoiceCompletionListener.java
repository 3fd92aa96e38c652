/*
 * Playback-finished callback for a voice clip; it keeps its click listener but does nothing on
 * completion.
 */
package com.renvefen.im.chat.ui.adapter;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceClickListener clickListener;

	VoiceCompletionListener(VoiceClickListener voiceclicklistener) {
		clickListener = voiceclicklistener;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {

	}
}
