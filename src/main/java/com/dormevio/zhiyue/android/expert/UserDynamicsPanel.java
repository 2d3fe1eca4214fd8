/*
 * Builds and drives the dynamics list shown on a user's profile page. The panel owns a lazily
 * created paged adapter for the list view, and it passes itself to the adapter's item binder and
 * refresh callback. fetchDynamics runs an asynchronous load task whose results go to an articles
 * load handler that also receives the panel. Nested adapters render each item's picture grid as
 * square tiles and its comment preview as styled lines, and the holder class keeps references to
 * an item's views. No adapter exists until reload is called, because the constructors never create
 * one.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentQuoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextView;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.vip.UserProfileHeader;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.DynamicsListener;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.LoadStateListener;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.AgreeImagesLayout;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.ListViewForEmbed;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 主页动栏目板块
 */
public class UserDynamicsPanel {
    /**
     * Caps how many pictures the grid adapter reports, so a tenth and later picture is never
     * shown.
     */
    private static final int maxImages = 9;
    /**
     * Caps how many comments the comment adapter reports, so only the first three are ever shown.
     */
    private static final int maxComments = 3;
    Activity activity;
    private LoadMoreListView listView;
    ShareChannelProvider loader;
    UserProfileHeader vipInfo;
    String userId;
    PagedListAdapter<VoArticleDetail> listAdapter;
    ZhiyueModel zhiyueModel;
    /**
     * Its link parameters are set once in the constructor, so every link opened through this
     * helper is tagged with the user entry and the user-dynamics page.
     */
    final ArticleActionHelper linkHelper;
    LoadStateListener loadListener;
    DynamicsListener dynamicsListener;


    /**
     * Stores the collaborators and prepares the link helper; no adapter is created here, so the
     * list stays empty until reload runs, and vipInfo may be null.
     */
    public UserDynamicsPanel(Activity activity, LoadMoreListView listView, UserProfileHeader vipInfo, String userId, LoadStateListener loadListener) {
        this.activity = activity;
        this.listView = listView;
        this.vipInfo = vipInfo;
        this.userId = userId;
        this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        linkHelper = new ArticleActionHelper(this.activity);
        CardMetaAtom.LinkParam linkParam = new CardMetaAtom.LinkParam();
        linkParam.entry = ArticleStatsTracker.ContentTypeKind.USER;
        linkParam.subEntry = ArticleStatsTracker.PageType.USER_DYNAMICS;
        linkHelper.setLinkParam(linkParam);
        this.loadListener = loadListener;
    }

    /**
     * Same as the five-argument constructor, plus a listener kept for dynamics events; with the
     * shorter constructor that field stays null.
     */
    public UserDynamicsPanel(Activity activity, LoadMoreListView listView, UserProfileHeader vipInfo, String userId, LoadStateListener loadListener, DynamicsListener dynamicsListener) {
        this(activity, listView, vipInfo, userId, loadListener);
        this.dynamicsListener = dynamicsListener;
    }

    /**
     * Creates the adapter only when none exists, so a second call keeps the first instance and its
     * isForbidScroll value; a null vipInfo passes a null header instead of failing.
     */
    private void ensureAdapter(boolean isForbidScroll) {
        if (listAdapter == null) {
            listAdapter = new ArticleListAdapter(this, activity, R.layout.item_list_other_center_dongtai,
                    listView, vipInfo == null ? null : vipInfo.getHeader(), new ArticleItemBinder(this), new HostRefreshCallback(this), isForbidScroll);
        }
    }

    /** 初始化或重设数据，刷新 */
    public void reload(boolean isForbidScroll) {
        // Clearing first sets the field to null, which is what makes ensureAdapter build a fresh
        // adapter with the new isForbidScroll value.
        clearAdapter();
        ensureAdapter(isForbidScroll);
    }

    /**
     * Empties the old adapter before dropping the reference; with no adapter present it does
     * nothing.
     */
    public void clearAdapter() {
        if (listAdapter != null) {
            listAdapter.clear();
            listAdapter = null;
        }
    }

    /**
     * Each call builds a new task, so overlapping calls run independently; startkey, isRefresh and
     * isGuestLike go straight into the task, and results come back through ArticlesLoadHandler.
     */
    final void fetchDynamics(final String startkey, final boolean isRefresh, final boolean isGuestLike) {
        DongtaiLoadTask dongtaiLoadTask = new DongtaiLoadTask(this, isRefresh, isGuestLike, startkey);
        dongtaiLoadTask.setCallback(new ArticlesLoadHandler(this)).execute(new Void[0]);
    }

    /** 图片九宫格 */
    public class ImageGridAdapter extends BaseAdapter {
        final UserDynamicsPanel panel = UserDynamicsPanel.this;
        private final int width;
        private final float density;
        List<String> list;
        private final int itemSize;

