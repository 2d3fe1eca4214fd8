/*
 * Fills a navigation item's title and description views from its ClipMeta, then adjusts them by
 * show type. Depending on the type it hides the divider, hides the description, or shrinks both
 * text sizes so they fit inside the item. The shrink runs once per title view, marked by a
 * "checked" tag, and scales both views by the same ratio.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.setter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.view.ClipViewHolder;

/**
 * 导航项文字
 */
public class ClipTextSetter {

	public static void applyText(ClipViewHolder holder, ClipMeta clipMeta, ItemSize clipLayoutInfo, Resources resources) {
		if (holder.titleView != null)
			holder.titleView.setText(clipMeta.getName());
		if (holder.descView != null) {
			if (StringUtils.isNotBlank(clipMeta.getDesc())) {
				holder.descView.setText(clipMeta.getDesc());
			} else {
				// Clearing rather than skipping means a second bind with no description doesn't
				// keep the earlier text.
				holder.descView.setText("");
			}
		}

		switch (clipMeta.getShowType()) {
		case 1:
			// 显示title，desc
			fitTextSizes(holder.titleView, holder.descView, clipLayoutInfo.getWidth(), resources);
			break;
		case 2:
			// showTitle
			holder.divider.setVisibility(View.GONE);
			break;
		case 3:
			// showDesc
			if (holder.descView != null)
				holder.descView.setVisibility(View.GONE);
			break;
		default:
			// 预定义类型字体大小写死
			if (!ClipMeta.userDefinedType(holder.clipType)) {
				fitTextSizes(holder.titleView, holder.descView, clipLayoutInfo.getWidth(), resources);
			}

			break;
		}
	}

	/**
	 * 调整字体大小
	 * 
	 * @param main
	 *            标题
	 * @param desc
	 *            描述
	 */
	private static void fitTextSizes(TextView main, TextView desc, int itemWidth, Resources resource) {
		if (main != null && desc != null) {
			// The tag is set before measuring, so a later call on the same title view skips the
			// shrink even if the texts changed.
			if (main.getTag() == null || !main.getTag().equals("checked")) {
				main.setTag("checked");
				int itemHeight = itemWidth; // 项目高度与宽度一致
				int itemTextHeight = (int) (itemHeight * 0.4f); // 取高度的40%作为字的最大高度
				CharSequence txt = main.getText();
				CharSequence descTxt = desc.getText();

				if (txt != null && descTxt != null) {
					int mHeight = DeviceInfo.measureTextHeight(txt.toString(), main.getTextSize(), resource.getColor(R.color.font_white));
					int dHeight = DeviceInfo.measureTextHeight(descTxt.toString(), desc.getTextSize(), resource.getColor(R.color.font_white));
					// For width 200 the text budget is 80px. If title and description measure 60
					// and 40, the ratio is 80/100 = 0.8 and both sizes are multiplied by it.
					if (mHeight + dHeight > itemTextHeight) {
						float ratio = (float) itemTextHeight / (mHeight + dHeight);
						Logger2.debug("ShowTypeSetter", "ratio:" + ratio);
						main.setTextSize(TypedValue.COMPLEX_UNIT_PX, main.getTextSize() * ratio);
						desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, desc.getTextSize() * ratio);
					}
					main.setTag("checked");
				} else {
					Logger2.error("ShowTypeSetter", "null == main || null == desc");
				}
			}
		}
	}

}
