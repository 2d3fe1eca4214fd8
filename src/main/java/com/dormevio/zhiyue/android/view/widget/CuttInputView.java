/*
 * Comment input bar built from one layout that holds a normal input row, a fake keyboard row, a
 * voice recording panel and a stub for a second footer. The constructors create only an empty
 * RelativeLayout; initLayout inflates the layout and, depending on its flag, binds the references
 * for the variant in use. Every variant finishes by binding the normal input views, so those
 * fields are set for flags 1 to 3. The package-visible fields are the only output, and other code
 * drives the widgets through them.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

public class CuttInputView extends RelativeLayout {
    public View rootView;

    // relative to normal input
    LinearLayout normalInputLayout;
    EmoticonTextEdit textEdit;
    Button postButton;
    ImageView cameraIcon;
    ImageView emojiIcon;
    ImageView albumIcon;
    ImageView switchVoiceIcon;
    LinearLayout voiceSwitchButton;
    LinearLayout emoticonButton;
    RelativeLayout selectPhotoButton;
    LinearLayout takePhotoButton;
    Button cueNumberButton;

    RelativeLayout keyboardLayout;
    LinearLayout emoticonPanel;
    LinearLayout morePanel;

    // panel
    LinearLayout voicePanel;
    Button recordButton;
    TextView recordNoticeText;
    //语音框背景
    View voiceBackground;
    //开始发送 录音布局
    RelativeLayout startRecordLayout;
    //取消发送 录音布局
    RelativeLayout cancelRecordLayout;
    //录音秒数提示
    TextView recordStartSeconds;
    TextView recordCancelSeconds;

    LinearLayout imgHolder;

    // relative to false keyboard
    RelativeLayout falseKeyboardLayout;
    EmoticonTextEdit falseTextEdit;
    Button falsePostButton;
    TextView textCountText;

    RelativeLayout secondFooterLayout;
    TextView commentText;
    TextView collectText;
    Button changeStatusButton;

    /**
     * No layout is inflated here; the view stays empty until initLayout runs.
     */
    public CuttInputView(Context context) {
        super(context);
    }

    public CuttInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CuttInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void initLayout(Context context, int flags) {
        rootView = View.inflate(context, R.layout.layout_cutt_input_view, this);

        // Flag 1 binds the normal input, flag 2 the fake keyboard plus the normal input, and flag
        // 3 the second footer plus the normal input. Any other value inflates the layout but binds
        // nothing, leaving every field except rootView null.
        switch (flags) {
            case 1:
                initNormalInput();
                break;
            case 2:
                initFalseInput();
                break;
            case 3:
                initSecondFooter();
                break;
        }
    }

    private void initSecondFooter() {
        // ViewStub.inflate replaces the stub with its layout and returns that layout, which is
        // then searched for the footer's buttons. A given stub can be inflated only once.
        secondFooterLayout = (RelativeLayout) ((ViewStub) findViewById(R.id.article_second_btn_footer_stub)).inflate();

        collectText = (TextView) secondFooterLayout.findViewById(R.id.btn_collect_in_bottom);
        commentText = (TextView) secondFooterLayout.findViewById(R.id.btn_comment_in_bottom);
        changeStatusButton = (Button) secondFooterLayout.findViewById(R.id.btn_chang_status);

        initNormalInput();
    }

    private void initNormalInput() {
        // The row's own controls are looked up inside normalInputLayout, while the emoticon, more
        // and voice panels and the image holder are looked up in the whole inflated tree.
        normalInputLayout = (LinearLayout) findViewById(R.id.normal_input);
        textEdit = (EmoticonTextEdit) normalInputLayout.findViewById(R.id.text);
        postButton = (Button) normalInputLayout.findViewById(R.id.post_comment);
        voiceSwitchButton = (LinearLayout) normalInputLayout.findViewById(R.id.btn_switch_to_voice);
        switchVoiceIcon = (ImageView) normalInputLayout.findViewById(R.id.img_switch_voice);
        emoticonButton = (LinearLayout) normalInputLayout.findViewById(R.id.btn_open_emoticon);
        emojiIcon = (ImageView) normalInputLayout.findViewById(R.id.ico_comment_emoji);
        selectPhotoButton = (RelativeLayout) normalInputLayout.findViewById(R.id.btn_select_photo);
        albumIcon = (ImageView) normalInputLayout.findViewById(R.id.ico_comment_album);
        cueNumberButton = (Button) normalInputLayout.findViewById(R.id.cue_number);
        takePhotoButton = (LinearLayout) normalInputLayout.findViewById(R.id.btn_take_photo);
        cameraIcon = (ImageView) normalInputLayout.findViewById(R.id.ico_comment_camera);
        // panel
        keyboardLayout = (RelativeLayout) normalInputLayout.findViewById(R.id.comment_keyboard);
        emoticonPanel = (LinearLayout) rootView.findViewById(R.id.comment_emoticon_input_panel);
        morePanel = (LinearLayout) rootView.findViewById(R.id.comment_more_input_panel);
        voicePanel = (LinearLayout) rootView.findViewById(R.id.comment_voice);
        recordButton = (Button) rootView.findViewById(R.id.btn_record);
        recordNoticeText = (TextView) rootView.findViewById(R.id.text_record_notice);
        voiceBackground = rootView.findViewById(R.id.voice_bg);
        startRecordLayout = (RelativeLayout) rootView.findViewById(R.id.lay_start_record);
        cancelRecordLayout = (RelativeLayout) rootView.findViewById(R.id.lay_cancel_record);
        recordStartSeconds = (TextView) rootView.findViewById(R.id.record_start_seconds);
        recordCancelSeconds = (TextView) rootView.findViewById(R.id.record_cancel_seconds);

        imgHolder = (LinearLayout) rootView.findViewById(R.id.post_img_holder);
    }

    private void initFalseInput() {
        falseKeyboardLayout = (RelativeLayout) rootView.findViewById(R.id.false_comment_keyboard);
        // The fake keyboard row is made visible only for flag 2; the other variants leave it as
        // the layout defines it.
        falseKeyboardLayout.setVisibility(VISIBLE);
        falseTextEdit = (EmoticonTextEdit) falseKeyboardLayout.findViewById(R.id.false_text);
        falsePostButton = (Button) falseKeyboardLayout.findViewById(R.id.post);
        textCountText = (TextView) falseKeyboardLayout.findViewById(R.id.text_count_comment);

        initNormalInput();
    }

    @Override
    public View getRootView() {
        return this;
    }
}
