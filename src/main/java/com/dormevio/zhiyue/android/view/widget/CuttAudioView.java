/*
 * Compound view for an audio clip. Each constructor inflates the audio layout into this view and
 * keeps references to the length label, the play, pause and continue buttons, the progress bar and
 * the play area. The fields are package-visible so code in the same package can drive them; this
 * class adds no behaviour of its own.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class CuttAudioView extends LinearLayout {
    public View rootView;

    TextView lengthText;
    ImageView playButton;
    ImageView pauseButton;
    ImageView continueButton;
    ProgressBar progressBar;
    RelativeLayout voicePlayLayout;

    public CuttAudioView(Context context) {
        super(context);
        initView(context);
    }

    public CuttAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CuttAudioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    protected void initView(Context context) {
        // Inflating with this view as root attaches the layout as its children, so rootView is
        // this view itself. initView is protected and runs from every constructor, so an override
        // runs before a subclass's own field initialisers have been applied.
        rootView = View.inflate(context, R.layout.layout_cutt_audio_view, this);
        voicePlayLayout = (RelativeLayout) rootView.findViewById(R.id.lay_voice_play);
        lengthText = (TextView) rootView.findViewById(R.id.comment_length);
        playButton = (ImageView) rootView.findViewById(R.id.btn_play);
        pauseButton = (ImageView) rootView.findViewById(R.id.btn_pause);
        continueButton = (ImageView) rootView.findViewById(R.id.btn_continue);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
    }
}
