/*
 * Shows one topic's feed. onCreate reads the subject id, clip id, source and position from the
 * launch intent and sets up the header bar, comment input bar and publish button; initView then
 * wires the list adapter with scroll and touch listeners. reload fetches the topic header, which
 * bindHead applies, and the feed list; the header supplies the title, the share data and the image
 * rule used when opening the post screen. The input bar's visibility callbacks toggle
 * autoPlayEnabled, which the video methods read before releasing or starting players in the
 * visible rows.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.emoticon.meta.RequestParams;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.community.CommunityShareContentImpl;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class TopicListActivity extends FrameActivityBase implements EmoticonGridFragment.EmoticonSelectCallback, EmotionInputFragment.EmotionInputCallback, EmoticonTextEdit.EmoticonBackCallback, CommentInputBar.CommentInputBarListener, CommentInputBar.CommentInputBarCallback {

    /**
     * Scan orders for playFirstVideoInView: forward checks the visible rows from the first child
     * down, reverse from the last child up. scrollDirection holds one of them.
     */
    public static int PLAY_ORDER_FORWARD = 0;
    public static int PLAY_ORDER_REVERSE = 1;

    int size = 20;

    /**
     * The intent extra in onCreate overwrites this. bindHead fills it from the header only while
     * it is still empty.
     */
    String clipId = "";
    String from;
    /**
     * Paging state: reload with clearData resets cursor to "0" and inform to "".
     */
    String cursor;
    String inform;

    /**
     * The publish layout is shown only when this equals 1, both in onBack and when the input bar
     * hides.
     */
    int canContribute;
    /**
     * Set by bindHead. It picks which title and which flag openSubjectPost sends.
     */
    boolean hasTitle;

    View footerView,headView,atPublishLayout,atPublishView;
    LoadMoreListView listView;
    PagedListAdapter<MixFeedItemBvo> feedList;
    TextView textView;
    ZhiyueModel zhiyueModel;
    TopicListHeadMainBean headBean;
    ImageButton shareButton;
    /**
     * Read from the "postion" extra, with a default of 0. The key spelling must match the one the
     * launch methods write.
     */
    int postion;

    /**
     * Request code checked first in onActivityResult. A result code of 1 on it opens the post
     * screen.
     */
    int loginRequestCode = 1;
    String title;
    private TopicHeaderPresenter topicHeadHelper;
    public CommentInputBar inputBar;
    /**
     * Counts the first two updateInputOffset calls, which use a fixed height in place of the
     * measured one.
     */
    int initCount = 0;
    /**
     * Set by updateInputOffset. While the input opens it is compared with the keyboard height to
     * decide whether the list scrolls.
     */
    int inputOffset;

    /**
     * visibleCount bounds both video loops, which index list children 0 to visibleCount-1. A value
     * of zero makes playFirstVideoInView return at once.
     */
    public int visibleStart = 0;
    public int visibleCount = 0;
    public int totalCount = 0;
    int scrollDirection = PLAY_ORDER_FORWARD ;
    float scrollRatio = 0;
    //是否自动播放视频
    private boolean autoPlayEnabled = true;
    String subjectId;//话题ID
    /**
     * True when the header's getMustHaveImage is nonzero. It is passed to the post screen.
     */
    boolean mustHaveImage;
    /**
     * Order matters: the layout is set before any findViewById, and atPublishView is found before
     * initView attaches its click listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        textView = findViewById(R.id.header_title);
        // Caps the header title at 216 dp, converted to pixels for this screen's density.
        textView.setMaxWidth(DisplayUtils.dipToPx(this,216.0F));
        shareButton = (ImageButton) findViewById(R.id.btn_header_right_0);
        shareButton.setImageResource(R.drawable.shop_share__ios7_district);
        shareButton.setOnClickListener(new TopicListClickListener(this));
        super.initSlidingMenu();
        // The input bar is bound to the footer view, and this activity serves as both its listener
        // and its callback.
        inputBar = new CommentInputBar(this, (CuttInputView) findViewById(R.id.footer), this, false);
        inputBar.setInputListener(this);
        inputBar.setCommentInputBarCallback(this);
        subjectId = getIntent().getStringExtra("subjectId");
        clipId = getIntent().getStringExtra("clipId");
        from = getIntent().getStringExtra("from");
        postion = getIntent().getIntExtra("postion", 0);
        atPublishView = findViewById(R.id.tv_at_publish);
        atPublishLayout = findViewById(R.id.lay_at_publish);
        initView();
    }

    /**
     * The head view is inflated with no parent and handed to the adapter, together with the list,
     * a comment handler and a list-state listener.
     */
    private void initView() {
        headView = View.inflate(this, R.layout.head_topic_,null);
        listView = findViewById(R.id.lml_at_list);
        feedList = new TopicListAdapter(this,this,listView,headView,new FeedItemCommentHandler((this)),new ListStateListener(this));
        atPublishView.setOnClickListener(new TopicContributeClickListener(this));
        footerView = View.inflate(getActivity(),R.layout.topic_footer_view,null);
        listView.setOnScrollListener(new TopicListScrollListener(this));
        listView.setOnTouchEventListener(new TopicListTouchListener(this));
    }

    /**
     * Writes the four values under the keys onCreate reads, including the "postion" spelling.
     */
    public static void launch(Context context, String subjectId, String clipId, String from, int position) {
        Intent intent = new Intent(context, TopicListActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("clipId", clipId);
        intent.putExtra("from", from);
        intent.putExtra("postion", position);
        context.startActivity(intent);
    }

    /**
     * Writes the same extras as launch plus the boolean "isFromDistrict".
     */
    public static void launchFromDistrict(Context context, String subjectId, String clipId, String from,int position,boolean isFromDistrict) {
        Intent intent = new Intent(context, TopicListActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("clipId", clipId);
        intent.putExtra("from", from);
        intent.putExtra("postion", position);
        intent.putExtra("isFromDistrict", isFromDistrict);
        context.startActivity(intent);
    }

    private TopicEmptyState emptyState;

    /** The view shown in place of the header when the topic could not be loaded. */
    final View getEmptyView() {
        if (emptyState == null) {
            emptyState = new TopicEmptyState(getActivity());
        }
        return emptyState.getEmptyView();
    }

    /** The footer with a retry button shown when the first page fails. */
    final View getErrorView() {
        if (emptyState == null) {
            emptyState = new TopicEmptyState(getActivity());
        }
        return emptyState.getErrorView();
    }

    /**
     * With a title, it sends the header text, which already carries the # marks bindHead added,
     * with the flag false. Without one, it sends the raw title with the flag true. Request code
     * 101 is the one onActivityResult answers by refreshing the feed.
     */
    final void openSubjectPost() {
        if (hasTitle)
            SubjectPostActivity.launch(this, textView.getText().toString(), subjectId, clipId, false, 101, mustHaveImage);
        else
            SubjectPostActivity.launch(this, title, subjectId, clipId, true, 101, mustHaveImage);
    }

    /**
     * When clearData is true, paging restarts at cursor "0" with an empty inform, and the header
     * is fetched again before the list query starts. When it is false, only the list query runs,
     * with the current paging state left as it is. Either way the list callback receives
     * clearData.
     */
    final void reload(boolean clearData) {
        if (clearData) {
            cursor = "0";
            inform = "";
            new TopicHeadQueryTask(this).setCallback(new TopicHeadCallback(this)).execute();
        }
        loadTopicList(clearData);
    }
    private void loadTopicList(boolean clearData) {
        new TopicListQueryTask(this).setCallback(new TopicListLoadCallback(this,clearData)).execute();
    }



    /**
     * After the base refresh, the adapter is put into its refreshing state.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        feedList.setRefreshing();
    }


    /**
     * Example: a title of "Food" shows as "#Food#". A clip id from the intent wins, because the
     * header's id is used only when clipId is empty. Each call builds a new TopicHeaderPresenter
     * over the same headView.
     */
    final void bindHead(TopicListHeadMainBean headBean) {
        this.headBean = headBean;
        mustHaveImage = this.headBean.getMustHaveImage()!=0;
        if (TextUtils.isEmpty(clipId)) {
            clipId = this.headBean.getClipId();
        }
        topicHeadHelper = new TopicHeaderPresenter(this,headView,subjectId);
        topicHeadHelper.bindWithListener(headBean);
        hasTitle = !TextUtils.isEmpty(headBean.getTitle());
        title = this.headBean.getTitle();
        textView.setText("#" + title + "#");
    }

    /**
     * Does nothing until a header with share data has been bound. The first share image, if there
     * is one, is turned into the share image URL through the image loader. The dialog receives the
     * default channels and the Weibo description.
     */
    final void shareTopic() {
        if (headBean != null) {
            SocialShare socialShare = headBean.getSocialShare();
            if (socialShare != null) {
                List<ImageInfo> images = ShareContent.toImageInfoList(socialShare.getImage());
                ShareContent shareContent = new CommunityShareContentImpl(socialShare.getTitle(), subjectId, socialShare.getDesc(), 0, socialShare.getUrl(), images, ZhiyueApplication.getInstance().getAppConfig().getShareSource());
                if (images != null && !images.isEmpty()) {
                    ImageInfo image = images.get(0);
                    shareContent.setImageUrl(ZhiyueApplication.getInstance().getImageLoader().getImageUrl(image.getImageId(), image));
                }
                ShareChannelProvider provider = new ShareChannelProvider(getActivity());
                List<ShareChannel> channels = provider.getDefaultShareItems();
                ClickDialog.showShareDialog(ZhiyueApplication.getInstance(), getActivity(), getLayoutInflater(), channels, shareContent, 6, null, null, 1, false, "", socialShare.getWeiboDesc());
            }
        }
    }


    /**
     * Routing: the login code with result 1 reopens the post screen; 101 with RESULT_OK refreshes
     * the feed; 501 or 502 goes to the input bar. Because the login branch is tested first, code 1
     * never reaches the later branches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == loginRequestCode) {
            if (resultCode == 1) {
                openSubjectPost();
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            feedList.setRefreshing();
        } else if (requestCode == 501 || requestCode == 502) {
            inputBar.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEmoticonSelected(RequestParams emoticon) {
        this.inputBar.insertEmoticon(emoticon);
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        this.inputBar.onBackspace();
    }

    public CommentInputBar getInputBar() {
        return inputBar;
    }

    /**
     * Example: on the first call with offset 500, inputOffset becomes 96 + 500 = 596, whatever the
     * measured height. From the third call on, the measured input layout height is used.
     */
    public void updateInputOffset(int offset) {
        int inputHeight = getInputBar().getInputLayout().getHeight();
        // 前两次测量时使用固定高度
        if (initCount < 2)
        {
            inputHeight = 96;
            initCount++;
        }
        inputOffset = inputHeight + offset;
    }
    /**
     * Restores the publish layout according to canContribute, then hides the input.
     */
    @Override
    public void onBack() {
        if (canContribute == 1 )
            atPublishLayout.setVisibility(View.VISIBLE);
        else
            atPublishLayout.setVisibility(View.GONE);
        this.inputBar.hideInput();
    }

    /**
     * The input is hidden before the screen closes.
     */
    @Override
    public void finish() {
        this.inputBar.hideInput();
        super.finish();
    }

    /**
     * When the input is shown, autoplay is switched off. If inputOffset exceeds the keyboard
     * height, the list scrolls by inputHeight + (inputOffset - keyBoardHeight) + 100 pixels over
     * 100 ms; for example, 900 and 700 with height 120 scroll 420 pixels. The input root is then
     * pinned to the parent's bottom. When the input hides, the publish layout and autoplay return
     * and restoreLayout runs.
     */
    @Override
    public void onInputVisibilityChanged(boolean visible, int keyBoardHeight,
                                         int emoticonHeight) {
        if (visible) {
            autoPlayEnabled = false;
            if (inputOffset > keyBoardHeight){
                int inputHeight = getInputBar().getInputLayout().getHeight();
                ((ListView)feedList.getListView().getRefreshableView()).smoothScrollBy(inputHeight+(inputOffset-keyBoardHeight) + 100, 100);
            }
            findViewById(R.id.lay_at_publish).setVisibility(View.GONE);
            // Each show installs fresh layout params on the input root; the hidden branch calls
            // restoreLayout in their place.
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.footer);
            this.inputBar.getRootView().setLayoutParams(lParams);
        } else {
            if (canContribute == 1)
                atPublishLayout.setVisibility(View.VISIBLE);
            else
                atPublishLayout.setVisibility(View.GONE);
            this.inputBar.restoreLayout();
            autoPlayEnabled = true;
        }
    }

    /** A comment sent from the bar: the rows load again, so a row shows the comment count the server holds. */
    @Override
    public void onCommentPosted(ActionMessage message, boolean posted) {
        if (posted)
            feedList.setRefreshing();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.kR();
    }

    /**
     * With autoplay on, any of the first visibleCount children holding a player is released when
     * it is visible but shows less than half its height. Example: a 400-pixel player showing 150
     * pixels has halfHeight 200, which is greater than 150, so it is released.
     */
    void pauseVideosOutOfView(AbsListView listView){
        if ( !autoPlayEnabled){
            JZVideoPlayer.kR();
        }else{
            for (int i = 0; i < visibleCount; i++) {
                if (listView!=null && listView.getChildAt(i)!=null && listView.getChildAt(i).findViewById(R.id.item_video_player)!=null) {
                    CustomVideoView item = (CustomVideoView) listView.getChildAt(i).findViewById(R.id.item_video_player);
                    Rect rect = new Rect();
                    boolean visible = item.getLocalVisibleRect(rect);
                    // Computed as a double, so an odd height keeps its half, for example 201 gives
                    // 100.5.
                    double halfHeight = (item.getHeight() * 1.0 / 2) * 1.0;
                    if (halfHeight > (rect.bottom - rect.top)  && visible) {
                        item.release();
                    }
                }
            }
        }
    }

    /**
     * Returns at once when autoplay is off or no rows are visible, and it also needs the device to
     * allow autoplay and the user setting to be on. The first player found that shows more than
     * half its height plays, and the method returns, so at most one player starts per call.
     * Example: a 400-pixel player showing 250 pixels plays; one showing exactly 200 neither plays
     * here nor is released above.
     */
    void playFirstVideoInView(AbsListView listView){
        if (!autoPlayEnabled || visibleCount==0){
            return;
        }
        if (ZhiyueApplication.getInstance().getDeviceState().isAutoPlayAllowed()){
            if (listView != null && zhiyueModel.getSystemManagers().isVideoAutoPlayOn()) {
                if (scrollDirection == PLAY_ORDER_FORWARD){
                    for (int i = 0; i < visibleCount;i++){
                        if (listView!=null && listView.getChildAt(i)!=null && listView.getChildAt(i).findViewById(R.id.item_video_player)!=null) {
                            CustomVideoView item = (CustomVideoView) listView.getChildAt(i).findViewById(R.id.item_video_player);
                            Rect rect = new Rect();
                            boolean visible = item.getLocalVisibleRect(rect);
                            double halfHeight = (item.getHeight() * 1.0 / 2) * 1.0;
                            if (halfHeight < (rect.bottom - rect.top)  && visible) {
                                item.play();
                                return;
                            }
                        }
                    }
                }else{
                    for (int i = visibleCount - 1; i >= 0 ;i--){
                        if (listView!=null && listView.getChildAt(i)!=null && listView.getChildAt(i).findViewById(R.id.item_video_player)!=null) {
                            CustomVideoView item = (CustomVideoView) listView.getChildAt(i).findViewById(R.id.item_video_player);
                            Rect rect = new Rect();
                            boolean visible = item.getLocalVisibleRect(rect);
                            double halfHeight = (item.getHeight() * 1.0 / 2) * 1.0;
                            if (halfHeight < (rect.bottom - rect.top) && visible) {
                                item.play();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the bar in the inherited immersionBar field and applies the status-bar color.
     */
    @Override
    public void setupStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district).init();
    }
}
