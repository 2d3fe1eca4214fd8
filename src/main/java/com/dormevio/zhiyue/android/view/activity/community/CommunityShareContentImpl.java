/*
 * Builds a topic share on ShareContent. The topic's id takes the article id slot, the tags and
 * item id are empty, no thumbnail bitmap is given, and source becomes the app name; the share type
 * is always 0.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

/**
 * The share of a community topic (a page that is no article, share type 0): its title, text,
 * link and pictures, with the topic's id as the shared item and the app's share source.
 */
public class CommunityShareContentImpl extends ShareContent {

    public CommunityShareContentImpl(String title, String subjectId, String shareText, int imageIndex, String shareUrl,
                                     List<ImageInfo> images, String source) {
        super("", title, subjectId, "", shareText, imageIndex, shareUrl, images, null, source);
    }

    @Override
    public int getShareType() {
        return 0;
    }
}
