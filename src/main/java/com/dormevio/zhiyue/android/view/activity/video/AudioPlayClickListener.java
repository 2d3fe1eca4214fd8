/*
 * Handles a tap on a comment's voice clip and picks its action from whichever of the adapter's
 * play, continue or pause buttons is visible. Before that it pauses all videos. Inside
 * VideoDetailActivity it also records whether the detail video was playing, stops it and sets a
 * pending-resume flag. Resume and pause look up the player in the shared audioPlayerManager by the
 * path stored in voiceInfo.currentFile.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.view.action.AudioFileTask;
import com.dormevio.zhiyue.android.view.action.AudioUrlTask;

import java.io.File;

class AudioPlayClickListener implements View.OnClickListener {

	final CommentListView.AudioAdapter adapter;

	AudioPlayClickListener(CommentListView.AudioAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.outer.pauseAllVideos();
		if (adapter.outer.activity instanceof VideoDetailActivity) {
			adapter.outer.pendingVideoResume = true;
			// Copies shouldPlay into shouldResumeVideo before it is cleared, since after the next
			// line only the copy still holds the old value.
			adapter.outer.shouldResumeVideo = ((VideoDetailActivity) adapter.outer.activity).shouldPlay;
			((VideoDetailActivity) adapter.outer.activity).shouldPlay = false;
			((VideoDetailActivity) adapter.outer.activity).togglePlayback();
		}
		// 1: loading, 2: playing, 3: paused
		int state = 0;
		if (adapter.playButton.getVisibility() == View.VISIBLE) {
			// Refuses a new clip once the manager holds more than three players, that is at four
			// or more, and shows a toast instead.
			if (adapter.outer.audioPlayerManager.size() > 3) {
				ToastHelper.showToastIfNotNull(adapter.outer.activity, "你打开太多语音播放了");
				return;
			}
			// A local file that still exists is played directly, and the view jumps straight to
			// the playing state. Otherwise a remote URL other than "-1" that is not marked cached
			// is fetched through the application's audio cache, and the view shows loading.
			if(adapter.voiceInfo.audioFile != null && new File(adapter.voiceInfo.audioFile).exists()) {
				adapter.voiceInfo.currentFile = adapter.voiceInfo.audioFile;
				adapter.updatePlayState(2);
				new AudioFileTask(new File(adapter.voiceInfo.audioFile), adapter.outer.audioPlayerManager).setListener(adapter.voiceInfo.createFileCallback()).execute();
				state = 2;
			} else if (adapter.voiceInfo.remoteUrl != null && !adapter.voiceInfo.remoteUrl.equals("-1") && !adapter.voiceInfo.cached) {
				adapter.updatePlayState(1);
				new AudioUrlTask(((ZhiyueApplication) adapter.outer.activity.getApplicationContext()).getAudioCache(), adapter.voiceInfo.remoteUrl).setCallback(adapter.voiceInfo.createUrlCallback()).execute();
				state = 1;
			} else {
				// No playable source is left, so a toast reports the local data as deleted and the
				// views are refreshed below.
				state = 0;
				ToastHelper.showToastIfNotNull(adapter.outer.activity, "本地数据已被删除");
			}
		} else if (adapter.continueButton.getVisibility() == View.VISIBLE) {
			// Resume and pause both need a stored path and a player in the matching state.
			// Otherwise the click returns without touching the views.
			if (!StringUtils.isBlank(adapter.voiceInfo.currentFile)) {
				AudioPlayer player = adapter.outer.audioPlayerManager.getPlayer(adapter.voiceInfo.currentFile);
				if (player != null && player.isPaused()) {
					player.resume();
					adapter.updatePlayState(2);
					state = 2;
				} else {
					return;
				}
			} else {
				return;
			}
		} else if (adapter.pauseButton.getVisibility() == View.VISIBLE) {
			if (!StringUtils.isBlank(adapter.voiceInfo.currentFile)) {
				AudioPlayer player = adapter.outer.audioPlayerManager.getPlayer(adapter.voiceInfo.currentFile);
				if (player != null && player.isPlaying()) {
					player.pause();
					adapter.updatePlayState(3);
					state = 3;
				} else {
					return;
				}
			} else {
				return;
			}
		}
		// Only the paused and no-source outcomes, or a click when no button is visible, call
		// updateViews. Loading and playing skip it.
		if (state != 1 && state != 2) {
			adapter.updateViews();
		}
	}
}
