/*
 * Turns article cards into list item views in one of three layouts: image on top, image beside
 * text, or text only. ImageLayoutPolicy chooses the layout from the image size and whether the
 * article has video. The private factory then reuses or inflates the matching view, sizes its
 * image against the content height, and starts the image load. bindText and bindVideoIcon fill the
 * per-article text on the CardViewHolder that the factory stores in the view's tag. Pixel sizes
 * are read once in the constructor. screenWidth is static, so every renderer and getScaledHeight
 * share the most recently built renderer's screen width.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleNote;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.ImageSizeCalculator;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;

public class CardItemRenderer {
	private Activity activity;
	private DisplayMetrics displayMetrics;
	private DeviceInfo textMeasurer;
	private LayoutInflater inflater;
	private BitmapLoader imageLoader;

	private CardViewFactory viewFactory;

	private static int screenWidth;
	private int contentHeight;

	/** 入图景模块边框高度 */
	private int picVerticalPadding;
	/** 入图景模块边框宽度 */
	private int picHorizontalPadding;

	private int edgeSize;
	private int headlineLabelWidth;
	private int infoTextWidth;

	// 附加的左边距
	private int cardPaddingLeft;
	// 附加的右边距
	private int cardPaddingRight;
	// 文本分割线部分宽度
	private int splitorWidth;
	// 文本各元素间的间距
	private int innerPadding;
	private int fullTextWidth;
	private int halfTextWidth;

	private int titleFontSize;
	private int titleColor;
	private int noteFontSize;
	private int ownerColor;
	private int absFontSize;
	private int subColor;

	/**
	 * Dimensions are read from the shared DeviceInfo, and colors from the activity's resources.
	 * contentHeight is read before screenWidth is assigned. fullTextWidth is the screen width
	 * minus the left and right edge padding. halfTextWidth also subtracts the splitter and its
	 * right margin. For example, 720 − 24 − 24 − 10 = 662.
	 */
	public CardItemRenderer(Activity activity) {
		if (activity == null)
			throw new IllegalArgumentException("context should not be null");
		this.activity = activity;
		this.displayMetrics = ((ZhiyueApplication) activity.getApplication()).getDisplayMetrics();
		this.textMeasurer = ((ZhiyueApplication) activity.getApplication()).getDeviceInfo();
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = ((ZhiyueApplication) this.activity.getApplication()).getBitmapLoader();

		if (this.viewFactory == null) {
			this.viewFactory = new CardViewFactory();
		}

		// Total top and bottom frame thickness around the side image. getItemView subtracts it
		// from the space left for the image when it cannot fit its full scaled height.
		this.picVerticalPadding = getDimensionPixelSize(R.dimen.card_pic2_image_frame_bottom)
				+ getDimensionPixelSize(R.dimen.card_pic2_image_frame_top);
		this.picHorizontalPadding = getDimensionPixelSize(R.dimen.card_pic2_image_frame_left)
				+ getDimensionPixelSize(R.dimen.card_pic2_image_frame_right);
		this.contentHeight = calcContentHeight();
		screenWidth = this.displayMetrics.widthPixels;

		this.edgeSize = getDimensionPixelSize(R.dimen.card_edge_size);
		this.headlineLabelWidth = calcHeadlineLabelWidth();
		this.infoTextWidth = calcInfoTextWidth();

		this.cardPaddingLeft = getDimensionPixelSize(R.dimen.card_edge_size);
		this.cardPaddingRight = getDimensionPixelSize(R.dimen.card_edge_size);
		this.splitorWidth = getDimensionPixelSize(R.dimen.card_edge_splitor)
				+ getDimensionPixelSize(R.dimen.card_edge_splitor_marginRight);
		this.innerPadding = this.cardPaddingLeft;
		this.fullTextWidth = this.displayMetrics.widthPixels - this.cardPaddingLeft - this.cardPaddingRight;
		this.halfTextWidth = this.displayMetrics.widthPixels - this.cardPaddingLeft
				- this.cardPaddingRight - this.splitorWidth;

		this.titleFontSize = getDimensionPixelSize(R.dimen.font_size_large);
		Resources res = activity.getResources();
		this.titleColor = res.getColor(R.color.main_card_text_title);
		this.noteFontSize = getDimensionPixelSize(R.dimen.font_size_normal);
		this.ownerColor = res.getColor(R.color.main_card_ownerfield_text);
		this.absFontSize = getDimensionPixelSize(R.dimen.font_size_normal);
		this.subColor = res.getColor(R.color.main_card_text_sub);
	}

	/**
	 * Scales the image to fit inside a screen-width by content-height box.
	 */
	public ImageSizeCalculator.Size getHalfPicSize(ImageInfo imageInfo) {
		ImageSizeCalculator.Size size = ImageSizeCalculator.scaleToFit(imageInfo.getWidth(),
				imageInfo.getHeight(), this.screenWidth, this.contentHeight);
		return size;
	}

	/**
	 * Scales the image to the screen width alone, so the result can be taller than the content
	 * area.
	 */
	public ImageSizeCalculator.Size getFullPicSize(ImageInfo imageInfo) {
		ImageSizeCalculator.Size size = ImageSizeCalculator.scaleToWidth(imageInfo.getWidth(),
				imageInfo.getHeight(), this.screenWidth);
		return size;
	}

	/**
	 * Releases the view's bitmaps, then the drawing caches of the title and abstract. The tag must
	 * be a CardViewHolder or null, because it is cast without a check.
	 */
	public void recycleView(View v) {
		BitmapRecycler.recycle(v);

		if (v != null && v.getTag() != null) {
			CardViewHolder cvh = (CardViewHolder) v.getTag();
			ViewUtils.releaseDrawingCache(cvh.titleView);
			ViewUtils.releaseDrawingCache(cvh.abstractView);
		}
	}

	private int getScreenHeight() {
		return ((ZhiyueApplication) activity.getApplication()).getDeviceInfo().getContentHeight();
	}

	/**
	 * The card area is the content height minus the banner, and minus the fixed footer when the
	 * app settings pin one. measure(0, 0) passes UNSPECIFIED specs, so the footer reports its
	 * natural height even before layout. If no footer view is found, only the banner is
	 * subtracted. The result can be zero or negative when called too early; getItemView retries in
	 * that case.
	 */
	public int calcContentHeight() {
		int cardHeight = 0;

		if (((ZhiyueApplication) activity.getApplication()).getAppModel().getAppSettings().isNavFooterFixed()) {
			View footer = activity.findViewById(R.id.nav_fix_footer);
			int footerHeight = 0;
			if (footer != null) {
				footer.measure(0, 0);
				footerHeight = footer.getMeasuredHeight();
			}

			cardHeight = getScreenHeight() - getDimensionPixelSize(R.dimen.banner_height) - footerHeight;
		} else {
			cardHeight = getScreenHeight() - getDimensionPixelSize(R.dimen.banner_height);
		}

		return cardHeight;
	}

	private int getDimensionPixelSize(int resId) {
		return this.textMeasurer.getDimensionPixelSize(resId);
	}

	/**
	 * Returns the measured text height of the headline label at normal font size. getItemView
	 * subtracts this, plus two edge sizes, from the side image height on headline cards.
	 */
	private int calcHeadlineLabelWidth() {
		Resources res = activity.getResources();
		int fontSize = getDimensionPixelSize(R.dimen.font_size_normal);
		String text = res.getString(R.string.label_headline);
		int fontColor = res.getColor(R.color.font_white);
		int measuredWidth = DeviceInfo.measureTextHeight(text, fontSize, fontColor);
		return measuredWidth;
	}

	/**
	 * Reserves a height for the info row, taking whichever is larger: a sample string at small
	 * font, or the small button padding plus the normal button font size.
	 */
	private int calcInfoTextWidth() {
		Resources res = activity.getResources();
		int subFontSize = getDimensionPixelSize(R.dimen.font_size_small);
		int subFontColor = res.getColor(R.color.main_card_feedpart_feed_info_sub);
		String text = res.getString(R.string.test_data);
		int measuredSub = DeviceInfo.measureTextHeight(text, subFontSize, subFontColor);

		int btnMeasuredHeight = getDimensionPixelSize(R.dimen.btn_fontsize_small_padding_top)
				+ getDimensionPixelSize(R.dimen.btn_fontsize_normal);

		return btnMeasuredHeight > measuredSub ? btnMeasuredHeight : measuredSub;
	}

	/**
	 * 图文卡片
	 * 
	 * @param v
	 * @param atom
	 * @param headline
	 * @param policy
	 * @param options
	 * @return
	 */
	public View getCardView(View v, CardMetaAtom atom, boolean headline, ImageLayoutPolicy policy,
			com.bumptech.glide.request.RequestListener options) {
		CardItemRenderer.ImageLayoutPolicy policy2 = policy;

		ImageInfo imageInfo = atom.getArticle().getImageInfo(atom.getArticle().getImageId());
		CardLayout layout = policy2.resolveLayout(imageInfo, atom.getArticle().getContent()
				.containsVideo());
		View content = this.viewFactory.getItemView(v, headline, layout, imageInfo,
				atom.getArticleTitle(), atom.getNote(), atom.getArticle().getContent().getSummary(),
				options);

		return content;
	}

	/**
	 * Fills the text fields that change with each article and records the image id on the holder.
	 * When the note has non-blank text, the method returns right after setting it, so the abstract
	 * text is left as it was. Otherwise the summary is cut to its first 100 characters before
	 * display.
	 */
	public void bindText(CardMetaAtom cardMetaAtom, CardViewHolder cvh) {
		cvh.titleView.setText(cardMetaAtom.getArticleTitle());

		// 置顶
		if (cardMetaAtom.isPin()) {
			cvh.pinView.setVisibility(View.VISIBLE);
		} else {
			cvh.pinView.setVisibility(View.GONE);
		}

		// 发布时间
		cvh.dateView.setText(DateUtils.formatDate(cardMetaAtom.getArticle().getArticleTime()));

		cvh.imageId = cardMetaAtom.getArticle().getImageId();

		// 评论数或浏览量
		if (cardMetaAtom.getHotCount() > 0) {
			cvh.hitIcon.setVisibility(View.VISIBLE);
			cvh.hitCountView.setVisibility(View.VISIBLE);
			cvh.hitCountView.setText(String.valueOf(cardMetaAtom.getHotCount()));
		} else {
			// INVISIBLE rather than GONE keeps the space of the icon and count, so the row keeps
			// its shape.
			cvh.hitIcon.setVisibility(View.INVISIBLE);
			cvh.hitCountView.setVisibility(View.INVISIBLE);
		}

		// 简介或者寄语
		ArticleNote note = cardMetaAtom.getArticle().getNote();
		if (note != null) {
			String remark = note.getNoteText();
			if (StringUtils.isNotBlank(remark)) {
				cvh.ownerMsgView.setText(remark);
				return;
			}
		}

		String summary = cardMetaAtom.getArticle().getContent().getSummary();
		if (StringUtils.isNotBlank(summary) && summary.length() > 100) {
			summary = summary.substring(0, 100);
		}
		cvh.abstractView.setText(summary);
	}

	/**
	 * Only the image layouts look up videoIcon, so the holder from the text-only layout has it
	 * null; the null checks cover that case.
	 */
	public void bindVideoIcon(CardMetaAtom cardMetaAtom, CardViewHolder cvh) {
		if (cardMetaAtom.getArticle().getContent().containsVideo()) {
			if (cvh.videoIcon != null) {
				cvh.videoIcon.setVisibility(View.VISIBLE);
			}
		} else {
			if (cvh.videoIcon != null) {
				cvh.videoIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Image height once scaled to the screen width, using integer division. For example, 640×480
	 * on a 720-pixel screen gives 720 × 480 / 640 = 540. A null image or zero width gives 0. The
	 * result is also 0 before any renderer has set screenWidth.
	 */
	protected static int getScaledHeight(ImageInfo imageInfo) {
		return (imageInfo == null || imageInfo.getWidth() == 0) ? 0 : screenWidth
				* imageInfo.getHeight() / imageInfo.getWidth();
	}

	public enum CardLayout {
		FULL_PIC, HALF_PIC, PURE_TEXT
	};

	/**
	 * Chooses a CardLayout for an image. fullPicHeight is the screenHeight passed in, and it is
	 * the bar a scaled image must reach for FULL_PIC. The size minimums apply only in STANDARD
	 * mode.
	 */
	public static class ImageLayoutPolicy {
		private PicStyle layoutMode;
		private int minWidth;
		private float minHeight;
		private float fullPicHeight;

		public enum PicStyle {
			STANDARD, // 标准模式，小图走次级样式
			PURE_PIC // 图景模式
		}

		public ImageLayoutPolicy(Activity context, PicStyle layoutMode, int screenHeight) {
			// A null mode falls back to STANDARD, so the switch in resolveLayout always has a case
			// to take.
			if (layoutMode == null) {
				this.layoutMode = PicStyle.STANDARD;
			} else {
				this.layoutMode = layoutMode;
			}

			this.fullPicHeight = screenHeight;
			this.minHeight = 200;
			this.minWidth = 300;
		}

		public CardLayout getPureTextLayout() {
			return CardLayout.PURE_TEXT;
		}

		/**
		 * 根据图片尺寸决定图文卡片的排版
		 * 
		 * @param imageInfo
		 * @param containsVideo
		 * @return
		 */
		public CardLayout resolveLayout(ImageInfo imageInfo, boolean containsVideo) {
			CardLayout layout;
			switch (layoutMode) {
			case PURE_PIC:
				// 图景模式
				layout = resolvePicLayout(imageInfo);
				break;
			case STANDARD:
			default:
				layout = resolveStandardLayout(imageInfo, containsVideo);
				break;
			}

			return layout;
		}

		/**
		 * 标准卡片形式排版选择
		 * 
		 * @param imageInfo
		 * @param containsVideo
		 * @return
		 */
		private CardLayout resolveStandardLayout(ImageInfo imageInfo, boolean containsVideo) {
			// The checks run in order. No image gives text only. Video forces the side layout
			// before any size check. An image under 300 wide or 200 tall, or more than four times
			// taller than wide, gives text only; for example, 300×1300 has a ratio of 4.33. A
			// scaled height under 90% of fullPicHeight gives the side layout. For example, 540
			// against 1000 × 0.9 = 900 gives HALF_PIC.
			CardLayout layout;
			if (imageInfo == null) {
				// 没有使用图片，使用纯文字排版
				layout = CardLayout.PURE_TEXT;
			} else if (containsVideo) {
				// 存在视频，使用居左排版
				layout = CardLayout.HALF_PIC;
			} else if (imageInfo.getWidth() < minWidth || imageInfo.getHeight() < minHeight
					|| ((float) imageInfo.getHeight() / imageInfo.getWidth()) > 4) {
				// 图片尺寸过小，使用纯文字排版
				layout = CardLayout.PURE_TEXT;
			} else if (getScaledHeight(imageInfo) < fullPicHeight * 0.90) {
				// 图片显示高度过小，使用居左排版
				layout = CardLayout.HALF_PIC;
			} else {
				// 图片显示高度足够，使用居中排版
				layout = CardLayout.FULL_PIC;
			}

			return layout;
		}

		/**
		 * 图景模式卡片形式形式选择
		 * 
		 * @param imageInfo
		 * @return
		 */
		private CardLayout resolvePicLayout(ImageInfo imageInfo) {
			// Picture mode has no size minimums. Any image becomes HALF_PIC unless its scaled
			// height reaches the full fullPicHeight.
			CardLayout layout;
			if (imageInfo == null) {
				// 没图，使用默认的文字卡片
				layout = getPureTextLayout();
			} else if (getScaledHeight(imageInfo) < fullPicHeight) {
				// 图片显示高度过小，使用居左排版
				layout = CardLayout.HALF_PIC;
			} else {
				// 图片显示高度过100%时，使用居中排版
				layout = CardLayout.FULL_PIC;
			}

			return layout;
		}
	}

	private class CardViewFactory {

		/**
		 * width holds the total text height in pixels, not a width: measureText stores the height
		 * of one line times the number of lines in it.
		 */
		private class TextLayout {
			final int lines;
			final int width;

			private TextLayout(int lines, int width) {
				this.lines = lines;
				this.width = width;
			}
		}

		private void showAbstract(CardViewHolder cvh) {
			cvh.abstractView.setVisibility(View.VISIBLE);
			cvh.ownerField.setVisibility(View.GONE);
		}

		private void showOwnerOnly(CardViewHolder cvh) {
			cvh.abstractView.setVisibility(View.GONE);
			cvh.ownerField.setVisibility(View.VISIBLE);
		}

		private void hideAll(CardViewHolder cvh) {
			cvh.abstractView.setVisibility(View.GONE);
			cvh.ownerField.setVisibility(View.GONE);
		}

		/**
		 * Views come from the get*View helpers, which reuse v only when its layout matches.
		 * FULL_PIC and HALF_PIC read imageInfo without a null check, so they rely on the policy
		 * giving PURE_TEXT when there is no image.
		 */
		public View getItemView(View v, boolean headline, CardLayout layout, ImageInfo imageInfo,
				String title, ArticleNote note, String summary, com.bumptech.glide.request.RequestListener options) {
			// Computes the height again if the constructor got zero or less, for example because
			// the screen was not yet measured.
			if (contentHeight <= 0) {
				contentHeight = calcContentHeight();
			}

			ImageSizeCalculator.Size adjustSize;
			View field = null;

			switch (layout) {
			case FULL_PIC: // 图框在上居中
				field = getFullPicView(v);

				CardViewHolder cvh = (CardViewHolder) field.getTag();

				adjustSize = ImageSizeCalculator.adjustImageParams(cvh.imageView.getLayoutParams(),
						imageInfo.getWidth(), imageInfo.getHeight(), screenWidth,
						contentHeight);

				ImageLoader.getInstance().displayUrlResizedWithListener(cvh.imageView, imageInfo.getImageId(), adjustSize.width,
						adjustSize.height, options);
				if (note != null && StringUtils.isNotBlank(note.getNoteText())) {
					showOwnerOnly(cvh);
					// The note is drawn in white in the full-image layout.
					cvh.ownerMsgView.setTextColor(activity.getResources().getColor(
							R.color.font_white));
				} else {
					hideAll(cvh);
				}

				break;
			case HALF_PIC: // 图片在左，文字在右
				field = getHalfPicView(v);
				cvh = (CardViewHolder) field.getTag();

				// The title is measured against the full text width, allowing at most two lines.
				TextLayout titleLayout = measureTitle(title, titleFontSize, titleColor);
				int textHeight = titleLayout.width;
				cvh.titleView.setMaxLines(titleLayout.lines);

				int ownerHeight = 0;
				// Shows the note when it has text, else the summary, else neither. The chosen
				// text's height is subtracted from the image space below.
				if (note != null && StringUtils.isNotBlank(note.getNoteText())) {
					TextLayout noteLayout = measureNote(note.getNoteText(), noteFontSize, ownerColor);
					ownerHeight = noteLayout.width;
					cvh.ownerMsgView.setMaxLines(noteLayout.lines);
					showOwnerOnly(cvh);
				} else if (StringUtils.isNotBlank(summary)) {
					TextLayout absLayout = measureAbstract(summary, absFontSize, subColor);
					ownerHeight = absLayout.width;
					cvh.abstractView.setMaxLines(absLayout.lines);
					showAbstract(cvh);
				} else {
					hideAll(cvh);
				}

				// The image gets what is left of the card height after the info row, the title and
				// the note or abstract. Each of the first two also takes two inner paddings. For
				// example, 1000 − (40 + 40) − (60 + 40) − 90 = 730.
				int imgHeight = contentHeight - (infoTextWidth + innerPadding * 2) - (textHeight + innerPadding * 2) - ownerHeight;

				// 是否需要增加头条标签的位置
				if (headline) {
					cvh.headlineView.setVisibility(View.VISIBLE);
					imgHeight -= headlineLabelWidth + edgeSize * 2;
				} else {
					cvh.headlineView.setVisibility(View.GONE);
				}

				// 根据剩余的高度设置合适的图片高度
				int scaleHeight = getScaledHeight(imageInfo);
				// When the space is more than the scaled image needs, the image gets just its
				// scaled height. Otherwise it takes the space minus the frame thickness, so image
				// and frame fit together.
				if (imgHeight > scaleHeight) {
					imgHeight = scaleHeight;
					int paddingTop = (imgHeight - scaleHeight) / 2;
					cvh.titleView.setPadding(0, paddingTop, 0, 0);
				} else {
					int textViewHeight = imgHeight - picVerticalPadding;
					imgHeight = textViewHeight;
				}

				ViewGroup.LayoutParams imgFrameParams = cvh.imgFrame.getLayoutParams();
				ViewGroup.LayoutParams imgParams = cvh.imageView.getLayoutParams();

				// 调整图片尺寸
				adjustSize = ImageSizeCalculator.adjustFramedImageParams(imgFrameParams, picVerticalPadding,
						picHorizontalPadding, imgParams, imageInfo.getWidth(),
						imageInfo.getHeight(), screenWidth - picHorizontalPadding, imgHeight);

				ImageLoader.getInstance().displayUrlResizedWithListener(cvh.imageView, imageInfo.getImageId(), adjustSize.width,
						adjustSize.height, options);

				break;

			case PURE_TEXT:
			default:
				field = getPureTextView(v);
				cvh = (CardViewHolder) field.getTag();

				// The text-only layout caps the note at three lines.
				if (note != null && StringUtils.isNotBlank(note.getNoteText())) {
					showOwnerOnly(cvh);
					cvh.ownerMsgView.setMaxLines(3);
				} else if (StringUtils.isNotBlank(summary)) {
					showAbstract(cvh);
				} else {
					hideAll(cvh);
				}

				break;
			}

			return field;
		}

		/**
		 * 根据标题内容，计算所需的行数和高度，不超过两行
		 * 
		 * @param title
		 * @return
		 */
		private TextLayout measureTitle(String title, int fontSize, int fontColor) {
			return measureText(title, fontSize, fontColor, 2, fullTextWidth);
		}

		private TextLayout measureNote(String note, int fontSize, int fontColor) {
			return measureText(note, fontSize, fontColor, 3, halfTextWidth);
		}

		private TextLayout measureAbstract(String anAbstract, int fontSize, int fontColor) {
			return measureText(anAbstract, fontSize, fontColor, 3, fullTextWidth);
		}

		/**
		 * Line count comes from the text's total width. The height is one measured line height
		 * times that count, so empty text gives 0 lines and 0 height.
		 */
		private TextLayout measureText(String text, int fontSize, int fontColor, int maxLines,
				int maxWidth) {
			int lines = countLines(text, fontSize, fontColor, maxLines, maxWidth);
			int height = DeviceInfo.measureTextHeight(text, fontSize, fontColor) * lines;
			return new TextLayout(lines, height);
		}

		/**
		 * Takes one available width off the total text width for each line, until nothing is left
		 * or maxLines is reached. For example, width 700 against 300 gives lines at 700, 400 and
		 * 100. That is 3 lines, or 2 when maxLines is 2.
		 */
		private int countLines(String title, int fontSize, int fontColor, int maxLines, int maxWidth) {
			int remainW = DeviceInfo.measureTextWidth(title, fontSize, fontColor);
			int lines = 0;
			while (remainW > 0 && lines < maxLines) {
				lines++;
				remainW -= maxWidth;
			}
			return lines;
		}

		/**
		 * "居中"布局模式：图片赋满卡片
		 * 
		 * @param v
		 * @return
		 */
		private View getFullPicView(View v) {
			View field = null;
			CardViewHolder cvh = null;

			if (v != null) {
				cvh = (CardViewHolder) v.getTag();
				if (cvh != null && cvh.layoutType == CardLayout.FULL_PIC) {
					field = v;
				} else {
					cvh = null;
				}
				recycleView(v);
			}

			if (field == null) {
				field = inflater.inflate(R.layout.in_card_pic_1, null);
			}

			if (cvh == null) {
				cvh = new CardViewHolder();
			}

			cvh.titleView = (TextView) field.findViewById(R.id.feed_title);
			cvh.abstractView = (TextView) field.findViewById(R.id.feed_abs);
			cvh.hitIcon = (ImageView) field.findViewById(R.id.hit_count_ico);
			cvh.hitCountView = (TextView) field.findViewById(R.id.hit_count_num);
			cvh.imageView = (ImageView) field.findViewById(R.id.feed_img);
			cvh.ownerField = field.findViewById(R.id.owner_field);
			cvh.ownerMsgView = (TextView) field.findViewById(R.id.owner_msg);
			cvh.pinView = (TextView) field.findViewById(R.id.feed_pin);
			cvh.dateView = (TextView) field.findViewById(R.id.feed_date);
			cvh.videoIcon = (ImageView) field.findViewById(R.id.video_icon);
			cvh.layoutType = CardLayout.FULL_PIC;
			field.setTag(cvh);
			return field;
		}

		/**
		 * "居左" 布局模式，图片在左边，右边显示标题，寄语，摘要，时间等信息。
		 * 
		 * @param v
		 * @return
		 */
		private View getHalfPicView(View v) {
			View field = null;
			CardViewHolder cvh = null;

			if (v != null) {
				cvh = (CardViewHolder) v.getTag();
				if (cvh != null && cvh.layoutType == CardLayout.HALF_PIC) {
					field = v;
				} else {
					cvh = null;
				}
				recycleView(v);
			}

			if (field == null) {
				field = inflater.inflate(R.layout.in_card_pic_2, null);
			}

			if (cvh == null) {
				cvh = new CardViewHolder();
			}

			cvh.titleView = (TextView) field.findViewById(R.id.feed_title);
			cvh.headlineView = (TextView) field.findViewById(R.id.label_headline);
			cvh.abstractView = (TextView) field.findViewById(R.id.feed_abs);
			cvh.hitIcon = (ImageView) field.findViewById(R.id.hit_count_ico);
			cvh.hitCountView = (TextView) field.findViewById(R.id.hit_count_num);
			cvh.imageView = (ImageView) field.findViewById(R.id.feed_img);
			cvh.ownerField = field.findViewById(R.id.owner_field);
			cvh.ownerMsgView = (TextView) field.findViewById(R.id.owner_msg);
			cvh.imgFrame = (ViewGroup) field.findViewById(R.id.img_frame);
			cvh.pinView = (TextView) field.findViewById(R.id.feed_pin);
			cvh.dateView = (TextView) field.findViewById(R.id.feed_date);
			cvh.videoIcon = (ImageView) field.findViewById(R.id.video_icon);

			cvh.layoutType = CardLayout.HALF_PIC;

			field.setTag(cvh);
			return field;
		}

		/**
		 * "纯文字"布局模式
		 * 
		 * @param v
		 * @return
		 */
		private View getPureTextView(View v) {
			View field = null;
			CardViewHolder vh = null;

			if (v != null) {
				vh = (CardViewHolder) v.getTag();
				if (vh != null && vh.layoutType == CardLayout.PURE_TEXT) {
					field = v;
				} else {
					vh = null;
				}
				recycleView(v);
			}

			if (field == null) {
				field = inflater.inflate(R.layout.in_card_txt, null);
			}

			if (vh == null) {
				vh = new CardViewHolder();
			}

			vh.titleView = (TextView) field.findViewById(R.id.feed_title);
			vh.abstractView = (TextView) field.findViewById(R.id.feed_abs);
			vh.hitIcon = (ImageView) field.findViewById(R.id.hit_count_ico);
			vh.hitCountView = (TextView) field.findViewById(R.id.hit_count_num);
			vh.ownerField = field.findViewById(R.id.owner_field);
			vh.ownerMsgView = (TextView) field.findViewById(R.id.owner_msg);
			vh.pinView = (TextView) field.findViewById(R.id.feed_pin);
			vh.dateView = (TextView) field.findViewById(R.id.feed_date);

			vh.layoutType = CardLayout.PURE_TEXT;

			field.setTag(vh);
			return field;
		}

	}

	/**
	 * Lives in the view's tag. layoutType is how the view helpers decide whether a view can be
	 * reused for a given layout. imageId is set by bindText.
	 */
	public static class CardViewHolder {
		public TextView titleView;
		public TextView abstractView;
		public ImageView hitIcon;
		public TextView hitCountView;
		public ViewGroup imgFrame;

		public ImageView imageView;
		public String imageId;
		public View ownerField;
		public TextView ownerMsgView;
		public TextView headlineView;
		public TextView pinView;
		public TextView dateView;
		public ImageView videoIcon;

		public CardLayout layoutType;
	}

}
