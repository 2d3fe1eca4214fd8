/*
 * Keeps one row's recording and shows the state of its player through updatePlayState. bindVoice
 * makes a fresh VoiceInfo and works out the file path that keys the player, then updateViews asks
 * the manager for that player. The download callback plays the file as soon as it arrives. Player
 * callbacks go through onVoiceStopped, which reads the real state again on the UI thread.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.audio.AudioManager2;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.view.action.AudioUrlTask;

import java.io.File;

/**
 * The voice part of a list row: play, pause and continue buttons, a loading bar, the length, and
 * an animation while playing. The row's recording is kept in voiceInfo: a local file, or a remote
 * address that is downloaded once into the audio cache. States: 0 idle, 1 loading, 2 playing,
 * 3 paused; subclasses show them in updatePlayState.
 */
public abstract class VoiceViewHolder {

    /** One row's recording and where it stands. */
    public class VoiceInfo {
        /**
         * The recording's id, also used as its download address and as its key in the audio cache.
         */
        public String voiceId;
        /** The local file to play, once known. */
        public String audioFile;
        /** The file that is playing or paused (the player's key). */
        public String currentFile;
        /** The recording's address; "-1" when it has none. */
        public String remoteUrl;
        /** True once the remote recording was downloaded. */
        public boolean cached;

        /** Hears the player of the local file: at its end or on an error the row goes idle. */
        public AudioPlayer.PlayListener createFileCallback() {
            return new AudioPlayer.PlayListener() {
                @Override
                public void onComplete(AudioPlayer player) {
                    // An end and an error both re-read the player's state instead of forcing the
                    // row to idle.
                    onVoiceStopped();
                }

                @Override
                public void onError(AudioPlayer player, String errorMsg) {
                    onVoiceStopped();
                }
            };
        }

        /** Hears the download: the file becomes the row's local file and plays at once. */
        public AudioUrlTask.Callback createUrlCallback() {
            return new AudioUrlTask.Callback() {
                @Override
                public void onLoaded(File file) {
                    // The downloaded file's path becomes both the file to play and the player's
                    // key, and cached is set, so the next bind skips the download.
                    audioFile = file.getAbsolutePath();
                    currentFile = audioFile;
                    cached = true;
                    updatePlayState(2);
                    // The row shows state 2 first, then the manager plays the file with its path
                    // as key.
                    audioManager.play(audioFile, audioFile, createFileCallback());
                }

                @Override
                public void onFailed(String message) {
                    // On failure the row goes idle; a toast appears only when there is an activity
                    // and a message.
                    updatePlayState(0);
                    if (activity != null && message != null) {
                        android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show();
                    }
                }
            };
        }
    }

    public View rootView;
    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView continueButton;
    public TextView lengthText;
    public ProgressBar progressBar;
    public AnimationDrawable playingAnimation;
    public VoiceInfo voiceInfo;
    protected Activity activity;
    protected AudioManager2 audioManager;

    /** Call once the button views are set: the playing animation runs on the pause button. */
    public void initVoiceViews(Activity activity) {
        this.activity = activity;
        // Two frames of 300 ms each make the animation; it is set as the pause button's
        // background, not its image.
        playingAnimation = new AnimationDrawable();
        playingAnimation.addFrame(new ColorDrawable(0x00000000), 300);
        playingAnimation.addFrame(new ColorDrawable(0x2200BB9C), 300);
        // Not one-shot, so it loops until stopped.
        playingAnimation.setOneShot(false);
        if (pauseButton != null) {
            pauseButton.setBackground(playingAnimation);
        }
    }

    /**
     * Binds the row to a recording: a local file (or null) and the recording's id, which is also
     * its address on the server; cached tells whether it was downloaded already.
     */
    public void bindVoice(Activity activity, AudioManager2 audioManager, String audioFile, String voiceId, boolean cached) {
        this.activity = activity;
        this.audioManager = audioManager;
        // Each bind replaces the record, so callbacks from an earlier bind update only their own
        // record.
        voiceInfo = new VoiceInfo();
        voiceInfo.voiceId = voiceId;
        voiceInfo.audioFile = audioFile;
        // A remote recording plays from its file in the audio cache, under that file's path.
        voiceInfo.currentFile = audioFile != null || voiceId == null ? audioFile
                : ZhiyueApplication.getInstance().getAudioCache().getFile(voiceId).getAbsolutePath();
        // "-1" stands for no address when there is no id.
        voiceInfo.remoteUrl = voiceId == null ? "-1" : voiceId;
        voiceInfo.cached = cached;
        updateViews();
    }

    public void setVoiceLength(String length) {
        if (lengthText != null) {
            lengthText.setText(length);
        }
    }

    /** Shows the state of the row's player: playing, paused, or idle when it has none. */
    public void updateViews() {
        // Any missing piece (record, key or manager) counts as no player, which shows idle.
        AudioPlayer player = voiceInfo == null || voiceInfo.currentFile == null || audioManager == null
                ? null : audioManager.getPlayer(voiceInfo.currentFile);
        if (player != null && player.isPlaying()) {
            updatePlayState(2);
        } else if (player != null && player.isPaused()) {
            updatePlayState(3);
        } else {
            updatePlayState(0);
        }
    }

    /** The recording stopped (ended, failed or paused from outside): the row shows its state. */
    public void onVoiceStopped() {
        if (activity != null) {
            // View updates are posted to the UI thread when an activity is known; without one they
            // run on the calling thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateViews();
                }
            });
        } else {
            updateViews();
        }
    }

    protected abstract void updatePlayState(int mode);
}
