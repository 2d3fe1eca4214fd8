/*
 * Drives a comment panel shown over a video. A RecyclerView inside a pull-to-refresh layout lists
 * ArticleComment rows, loaded page by page through CommentLoader. Each row shows text, one image,
 * two images, an image grid or a voice clip. The constructor works out image sizes from the screen
 * width and density, then init() finds the views and wires the adapter, loader and listeners. Each
 * row keeps an AudioAdapter as the tag of its container, and the pause methods reach playing clips
 * in the shared AudioManager2 through those tags. When a clip stops, two flags decide whether a
 * VideoDetailActivity host restarts its video.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.divider.DrawableDivider;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.api.model.meta.CommentQuoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioManager2;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.utils.audio.AudioRecorder;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextView;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.loader.CommentLoader;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.VoiceViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentListView implements BGARefreshLayout.a_2 {

    /**
     * Shared with the host; the pause methods look up each row's player in it by voice id.
     */
    final AudioManager2 audioPlayerManager;
    private ZhiyueModel zhiyueModel;

    /**
     * Read and cleared by AudioAdapter.resumeAfterVoice, so a stopped clip restarts the video at
     * most once each time this is set.
     */
    boolean pendingVideoResume;
    /**
     * Second condition for that restart; both flags must be true and the host must be a
     * VideoDetailActivity.
     */
    boolean shouldResumeVideo;

    Activity activity;
    private View rootView;
    private RecyclerView commentList;
    private LinearLayout writeCommentBar;
    private String articleId;
    BGARefreshLayout refreshLayout;
    private String ownerId;
    CommentLoader commentLoader;
    CommentViewHolder commentAdapter;
    /**
     * Used only in the gridImageSize formula, where it scales the 8 dp gap term, while that
     * formula divides by three.
     */
    private int imageColumns = 2;
    final CommentPanelListener panelListener;
    private final float density;
    private final int width;
    int aloneImageWidth;
    int aloneImageHeight;
    int twoImageSize;
    int gridSpacingSmall;
    int gridSpacingLarge;
    int gridImageSize;
    /**
     * Paging cursor; f resets it to null before reloading.
     */
    String next = null;


    public CommentListView(Activity activity, View rootView, String zhiyueArticleId, AudioManager2 audioPlayerManager, String ownerId, CommentPanelListener panelListener) {
        this.activity = activity;
        this.articleId = zhiyueArticleId;
        this.rootView = rootView;
        this.panelListener = panelListener;
        this.audioPlayerManager = audioPlayerManager;
        this.ownerId = ownerId;
        zhiyueModel = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel();
        density = activity.getResources().getDisplayMetrics().density;
        width = activity.getResources().getDisplayMetrics().widthPixels;
        // Sizes are in pixels: fixed dp margins, scaled by density, are taken off the screen
        // width. With width 1080 and density 3, the single image is 1080 - 168 - 459 = 453 wide
        // and 453 * 124 / 166 = 338 high after integer division.
        aloneImageWidth = (int) (width - density * 56 - 153 * density);
        aloneImageHeight = aloneImageWidth * 124 / 166;
        // Same example: (1080 - 168 - 393 - 36) / 2 = 241.5, cut to 241 for each square in the
        // two-image row.
        twoImageSize = (int) ((width - density * 56 - 131 * density - density * 12) / 2f);
        gridSpacingSmall = DisplayUtils.dpToPx(activity, 8);
        gridSpacingLarge = DisplayUtils.dpToPx(activity, 12);
        // Same example: (1080 - 168 - 207 - 2 * 8 * 3) / 3 = 219 pixels per grid cell.
        gridImageSize = (int) ((width - density * 56 - 69 * density - imageColumns * 8 * density) / 3f);

        // init relies on activity, rootView and articleId being assigned above.
        init();
    }

    /**
     * Finds the list and refresh layout inside rootView, registers this object as the refresh
     * layout's delegate, and builds the loader for articleId, so it needs those fields set first.
     */
    public void init() {
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        commentList = (RecyclerView)
                rootView.findViewById(R.id.recyclerView);
        refreshLayout = (BGARefreshLayout) rootView
                .findViewById(R.id.bga_refresh);
        refreshLayout
                .setRefreshViewHolder(new GifRefreshFooter(activity, true));
        refreshLayout.setDelegate(this);

        rootView.findViewById(R.id.iv_close).setOnClickListener(new VideoMoreClickListener(this));
        commentAdapter = new CommentViewHolder(commentList, R.layout.item_dialog_comment);
        commentList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        commentList.addItemDecoration(new DrawableDivider(activity, R.drawable.shape_line_f0f0f0));
        commentList.setAdapter(commentAdapter.jA());
        commentLoader = new CommentLoader(zhiyueModel, articleId);
        commentList.addOnScrollListener(new VideoRecordScrollListener(this));

        writeCommentBar = (LinearLayout) rootView.findViewById(R.id.cll_write_comment);
        writeCommentBar.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Binds one ArticleComment per row, using layout item_dialog_comment.
     */
    class CommentViewHolder extends cn.bingoogolapple.a.a.m<ArticleComment> {
        final CommentListView outer = CommentListView.this;
        public CommentViewHolder(RecyclerView recyclerView, int layoutResId) {
            super(recyclerView, layoutResId);
        }

        @Override
        protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
            return null;
        }

        /**
         * Rows are bound in place, so each optional view is reset here before it is shown; a null
         * item leaves the row as it was.
         */
        @Override
        protected void a(cn.bingoogolapple.a.a.p helper, int position, final ArticleComment item) {
            if (item != null) {
                ImageView idc_iv_avatar = helper.ck(R.id.idc_iv_avatar);
                TextView idc_tv_name = helper.cl(R.id.idc_tv_name);
                TextView idc_tv_content = helper.cl(R.id.post_text);
                TextView idc_tv_time = helper.cl(R.id.idc_tv_time);

                UserInfo user = item.getUser();
                if (user == null) {// 兼容以前的评论
                    user = new UserInfo();
                    user.setName(item.getUserName());
                    user.setAvatar(item.getUserImageId());
                    // Stored back on the item so later binds of the same comment skip this
                    // rebuild.
                    item.setUser(user);
                }
                ImageLoader.getInstance().displayImage(ApiUrls.getAvatarUrl(user.getAvatar()), idc_iv_avatar, ImageLoader.getIosAvatarOptions());
                idc_iv_avatar.setOnClickListener(new CommentAvatarClickListener(this, item, user));

                // Empty names, empty text and non-positive times become empty strings, which also
                // clears text left from a reused row.
                idc_tv_name.setText(TextUtils.isEmpty(user.getName()) ? "" : user.getName());
                idc_tv_content.setText(TextUtils.isEmpty(item.getText()) ? "" : item.getText());
                long createTime = item.getCreateTime();
                idc_tv_time.setText(createTime > 0 ? DateUtils.formatTime(createTime) : "");

                helper.cj(R.id.idc_container).setOnClickListener(new CommentReplyClickListener(this, item));
                helper.cj(R.id.post_text).setOnClickListener(new CommentContainerClickListener(this, helper));

                TextView tv_reply_name = helper.cl(R.id.tv_reply_name);
                TextView tv_huifu = helper.cl(R.id.tv_huifu);
                // Hidden first because rows are reused; they become visible only for a quote with
                // a non-empty name.
                tv_reply_name.setVisibility(View.GONE);
                tv_huifu.setVisibility(View.GONE);

                CommentQuoteBvo quote = item.getQuote();
                if (quote != null) {
                    String name = quote.getName();
                    if (!TextUtils.isEmpty(name)) {
                        tv_huifu.setVisibility(View.VISIBLE);
                        tv_reply_name.setVisibility(View.VISIBLE);
                        tv_reply_name.setText(name);
                    }
                }

                // One AudioAdapter is created per row view and kept as the container's tag; later
                // binds reuse it, and the pause methods find it through the same tag.
                Object tag = helper.cj(R.id.idc_container).getTag();
                if (tag == null) {
                    AudioAdapter audioAdapter = new AudioAdapter(helper.cj(R.id.post_content), item);
                    audioAdapter.bindComment(item);
                    helper.cj(R.id.idc_container).setTag(audioAdapter);
                } else {
                    AudioAdapter audioAdapter = (AudioAdapter) tag;
                    audioAdapter.bindComment(item);
                }
            }
        }
    }

    /**
     * Per-row binder for the comment body (text, images and voice player), built on
     * VoiceViewHolder's play-state handling.
     */
    class AudioAdapter extends VoiceViewHolder {
        final CommentListView outer = CommentListView.this;
        View view;
        ArticleComment comment;

        EmoticonTextView contentText;

        View voiceLayout;
        RelativeLayout voicePlayLayout;
        GridViewForEmbed imageGrid;
        List<ImageView> imageViews;
        View dividerView;

        AudioAdapter(View view, ArticleComment comment) {
            this.view = view;
            this.comment = comment;
            this.rootView = view;

            contentText = (EmoticonTextView) view.findViewById(R.id.post_text);

            voiceLayout = view.findViewById(R.id.post_voice);
            playButton = (ImageView) voiceLayout.findViewById(R.id.btn_play);
            pauseButton = (ImageView) voiceLayout.findViewById(R.id.btn_pause);
            continueButton = (ImageView) voiceLayout.findViewById(R.id.btn_continue);
            lengthText = (EmoticonTextView) voiceLayout.findViewById(R.id.comment_length);
            this.progressBar = (ProgressBar) voiceLayout.findViewById(R.id.progressBar);

            this.imageGrid = (GridViewForEmbed) view.findViewById(R.id.post_images_grid);
            this.voicePlayLayout = (RelativeLayout) view.findViewById(R.id.lay_voice_play);

            imageViews = new ArrayList<>();
            dividerView = view.findViewById(R.id.line_article_item);

            // Called only after every voice view above has been looked up, since those fields are
            // inherited from VoiceViewHolder and are set here.
            initVoiceViews(CommentListView.this.activity);
        }

        /**
         * Maps modes 0 to 3 to button visibility and the playing animation. Only mode 2 starts the
         * animation, and an unknown mode changes nothing. For example, mode 3 shows pause and
         * continue and hides play and the progress bar.
         */
        @Override
        protected void updatePlayState(int mode) {
            switch (mode) {
                case 0:
                    playButton.setVisibility(View.VISIBLE);
                    continueButton.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    pauseButton.setVisibility(View.INVISIBLE);
                    playingAnimation.stop();
                    return;
                case 1:
                    playButton.setVisibility(View.VISIBLE);
                    continueButton.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.INVISIBLE);
                    playingAnimation.stop();
                    return;
                case 2:
                    playButton.setVisibility(View.GONE);
                    continueButton.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    pauseButton.setVisibility(View.VISIBLE);
                    playingAnimation.start();
                    return;
                case 3:
                    playButton.setVisibility(View.GONE);
                    continueButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    pauseButton.setVisibility(View.VISIBLE);
                    playingAnimation.stop();
                    return;
                default:
                    return;
            }
        }

        public VoiceViewHolder.VoiceInfo getVoiceInfo() {
            return voiceInfo;
        }

        @Override
        public void onVoiceStopped() {
            super.onVoiceStopped();
            resumeAfterVoice();
        }

        /**
         * Clears pendingVideoResume before the other checks, so the restart happens at most once.
         * The video restarts only when shouldResumeVideo is also set and the activity is a
         * VideoDetailActivity: shouldPlay is set first, then togglePlayback is called.
         */
        public void resumeAfterVoice() {
            if (pendingVideoResume) {
                pendingVideoResume = false;

                if (shouldResumeVideo && CommentListView.this.activity instanceof VideoDetailActivity) {
                    ((VideoDetailActivity) CommentListView.this.activity).shouldPlay = true;
                    ((VideoDetailActivity) CommentListView.this.activity).togglePlayback();
                }
            }
        }

        /**
         * Picks the body layout by comment type: 0 shows text and images, 1 shows the voice
         * player, and any other type, like a null comment, hides the whole body view.
         */
        void bindComment(final ArticleComment comment) {
            if (comment == null) {
                view.setVisibility(View.GONE);
                return;
            }

            // Set again on every bind because the same row view may now hold a different comment.
            voicePlayLayout.setOnClickListener(new AudioPlayClickListener(this));

            switch (comment.getType()) {
                case 0:
                    if (StringUtils.isNotBlank(comment.getText())) {
                        contentText.setText(comment.getText(), comment.getAtUsers());
                        contentText.setVisibility(View.VISIBLE);
                    } else {
                        contentText.setVisibility(View.GONE);
                    }
                    voiceLayout.setVisibility(View.GONE);
                    // Images appear only when the application's isShowImages allows it; otherwise
                    // the image views are hidden.
                    if (((ZhiyueApplication) CommentListView.this.activity.getApplication()).isShowImages()) {
                        String[] images = comment.getImages();
                        if (images != null && images.length > 0) {
                            List<String> thumbUrls = new ArrayList<>(images.length);
                            ZhiyueApplication application = (ZhiyueApplication) CommentListView.this.activity.getApplication();
                            for (String origin : images) {
                                // Each thumbnail URL is requested at the app's display width, with
                                // 0 as the second size. The original ids go to bindImages for
                                // display, and the thumbnail list goes to the click listeners.
                                thumbUrls.add(ApiUrls.getImageUrl(origin, application.getAppResources().getDisplayMetrics().widthPixels, 0));
                            }
                            bindImages(images, thumbUrls);
                        } else {
                            imageGrid.setVisibility(View.GONE);
                            // The null check lets layouts without this container still bind.
                            if (view.findViewById(R.id.root_img_comment) != null) {
                                view.findViewById(R.id.root_img_comment).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        imageGrid.setVisibility(View.GONE);
                        if (view.findViewById(R.id.root_img_comment) != null) {
                            view.findViewById(R.id.root_img_comment).setVisibility(View.GONE);
                        }
                    }
                    return;

                case 1:
                    imageGrid.setVisibility(View.GONE);
                    if (view.findViewById(R.id.root_img_comment) != null) {
                        view.findViewById(R.id.root_img_comment).setVisibility(View.GONE);
                    }
                    // The voice player needs SDK 12 or higher; older devices see a text notice in
                    // its place.
                    if (DeviceInfo.getSdkVersion() >= 12) {
                        bindVoice(CommentListView.this.activity,
                                audioPlayerManager, null,
                                comment.getId(), false);
                        contentText.setVisibility(View.GONE);
                        voiceLayout.setVisibility(View.VISIBLE);
                        setVoiceLength(AudioRecorder.formatDuration(comment.getSecond()));
                    } else {
                        contentText.setVisibility(View.VISIBLE);
                        voiceLayout.setVisibility(View.GONE);
                        contentText.setText(R.string.voice_view_system_version_too_low);
                    }
                    return;

                default:
                    view.setVisibility(View.GONE);
            }
        }

        /**
         * Lays out by count: one image uses the single large view, two build a row of squares, and
         * three or more go to the grid. The other two layouts are hidden each time. urls and
         * thumbUrls have the same length, since bindComment builds one thumbnail per image.
         */
        private void bindImages(String[] urls, List<String> thumbUrls) {
            if (view.findViewById(R.id.root_img_comment) != null) {
                view.findViewById(R.id.root_img_comment).setVisibility(View.VISIBLE);
            }
            if (thumbUrls.size() == 1) {
                ImageLoader.getInstance().displayUrlResized((ImageView) view.findViewById(R.id.alone_image_comment), urls[0],
                        aloneImageWidth, aloneImageHeight);
                view.findViewById(R.id.alone_image_comment).setVisibility(View.VISIBLE);
                view.findViewById(R.id.alone_image_comment).setOnClickListener(new ImageListClickListener(this, thumbUrls));
                ((LinearLayout) view.findViewById(R.id.two_images_root_view)).setVisibility(View.GONE);
                imageGrid.setVisibility(View.GONE);
            } else {
                if (thumbUrls.size() == 2) {
                    ((LinearLayout) view.findViewById(R.id.two_images_root_view)).removeAllViews();
                    int position = 0;
                    for (String url : urls) {

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(twoImageSize, twoImageSize);
                        // Each square gets a right margin of gridSpacingLarge; position tells the
                        // click listener which image was tapped, 0 and then 1.
                        lp.setMargins(0, 0, gridSpacingLarge, 0);
                        ImageView imageView = new ImageView(CommentListView.this.activity);
                        imageView.setLayoutParams(lp);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setFocusable(false);
                        com.dormevio.zhiyue.android.image.ImageLoader.getInstance().displayUrlResized(imageView, url, twoImageSize, twoImageSize);

                        ((LinearLayout) view.findViewById(R.id.two_images_root_view)).addView(imageView);
                        imageView.setOnClickListener(new ImageIndexClickListener(this, thumbUrls, position));
                        position++;
                    }
                    view.findViewById(R.id.alone_image_comment).setVisibility(View.GONE);
                    ((LinearLayout) view.findViewById(R.id.two_images_root_view)).setVisibility(View.VISIBLE);
                    imageGrid.setVisibility(View.GONE);
                } else {
                    // A new adapter on each bind; ImagesAdapter caps the grid at nine cells.
                    imageGrid.setAdapter(new ImagesAdapter(urls, thumbUrls));
                    imageGrid.setVerticalSpacing(gridSpacingSmall);
                    imageGrid.setHorizontalSpacing(gridSpacingSmall);
                    view.findViewById(R.id.alone_image_comment).setVisibility(View.GONE);
                    ((LinearLayout) view.findViewById(R.id.two_images_root_view)).setVisibility(View.GONE);
                    imageGrid.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Walks only the rows now attached to the RecyclerView. It pauses a playing voice clip whose
     * play area has no visible rect on screen, and onVoiceStopped then updates the row and may
     * restart the host video.
     */
    public void pauseOffscreenVideos() {
        int childCount = commentList.getChildCount();
        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View childView = commentList.getChildAt(i);
            // Rows without this container are skipped.
            View container = childView.findViewById(R.id.idc_container);
            if (container == null) {
                continue;
            }

            Object tag = container.getTag();
            if (tag == null) {
                return;
            } else if (tag instanceof AudioAdapter) {
                AudioAdapter holder = (AudioAdapter) tag;
                if (!holder.voicePlayLayout.getGlobalVisibleRect(new Rect())) {// 视不可见
                    // A row with no voice info or a blank voice id has nothing to pause.
                    if (holder.getVoiceInfo() == null || StringUtils.isBlank(holder.getVoiceInfo().voiceId)) {
                        continue;
                    }

                    AudioPlayer audioPlayer = audioPlayerManager
                            .getPlayer(holder.getVoiceInfo().voiceId);
                    // The player is looked up by voice id in the shared manager; a missing or idle
                    // player is left alone.
                    if (audioPlayer != null && audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        holder.onVoiceStopped();
                    }
                }
            }
        }
    }

    /**
     * Same walk as pauseOffscreenVideos without the visibility test, so each playing voice clip in
     * an attached row is paused.
     */
    public void pauseAllVideos() {
        int childCount = commentList.getChildCount();
        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View childView = commentList.getChildAt(i);
            View container = childView.findViewById(R.id.idc_container);
            if (container == null) {
                continue;
            }

            Object tag = container.getTag();
            if (tag == null) {
                return;
            } else if (tag instanceof AudioAdapter) {
                AudioAdapter holder = (AudioAdapter) tag;
                if (holder.getVoiceInfo() == null || StringUtils.isBlank(holder.getVoiceInfo().voiceId)) {
                    continue;
                }

                AudioPlayer audioPlayer = audioPlayerManager
                        .getPlayer(holder.getVoiceInfo().voiceId);
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    holder.onVoiceStopped();
                }
            }
        }
    }

    /**
     * Only a null or empty comment list leads to the refresh layout call, so reopening keeps
     * comments already loaded.
     */
    public void show() {
        rootView.setVisibility(View.VISIBLE);
        List<ArticleComment> data = commentAdapter.getData();
        if (data == null || data.size() == 0) {
            refreshLayout.kk();
        }
    }

    /**
     * Null comments are ignored; otherwise the refresh layout is made visible, the comment goes to
     * the adapter, and the list scrolls back to position 0.
     */
    public void addComment(ArticleComment comment) {
        if (comment != null) {
            refreshLayout.setVisibility(View.VISIBLE);
            commentAdapter.o(comment);
            commentList.scrollToPosition(0);
        }
    }

    public boolean isShowing() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Voice playback is paused before the panel hides, which through onVoiceStopped may restart
     * the host video.
     */
    public void hide() {
        pauseAllVideos();
        rootView.setVisibility(View.GONE);
    }


    /**
     * fromId is null when f reloads or the list is empty, and otherwise the id of the last loaded
     * comment from g; CommentLoadCallback receives it too.
     */
    private void loadComments(final String fromId) {
        commentLoader.load(fromId, 0, null, 0, 1,
                new CommentLoadCallback(this, fromId));
    }

    final void finishRefresh() {
        refreshLayout.kl();
        refreshLayout.kq();
    }


    @Override
    public void f(BGARefreshLayout bgaRefreshLayout) {
        next = null;
        loadComments(next);
    }

    @Override
    public boolean g(BGARefreshLayout bgaRefreshLayout) {
        List<ArticleComment> data = commentAdapter.getData();
        loadComments(data == null || data.size() <= 0 ? null : data.get(data.size() - 1).getId());
        return false;
    }

    /**
     * Grid adapter for three or more images; getView builds a new ImageView on every call rather
     * than reusing convertView.
     */
    public class ImagesAdapter extends BaseAdapter {
        final CommentListView outer = CommentListView.this;
        String[] imageUrls;
        List<String> imageList;

        public ImagesAdapter(String[] imageUrls, List<String> imageList) {
            this.imageUrls = imageUrls;
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            // A null or empty array gives 0, and at most nine images are shown. For example, 12
            // images give 9 cells and 4 give 4.
            return (this.imageUrls != null && this.imageUrls.length > 0) ? ((this.imageUrls.length > 9) ? 9 : this.imageUrls.length) : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the original image id, not the thumbnail URL.
            return this.imageUrls[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String url = this.imageUrls[position];
            ImageView imageView = createImageView(url);
            imageView.setOnClickListener(new ImagePreviewClickListener(this, position));
            return imageView;
        }
    }

    interface CommentPanelListener {
        void onWriteCommentClicked();
        void onReplyComment(ArticleComment comment);
    }

    /**
     * Sizes the cell as a gridImageSize square for the grid, while the image itself is requested
     * at 300 by 300.
     */
    private ImageView createImageView(String imageId) {
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(gridImageSize, gridImageSize);
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(param);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setFocusable(false);
        com.dormevio.zhiyue.android.image.ImageLoader.getInstance().displayUrlResized(imageView, imageId, 300, 300);
        return imageView;
    }
}
