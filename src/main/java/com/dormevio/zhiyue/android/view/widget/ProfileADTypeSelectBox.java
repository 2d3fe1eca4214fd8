/*
 * A selectable card made of a check box, an icon and two description lines inflated from one
 * layout. showSelected and showUnselected switch all of them together: the check state, the card
 * background, the text color of both lines and the icon passed in. isBoxChecked reads the state
 * back from the check box. Every touch is intercepted at this frame, which keeps the inner check
 * box from receiving it, so callers change the look through the two show methods.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class ProfileADTypeSelectBox extends FrameLayout {
    private final CheckBox checkBox;
    private final ImageView imageView;
    private final TextView descriptionView1;
    private final TextView descriptionView2;

    public ProfileADTypeSelectBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three-argument constructor does all the setup, and the one- and two-argument forms
     * delegate to it, which lets the view fields be final.
     */
    public ProfileADTypeSelectBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_profile_ad_type_select, this, true);
        checkBox = (CheckBox) this.findViewById(R.id.cb_lpats);
        imageView = (ImageView) this.findViewById(R.id.iv_lpats);
        descriptionView1 = (TextView) this.findViewById(R.id.tv_lpats_desc_1);
        descriptionView2 = (TextView) this.findViewById(R.id.tv_lpats_desc_2);
    }

    public ProfileADTypeSelectBox(Context context) {
        this(context, null);
    }

    /**
     * 设置描述图标
     */
    public void setImageResource(int imageResId) {
        imageView.setImageResource(imageResId);
    }

    /**
     * 设置描述文本
     */
    public void setText(String descriptionString1, String descriptionString2) {
        descriptionView1.setText(descriptionString1);
        descriptionView2.setText(descriptionString2);
    }

    /**
     * 设置描述文本颜色值
     */
    public void setTextColor(int resid) {
        // resid is a color resource id, resolved here, not a color value.
        descriptionView1.setTextColor(getResources().getColor(resid));
        descriptionView2.setTextColor(getResources().getColor(resid));
    }

    /**
     * 设置选择框背景图案
     */
    public void setSeletBackgroud(int resid) {
        // resid is a drawable resource id applied to this whole frame.
        ProfileADTypeSelectBox.this.setBackgroundResource(resid);
    }

    /**
     * 选择
     */
    public void showSelected(int imageResId) {
        checkBox.setChecked(true);
        setSeletBackgroud(R.drawable.shape_btn_login_blue);
        setTextColor(R.color.iOS7_f__district);
        setImageResource(imageResId);
    }

    /**
     * 未选择
     */
    public void showUnselected(int imageResId) {
        checkBox.setChecked(false);
        setSeletBackgroud(R.drawable.shape_btn_login_unable_blue);
        setTextColor(R.color.iOS7_c__district);
        setImageResource(imageResId);
    }

    public boolean isBoxChecked() {
        return checkBox.isChecked();
    }

    /**
     * 屏蔽子控件的点击响应：否则内层CheckBox会拦截点击(导致外层无法响应点击)，从而无法切换按钮展示
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
