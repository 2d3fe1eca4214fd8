/*
 * Binds ArticleComment rows for a tabloid article's comment list. e() inflates each row and wraps
 * it in a CommentHeaderViewHolder. a() then fills that holder with the avatar, the quote-prefixed
 * text or voice player, the image link, like and reply counts, the header strip and the highlight
 * background, and attaches fresh click listeners that receive the adapter and the item.
 * updateReplyCount and updateLikeStates change the stored comments in place. LikeCallback applies
 * a like query's LikeCommentMeta result to one comment and its TextView.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioManager2;
import com.dormevio.zhiyue.android.utils.audio.AudioRecorder;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.commen.LinkMovementHandler;
import com.dormevio.zhiyue.android.view.widget.VoicePlayView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

/**
 * 专栏评论的数据适配器
 */
public class TabloidCommentAdapter extends cn.bingoogolapple.a.a.m<ArticleComment> {

    /**
     * One AudioManager2 is made per adapter and passed to every voice row's setup call.
     */
    private AudioManager2 voiceHelper;
    /**
     * 上下文
     */
    Activity activity;

    /**
     * 评论列表中的文章id
     */
    String articleItemId;

    ZhiyueModel zhiyueModel;

    String articleId;

    RecyclerView recyclerView;

    TabloidCommentAdapter(Activity activity, String articleId, String articleItemId, RecyclerView
            recyclerView, int itemLayoutId) {
        // The RecyclerView and item layout id go to the base class; the remaining fields are
        // stored for the row listeners and binding.
        super(recyclerView, itemLayoutId);
        this.activity = activity;
        this.articleId = articleId;
        this.recyclerView = recyclerView;
        voiceHelper = new AudioManager2();
        this.articleItemId = articleItemId;
        this.zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();
    }

