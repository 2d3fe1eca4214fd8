/*
 * Connects the shared voice player logic to the widgets of a CuttAudioView. The constructor copies
 * the view's buttons, length text and progress bar into the holder's fields, and init then sets up
 * the animation and the click handler. setup binds a recording through bindVoice. A click runs
 * toggle, which picks play, resume or pause from the visible buttons and the player's state.
 * onPlayStateChanged maps states 0 to 3 to button visibility and the animation.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.audio.AudioManager2;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.view.action.AudioFileTask;
import com.dormevio.zhiyue.android.view.action.RemoteAudioTask;

import java.io.File;

/**
 * The voice player of a comment shown in a CuttAudioView: a tap on the player plays the
 * recording (the local file, else fetched from its address), resumes it when paused, or pauses
 * it when playing.
 */
public class VoicePlayView extends VoicePlayerHolder {

    final CuttAudioView audioView;

    /**
     * Only fields are set here; init must follow, because initPlayer reads the pause button's
     * drawable.
     */
    public VoicePlayView(Activity activity, CuttAudioView audioView) {
        this.activity = activity;
        this.audioView = audioView;
        itemView = audioView;
        playButton = audioView.playButton;
        pauseButton = audioView.pauseButton;
        continueButton = audioView.continueButton;
        lengthText = audioView.lengthText;
        progressBar = audioView.progressBar;
    }

    public void init(Activity activity) {
        initPlayer(activity);
        // The click goes on voicePlayLayout, not on the buttons themselves.
        audioView.voicePlayLayout.setOnClickListener(new VoiceClickListener(this));
    }

    public void setVoiceVisible(boolean visible) {
        audioView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setup(Activity activity, AudioManager2 audioManager, String audioFile, String audioUrl,
                      boolean downloaded) {
        // Until this runs audioItem is null, and toggle returns without doing anything.
        bindVoice(activity, audioManager, audioFile, audioUrl, downloaded);
    }

    public void setDuration(String length) {
        showLength(length);
    }

    /** Plays, resumes or pauses, by which of the buttons shows. */
    void toggle() {
        // Nothing happens before setup has bound a recording and a manager.
        if (audioItem == null || audioManager == null) {
            return;
        }
        // The play button shows in states 0 and 1 and is GONE in states 2 and 3, so this branch
        // covers starting playback.
        if (playButton.getVisibility() == View.VISIBLE) {
            // When the manager already has more than 3 players, a toast is shown and nothing
            // plays.
            if (audioManager.size() > 3) {
                ToastHelper.showToastIfNotNull(activity, "你打开太多语音播放了");
            } else if (audioItem.audioFile != null && new File(audioItem.audioFile).exists()) {
                audioItem.playingPath = audioItem.audioFile;
                updateState(2);
                new AudioFileTask(new File(audioItem.audioFile), audioManager)
                        .setListener(audioItem.createFileListener()).execute();
            } else if (audioItem.audioUrl != null && !audioItem.audioUrl.equals("-1") && !audioItem.downloaded) {
                updateState(1);
                // The application context is cast to ZhiyueApplication to reach the model the
                // fetch needs.
                ZhiyueApplication app = (ZhiyueApplication) activity.getApplicationContext();
                new RemoteAudioTask(app.getZhiyueModel(), audioItem.audioUrl)
                        .setListener(audioItem.createRemoteListener()).execute();
            } else {
                ToastHelper.showToastIfNotNull(activity, "本地数据已被删除");
            }
        } else if (!StringUtils.isBlank(audioItem.playingPath)) {
            AudioPlayer player = audioManager.getPlayer(audioItem.playingPath);
            if (player == null) {
                return;
            }
            // Both the visible button and the player's real state must agree; when they disagree
            // the tap does nothing.
            if (continueButton.getVisibility() == View.VISIBLE && player.isPaused()) {
                player.resume();
                updateState(2);
            } else if (pauseButton.getVisibility() == View.VISIBLE && player.isPlaying()) {
                player.pause();
                updateState(3);
            }
        }
    }

    @Override
    protected void onPlayStateChanged(int state) {
        // Only state 2 runs the animation. The play button is GONE in states 2 and 3 but INVISIBLE
        // elsewhere, so it gives up its space only while something is playing or paused.
        switch (state) {
            case 0: // stopped
                playButton.setVisibility(View.VISIBLE);
                continueButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                pauseButton.setVisibility(View.INVISIBLE);
                playAnimation.stop();
                break;
            case 1: // preparing
                playButton.setVisibility(View.VISIBLE);
                continueButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.INVISIBLE);
                playAnimation.stop();
                break;
            case 2: // playing
                playButton.setVisibility(View.GONE);
                continueButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                pauseButton.setVisibility(View.VISIBLE);
                playAnimation.start();
                break;
            case 3: // paused
                playButton.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                pauseButton.setVisibility(View.VISIBLE);
                playAnimation.stop();
                break;
            default:
                break;
        }
    }

    /**
     * A named listener holding the player view, so each click runs toggle on it.
     */
    static class VoiceClickListener implements View.OnClickListener {
        final VoicePlayView view;

        VoiceClickListener(VoicePlayView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.toggle();
        }
    }
}
