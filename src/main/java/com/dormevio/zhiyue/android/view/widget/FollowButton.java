/*
 * Follow button that inflates its own layout and has three looks, chosen by type, plus a loading
 * state that replaces the icon and text with an animated GIF. setType applies a look and always
 * ends loading. setLoading picks the GIF from the current type, and setText swaps the label
 * without changing the type.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;

public class FollowButton extends LinearLayout {

    /**
     * 0, 1 or 2; selects both the look in setType and the GIF in setLoading.
     */
    private int type = 0;
    private View rootView;
    private ImageView iconView;
    private TextView textView;

    private ImageView loadingView;

    private LinearLayout buttonLayout;

    public FollowButton(Context context) {
        super(context);
        init();
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FollowButton(Context context
            , AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        rootView = inflate(getContext(), R.layout.view_follow_button, this);
        // View.inflate with a root returns that root, so this lookup is needed to reach the inner
        // view that receives the background.
        rootView = rootView.findViewById(R.id.rl_vfb_root);
        textView = (TextView) rootView.findViewById(R.id.iv_vfb_text);
        iconView = (ImageView) rootView.findViewById(R.id.iv_vfb_image);
        loadingView = (ImageView) rootView.findViewById(R.id.iv_vfb_loading);
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.ll_button);
        // Starts in look 0 with loading off.
        setType(0);
    }

    /**
     * Every listener passed in is wrapped, so callers never register theirs directly.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(new FollowClickListener(this, onClickListener));
    }

    /**
     * 关注未关注
     * @param type
     */
    public void setType(int type) {
        // Cancels any loading state first, so a type change after a request shows the button
        // again.
        setLoading(false);
        // Stored even for values outside 0 to 2, which keep the previous look but affect later
        // setLoading calls.
        this.type = type;
        switch (type) {
            case 0:
                rootView.setBackgroundResource(R.drawable.shape_h0_white_2_60);
                iconView.setImageResource(R.drawable.icon_plus_blue);
                textView.setText("  关注");
                textView.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
                break;
            case 1:
                rootView.setBackgroundResource(R.drawable.shape_k0_2);
                iconView.setImageResource(R.drawable.ico_red_packet_in_follow);
                textView.setText("  关注");
                textView.setTextColor(0xffffffff);
                break;
            case 2:
                rootView.setBackgroundResource(R.drawable.shape_white_round_2dp);
                iconView.setImageResource(R.drawable.ico_profile_following_redpacket);
                textView.setText("  关注");
                textView.setTextColor(getResources().getColor(R.color.iOS7_k0__district));
                break;
        }
    }

    public void setLoading(boolean loading) {
        buttonLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
        // The GIF is loaded on each call, including when loading is being turned off; the context
        // must be an Activity or the cast throws.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);

        Activity activity = (Activity) getContext();
        if(activity!=null&&!activity.isFinishing()){
            switch (type) {
                case 0:
                    Glide.with(getContext()).load(R.drawable.card_details_following_loading).asGif().into(loadingView);

                    break;
                case 1:
                    Glide.with(getContext()).load(R.drawable.user_following_loading).asGif().into(loadingView);

                    break;
                case 2:
                    Glide.with(getContext()).load(R.drawable.user_following_loading).asGif().into(loadingView);

                    break;
            }
        }
    }

    public void setText(String text) {
        buttonLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        // Null or empty text clears the label.
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setImageResource(int resid) {
        iconView.setImageResource(resid);
    }
}
