/*
 * Shows a row of overlapping round avatars in a horizontal LinearLayout. showAvatars rebuilds the
 * row from a list of image ids. refreshViewMeIcons reads a semicolon-separated icon string for the
 * signed-in user from the app counts, splits it, and redraws only when the result differs from the
 * list last shown. imageIds keeps that last list between calls so the comparison can be made.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AvatarPileUpView extends LinearLayout {
	private Context mContext;
	private List<String> imageIds;

	public AvatarPileUpView(Context context) {
		super(context);
		mContext = context;
	}

	public AvatarPileUpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public void setImageIds(List<String> imageIds) {
		this.imageIds = imageIds;
	}

	public void showAvatars(List<String> ids, int minCount) {
		imageIds = ids;
		removeAllViews();
		// Each avatar is square, with its side taken from this view's layout height, so the view
		// must already have layout params with a fixed height.
		int imageWidth = getLayoutParams().height;
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(imageWidth,
				imageWidth);
		// Every avatar after the first gets this negative 4 dp left margin so it overlaps its
		// neighbour; the first avatar keeps its inflated params.
		layoutParams.setMargins(DisplayUtils.dp2px(mContext, -4.0F), 0, 0, 0);
		// The old avatars are already removed, so a null or empty list leaves the row empty, and
		// imageIds still records that list.
		if ((ids == null) || (ids.size() <= 0)) {
			return;
		}

		// minCount caps how many avatars are added. With six ids and minCount 4, count reaches 5
		// on the fifth id and the loop stops after four views; a minCount of zero or less adds
		// none.
		for (int i = 0, count = 0; i < ids.size(); i++) {
			count++;
			if (count > minCount)
				break;
			View view = View.inflate(getContext(), R.layout.agrees_image_avatar, null);
			RoundImageView roundImageView = (RoundImageView) view.findViewById(R.id.comment_like_avatar);
			String imageId = ids.get(i);
			if (i != 0) {
				view.setLayoutParams(layoutParams);
			}
			// A blank id shows the default avatar drawable instead of loading an image.
			if (StringUtils.isNotBlank(imageId)) {
				ImageLoader.getInstance().displayImage(imageId, roundImageView,
						ImageLoader.getIosAvatarOptions());
			} else {
				roundImageView.setImageResource(R.drawable.default_avatar_ios7);
			}

			addView(view);
		}
	}

	public void refreshViewMeIcons() {
		ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
		String viewMeIcons = "";
		if (zhiyueModel != null) {
			AppCountsManager appCountsManager = zhiyueModel.getAppCountsManager();
			// For an anonymous user the method returns before drawing, leaving the current row
			// untouched. A null model skips the lookup, so no icons are found and nothing is
			// redrawn.
			if (!zhiyueModel.isUserAnonymous()) {
				String userId = zhiyueModel.getUserId();
				AppCounts appCounts = appCountsManager.getAppCounts(userId);
				if (appCounts != null && appCounts.getUserExt() != null) {
					viewMeIcons = appCounts.getUserExt().getViewMeIcons();
				}
			} else {
				return;
			}
		}
		if (StringUtils.isNotBlank(viewMeIcons)) {
			String[] icons = viewMeIcons.split(";");
			List<String> iconList = new ArrayList<String>();
			if (icons != null && icons.length > 0) {
				for (String i : icons) {
					// Blank pieces are dropped, so "a;;b" splits into "a", "" and "b" and yields
					// the list [a, b].
					if (StringUtils.isNotBlank(i)) {
						iconList.add(i);
					}
				}

				// List equality compares elements in order, so the same ids in the same order skip
				// the rebuild. A changed list is redrawn with at most four avatars.
				if (!iconList.equals(imageIds)) {
					showAvatars(iconList, 4);
				}
			}
		}

	}
}
