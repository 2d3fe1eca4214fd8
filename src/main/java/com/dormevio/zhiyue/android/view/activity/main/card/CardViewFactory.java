/*
 * Wraps CardItemRenderer so callers get sizes and finished card views from one object. getView has
 * the renderer build or reuse the card view, then binds the video icon and the text through the
 * CardViewHolder stored in the view's tag.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapSizes.Size;
import com.dormevio.zhiyue.android.view.activity.main.card.CardItemRenderer.CardViewHolder;
import com.dormevio.zhiyue.android.view.activity.main.card.CardItemRenderer.ImageLayoutPolicy;

/**
 * 生成card view的工厂类
 */
public class CardViewFactory {

	@SuppressWarnings("unused")
	private final String TAG = "CardViewFactory";

	/**
	 * The renderer that builds the views and works out the sizes.
	 */
	private CardItemRenderer viewBuilder;

	public CardViewFactory(Activity activity) {
		super();
		viewBuilder = new CardItemRenderer(activity);
	}

	/**
	 * 得到大图尺寸
	 */
	public Size getFullPicSize(ImageInfo imageInfo) {
		return viewBuilder.getFullPicSize(imageInfo);
	}

	/**
	 * 得到半图尺寸
	 */
	public Size getHalfPicSize(ImageInfo imageInfo) {
		return viewBuilder.getHalfPicSize(imageInfo);
	}

	/**
	 * Returns the renderer's calcContentHeight value. CardViewController passes it as the picture
	 * width when it builds ImageLayoutPolicy.
	 */
	public int getPicWidth() {
		return viewBuilder.calcContentHeight();
	}

	public View getView(View convertView, CardMetaAtom cardMetaAtom,
			boolean headLine, ImageLayoutPolicy layoutPolicy,
			RequestListener<String, Bitmap> picLoadListener) {
		View v = viewBuilder.getCardView(convertView, cardMetaAtom, headLine,
				layoutPolicy, picLoadListener);
		// getCardView must leave a CardViewHolder in the view's tag, or this cast throws
		// ClassCastException. The binding runs on every call, recycled views included, so the icon
		// and text follow the current atom.
		CardViewHolder vh = (CardViewHolder) v.getTag();
		// 设置视频标示
		viewBuilder.bindVideoIcon(cardMetaAtom, vh);
		// 设置下面的文字
		viewBuilder.bindText(cardMetaAtom, vh);
		return v;
	}
}