    @Override
    protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
        // viewType is inflated directly as a layout resource id, so every view type the base class
        // reports must be a layout id.
        View convertView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new CommentHeaderViewHolder(this, convertView);
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p viewHolderHelper, final int position, final ArticleComment item) {
        // A null item returns at once, so the row keeps whatever it showed when it was last bound.
        if (item == null) {
            return;
        }
        // The cast relies on every holder coming from e(), which always creates a
        // CommentHeaderViewHolder.
        CommentHeaderViewHolder holder = (CommentHeaderViewHolder) viewHolderHelper.jD();

        //voice view
        VoicePlayView voiceView = new VoicePlayView(activity, holder.audioView);
        voiceView.init(activity);
        //avatar img
        ImageLoader.getInstance().displayUrlSized20WithOptions(item.getUserImageId(), holder.avatarImage, ImageLoader.getIosAvatarOptions());

        String replyName = "";
        String content = item.getText();

        // Type 0 is bound as text with optional images and type 1 as voice. Any other value skips
        // to the shared fields below, leaving the text, image and voice views as they were last
        // bound.
        switch (item.getType()) {
            case 0:
                //type text view
                if (item.getQuote() != null && StringUtils.isNotBlank(item.getQuote().getName())) {
                    replyName = "@" + item.getQuote().getName();
                }

                if (StringUtils.isNotBlank(replyName)) {
                    holder.commentText.setVisibility(View.VISIBLE);
                    // Example: quote name "ab" and content "hi" give "@abhi". The quote span
                    // covers 0..3 and the content span covers 3..5.
                    String proContent = replyName + content;

                    // proContent starts with replyName, so indexOf always returns 0 here and end
                    // equals the length of replyName.
                    int start = proContent.indexOf(replyName);
                    int end = start + replyName.length();

                    SpannableString span = new SpannableString(proContent);
                    span.setSpan(new QuoteUserClickSpan(this, item), start, end, SpannableString
                            .SPAN_EXCLUSIVE_INCLUSIVE);
                    span.setSpan(new ContentClickSpan(), end, proContent.length(),
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.commentText.setText(span);
                    holder.commentText.setMovementMethod(new LinkMovementHandler());

                } else if (StringUtils.isNotBlank(content)) {
                    holder.commentText.setText(content);
                    holder.commentText.setVisibility(View.VISIBLE);
                } else {
                    holder.commentText.setVisibility(View.GONE);
                }
                voiceView.setVoiceVisible(false);
                if (item.getImages() != null && item.getImages().length > 0) {
                    final String[] pics = item.getImages();
                    holder.goToImgText.setVisibility(View.VISIBLE);
                    // The label shows the image count; three images give "点击查看3张图片".
                    holder.goToImgText.setText("点击查看" + item.getImages().length + "张图片");
                    holder.goToImgText.setOnClickListener(new ImagePreviewClickListener(this, pics));
                } else {
                    holder.goToImgText.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.goToImgText.setVisibility(View.GONE);
                voiceView.setVoiceVisible(true);
                // The voice player is set up only on SDK 12 and above. Older devices get a text
                // notice instead and the voice view stays hidden.
                if (DeviceInfo.getSdkVersion() >= 12) {

                    // Voice view
                    voiceView.setup(activity, voiceHelper, null, item.getId(), false);
                    voiceView.setDuration(AudioRecorder.formatSeconds(item.getSecond()));
                    if (item.getQuote() != null && StringUtils.isNotBlank(item.getQuote().getName())) {
                        String nameStr = "@" + item.getQuote().getName();
                        holder.commentText.setVisibility(View.VISIBLE);
                        SpannableString span = new SpannableString(nameStr);
                        // In voice rows the text holds only the "@name" part, with the quote span
                        // over the whole string.
                        span.setSpan(new QuoteUserClickSpan(this, item), 0, nameStr.length(), SpannableString
                                .SPAN_EXCLUSIVE_INCLUSIVE);
                        holder.commentText.setText(span);
                        holder.commentText.setMovementMethod(new LinkMovementHandler());
                    } else {
                        holder.commentText.setVisibility(View.GONE);
                    }
                } else {
                    // text view
                    holder.commentText.setVisibility(View.VISIBLE);
                    voiceView.setVoiceVisible(false);
                    holder.commentText.setText(R.string.voice_view_system_version_too_low);
                }
                break;
            default:
                break;
        }
        //点赞数量监听
        holder.agreeCountText.setOnClickListener(new LikeClickListener(this, holder, item));
        holder.replyCountText.setOnClickListener(new ReplyClickListener(this, item));

        holder.nameText.setText(item.getUserName());
        // Zero replies or zero likes show the "回复" or "点赞" label instead of a number.
        if (item.getReplies() > 0) {
            holder.replyCountText.setText(item.getReplies() + "");
        } else {
            holder.replyCountText.setText("回复");
        }

        if (item.getLikes() > 0) {
            holder.agreeCountText.setText(item.getLikes() + "");
        } else {
            holder.agreeCountText.setText("点赞");
        }

        // Only a liked value of exactly 1 counts as liked; any other value clears the selected
        // state.
        if (item.getLiked() == 1) {
            holder.agreeCountText.setSelected(true);
        } else {
            holder.agreeCountText.setSelected(false);
        }

        // Only the row at position 0 shows headerLayout.
        if (position == 0) {
            holder.headerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }

        // The first three positions get the highlighted background only when getItemCount() is at
        // least 4 and the comment has any likes or replies. With 3 items every row is plain. With
        // 10 items, position 1 with 2 likes is highlighted, while position 3 is always plain.
        if (position < 3) {
            if (this.getItemCount() < 4) {
                holder.contentLayout.setBackgroundResource(R.drawable.shape_m_4_e0_1);
            } else {
                if ((item.getLikes() + item.getReplies()) > 0) {
                    holder.contentLayout.setBackgroundResource(R.drawable.shape_m_4_2dd4ae_1);
                } else {
                    holder.contentLayout.setBackgroundResource(R.drawable.shape_m_4_e0_1);
                }
            }
        } else {
            holder.contentLayout.setBackgroundResource(R.drawable.shape_m_4_e0_1);
        }

        holder.itemView.setOnClickListener(new CommentMenuClickListener(this, item));
    }

    /**
     * A blank id is ignored. Every stored comment whose id matches gets one more reply, and jz()
     * is called after each match.
     */
    void updateReplyCount(String commentId) {
        if (StringUtils.isNotBlank(commentId)) {
            for (int i = 0; i < this.getData().size(); i++) {
                if (StringUtils.equals(this.getData().get(i).getId(), commentId)) {
                    this.getData().get(i).setReplies(this.getData().get(i).getReplies() + 1);
                    this.jz();
                }
            }
        }
    }

    /**
     * For each map entry, every comment with that id is set to liked with one more like (true) or
     * unliked with one less (false). jz() is called once per entry whether or not anything
     * matched. The count moves without checking the current flag, so applying {"c1": true} twice
     * to a comment with 4 likes leaves 6.
     */
    void updateLikeStates(Map<String, Boolean> likedStatusComments) {
        for (Map.Entry<String, Boolean> likedStatus : likedStatusComments.entrySet()) {
            String likedCommentId = likedStatus.getKey();
            // Unboxing a null map value here throws NullPointerException.
            boolean liked = likedStatus.getValue();
            for (ArticleComment listComment : this.getData()) {
                if (StringUtils.equals(likedCommentId, listComment.getId())) {
                    if (liked) {
                        listComment.setLiked(1);
                        listComment.setLikes(listComment.getLikes() + 1);
                    } else {
                        listComment.setLiked(0);
                        listComment.setLikes(listComment.getLikes() - 1);
                    }
                }
            }

            this.jz();
        }
    }

    /**
     * A span whose click does nothing beyond the trace calls; it draws text without an underline,
     * in the iOS7_a__district colour.
     */
    @NBSInstrumented
    class NameClickSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            NBSEventTraceEngine.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(activity.getResources().getColor(R.color.iOS7_a__district));
        }
    }

    @NBSInstrumented
    class ContentClickSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            NBSEventTraceEngine.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(activity.getResources().getColor(R.color.iOS7_d__district));
        }
    }

    /**
     * Base of the row click listeners, created with the adapter as enclosing instance.
     */
    abstract class BaseClickListener implements View.OnClickListener {
    }

    /**
     * Applies the result of a like query to one comment and the TextView that shows its count;
     * onBegin does nothing.
     */
    class LikeCallback implements QueryTask.QueryCallback {

        TextView likeTextView;
        ArticleComment likeComment;

        @Override
        public void handle(Exception e, Object result, int count) {
            // result is cast without a check, so any other type throws ClassCastException, while
            // null is passed on.
            handleLikeResult(e, (LikeCommentMeta) result, count);
        }

        @Override
        public void onBegin() {
        }


    LikeCallback(ArticleComment likeComment, TextView likeTextView) {
        this.likeTextView = likeTextView;
        this.likeComment = likeComment;
    }


        /**
         * The view is re-enabled before anything else, so it becomes clickable again even on
         * failure. Only a non-null result with code 0 changes state; the exception is not read.
         * The current liked flag decides the direction: liked 0 with 4 likes becomes liked 1,
         * shown as "5". Liked 1 with 1 like becomes liked 0 with 0 likes, shown as "点赞".
         */
        public void handleLikeResult(Exception e, LikeCommentMeta result, int count) {
            likeTextView.setEnabled(true);
            likeTextView.setClickable(true);
            if (result != null && result.getCode() == 0) {
                if (likeComment.getLiked() == 0) {
                    likeTextView.setSelected(true);
                    likeComment.setLikes(likeComment.getLikes() + 1);
                    likeComment.setLiked(1);
                    likeTextView.setText(likeComment.getLikes() + "");
                    notifyDataSetChanged();

                } else {
                    likeTextView.setSelected(false);
                    likeComment.setLikes(likeComment.getLikes() - 1);
                    likeComment.setLiked(0);
                    if (likeComment.getLikes() > 0) {
                        likeTextView.setText(likeComment.getLikes() + "");
                    } else {
                        likeTextView.setText("点赞");
                    }

                    notifyDataSetChanged();
                }
            }
        }
    }

}
