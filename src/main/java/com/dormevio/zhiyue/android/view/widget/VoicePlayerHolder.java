/*
 * Holds a row's voice player widgets and its recording, and drives them by a numbered state.
 * bindVoice makes a fresh AudioItem and reads the state of any player the manager already has for
 * that recording, so a row that is reused shows the right state. AudioItem is an inner class, so
 * its listeners reach the holder's activity, manager and updateState. Subclasses only map each
 * state to views.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.audio.AudioManager2;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.view.action.AudioFileTask;
import com.dormevio.zhiyue.android.view.action.RemoteAudioTask;

import java.io.File;

/**
 * The voice player of a row: its play, pause and continue buttons, the length and a progress
 * bar, and the recording it plays (a local file, or fetched first). States: 0 stopped, 1
 * preparing, 2 playing, 3 paused; the row shows each in onPlayStateChanged.
 */
public abstract class VoicePlayerHolder {

    /** The recording of a row. */
    public class AudioItem {
        /**
         * audioFile is the local copy, audioUrl the remote source and playingPath the key under
         * which the manager holds the player; downloaded marks a recording already fetched.
         */
        public String audioFile;
        public String audioUrl;
        public String playingPath;
        public boolean downloaded;

        AudioItem(String audioFile, String audioUrl, boolean downloaded) {
            this.audioFile = audioFile;
            this.audioUrl = audioUrl;
            this.downloaded = downloaded;
        }

        /** Hears a local playback: its end or error stops the player's buttons. */
        public AudioPlayer.PlayListener createFileListener() {
            return new AudioPlayer.PlayListener() {
                @Override
                public void onComplete(AudioPlayer player) {
                    // Both the end of playback and an error send the row back to state 0; an error
                    // also shows its message.
                    updateState(0);
                }

                @Override
                public void onError(AudioPlayer player, String errorMsg) {
                    updateState(0);
                    ToastHelper.showToastIfNotNull(activity, errorMsg);
                }
            };
        }

        /** Hears a fetch: the fetched file is kept and played. */
        public RemoteAudioTask.Listener createRemoteListener() {
            return new RemoteAudioTask.Listener() {
                @Override
                public void onLoaded(String localPath) {
                    // A fetched file becomes the item's local file and is marked downloaded, so a
                    // later tap plays it without fetching again.
                    audioFile = localPath;
                    downloaded = true;
                    playingPath = localPath;
                    updateState(2);
                    // The file plays through the holder's manager as it is when the fetch ends.
                    new AudioFileTask(new File(localPath), audioManager).setListener(createFileListener()).execute();
                }

                @Override
                public void onFailed(Exception e) {
                    updateState(0);
                    ToastHelper.showToastIfNotNull(activity, "语音加载失败");
                }
            };
        }
    }

    public View itemView;
    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView continueButton;
    public TextView lengthText;
    public ProgressBar progressBar;
    public AnimationDrawable playAnimation;
    public AudioItem audioItem;
    protected Activity activity;
    protected AudioManager2 audioManager;

    /** Gets the animation of the pause button (a frame animation, or none). */
    protected void initPlayer(Activity activity) {
        this.activity = activity;
        // A missing pause button, or one whose drawable is not a frame animation, gets an empty
        // AnimationDrawable, so the start and stop calls in subclasses never see null.
        Drawable drawable = pauseButton != null ? pauseButton.getDrawable() : null;
        playAnimation = drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : new AnimationDrawable();
    }

    /**
     * Binds the row to a recording: a local file, or the address (or comment id) to fetch it from.
     * A recording that is playing shows as playing.
     */
    protected void bindVoice(Activity activity, AudioManager2 audioManager, String audioFile, String audioUrl,
                             boolean downloaded) {
        this.activity = activity;
        this.audioManager = audioManager;
        // Each bind replaces the item; listeners made for an earlier item keep writing to that
        // earlier one.
        this.audioItem = new AudioItem(audioFile, audioUrl, downloaded);
        // A fetched recording plays from its file in the audio folder, under that file's path.
        String path = audioFile != null || audioUrl == null ? audioFile
                : RemoteAudioTask.localFile(audioUrl).getAbsolutePath();
        // With no path or no manager there is no player to ask, so the row is shown stopped.
        AudioPlayer player = path != null && audioManager != null ? audioManager.getPlayer(path) : null;
        if (player != null && player.isPlaying()) {
            audioItem.playingPath = path;
            updateState(2);
        } else if (player != null && player.isPaused()) {
            audioItem.playingPath = path;
            updateState(3);
        } else {
            updateState(0);
        }
    }

    protected void showLength(String length) {
        if (lengthText != null) {
            lengthText.setText(length);
        }
    }

    public void updateState(int state) {
        // States go straight to the subclass, which decides what each number looks like.
        onPlayStateChanged(state);
    }

    protected abstract void onPlayStateChanged(int state);
}
