package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The author's row of an article: avatar, name and the time of the article, in the row's view.
 */
class AuthorInfoView {

    final View rootView;
    final Activity activity;
    ImageView avatarView;
    TextView nameView;
    TextView timeView;

    AuthorInfoView(View rootView, Activity activity) {
        this.rootView = rootView;
        this.activity = activity;
        if (rootView instanceof ViewGroup) {
            int size = DisplayUtils.dp2px(activity, 32);
            avatarView = new ImageView(activity);
            avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarView.setImageResource(R.drawable.default_avatar_ios7);
            nameView = new TextView(activity);
            timeView = new TextView(activity);
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(avatarView, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(nameView);
            texts.addView(timeView);
            row.addView(texts);
            ((ViewGroup) rootView).addView(row);
        }
    }

    void bind(UserInfo user, String time) {
        if (nameView == null || user == null) {
            return;
        }
        nameView.setText(user.getName());
        timeView.setText(time);
        if (StringUtils.isNotBlank(user.getAvatar())) {
            ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
            app.getImageFetcher().displayImage(app.getImageFetcher().getImageUrl(user.getAvatar(), null), avatarView, null);
        }
    }
}
