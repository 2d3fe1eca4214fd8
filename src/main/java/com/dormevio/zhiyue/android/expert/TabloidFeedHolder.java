/*
 * Holds the views of a tabloid feed row and fills them from a TabloidFeedBvo: title, participant
 * count, icon, avatars, and a click listener that opens the tabloid. Views are looked up once in
 * the constructor and reused on each bind. A null entry leaves every view as the previous bind
 * left it.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.widget.JoinUsersAvatarLayout;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class TabloidFeedHolder extends BaseCommentAdapter.ItemViewHolder {
    RoundImageView portraitView;
    LinearLayout portraitsLayout;
    TextView title;
    TextView tv;
    JoinUsersAvatarLayout avatarsLayout;  //头像显示控件

    int density;
    private View view;

    public TabloidFeedHolder(View view) {
        this.portraitView = (RoundImageView) view.findViewById(R.id.riv_isnd_portrait);
        this.title = (TextView) view.findViewById(R.id.tv_isnd_title);
        this.portraitsLayout = (LinearLayout) view.findViewById(R.id.fl_isnd_portraits);
        avatarsLayout = (JoinUsersAvatarLayout) view.findViewById(R.id.root_avatar);
        this.tv = (TextView) view.findViewById(R.id.tv_isnd_count);
        this.density = (int) view.getResources().getDisplayMetrics().density;
        this.view = view;
    }

    public void bind(Context context, TabloidFeedBvo tf) {
        if (tf != null) {
            this.title.setText(tf.getTitle());
            // The count is placed in front of a fixed label, so a count of 12 gives text that
            // starts with "12".
            this.tv.setText(tf.getCount() + "个人已参加");
            // The icon is loaded by URL into the round portrait through the sized-45 loader.
            ImageLoader.getInstance().displayUrlSized45(tf.getIcon(), this.portraitView);
            // A new listener on every bind keeps a recycled row pointing at the feed it now shows.
            this.view.setOnClickListener(new TabloidClickListener(this, context, tf));

            // Old avatars are removed first, so an entry without avatars shows none; the new list
            // is populated with arguments 0 and 5.
            avatarsLayout.removeAllViews();
            if (tf.getAvatars() != null && tf.getAvatars().size() > 0) {
                avatarsLayout.populateAvatars(tf.getAvatars(), 0, 5);
            }
        }
    }
}
