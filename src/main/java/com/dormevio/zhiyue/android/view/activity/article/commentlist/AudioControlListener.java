/*
 * Handles taps on one comment's audio control, choosing an action by which of the holder's play,
 * continue or pause buttons is visible. Play starts a local file through AudioFileTask or
 * downloads the remote clip through RemoteAudioTask. Continue resumes a paused player, and pause
 * pauses a playing one. All three branches share the holder's audioItem, whose playingPath is the
 * key used to look up the player in the adapter's audioManager. Every return path calls
 * onClickEventExit to match the onClickEventEnter at the top.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.view.action.AudioFileTask;
import com.dormevio.zhiyue.android.view.action.RemoteAudioTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class AudioControlListener implements View.OnClickListener {
    /**
     * View holder whose buttons, audio item and adapter this listener reads and updates on every
     * click.
     */
    final CommentAdapter.Holder holder;

    AudioControlListener(CommentAdapter.Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A visible play button means this item has no playback in progress, so a new one is
        // started.
        if (this.holder.playButton.getVisibility() == View.VISIBLE) {
            // Limits concurrent players: a start is allowed while the manager holds 0 to 3
            // players, so at most 4 exist. For example, size 3 lets the start through and the
            // manager grows to 4, and the next tap sees 4 > 3 and shows the toast instead.
            if (this.holder.adapter.audioManager.size() > 3) {
                ToastHelper.showToastIfNotNull(this.holder.adapter.activity, "你打开太多语音播放了");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            // A local file that still exists on disk is used before any download is tried.
            if (holder.audioItem.audioFile != null && new File(holder.audioItem.audioFile).exists()) {
                // playingPath is set before the task runs because the continue and pause branches
                // find the player by this path.
                holder.audioItem.playingPath = holder.audioItem.audioFile;
                holder.updateState(2);

                AudioFileTask audioFileTask = new AudioFileTask(new File(holder.audioItem.audioFile),
                        this.holder.adapter.audioManager).setListener(holder.audioItem.createFileListener());
                Void[] paramss = new Void[0];
                // When the task is an AsyncTask it is started through the instrumentation wrapper,
                // and otherwise it is executed directly.
                if (audioFileTask instanceof AsyncTask) {
                    NBSAsyncTaskInstrumentation.execute(audioFileTask, paramss);
                } else {
                    audioFileTask.execute(paramss);
                }
            } else if (holder.audioItem.audioUrl != null && !holder.audioItem.audioUrl.equals("-1")
                    && !holder.audioItem.downloaded) {
                // Remote branch: the URL must be set, must not be the "-1" marker, and must not
                // already be downloaded. State 1 is shown while the fetch runs, and the item's
                // remote listener gets the result.
                holder.updateState(1);

                ZhiyueApplication instance = (ZhiyueApplication) holder.adapter.activity.getApplicationContext();
                RemoteAudioTask remoteAudioTask = new RemoteAudioTask(instance.getModel(), holder.audioItem.audioUrl)
                        .setListener(holder.audioItem.createRemoteListener());
                Void[] paramss = new Void[0];
                if (remoteAudioTask instanceof AsyncTask) {
                    NBSAsyncTaskInstrumentation.execute(remoteAudioTask, paramss);
                } else {
                    remoteAudioTask.execute(paramss);
                }
            } else {
                // There is neither an existing local file nor a downloadable URL, so only a toast
                // is shown.
                ToastHelper.showToastIfNotNull(this.holder.adapter.activity, "本地数据已被删除");
            }
        } else if (this.holder.continueButton.getVisibility() == View.VISIBLE) {
            // Resume needs a known playingPath, and then only a player that exists and is paused
            // is resumed. Any other case returns and leaves the UI unchanged.
            if (StringUtils.isBlank(holder.audioItem.playingPath)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            AudioPlayer player = this.holder.adapter.audioManager.getPlayer(holder.audioItem.playingPath);
            if (player == null || !player.isPaused()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            player.resume();
            // Uses the same state 2 that a fresh file start sets.
            holder.updateState(2);
        } else if (this.holder.pauseButton.getVisibility() == View.VISIBLE) {
            // Mirrors the continue branch: only a player that exists and is currently playing is
            // paused, and the holder then moves to state 3.
            if (StringUtils.isBlank(holder.audioItem.playingPath)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            AudioPlayer player = this.holder.adapter.audioManager.getPlayer(holder.audioItem.playingPath);
            if (player == null || !player.isPlaying()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            player.pause();
            holder.updateState(3);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
