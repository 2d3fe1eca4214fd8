/*
 * Binds a row of up to two video cards, left and right, each showing a cover thumbnail, the
 * creator's avatar and name, and an agree count. Thumbnail sizes are fixed once in the constructor
 * from the screen width, and setData fills the two halves from the first two feed items. bindItem
 * walks from the feed item to its subject, article and first video, and hides the card at the
 * first missing link. A card whose video has an mp4 url gets a VideoClickListener, which calls
 * back into createTrackEvent to pick the analytics entry from the item's origin.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.qncamera.camera.util.ScreenUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

import java.util.List;

public class VideoPairCell extends BaseCommentAdapter.ItemViewHolder {
    /**
     * Read by VideoClickListener, which casts it to Activity.
     */
    Context context;
    private View view;
    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;
    private final int itemWidth;
    private final int itemHeight;
    private final int screenWidth;

    public VideoPairCell(View v) {
        view = v;
        leftLayout = (LinearLayout) v.findViewById(R.id.ll_left);
        rightLayout = (LinearLayout) v.findViewById(R.id.ll_right);
        context = v.getContext();

        screenWidth = ScreenUtils.getScreenWidth(context);
        // Two columns with three 16dp gaps; on a 1080 px screen at density 3 the gaps total 144
        // px, so each card is (1080 - 144) / 2 = 468 px wide and 624 px tall.
        itemWidth = (screenWidth - DisplayUtils.dpToPx(context, 16.0F) * 3) / 2;
        // thumbnails are shown in a 3:4 (width:height) ratio
        itemHeight = (int) (1.3333334F * itemWidth);

        // Both thumbnails are sized before any data arrives, so the requested cover size and the
        // view size agree at itemWidth by itemHeight.
        sizeThumb(leftLayout);
        sizeThumb(rightLayout);
    }

    public void sizeThumb(View item) {
        ImageView iv = (ImageView) item.findViewById(R.id.iv_ilv_thumb);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = itemWidth;
        params.height = itemHeight;
        iv.setLayoutParams(params);
    }

    public void setData(List<MixFeedItemBvo> datas) {
        // A null list hides the whole row with GONE; an empty list hides both halves but leaves
        // the row's own visibility unchanged.
        if (datas == null) {
            view.setVisibility(View.GONE);
        } else {
            // Both halves are reset to INVISIBLE first, so a recycled row that held two cards
            // shows only the left one when given a single item, and INVISIBLE keeps each column's
            // space.
            leftLayout.setVisibility(View.INVISIBLE);
            rightLayout.setVisibility(View.INVISIBLE);
            if (datas.size() > 0) {
                view.setVisibility(View.VISIBLE);
                leftLayout.setVisibility(View.VISIBLE);
                bindItem(leftLayout, datas.get(0));
            }
            if (datas.size() > 1) {
                rightLayout.setVisibility(View.VISIBLE);
                bindItem(rightLayout, datas.get(1));
            }
        }
    }

    public void bindItem(View itemLayout, final MixFeedItemBvo feedItemBvo) {
        // Each failed check uses INVISIBLE rather than GONE, so a missing card still holds its
        // column and the other card stays in place.
        if (feedItemBvo == null) {
            itemLayout.setVisibility(View.INVISIBLE);
            return;
        }
        final TopicListBean subject = feedItemBvo.getSubject();
        if (subject == null) {
            itemLayout.setVisibility(View.INVISIBLE);
            return;
        }
        final ArticleBvo article = subject.getArticleBvo();
        if (article == null) {
            itemLayout.setVisibility(View.INVISIBLE);
            return;
        }

        final List<VideoBvo> videos = article.getVideos();
        // Only the first video is used; a null list, an empty list or a null first entry leaves
        // nothing to show.
        if (videos == null || videos.size() == 0 || videos.get(0) == null) {
            itemLayout.setVisibility(View.INVISIBLE);
            return;
        }

        VideoBvo videoBvo = videos.get(0);
        String mp4Url = videoBvo.getMp4();

        String coverPath = videoBvo.getImage();
        if (!TextUtils.isEmpty(coverPath)) {
            // The cover is requested at the card's exact pixel size; when there is no cover path
            // the thumbnail view is not touched.
            String coverUrl = ApiUrls.thumbnailUrl(coverPath, itemWidth, itemHeight);
            ImageView thumb = (ImageView) itemLayout.findViewById(R.id.iv_ilv_thumb);
            ImageLoader.getInstance().displayImage(coverUrl, thumb);
        }

        if (TextUtils.isEmpty(mp4Url)) {
            // The listener is cleared explicitly so a recycled card does not keep one from an
            // earlier item, and only cards with an mp4 url respond to taps.
            itemLayout.setOnClickListener(null);
        } else {
            itemLayout.setOnClickListener(new VideoClickListener(this, article, subject, feedItemBvo));
        }

        final UserInfo creator = article.getCreator();
        // Without a creator, the avatar, name and agree count are left as they were, and the like
        // icon is not reset.
        if (creator == null) {
            return;
        }
        ImageView imageView = (ImageView) itemLayout.findViewById(R.id.iv_ilv_avatar);
        String creatorUrl = ApiUrls.imageUrl(creator.getAvatar());
        ImageLoader.getInstance().displayImage(creatorUrl, imageView);

        TextView name = (TextView) itemLayout.findViewById(R.id.tv_ilv_name);
        String creatorName = creator.getName();
        name.setText(TextUtils.isEmpty(creatorName) ? "" : creatorName);

        int agrees = article.getStat().getAgrees();
        TextView zanNum = (TextView) itemLayout.findViewById(R.id.tv_ilv_zan_num);
        zanNum.setText(String.valueOf(agrees));

        ImageView zan = (ImageView) itemLayout.findViewById(R.id.iv_ilv_zan);
        // Whenever a creator is present the like icon is reset to the unpressed image, so this
        // cell does not show whether the viewer agreed.
        zan.setImageResource(R.drawable.icon_zan_unpressed);
    }

    public ActionFactory.TrackEvent createTrackEvent(String clipId, String itemId, String subjectId, String from, UserInfo userinfo, ArticleBvo articleBvo) {
        ActionFactory.TrackEvent trackEvent;
        // The from value chooses the event: hotArticle goes to the trending list, profile and
        // from_article_posts go to their own entries, and any other value produces a clip event
        // built from clipId, the article's item id and subjectId.
        if (StringUtils.equals(from, "hotArticle")) {
            trackEvent =
                    ActionFactory.createEvent("o",
                            ActionFactory.EventEntry.TRENDINGLIST, itemId,
                            ActionFactory.articleExtra(articleBvo));
        } else if (StringUtils.equals(from, "profile")) {
            // A null creator compares as an empty id; when the creator's id matches the logged-in
            // user's id the entry is VIPCENTER_OTHER, otherwise USER_ACTIVITYS.
            String articleUserId = userinfo != null ? userinfo.getUserId() : "";
            String localUserId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
            ActionFactory.EventEntry location = StringUtils.equals(articleUserId, localUserId) ? ActionFactory.EventEntry.VIPCENTER_OTHER : ActionFactory.EventEntry.USER_ACTIVITYS;
            trackEvent = ActionFactory.createEvent("o", location, itemId, ActionFactory.articleExtra(articleBvo));
        } else if (StringUtils.equals(from, "from_article_posts")) {
            trackEvent = ActionFactory.createEvent("o", ActionFactory.EventEntry.ARTICLEPOSTLIST, itemId, ActionFactory.articleExtra(articleBvo));
        } else {
            trackEvent = ActionFactory.createClipEvent(clipId, articleBvo.getItemId(), 0, subjectId);
        }
        return trackEvent;
    }

}
