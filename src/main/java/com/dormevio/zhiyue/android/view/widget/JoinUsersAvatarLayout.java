/*
 * Row of overlapping avatars led by a fixed icon. populateAvatars rebuilds all children, putting
 * the icon first and then one avatar per URL until the count cap is reached.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章的喜欢列表
 */
public class JoinUsersAvatarLayout extends LinearLayout {
	private Context mContext;
	private List<String> imageIds;

	
	public JoinUsersAvatarLayout(Context context) {
		super(context);
		mContext = context;
	}

	public JoinUsersAvatarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	public void setImageIds(List<String> imageIds){
		this.imageIds = imageIds;
	}

	
	/**
	 * @param avatarWH 最多显示的头像个数
	 */
	public void populateAvatars(List<String> user_avatar_array, int maxLinesNum, int avatarWH) {

		removeAllViews();

		int childCount = 0;
		// The layout must already have layout params; their height sets each avatar's width and
		// height.
		int height = this.getLayoutParams().height;

		LayoutParams lParams = new LayoutParams(height,
				height);
		// The negative left margin makes each avatar overlap the previous one.
		lParams.setMargins(DisplayUtils.dpToPx(mContext, -4), 0, 0, 0);

		// A null or empty list adds nothing. Otherwise a "" placeholder is inserted at index 0 of
		// a copy, so the caller's list is left as it was.
		if (user_avatar_array == null || user_avatar_array.size() <= 0) {
			return;
		} else {
			//第一个设置为添加喜欢图标
			user_avatar_array = new ArrayList<String>(user_avatar_array);
			user_avatar_array.add(0, "");
		}

		for (int i = 0; i < user_avatar_array.size(); i++) {
			childCount++;
			//超过最多显示个数时停止
			if (childCount > avatarWH) {
				break;
			}
			View view = View.inflate(getContext(), R.layout.agrees_image_avatar, null);
			RoundImageView avatarView = (RoundImageView) view.findViewById(R.id.comment_like_avatar);

			// The icon keeps its inflated params, so only the later items get the overlap margin.
			if(i==0){//替换头像为添加喜欢的图标
				avatarView.setImageResource(R.drawable.home_feed_followers_icon);
			}else{

				String image_str = user_avatar_array.get(i);


				//设置头像间的间隔
				if (i != 0) {
					view.setLayoutParams(lParams);
				}

				// Blank URLs show the default avatar.
				if (StringUtils.isNotBlank(image_str)) {
					ImageLoader.getInstance().displayUrlWithOptions(image_str, avatarView, ImageLoader.getIosAvatarOptions());
				} else {
					avatarView.setImageResource(R.drawable.default_avatar_ios7);
				}


			}

			addView(view);

		}

	}

}
