/*
 * Binds each comment of a talk to a CommentViewHolder2 row and keeps like state in step with the
 * server. e inflates the row from the view type, and a fills it: avatar, name and level come from
 * the comment's user when there is one, otherwise from the comment's own fields. The text becomes
 * a SpannableString whose spans decide what each tap opens. LikeCallback handles the answer to a
 * like request: it flips the comment, redraws the like view and records the new state in
 * likeStates, which the caller reads through getLikeStates.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comments of one talk (a comment and its replies) under a tabloid article. A reply shows
 * "回复 name: text" with the quoted name opening that user; tapping the text or the row opens the
 * reply/copy/report (or delete) menu; a like toggles through LikeService. Like changes made here
 * are kept in likeStates so the article screen can apply them when this one closes.
 */
public class TabloidCommentAdapter3 extends cn.bingoogolapple.a.a.m<ArticleComment> {

    final Activity activity;
    final RecyclerView parentView;
    final ZhiyueModel zhiyueModel;
    final String articleId;
    final String articleItemId;
    final String commentId;
    /** Comment id to its liked state, for each comment whose like changed here. */
    private final Map<String, Boolean> likeStates = new HashMap<String, Boolean>();

    TabloidCommentAdapter3(Activity activity, RecyclerView recyclerView, String articleId, String articleItemId,
                           String commentId) {
        super(recyclerView, R.layout.posting_item_tabloid_talk);
        this.activity = activity;
        this.parentView = recyclerView;
        this.articleId = articleId;
        this.articleItemId = articleItemId;
        this.commentId = commentId;
        // The model comes from the application singleton, so ZhiyueApplication must be set up
        // before this adapter is built.
        this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    /**
     * Returns the live map, not a copy, so changes LikeCallback makes later show through the
     * returned reference.
     */
    Map<String, Boolean> getLikeStates() {
        return likeStates;
    }

    @Override
    protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
        // viewType is inflated as a layout resource, so every view type this adapter reports must
        // be a layout id.
        View row = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new CommentViewHolder2(this, row);
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p helper, int position, ArticleComment item) {
        // A null item is skipped and the row keeps whatever the recycled view last showed.
        if (item == null) {
            return;
        }
        // The helper's holder must be the CommentViewHolder2 made in e; any other holder type
        // throws here.
        CommentViewHolder2 holder = (CommentViewHolder2) helper.jD();
        UserInfo user = item.getUser();
        // User fields win over the comment's own name and image id; without a user the level is
        // cleared, not left over from a recycled row.
        ImageLoader.getInstance().displayImage(user != null ? user.getAvatar() : item.getUserImageId(), holder.avatarImage,
                ImageLoader.getIosAvatarOptions());
        holder.nameText.setText(user != null ? user.getName() : item.getUserName());
        holder.levelText.setText(user != null ? "Lv" + user.getLevel() : "");
        holder.publishDateText.setText(DateUtils.formatTime(item.getCreateTime()));
        // bindLike shows the stored state before the listener is set; a new listener per bind ties
        // the tap to this item and its holder.
        bindLike(holder.likeText, item);
        holder.likeText.setOnClickListener(new CommentLikeClickListener(this, holder, item));

        // A null text is treated as empty so the span ranges below stay valid.
        String text = item.getText() == null ? "" : item.getText();
        SpannableString content;
        // A quote with a non-blank name gives three spans. Example: name "Ann" and text "hi" build
        // "回复 Ann: hi"; the prefix is 3 chars, so 0–3 opens the quoted avatar, 3–6 the quoted name
        // and 6 to the end (": hi") the menu.
        if (item.getQuote() != null && StringUtils.isNotBlank(item.getQuote().getName())) {
            String prefix = "回复 ";
            String name = item.getQuote().getName();
            content = new SpannableString(prefix + name + ": " + text);
            // EXCLUSIVE_EXCLUSIVE stops each span from growing over text inserted at its edges.
            content.setSpan(new QuoteAvatarClickListener(this, item), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new QuoteNameClickListener(this, item), prefix.length(), prefix.length() + name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new CommentMenuClickListener2(this, item), prefix.length() + name.length(), content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without a quote the whole text opens the menu; an empty text gets a zero-length
            // span.
            content = new SpannableString(text);
            content.setSpan(new CommentMenuClickListener2(this, item), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.commentText.setText(content);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the spans would
        // only change how the text is drawn.
        holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());

        String[] images = item.getImages();
        // The picture link shows only for a non-empty array; otherwise it is set to GONE so a
        // recycled row does not show an old link.
        if (images != null && images.length > 0) {
            holder.goToImgText.setVisibility(View.VISIBLE);
            holder.goToImgText.setOnClickListener(new ImageClickListener(this, images));
        } else {
            holder.goToImgText.setVisibility(View.GONE);
        }
        // Taps on the row outside the text open the options for this item.
        holder.itemView.setOnClickListener(new CommentOptionsClickListener(this, item));
    }

    /**
     * Only the value 1 counts as liked. A count above zero shows as a number, e.g. 3 shows "3"; 0
     * or less shows "点赞" instead.
     */
    void bindLike(TextView likeText, ArticleComment item) {
        likeText.setSelected(item.getLiked() == 1);
        likeText.setText(item.getLikes() > 0 ? String.valueOf(item.getLikes()) : "点赞");
    }

    /** A span on a quoted user (name or reply mark), drawn without underline in the name colour. */
    abstract class QuoteSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // super runs first so the removed underline and this colour override the default link
            // style; the colour is read from resources on every draw.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(activity.getResources().getColor(R.color.iOS7_a__district));
        }
    }

    /** A span on the comment's own text, drawn as plain text. */
    abstract class MentionSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Differs from QuoteSpan only in the colour resource.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(activity.getResources().getColor(R.color.iOS7_d__district));
        }
    }

    /** The answer to a like or unlike of likeComment; the like view is usable again either way. */
    class LikeCallback implements QueryTask.QueryCallback {
        /**
         * The comment whose like was requested; its liked flag and count are changed here once the
         * server agrees.
         */
        final ArticleComment likeComment;
        final TextView likeTextView;

        LikeCallback(ArticleComment likeComment, TextView likeTextView) {
            this.likeComment = likeComment;
            this.likeTextView = likeTextView;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, Object result, int id) {
            // The like view is enabled again before any early return, so a failed request still
            // lets the user tap once more.
            likeTextView.setEnabled(true);
            likeTextView.setClickable(true);
            LikeCommentMeta meta = (LikeCommentMeta) result;
            // A failed call, a missing result or a non-zero code changes nothing; the state and
            // count stay as they were.
            if (e != null || meta == null || meta.getCode() != 0) {
                return;
            }
            // The new state flips the stored one rather than coming from the server: liked 0
            // becomes 1 with count plus one, e.g. 4 becomes 5; any other value becomes 0 with
            // count minus one.
            boolean liked = likeComment.getLiked() == 0;
            likeComment.setLiked(liked ? 1 : 0);
            likeComment.setLikes(likeComment.getLikes() + (liked ? 1 : -1));
            // A comment liked and then unliked stays in the map as false, so the map holds each
            // comment's last state.
            likeStates.put(likeComment.getId(), liked);
            bindLike(likeTextView, likeComment);
            // All rows are redrawn after the like view was already updated directly.
            notifyDataSetChanged();
        }
    }
}
