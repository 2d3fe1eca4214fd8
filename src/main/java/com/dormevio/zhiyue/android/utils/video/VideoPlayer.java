/*
 * Opens a video URL in an installed app that handles video, showing a toast when none can.
 */
package com.dormevio.zhiyue.android.utils.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.ToastHelper;

public class VideoPlayer {
    Context context;
    String videoUrl;

    public static void playCardVideo(CardMetaAtom card, Context context) {
        // A null anywhere in the card, article, content, video hint chain throws
        // NullPointerException before anything opens.
        playUrl(card.getArticle().getContent().getVideoHint().getSrc(), context);
    }

    public static void playUrl(String url, Context context) {
        new VideoPlayer(url, context).play();
    }

    private VideoPlayer(String videoUrl, Context context){
        this.context = context;
        this.videoUrl = videoUrl;
    }

    private void play() {
        Uri videoUri = Uri.parse(videoUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setDataAndType is needed because setData and setType each clear the other.
        intent.setDataAndType(videoUri, "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // view intent video
        if (DeviceInfo.canResolveIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            ToastHelper.showToastIfNotNull(context, "找不到视频播放器");
        }
    }
}
