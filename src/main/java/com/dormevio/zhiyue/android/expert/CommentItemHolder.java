/*
 * Binds a mixed-feed item that carries a comment. On top of the user row bound by
 * MixFeedUserHolder, it writes the comment's time and text and fills a block showing the article
 * the comment refers to. The comment text joins a quote prefix, the body, one marker per image and
 * a voice-length note, and colours the quoted name when there is a quote. The article block shows
 * the article image or a coloured clip-name tile, then either a deleted state or a topic-and-title
 * line with a click listener. That listener, RefArticleClickListener, calls back into openItem,
 * which opens the article and records a click event.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.NumberParser;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioRecorder;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.community.message.MessageType;

public class CommentItemHolder extends MixFeedUserHolder {

    TextView commentContent;
    TextView refTitle;
    ImageView refImage;
    LinearLayout refLayout;
    /**
     * Holds refImage, a clip-name tile or nothing, plus the dimmed overlay when the referenced
     * post is deleted; it is emptied at the start of each bind.
     */
    FrameLayout imageContainer;

    public CommentItemHolder(View itemView) {
        super(itemView);
        commentContent = (TextView) itemView.findViewById(R.id.tv_lilc_comment_content);
        refTitle = (TextView) itemView.findViewById(R.id.tv_lilpq_title);
        refImage = (ImageView) itemView.findViewById(R.id.iv_lilpq_pic);
        refLayout = (LinearLayout) itemView.findViewById(R.id.ll_lilpq);
        imageContainer = (FrameLayout) itemView.findViewById(R.id.fl_lilpq_pic);
    }


    @Override
    public void bindClip(Context context, MixFeedItemBvo clip, User mFeedUser) {
        super.bindClip(context, clip, mFeedUser);

        CommentBvo comment = clip.getComment();
        if (null != comment) {
            // The creation time is scaled by 1000 to the millisecond value given to
            // DateUtils.formatTime, and the long literal keeps that multiplication in long
            // arithmetic.
            createTimeView.setText(DateUtils.formatTime(comment.getCreateTime() * 1000L));
            // Parts that do not apply come back as empty strings, so a comment with no quote,
            // images or voice is just its text, while one with two images gets two markers
            // appended.
            String commentText = buildQuotePrefix(comment) + comment.getText() + buildImagesText(comment) + buildVoiceText(comment);
            if (StringUtils.isNotBlank(buildQuotePrefix(comment))) {
                SpannableStringBuilder spanText = new SpannableStringBuilder(commentText);
                // The span starts after the 4-character lead-in of the prefix and stops before its
                // final colon, so only the quoted name is coloured; for the name abc the prefix
                // has 8 characters and the span covers indices 4 to 6.
                spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.iOS7_f__district)), " 回复 ".length(), buildQuotePrefix(comment).length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                commentContent.setText(spanText);
            } else {
                commentContent.setText(commentText);
            }
        }

        MixFeedItemBvo.RefArticle refArticle = clip.getRefArticle();
        if (null != refArticle) {

            // The holder is reused for other items and each branch below adds views again, so the
            // frame is emptied first.
            imageContainer.removeAllViews();
            if (StringUtils.isNotBlank(refArticle.getImageId())) {
                ImageLoader.getInstance().displayImage(refArticle.getImageId(), refImage, ImageLoader.getSquareOptions());
                imageContainer.addView(refImage);
            } else {
                // Without an image id, a tile showing the clip name is used; it is null when the
                // item has no clip, and then the frame stays empty.
                View placeholder = createClipPlaceholder(context, clip);
                if (placeholder != null) {
                    imageContainer.addView(placeholder);
                }
            }

            // A deleted post gets a fixed notice in a muted colour, a non-clickable block, and a
            // dimmed 50dp overlay added over whatever the frame already holds.
            if (refArticle.isDeleted()) {
                refTitle.setText("原贴已删除");
                refTitle.setTextColor(context.getResources().getColor(R.color.iOS7_c__district));
                refLayout.setClickable(false);
                imageContainer.addView(createDeletedPlaceholder(context));
            } else {
                TopicListBean topicBean = clip.getSubject();
                // The topic comes from the item's subject and is null when there is no subject;
                // bindTitle handles either part being blank.
                bindTitle(context, refArticle.getTitle(), topicBean == null ? null : topicBean.getTitle());

                // Setting a listener also makes refLayout clickable again, undoing
                // setClickable(false) left by a deleted item that this holder showed earlier.
                refLayout.setOnClickListener(new RefArticleClickListener(this, context, refArticle, clip, mFeedUser));
            }
        }
    }

    /**
     * Chooses among four forms: topic and title with the topic part coloured, title alone, topic
     * alone fully coloured, or empty text. resetTitle runs first so a colour from the previous
     * bind does not carry over.
     */
    private void bindTitle(Context context, String title, String topic) {
        resetTitle(context);
        if (StringUtils.isNotBlank(title) && StringUtils.isNotBlank(topic)) {
            String str = String.format("# %1$s # %2$s", topic, title);
            SpannableStringBuilder spanText = new SpannableStringBuilder(str);
            // For topic abc the text is "# abc # title", and the span 0 to 3 + 4 = 7 covers "# abc
            // #", leaving the following space and the title uncoloured.
            spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.iOS7_f__district)), 0, topic.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            refTitle.setText(spanText);
        } else if (StringUtils.isNotBlank(title)) {
            refTitle.setText(title);
        } else if (StringUtils.isNotBlank(topic)) {
            refTitle.setText(String.format("# %1$s #", topic));
            refTitle.setTextColor(context.getResources().getColor(R.color.iOS7_f__district));
        } else {
            refTitle.setText("");
        }
    }

    private void resetTitle(Context context) {
        refTitle.setTextColor(context.getResources().getColor(R.color.iOS7_a__district));
        refTitle.setText("");
    }

    private View createDeletedPlaceholder(Context context) {
        ImageView textView = new ImageView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 50), DisplayUtils.dp2px(context, 50)));
        textView.setBackgroundColor(context.getResources().getColor(R.color.iOS7_i__district));
        textView.setAlpha(0.7f);
        return textView;
    }

    /**
     * Returns a 50dp square TextView showing the clip name in centred white 15dp text on at most
     * two lines, or null when the item has no clip.
     */
    private View createClipPlaceholder(Context context, MixFeedItemBvo feedItem) {
        TextView textView = null;
        if (feedItem.getClip() != null) {
            String clipName = feedItem.getClip().getName();
            textView = new TextView(context);
            int size = DisplayUtils.dp2px(context, 50);
            textView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            // Names of one to four characters get 10px side padding; longer or blank names keep
            // the view's default padding.
            if (StringUtils.isNotBlank(clipName) && clipName.length() <= 4) {
                textView.setPadding(10, 0, 10, 0);
            }
            textView.setMaxLines(2);
            textView.setIncludeFontPadding(false);
            textView.setGravity(Gravity.CENTER);

            String[] bgColor = context.getResources().getStringArray(R.array.textView_bg_color);
            String clipId = feedItem.getClip().getClipId();
            // The last character of the clip id is parsed as a number and taken modulo 3 to pick
            // from the textView_bg_color array, so an id ending in 7 uses entry 1; only the first
            // three entries can be chosen.
            textView.setBackgroundColor(Color.parseColor(bgColor[NumberParser.parseInt(String.valueOf(clipId.charAt(clipId.length() - 1))) % 3]));
            textView.setText(clipName);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
        return textView;
    }

    /**
     * Returns the reply prefix built from the quoted comment's author name, or an empty string
     * when there is no quote; bindClip uses its length to place the colour span.
     */
    protected String buildQuotePrefix(CommentBvo comment) {
        String quotePrefix = "";
        if (comment.getQuote() != null) {
            quotePrefix = String.format(" 回复 %1$s：", comment.getQuote().getName());
        }
        return quotePrefix;
    }

    protected String buildVoiceText(CommentBvo comment) {
        String voiceText = "";
        // Only comments whose type maps to MessageType.VOICE get a duration note, formatted from
        // the comment's seconds by AudioRecorder.formatSeconds.
        if (MessageType.VOICE == MessageType.fromType(comment.getType())) {
            voiceText = String.format("[语音] %1$s秒", String.valueOf(AudioRecorder.formatSeconds(comment.getSeconds())));
        }
        return voiceText;
    }


    /**
     * Appends one image marker per element produced by splitting the semicolon-separated image
     * list, so "a;b;c" gives three markers; a blank list gives an empty string.
     */
    protected String buildImagesText(CommentBvo comment) {
        String imagesText = "";
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotBlank(comment.getImages())) {
            String[] imagesArray = StringUtils.split(comment.getImages(), ";");
            for (String s : imagesArray) {
                sb.append("[图片]");
            }
            imagesText = sb.toString();
        }
        return imagesText;
    }

    /**
     * The context must be an Activity because it is cast to one here; the item opens first, and
     * then a click event is sent.
     */
    protected void openItem(Context context, String itemId, int position, boolean recommend, User user) {
        new ArticleActionHelper((Activity) context).openLink(itemId, true, 0, 0, recommend);
        // 点击埋点
        String userId = (user != null ? user.getId() : "");
        String currentUserId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
        // The entry is VIPCENTER_OTHER when the feed user's id equals the signed-in user's id and
        // USER_ACTIVITYS otherwise; a null feed user is compared as an empty id.
        ActionFactory.EventEntry otherUserEntry = StringUtils.equals(userId, currentUserId) ? ActionFactory.EventEntry.VIPCENTER_OTHER : ActionFactory.EventEntry.USER_ACTIVITYS;
        StatisticalUtil.executeEventTask(ActionFactory.createEvent(otherUserEntry,
                itemId, position, ActionFactory.ActionCallback.UNKNOW));
    }
}
