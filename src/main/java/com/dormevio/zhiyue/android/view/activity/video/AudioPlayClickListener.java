package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.view.action.AudioFileTask;
import com.dormevio.zhiyue.android.view.action.AudioUrlTask;

import java.io.File;

/**
 * Drives start, resume and pause of one comment's audio, picked by which control is visible.
 */
class AudioPlayClickListener implements View.OnClickListener {

	final CommentListView.AudioAdapter adapter;

	AudioPlayClickListener(CommentListView.AudioAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Every other clip is stopped first, so one plays at a time.
		adapter.outer.stopAllAudio();
		if (adapter.outer.activity instanceof VideoDetailActivity) {
			// Fullscreen is left during audio playback; the previous state is kept for restoring
			// later.
			adapter.outer.restoreFullscreen = true;
			adapter.outer.fullscreenBefore = ((VideoDetailActivity) adapter.outer.activity).fullscreen;
			((VideoDetailActivity) adapter.outer.activity).fullscreen = false;
			((VideoDetailActivity) adapter.outer.activity).refreshFullscreen();
		}
		// 1: loading, 2: playing, 3: paused
		int state = 0;
		if (adapter.startView.getVisibility() == View.VISIBLE) {
			// New playback is refused once more than three players exist.
			if (adapter.outer.audioPlayers.size() > 3) {
				ToastHelper.showToastIfNotNull(adapter.outer.activity, "你打开太多语音播放了");
				return;
			}
			// A local file plays directly; otherwise the remote URL is fetched unless it is "-1"
			// or already cached.
			if(adapter.item.audioFile != null && new File(adapter.item.audioFile).exists()) {
				adapter.item.currentFile = adapter.item.audioFile;
				adapter.setState(2);
				new AudioFileTask(new File(adapter.item.audioFile), adapter.outer.audioPlayers).setCallback(adapter.item.createFileCallback()).execute();
				state = 2;
			} else if (adapter.item.remoteUrl != null && !adapter.item.remoteUrl.equals("-1") && !adapter.item.cached) {
				adapter.setState(1);
				new AudioUrlTask(((ZhiyueApplication) adapter.outer.activity.getApplicationContext()).getAudioCache(), adapter.item.remoteUrl).setCallback(adapter.item.createUrlCallback()).execute();
				state = 1;
			} else {
				state = 0;
				ToastHelper.showToastIfNotNull(adapter.outer.activity, "本地数据已被删除");
			}
		} else if (adapter.resumeView.getVisibility() == View.VISIBLE) {
			if (!StringUtils.isBlank(adapter.item.currentFile)) {
				AudioPlayer player = adapter.outer.audioPlayers.getPlayer(adapter.item.currentFile);
				if (player != null && player.isPaused()) {
					player.resume();
					adapter.setState(2);
					state = 2;
				} else {
					return;
				}
			} else {
				return;
			}
		} else if (adapter.pauseView.getVisibility() == View.VISIBLE) {
			if (!StringUtils.isBlank(adapter.item.currentFile)) {
				AudioPlayer player = adapter.outer.audioPlayers.getPlayer(adapter.item.currentFile);
				if (player != null && player.isPlaying()) {
					player.pause();
					adapter.setState(3);
					state = 3;
				} else {
					return;
				}
			} else {
				return;
			}
		}
		// Loading and playing states skip updateViews here.
		if (state != 1 && state != 2) {
			adapter.updateViews();
		}
	}
}
