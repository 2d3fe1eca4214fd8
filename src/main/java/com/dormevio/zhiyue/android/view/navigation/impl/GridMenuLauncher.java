/*
 * Opens a main page frame for a menu or grid entry by building a MainPageMeta and passing it, with
 * a login flag and the stored context, to MainActivityFactory.startMainFrameWithFlag. The two menu
 * methods start from a copy of an existing meta and override its title and tag. The two grid
 * methods assemble a fresh meta through createMenuItem and then add tag, sort, params and the
 * topic flag before launching.
 */
package com.dormevio.zhiyue.android.view.navigation.impl;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.MainActivityFactory;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.MenuLauncher;

import java.util.List;
import java.util.Map;

public class GridMenuLauncher implements MenuLauncher {

	/**
	 * Context used by all four launch methods when starting the main frame.
	 */
	private final Context context;

	public GridMenuLauncher(Context context) {
		this.context = context;
	}

	/**
	 * newtag is stored as the clip title, not the tag; the tag is kept from the copied meta unless
	 * needResetTag clears it.
	 */
	public void openMenuItem(MainPageMeta mainmetaWithClip, String newtag,
			String newtitle, boolean needResetTag) {
		MainPageMeta imetaNew = mainmetaWithClip.copyMeta();
		imetaNew.setFromMenu(true);
		imetaNew.setClipTitle(newtag);
		imetaNew.setTitle(newtitle);
		if (needResetTag) {
			imetaNew.setTag(null);
		}
		// After a reset, or when the source had no tag, fall back to the first tag of the clip
		// found by the source meta's clip id; if the model or that clip is missing, the tag stays
		// blank.
		if (StringUtils.isBlank(imetaNew.getTag())) {// 特殊处理，如果tag为空，而需要获取tag
			ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
			if (zhiyueModel != null) {
				ClipMeta clipMeta = zhiyueModel.getAppClips().getClip(mainmetaWithClip.getClipId());
				if (clipMeta != null) {
					imetaNew.setTag(clipMeta.getFirstTagR());
				}
			}
		}

		// The login requirement is read from the copied meta rather than passed in.
		MainActivityFactory.startMainFrameWithFlag(context, imetaNew, imetaNew.needLogin);
	}

	/**
	 * @param clipName 标签
	 * @param newTitle 标题
	 */
	public void openMenuItemWithTag(MainPageMeta metaWithClip, String clipName, String newTitle) {
		// Unlike openMenuItem, clipName becomes the tag directly, there is no blank-tag fallback,
		// and the clip title is left as copied.
		MainPageMeta meta = metaWithClip.copyMeta();
		meta.setFromMenu(true);
		meta.setTitle(newTitle);
		meta.setTag(clipName);//栏目名
		MainActivityFactory.startMainFrameWithFlag(context, meta,	meta.needLogin);
	}

	@Override
	public void openGridItem(int clipShowType, String title, MenuLauncher.DataType dataType, String clipId, String tag, String sort,
							 int iconId, boolean acceptPush, boolean single, boolean needLogin, List<ClipMeta.Tag> tags,
							 boolean isMetaTopic, Map<String, String> params) {
		// userId is passed as null, and single becomes the show-mark flag.
		MainPageMeta imeta = this.createMenuItem(clipShowType, title, dataType, clipId, iconId, acceptPush, single, needLogin, tags, null);
		imeta.setMetaTopic(isMetaTopic);
		imeta.setTag(tag);
		imeta.setParams(params);
		imeta.setSort(sort);
		MainActivityFactory.startMainFrameWithFlag(context, imeta, needLogin);
	}

	public void openGridItemWithTitle(int clipShowType, String clipName, MenuLauncher.DataType dataType, String tagName, String sort, String clipId,
									  int iconId, boolean acceptPush, boolean single, boolean needLogin, List<ClipMeta.Tag> tags, boolean isMetaTopic, Map<String, String> params,
									  String clipTitle, String newTagTitle) {
		MainPageMeta imeta = this.createMenuItem(clipShowType, clipName, dataType, tagName, iconId, acceptPush, single, needLogin, tags, null);

		imeta.setMetaTopic(isMetaTopic);
		imeta.setTag(sort);
		imeta.setParams(params);
		imeta.setSort(clipId);
		imeta.setClipTitle(clipTitle);
		imeta.setTitle(newTagTitle);

		MainActivityFactory.startMainFrameWithFlag(context, imeta, needLogin);
	}

	/**
	 * Fills only the shared display fields; the topic flag starts false and tag, sort and params
	 * are left unset, so callers set them afterwards.
	 */
	protected MainPageMeta createMenuItem(int clipShowType, String tile,
			DataType dataType,
			String id, int iconRes, boolean acceptPush,
			boolean showMark, boolean needLogin, List<ClipMeta.Tag> tags, String userId) {
		Logger2.d("GridMenuActivity", "title = " + tile);
		Logger2.d("GridMenuActivity", "showType = " + clipShowType);
		Logger2.d("GridMenuActivity", "dataType = " + dataType);
		Logger2.d("GridMenuActivity", "clipId = " + id);
		MainPageMeta mainData = new MainPageMeta();
		mainData.setTitle(tile);
		mainData.setDataType(dataType);
		mainData.setShowType(clipShowType);
		mainData.setClipId(id);
		mainData.setSub(iconRes);
		mainData.setAcceptPush(acceptPush);
		mainData.setMetaTopic(false);
		mainData.setShowMark(showMark);
		mainData.setTags(tags);
		mainData.setUserId(userId);
		return mainData;
	}

}
