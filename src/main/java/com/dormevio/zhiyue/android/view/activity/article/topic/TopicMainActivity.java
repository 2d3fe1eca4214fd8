/*
 * Hosts a clip's topic page. onCreate reads the clip id, name and sort that launchClip writes into
 * the intent, sets up the sliding menu, close button and comment input bar, and hands the content
 * area to a TopicHeaderHolder. Resume, pause, destroy and any activity result not meant for the
 * input bar go to that holder. While the input bar is open the holder's autoplay is off and the
 * list may scroll by an amount derived from inputOffset; hiding the bar restores the layout and
 * autoplay.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.emoticon.meta.RequestParams;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

public class TopicMainActivity extends FrameActivityBase implements EmoticonGridFragment.EmoticonSelectCallback, EmotionInputFragment.EmotionInputCallback, EmoticonTextEdit.EmoticonBackCallback, CommentInputBar.CommentInputBarListener {

    /**
     * Extra keys shared by launchClip and onCreate. Changing one changes both sides.
     */
    private static String tag = "CLIP_ID";
    private static String EXTRA_CLIP_NAME = "CLIP_NAME";
    private static String EXTRA_CLIP_SORT = "CLIP_SORT";
    public CommentInputBar inputBar;
    int inputOffset;
    private String clipId;
    TopicHeaderHolder clipListHelper;
    private String sort;
    /**
     * Counts the first two updateInputOffset calls, which use the fixed height 96.
     */
    int initCount = 0;


    /**
     * The holder receives its clip id, sort and title before inflateStub runs with the saved
     * state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_main);
        super.initSlidingMenu();
        // The touch mode is set on the sliding menu after initSlidingMenu, which must run first.
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);
        clipId = getIntent().getStringExtra(tag);
        sort = getIntent().getStringExtra(EXTRA_CLIP_SORT);
        View revisedCommunity = findViewById(R.id.btn_header_left);
        revisedCommunity.setVisibility(View.VISIBLE);
        revisedCommunity.setOnClickListener(new TopicMainCloseClickListener(this));
        inputBar = new CommentInputBar(this, (CuttInputView) findViewById(R.id.footer), this, false);
        inputBar.setInputListener(this);
        clipListHelper = new TopicHeaderHolder(TopicMainActivity.this, findViewById(R.id.ll_atm_main), true);
        clipListHelper.setClipId(clipId);
        clipListHelper.setSort(sort);
        clipListHelper.setTitle(getIntent().getStringExtra(EXTRA_CLIP_NAME));
        clipListHelper.inflateStub(savedInstanceState, null);
    }

    /**
     * Codes 501 and 502 go to the input bar. Every other code goes to the holder, even codes the
     * holder may not expect.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 501 || requestCode == 502) {
            this.inputBar.onActivityResult(requestCode, resultCode, data);
        } else {
            clipListHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Writes the three extras under the same keys onCreate reads.
     */
    public static void launchClip(Context context, String clipId, String clipName, String clipSort) {
        Intent intent = new Intent(context, TopicMainActivity.class);
        intent.putExtra(tag, clipId);
        intent.putExtra(EXTRA_CLIP_NAME, clipName);
        intent.putExtra(EXTRA_CLIP_SORT, clipSort);
        context.startActivity(intent);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected Context getHostContext() {
        return super.getHostContext();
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
     * Example: on the first call with offset 300, inputOffset is 96 + 300 = 396. From the third
     * call on, the measured input layout height is used.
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
     * On each resume the holder's state is refreshed with null and true, guarded against a missing
     * holder.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (clipListHelper != null) {
            clipListHelper.updateState(null, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (clipListHelper != null) {
            clipListHelper.onPause();
        }
    }

    /**
     * The holder is torn down before the base onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        if (clipListHelper != null)
            clipListHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * Only hides the input; no publish layout is involved on this screen.
     */
    @Override
    public void onBack() {
        this.inputBar.hideInput();
    }

    /**
     * Same scroll rule as the topic list: a scroll of inputHeight + (inputOffset - keyBoardHeight)
     * + 100 pixels over 100 ms. Example: inputOffset 800, keyboard 600 and height 96 scroll 396
     * pixels. Autoplay is toggled on the holder, not on the activity.
     */
    @Override
    public void onInputVisibilityChanged(boolean visible, int keyBoardHeight,
                                         int emoticonHeight) {
        if (visible) {
            clipListHelper.setAutoPlay(false);
            if (inputOffset > keyBoardHeight){
                int inputHeight = getInputBar().getInputLayout().getHeight();
                ((ListView)clipListHelper.getListView().getRefreshableView()).smoothScrollBy(inputHeight+(inputOffset-keyBoardHeight) + 100, 100);
            }
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.footer);
            this.inputBar.getRootView().setLayoutParams(lParams);
        } else {
            this.inputBar.restoreLayout();
            clipListHelper.setAutoPlay(true);
        }
    }


    /**
     * When dark status-bar text is not supported, nothing is set up and immersionBar is not
     * assigned here.
     */
    @Override
    public void setupStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(0)
                    .init();
        }
    }
}