        public ImageGridAdapter(List<String> imgList) {
            this.list = imgList;
            width = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
            density = ZhiyueApplication.getInstance().getDisplayMetrics().density;
            // Splits the screen width minus 42dp into three equal columns, truncated to whole
            // pixels; for 1080 px at density 3 that is (1080 - 90 - 36) / 3 = 318 px per tile.
            itemSize = (int) ((width - density * 30 - density * 12) / 3);
            Logger2.debug(getClass().getSimpleName(), "width = " + width + "; itemWidth = " + itemSize + "; density =" + density);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, otherwise the list size limited to nine; twelve
            // urls report 9.
            if (list != null && list.size() > 0) {
                return list.size() > maxImages ? maxImages : list.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new ImageView is built on every call and the recycled view is ignored, so each
            // tile gets a fresh click listener that carries its own position i.
            String url = list.get(i);
            ImageView imageView = createImageView(url);
            imageView.setOnClickListener(new ImagePreviewClickListener(this, i));
            return imageView;
        }

        private ImageView createImageView(String url) {
            // The tile is square with itemSize on both sides, and the image is requested at that
            // same size so the loader fetches and caches a resized copy.
            AbsListView.LayoutParams lp2 = new AbsListView.LayoutParams(itemSize, itemSize);
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(lp2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Keeps the tile out of focus handling, so it does not take focus itself.
            imageView.setFocusable(false);
            ImageLoader.getInstance().displayUrlResizedCached(imageView,
                    url, itemSize, itemSize, null, ImageLoader.getSquareOptions());
            return imageView;
        }

    }

    public class CommentListAdapter extends BaseAdapter {
        final UserDynamicsPanel panel = UserDynamicsPanel.this;
        private List<CommentBvo> comments;

        public CommentListAdapter(List<CommentBvo> comList) {
            this.comments = comList;
        }

        @Override
        public int getCount() {
            // Same capping as the image grid: 0 for null or empty, else at most three; five
            // comments report 3.
            if (comments != null && comments.size() > 0) {
                return comments.size() > maxComments ? maxComments : comments.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return comments.get(i);
        }

        @Override
        public long getItemId(int i) {
            // For the positions the list asks for, 0 to 2 given getCount, the id equals the
            // position.
            return i > maxComments ? maxComments : i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            CommentBvo commentBvo = comments.get(i);
            TextView textView;
            textView = createCommentView(commentBvo, i);
            return textView;
        }

        /**
         * Produces "name:text", or "name回复quoteName:text" when the comment quotes someone, then
         * appends [语音] for type 1 and [图片] when the images string is not blank; name "ab", no
         * quote, text "ok" and type 1 give "ab:ok[语音]".
         */
        private String buildCommentText(CommentBvo commentBvo) {
            StringBuilder sb = new StringBuilder();
            String name = commentBvo.getName();
            CommentQuoteBvo quote = commentBvo.getQuote();
            int type = commentBvo.getType();
            String text = commentBvo.getText();
            if (quote == null) {
                sb.append(name).append(":").append(text);
            } else {
                sb.append(name).append("回复").append(quote.getName()).append(":").append(text);
            }
            if (type == 1) {
                sb.append("[语音]");
            }
            if (StringUtils.isNotBlank(commentBvo.getImages())) {
                sb.append("[图片]");
            }
            return sb.toString();
        }

        private TextView createCommentView(CommentBvo commentBvo, final int position) {
            EmoticonTextView textView = new EmoticonTextView(activity);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Only the last shown row also gets bottom padding, in pixels, so that spacing appears
            // once below the block rather than between rows.
            if (position == getCount() - 1) {
                textView.setPadding(0, 20, 0, 20);
            } else {
                textView.setPadding(0, 20, 0, 0);
            }
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Long comments are cut to three lines with a trailing ellipsis.
            textView.setMaxLines(3);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            //处理spannable
            //添加ClickableSpan
            String name = commentBvo.getName();
            CommentQuoteBvo quote = commentBvo.getQuote();
            if (quote == null) {
                String text = buildCommentText(commentBvo);
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan nameSpan = new CommentAvatarClickListener(this, commentBvo);
                // The clickable span covers exactly the leading name, characters 0 to
                // name.length(), which relies on buildCommentText putting the name first.
                spannableString.setSpan(nameSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            } else {
                String quoteName = quote.getName();
                String text = buildCommentText(commentBvo);
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan nameSpan = new CommentNameClickListener(this, commentBvo);
                ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(Color.parseColor("#202020"));
                spannableString.setSpan(nameSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The colour span starts after the name plus the two characters of 回复, so in
                // "ab回复cd:ok" it covers indices 4 to 6, the quoted name "cd".
                spannableString.setSpan(nameColorSpan, name.length() + 2, name.length() + 2 + quoteName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }
            // Without LinkMovementMethod the TextView does not deliver taps to its ClickableSpans,
            // so the name links would not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return textView;
        }

        /**
         * A clickable span whose onClick only reports the tap to the trace engine; updateDrawState
         * keeps the default link styling but drops the underline and sets the text colour from a
         * colour resource.
         */
        @NBSInstrumented
        class CommentSpanClickListener extends ClickableSpan {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                NBSEventTraceEngine.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(activity.getResources().getColor(R.color.iOS7_g__district));
            }
        }
    }

    /**
     * Holds references to the views of one dynamics item; the class only declares these slots and
     * has no logic of its own.
     */
    public class DynamicItemHolder extends BaseCommentAdapter.ItemViewHolder {
        TextView titleText;
        TextView timeText;
        TextView contentText;
        TextView tagText;
        TextView sourceText;
        TextView viewCountText;
        LinearLayout footerLayout;
        TextView shareCountText;
        TextView commentCountText;
        TextView likeCountText;

        TextView moreText;

        GridViewForEmbed imageGrid;
        RelativeLayout contentLayout;

        ImageView coverImage;
        ImageView iconImage;
        ImageView thumbImage;
        ImageView avatarImage;

        ListViewForEmbed commentList;
        AgreeImagesLayout agreeImages;

        TextView authorText;
        TextView quoteText;
        TextView ipText;
        TextView dateText;
        TextView dotText;
    }
}
