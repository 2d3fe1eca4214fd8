/*
 * Holds the views of one feed card and fills them from a CardMetaAtom each time accept is called.
 * Because the same holder is reused across atoms, every bind must reset what an earlier atom may
 * have set. accept clears images, sets the title and share label, picks either an image summary or
 * a video cover, then fills the source name, avatar, date and comment count. bindVideos installs a
 * VideoClickListener or a NoopClickListener on the image frame, and those listeners reach back to
 * this holder for its context.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardViewHolder extends BaseCommentAdapter.ItemViewHolder implements
        FeedListAdapter.AtomCallback {
    /**
     * Used for string lookups here, and by VideoClickListener to start the video preview.
     */
    Context context;
    TextView titleView;

    LinearLayout imagesLayout;
    FrameLayout imageFrame;
    RoundImageView image1;
    TextView imagesCountView;
    FrameLayout avatarLayout;
    ImageView avatarView;
    TextView userNameView;
    TextView dateView;
    TextView commentsCountView;
    TextView shareView;

    // 视频标记
    ImageView videoMaskView;

    View view;

    public CardViewHolder(View itemView, Context context) {
        this.view = itemView;
        this.context = context;
        titleView = (TextView) itemView.findViewById(R.id.text_title);
        imagesLayout = (LinearLayout) itemView.findViewById(R.id.lay_images);
        imageFrame = (FrameLayout) itemView.findViewById(R.id.frame_image_1);

        image1 = (RoundImageView) itemView.findViewById(R.id.image_1);
        image1.setDrawingCacheEnabled(false);
        imagesCountView = (TextView) itemView
                .findViewById(R.id.text_images_count);
        avatarLayout = (FrameLayout) itemView
                .findViewById(R.id.lay_user_avatar);
        avatarView = (ImageView) itemView.findViewById(R.id.image_user_avatar);
        userNameView = (TextView) itemView.findViewById(R.id.text_user_name);
        dateView = (TextView) itemView.findViewById(R.id.text_date);
        commentsCountView = (TextView) itemView
                .findViewById(R.id.text_comments_count);
        shareView = (TextView) itemView.findViewById(R.id.text_share);
        videoMaskView = (ImageView) itemView.findViewById(R.id.iv_fin_video_mask);

    }

    @Override
    public void accept(CardMetaAtom atom) {
        // Runs first so a recycled holder does not briefly show the previous atom's avatar or
        // summary image while the new loads are pending.
        resetImageViews();
        titleView.setText(atom.getArticleTitle());

        // A shareExtScore of exactly 1 shows the share label and pads the title with two
        // ideographic spaces and two plain spaces. The label text falls back to a string resource
        // when the article's own text is blank. Any other score hides the label.
        if (atom.getArticle() != null
                && atom.getArticle().getShareExtScore() == 1) {
            titleView.setText("\u3000\u3000  " + atom.getArticleTitle());
            shareView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(atom.getArticle().getShareExtScoreText())) {
                shareView.setText(atom.getArticle().getShareExtScoreText());
            } else {
                shareView.setText(R.string.text_share_item_list);
            }
        } else {
            shareView.setVisibility(View.GONE);
        }

        // From here on article is read without a null check, so accept expects the atom to carry
        // an article whose stat is also present.
        Article article = atom.getArticle();

        // 文章摘要图片URL
        ArrayList<String> images = new ArrayList<String>(0);
        ImageInfo imageInfo = null;

        // The image row starts hidden and is shown only when a summary image or a video cover is
        // found.
        imagesLayout.setVisibility(View.GONE);
        if (article.getContent() != null) {

            List<VideoBvo> videoBvos = article.getVideos();
            // An empty list, or a null first entry, counts as no video.
            if (videoBvos == null || videoBvos.size() == 0 || videoBvos.get(0) == null) {
                videoMaskView.setVisibility(View.GONE);
                // On Android, clearing the listener alone leaves the frame clickable, so
                // clickability is turned off too. This removes a video listener left over from an
                // earlier bind.
                imageFrame.setOnClickListener(null);
                imageFrame.setClickable(false);
                // The article's chosen image id is looked up in the content's image map first. If
                // that gives nothing, the first entry of the image info list is used instead.
                HashMap<String, ImageInfo> pictures = article.getContent().getImages();
                if (StringUtils.isNotBlank(article.getImageId())
                        && pictures != null) {
                    imageInfo = pictures.get(article.getImageId());
                }

                if (imageInfo == null) {
                    if (article.getContent().getImageInfos() != null
                            && article.getContent().getImageInfos().size() > 0) {
                        imageInfo = article.getContent().getImageInfos().get(0);
                    }
                }

                if (imageInfo != null) {
                    imagesLayout.setVisibility(View.VISIBLE);
                    bindImage(image1, imageFrame, imageInfo, images, 0, article);
                    // The count is the full image info list size, not the single image shown. With
                    // 4 infos the label formats 4 and is visible; with 1 it is INVISIBLE and keeps
                    // its space.
                    int length = article.getContent().getImageInfos() == null ? 0
                            : article.getContent().getImageInfos().size();
                    imagesCountView.setText(String.format(
                            context.getString(R.string.forum_images_count),
                            length));
                    if (length > 1) {
                        imagesCountView.setVisibility(View.VISIBLE);
                    } else {
                        imagesCountView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // Video cards build a track event with detail "video", which VideoClickListener
                // sends on tap.
                ActionFactory.TrackEvent mVideoTrack = ActionFactory.createEvent(ActionFactory.EventEntry.MY_LIKE,
                        atom.getArticleId(), 0, ActionFactory.buildArticleArea(atom.getArticle()));
                mVideoTrack.detail = "video";
                bindVideos(videoBvos, mVideoTrack);
            }


        }

        // These three views are forced visible on every bind, since no branch here hides them.
        userNameView.setVisibility(View.VISIBLE);
        avatarView.setVisibility(View.VISIBLE);
        avatarLayout.setVisibility(View.VISIBLE);

        String userName = article.getSourceName();
        String userAvatar = article.getSourceImageId();

        // An empty source name falls back to the admin name string. An empty avatar id shows the
        // launcher icon instead of loading a URL.
        userNameView.setText(TextUtils.isEmpty(userName) ? context
                .getString(R.string.admin_name) : userName);
        if (TextUtils.isEmpty(userAvatar)) {
            ImageLoader.getInstance().displayResource(R.drawable.ic_launcher,
                    avatarView);
        } else {
            ImageLoader.getInstance().displayUrlSized90Plain(userAvatar,
                    avatarView);
        }
        // For clip meta id "1028" the date is hidden but keeps its space. Any other clip, or no
        // clip, shows the formatted update time.
        if (atom.getClip() != null && atom.getClip().getMeta() != null
                && StringUtils.equals(atom.getClip().getMeta().getId(), "1028")) {
            dateView.setVisibility(View.INVISIBLE);
        } else {
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(DateUtils.formatDate(article.getUpdateTime()));
        }

        // Both branches end with the decimal count; zero is simply written out directly.
        if (article.getStat().getCommentCount() == 0) {
            commentsCountView.setText("0");
        } else {
            commentsCountView.setText(Integer.toString(article.getStat()
                    .getCommentCount()));
        }

    }

    /**
     * Shows the first video's cover image with a mask and wires the frame's click. A non-empty mp4
     * URL opens the preview; otherwise a listener that does nothing replaces any earlier one. Only
     * the first list entry is used.
     */
    private void bindVideos(List<VideoBvo> videoBvos, ActionFactory.TrackEvent mInfo) {
        if (videoBvos == null || videoBvos.size() == 0 || videoBvos.get(0) == null) {
            imageFrame.setVisibility(View.GONE);
            imagesLayout.setVisibility(View.GONE);
        } else {
            VideoBvo videoBvo = videoBvos.get(0);
            String imageUrl = videoBvo.getImage();
            String playUrl = videoBvo.getMp4();
            // Without a cover URL the whole image row is hidden, though the click listener below
            // is still set.
            if (!TextUtils.isEmpty(imageUrl)) {
                imagesCountView.setVisibility(View.GONE);
                imagesLayout.setVisibility(View.VISIBLE);
                imageFrame.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                videoMaskView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayUrl(imageUrl, image1);
            } else {
                imagesLayout.setVisibility(View.GONE);
                imageFrame.setVisibility(View.GONE);
                image1.setVisibility(View.GONE);
                imagesCountView.setVisibility(View.GONE);
                videoMaskView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(playUrl)) {
                imageFrame.setOnClickListener(new VideoClickListener(this,
                        mInfo, playUrl));
            } else {
                imageFrame.setOnClickListener(new NoopClickListener(this));
            }
        }
    }

    /**
     * Resets the avatar to the default drawable and clears image1, since resource id 0 sets no
     * image.
     */
    private void resetImageViews() {
        avatarView.setImageResource(R.drawable.default_avatar);
        image1.setImageResource(0);
    }

    /**
     * Shows the frame and loads the image when the info has a non-blank image id. Otherwise the
     * frame goes INVISIBLE and keeps its space. Only imageView, imageFrame and imageInfo are read.
     */
    private void bindImage(ImageView imageView, FrameLayout imageFrame,
                           ImageInfo imageInfo, List<String> images, int index,
                           Article article) {
        if (imageInfo != null && StringUtils.isNotBlank(imageInfo.getImageId())) {
            imageFrame.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayInfo(imageInfo, imageView);
        } else {
            imageFrame.setVisibility(View.INVISIBLE);
        }
    }

}
