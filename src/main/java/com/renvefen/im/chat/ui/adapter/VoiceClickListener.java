/*
 * Plays the voice clip at the stored path through MediaManager when its bubble is clicked, and
 * passes a VoiceCompletionListener to be told when playback ends.
 */
package com.renvefen.im.chat.ui.adapter;

import android.view.View;

import sj.keyboard.utils.imageloader.MediaManager;

class VoiceClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final String voicePath;

	VoiceClickListener(ChatMessageAdapter chatMessageAdapter, String voice) {
        adapter = chatMessageAdapter;
		voicePath = voice;
	}

	@Override
	public void onClick(View view) {
		MediaManager.playSound(voicePath,
				new VoiceCompletionListener(this));
	}
}
