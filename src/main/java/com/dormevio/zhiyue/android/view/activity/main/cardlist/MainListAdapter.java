/*
 * Binds a card link's article atoms to list rows, optionally preceded by a headline carousel at
 * position 0. The owner sets picType, list mode and the grid and video flags, then calls
 * setCardLink. The CardLinkWrapper field holds that link and answers the count and headline
 * queries. getView builds or recycles a row through its ViewHolder tag. It then fills the hot
 * count, pin, time, owner note, title and one of three image layouts, asking the host's image
 * fetcher for sized bitmaps. The carousel is created lazily from the current link and updated
 * whenever the link or the data changes.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapSizes;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.dormevio.zhiyue.android.view.activity.main.HostActivityContext;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.card.CardLinkWrapper;
import com.dormevio.zhiyue.android.view.widget.HeadlineCarouselView;

import java.util.List;

/**
 * Adapter for card list view, it extends base adapter
 */
public class MainListAdapter extends BaseAdapter {
  /**
   * Chooses the row layout and the image target size. It must be set before any row is built,
   * because switching on a null enum throws NullPointerException.
   */
  private ImageLayout picType;
  /**
   * When true, the count comes from the wrapper's display count and the headline carousel may be
   * shown. Otherwise the atom count is used and there is no headline row.
   */
  private boolean listMode;
  /**
   * Enables the three-image grid, which is used only for articles of show type 1 with at least
   * three image infos.
   */
  private boolean imageGridEnabled;

  /**
   * Created empty, it holds the current card link; every count and headline check reads through
   * it.
   */
  private CardLinkWrapper cardLinkWrapper;
  /**
   * When true, tapping the image of an article whose content contains video uses
   * CardAtomClickListener instead of ArticleCardClickListener.
   */
  private boolean videoClickable;

  final ArticleItemMetrics sizer;
  final HeadlineCarouselView.HeadlineCarouselListener headlineListener;
  /**
   * Created on first use by getHeadlineView and then reused. It stays null until then, which is
   * what notifyDataSetChanged, pauseHeadline and resumeHeadline test for.
   */
  private HeadlineCarouselView headlineView;

  final HostActivityContext host;
  final MainPageMeta cardHolder;
  CardFrameHost listener;

  public MainListAdapter(HostActivityContext host,
      MainPageMeta cardHolder,
      HeadlineCarouselView.HeadlineCarouselListener headlineListener,
      CardFrameHost listener) {
    this.host = host;
    this.cardHolder = cardHolder;
    this.sizer = new ArticleItemMetrics(host.getContext(),
        host.getDisplayMetrics());
    this.cardLinkWrapper = new CardLinkWrapper(null);
    this.headlineListener = headlineListener;
    this.listener = listener;
  }

  public void setImageGridEnabled(boolean imageGridEnabled) {
    this.imageGridEnabled = imageGridEnabled;
  }

  public void setListMode(boolean listMode) {
    this.listMode = listMode;
  }

  /**
   * @param videoClickable
   *            The videoClickable to set.
   */
  public void setVideoClickable(boolean videoClickable) {
    this.videoClickable = videoClickable;
  }

  /**
   * @return The cardLink.
   */
  public CardLink getCardLink() {
    return cardLinkWrapper.getCardLink();
  }

  public MainListAdapter setPicType(ImageLayout picType) {
    this.picType = picType;
    return this;
  }

  @Override
  public int getItemViewType(int position) {
    // Only the first position gets type 1, and only while the headline is shown, so the carousel
    // row is never handed back as convertView for an article row.
    return (position == 0 && isHeadlineShown()) ? 1 : 0;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getCount() {
    return listMode ? cardLinkWrapper.getDisplayCount() : cardLinkWrapper
        .getAtomCount();
  }

  @Override
  public Object getItem(int position) {
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public void notifyDataSetChanged() {
    // The carousel is refreshed only if it already exists. It gets the re-split headlines before
    // the base call notifies observers.
    if (headlineView != null) {
      CardLink cardLink = cardLinkWrapper.getCardLink();
      if (cardLink != null)
        cardLink.splitHeadline(false);
      getHeadlineView().setData(
          cardLink != null ? cardLink.getHeadLines() : null);
      getHeadlineView().notifyDataSetChanged();
    }
    super.notifyDataSetChanged();
  }

  public void clear() {
    // Because notifyDataSetChanged follows, an existing carousel is also given null headlines.
    setCardLink(null);
    notifyDataSetChanged();
  }

  public MainListAdapter setCardLink(CardLink cardLink) {
    if (cardLink != null)
      cardLink.splitHeadline(false);
    // isHeadlineShown reads the wrapper, so this first check reflects the old link, and the check
    // after the swap reflects the new one. Example: if the old link had headlines and the new one
    // has none, only this first call runs.
    if (isHeadlineShown()) {
      getHeadlineView().setData(
          cardLink == null ? null : cardLink.getHeadLines());
    }
    this.cardLinkWrapper.setCardLink(cardLink);
    if (isHeadlineShown())
      getHeadlineView().setData(
          cardLink != null ? cardLink.getHeadLines() : null);
    return this;
  }

  public boolean isHeadlineShown() {
    return listMode && cardLinkWrapper.hasHeadLines();
  }

  private HeadlineCarouselView getHeadlineView() {
    if (headlineView == null) {
      // The carousel width is the full display width; 4000 and the listener are passed through as
      // given.
      headlineView = new HeadlineCarouselView(
          host.getContext(),
          host.getDisplayMetrics().widthPixels,
          4000,
          headlineListener);

      // The height is 0.4667 of the display width, truncated: a 1080-pixel-wide screen gives 1080
      // × 0.4667 = 504.036, so 504.
      headlineView.setViewHeight(
          (int) (host.getDisplayMetrics().widthPixels * 0.4667F));

      // Reads the wrapper's link at creation time, so a link must already be set. Every call site
      // is guarded by isHeadlineShown or by a non-null headlineView.
      CardLink cardLink = cardLinkWrapper.getCardLink();
      cardLink.splitHeadline(false);
      headlineView.setData(cardLink.getHeadLines());
    }

    return headlineView;
  }

  /**
   * Forwards pause and resume only once the carousel exists, so these calls do nothing before any
   * headline has been shown.
   */
  public void pauseHeadline() {
    if (headlineView != null) {
      headlineView.onPause();
    }
  }

  public void resumeHeadline() {
    if (headlineView != null) {
      headlineView.onResume();
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;

    if (getItemViewType(position) == 1) {
      // The headline row ignores convertView and always returns the carousel's single content
      // view.
      v = getHeadlineView().getContentView();
      ImageViewRecycler.trackImages(v);
    } else {
      // With the carousel at position 0, list positions shift by one: position 3 maps to atom 2.
      int pos = isHeadlineShown() ? position - 1 : position;
      CardMetaAtom atom = cardLinkWrapper.getCardLink()
          .getAtom(pos);
      ViewHolder vh;

      // A row without a ViewHolder tag is replaced by a freshly inflated one; a tagged row is
      // reused after its images are reset.
      if (v == null || v.getTag() == null) {
        if (v != null && v.getTag() == null) {
        }
        v = createItemView();
      } else {
        resetRecycledView(v);
      }

      vh = (ViewHolder) v.getTag();
      vh.articleId = atom.getArticleId();
      // Measured at the title font size, this width decides in setTitle whether the title is
      // ellipsized.
      float titleWidth = ViewUtils.measureTextWidth(host
          .getSystemManagers().getDimensionPixelSize(
              R.dimen.font_size_title),
          atom.getArticleTitle());

      // hot count
      if (vh.hitIcon != null && vh.hitCount != null) {
        // INVISIBLE rather than GONE keeps the space of the icon and count when the count is zero.
        // Both views are optional in the layouts, hence the null check.
        if (atom.getHotCount() > 0) {
          vh.hitIcon.setVisibility(View.VISIBLE);
          vh.hitCount.setVisibility(View.VISIBLE);
          vh.hitCount.setText(String.valueOf(atom
              .getHotCount()));
        } else {
          vh.hitIcon.setVisibility(View.INVISIBLE);
          vh.hitCount.setVisibility(View.INVISIBLE);
        }
      }

      // pin
      if (atom.isPin()) {
        vh.pinView.setVisibility(View.VISIBLE);
      } else {
        vh.pinView.setVisibility(View.GONE);
      }

      // time
      vh.timeView.setText(DateUtils.formatTime(atom.getArticle()
          .getArticleTime()));

      // owner field
      if (atom.getArticle().getNote() != null) {
        // The owner note row is shown only when a note exists and its text is not blank; otherwise
        // it is hidden with GONE.
        String ownerMsg = atom.getArticle().getNote()
            .getNoteText();
        if (StringUtils.isNotBlank(ownerMsg)) {
          vh.ownerField.setVisibility(View.VISIBLE);
          vh.ownerMessage.setText(ownerMsg);
        } else
          vh.ownerField.setVisibility(View.GONE);
      } else {
        vh.ownerField.setVisibility(View.GONE);
      }

      TextView titleTxt = vh.titleView;
      int articleShowType = atom.getArticle().getShowType();
      List<ImageInfo> metas = atom.getArticle().getContent()
          .getImageInfos();
      // Three layouts are tried in order. First is the three-image grid, when enabled, with at
      // least three infos and show type 1. Next is a single image, when the article has a
      // non-blank image id or any image info. Otherwise no image is shown. Only the single-image
      // case passes true to setTitle, which selects the long text width. Example: grid disabled
      // with two infos gives a single image.
      boolean shouldShowImageGrid = imageGridEnabled && metas != null
          && metas.size() >= 3
          && articleShowType == 1;
      if (shouldShowImageGrid) {
        vh.imageFrame.setVisibility(View.GONE);
        bindImageGrid(vh, metas);

        setTitle(titleTxt, titleWidth, atom.getArticleTitle(),
            false);
      } else if (StringUtils.isNotBlank(atom.getArticle()
          .getImageId())
          || (metas != null && metas.size() >= 1)) {
        if (vh.imagesHolder != null)
          vh.imagesHolder.setVisibility(View.GONE);
        bindArticleImage(vh, atom);
        setTitle(titleTxt, titleWidth, atom.getArticleTitle(),
            true);
      } else {
        if (vh.imagesHolder != null)
          vh.imagesHolder.setVisibility(View.GONE);
        vh.imageFrame.setVisibility(View.GONE);
        setTitle(titleTxt, titleWidth, atom.getArticleTitle(),
            false);
      }

      if (picType == ImageLayout.PIC_TOPIC) {
        bindVideoIcon(atom, vh);
      }

      // bind clip meta
      if (vh.sourceView != null) {
        // Each bind sets a new listener carrying the current atom, so a recycled row never refers
        // to the previous atom.
        vh.sourceView.setText(atom.getClip().getMeta().getName());

        vh.sourceView.setOnClickListener(new ClipCardClickListener(
            this, atom));
      }
      ImageViewRecycler.trackImages(v);
    }
    return v;
  }

  private class ViewHolder {
    ImageView hitIcon;
    TextView hitCount;
    TextView pinView;
    TextView timeView;
    TextView titleView;
    ImageView articleImage;
    FrameLayout imageFrame;
    View ownerField;
    TextView ownerMessage;
    TextView imageCountView;
    LinearLayout imagesHolder;
    FrameLayout imageFrame1;
    FrameLayout imageFrame2;
    FrameLayout imageFrame3;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    TextView sourceView;
    ImageView videoIcon;
    String articleId;
  }

  /**
   * Shows the badge when the article content contains video and hides it otherwise. Layouts
   * without a video icon view are skipped.
   */
  public void bindVideoIcon(CardMetaAtom atom, ViewHolder vh) {
    if (atom.getArticle().getContent().containsVideo()) {
      if (vh.videoIcon != null) {
        vh.videoIcon.setVisibility(View.VISIBLE);
      }
    } else {
      if (vh.videoIcon != null) {
        vh.videoIcon.setVisibility(View.GONE);
      }
    }
  }

  private void bindArticleImage(ViewHolder vh, CardMetaAtom atom) {
    vh.imageFrame.setVisibility(View.VISIBLE);
    ViewGroup.LayoutParams layoutParams1 = vh.imageFrame
        .getLayoutParams();
    ViewGroup.LayoutParams layoutParams2 = vh.articleImage
        .getLayoutParams();

    if (videoClickable
        && atom.getArticle().getContent().containsVideo())
      vh.articleImage
          .setOnClickListener(new CardAtomClickListener(this,
              atom));
    else
      vh.articleImage.setOnClickListener(new ArticleCardClickListener(
          this, atom));

    String articleImgId = atom.getArticle().getImageId();
    List<ImageInfo> metas = atom.getArticle().getContent()
        .getImageInfos();
    ImageInfo meta;
    // Image source order: an explicit image id is looked up in the article's infos; otherwise the
    // first image info and its id are used; otherwise there is none.
    if (StringUtils.isNotBlank(articleImgId)) {
      meta = atom.getArticle().getImageInfo(articleImgId);
    } else if (metas != null && metas.size() >= 1) {
      meta = metas.get(0);
      articleImgId = meta.getImageId();
    } else {
      meta = null;
    }
    // With known dimensions, the fetch size comes from computeDrawInfo over the frame and image
    // layout params, the frame padding and the picType target size. Without them, the raw image id
    // is requested at twice the target size, e.g. 400 by 300 for a 200 by 150 slot.
    if (meta != null) {
      BitmapSizes.DrawInfo imageDrawInfo = BitmapSizes
          .computeDrawInfo(layoutParams1,
              sizer.getFramePaddingX(),
              sizer.getFramePaddingY(),
              layoutParams2,
              meta.getWidth(), meta.getHeight(),
              getImageWidth(), getImageHeight());
      host.getImageFetcher().loadImage(articleImgId,
          imageDrawInfo.imageFetcherWidth,
          imageDrawInfo.imageFetcherHeight, vh.articleImage);
    } else {
      Logger2.debug("MainListAdapter",
          "setArticleTitleImage, image not found, id = "
              + atom.getArticle().getImageId());
      host.getImageFetcher().loadImage(atom.getArticle().getImageId(),
          getImageWidth() * 2, getImageHeight() * 2,
          vh.articleImage);
    }

    bindImageCount(vh, atom);
  }

  /**
   * Writes the number of image infos followed by a fixed suffix, e.g. five infos give "5图". With
   * no infos the view is hidden.
   */
  private void bindImageCount(ViewHolder vh, CardMetaAtom atom) {
    if (vh.imageCountView != null) {
      List<ImageInfo> imageInfos = atom.getArticle()
          .getContent().getImageInfos();
      if (imageInfos != null && imageInfos.size() > 0) {
        vh.imageCountView.setText(imageInfos.size() + "图");
      } else
        vh.imageCountView.setVisibility(View.GONE);
    }
  }

  /**
   * Callers guarantee at least three image infos, and only the first three are shown. The holder
   * height and frame widths are set first because bindGridImage reads these layout params when
   * computing the fetch size.
   */
  private void bindImageGrid(ViewHolder vh, List<ImageInfo> metas) {
    vh.imageFrame.setVisibility(View.GONE);
    vh.imagesHolder.setVisibility(View.VISIBLE);
    vh.imagesHolder.getLayoutParams().height = sizer
        .getItemHeight();
    vh.imageFrame1.getLayoutParams().width = sizer.getItemWidth();
    vh.imageFrame2.getLayoutParams().width = sizer.getItemWidth();
    vh.imageFrame3.getLayoutParams().width = sizer.getItemWidth();

    bindGridImage(vh.image1, vh.imageFrame1, metas.get(0));
    bindGridImage(vh.image2, vh.imageFrame2, metas.get(1));
    bindGridImage(vh.image3, vh.imageFrame3, metas.get(2));
  }

  private void bindGridImage(ImageView image,
      FrameLayout imageFrame, ImageInfo meta) {
    ViewGroup.LayoutParams layoutParams2 = image
        .getLayoutParams();
    ViewGroup.LayoutParams layoutParams1 = imageFrame
        .getLayoutParams();

    BitmapSizes.DrawInfo imageDrawInfo = BitmapSizes.computeDrawInfo(
        layoutParams1,
        sizer.getFramePaddingX(),
        sizer.getFramePaddingY(),
        layoutParams2,
        meta.getWidth(),
        meta.getHeight(),
        sizer.getFrameWidth(),
        sizer.getFrameHeight());

    Logger2.debug("MainListAdapter",
        "setExtendListItem, imageId = "
            + meta.getImageId());
    Logger2.debug("MainListAdapter",
        "setExtendListItem, imageDrawInfo.imageFetcherWidth = "
            + imageDrawInfo.imageFetcherWidth);
    Logger2.debug(
        "MainListAdapter",
        "setExtendListItem, imageDrawInfo.imageFetcherHeight = "
            + imageDrawInfo.imageFetcherHeight);

    host.getImageFetcher().loadImage(meta.getImageId(),
        imageDrawInfo.imageFetcherWidth, imageDrawInfo.imageFetcherHeight, image);
  }

  /**
   * The text size is reset on every bind. A title wider than the limit is ellipsized to twice the
   * limit minus three font sizes: a 300-pixel limit and a 40-pixel font give 600 − 120 = 480
   * pixels.
   */
  private void setTitle(TextView titleTxt, float titleWidth,
      String articleTitle, boolean longText) {
    float maxTitleWidth = longText ? sizer.getLongTextWidth()
        : sizer.getShortTextWidth();
    int titleFontSize = host.getResources()
        .getDimensionPixelSize(
            R.dimen.font_size_little_large);
    titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        titleFontSize);
    if (titleWidth > maxTitleWidth) {
      titleTxt.setText(ViewUtils
          .ellipsizeToWidth(
              titleTxt,
              articleTitle,
              maxTitleWidth
                  * 2.0f
                  - 3
                  * titleFontSize));
    } else {
      titleTxt.setText(articleTitle);
    }
  }

  private View createItemView() {
    // Inflated without a parent. Each child is looked up once here and cached in the ViewHolder
    // set as the tag, which getView uses to recognise reusable rows. Views absent from a given
    // layout stay null, and the binders check the optional ones.
    View v = host.getInflater().inflate(
        getItemLayoutRes(), null);

    ViewHolder vh = new ViewHolder();

    vh.videoIcon = (ImageView) v
        .findViewById(R.id.video_icon);
    vh.titleView = (TextView) v
        .findViewById(R.id.article_item_title);
    vh.hitCount = (TextView) v
        .findViewById(R.id.hit_count_num);
    vh.hitIcon = (ImageView) v
        .findViewById(R.id.hit_count_ico);
    vh.pinView = (TextView) v
        .findViewById(R.id.article_item_pin);
    vh.timeView = (TextView) v
        .findViewById(R.id.article_item_time);
    vh.articleImage = (ImageView) v
        .findViewById(R.id.article_item_img);
    vh.articleImage.setDrawingCacheEnabled(false);
    vh.imageFrame = (FrameLayout) v
        .findViewById(R.id.img_frame);
    vh.ownerField = v.findViewById(R.id.owner_field);
    vh.ownerMessage = (TextView) v
        .findViewById(R.id.owner_msg);
    vh.imageCountView = (TextView) v
        .findViewById(R.id.article_item_img_count);
    vh.imagesHolder = (LinearLayout) v
        .findViewById(R.id.article_images_holder);
    vh.imageFrame1 = (FrameLayout) v
        .findViewById(R.id.img_frame1);
    vh.imageFrame2 = (FrameLayout) v
        .findViewById(R.id.img_frame2);
    vh.imageFrame3 = (FrameLayout) v
        .findViewById(R.id.img_frame3);
    vh.image1 = (ImageView) v
        .findViewById(R.id.article_item_img1);
    if (vh.image1 != null)
      vh.image1.setDrawingCacheEnabled(false);
    vh.image2 = (ImageView) v
        .findViewById(R.id.article_item_img2);
    if (vh.image2 != null)
      vh.image2.setDrawingCacheEnabled(false);
    vh.image3 = (ImageView) v
        .findViewById(R.id.article_item_img3);
    if (vh.image3 != null)
      vh.image3.setDrawingCacheEnabled(false);
    vh.sourceView = (TextView) v
        .findViewById(R.id.article_item_source);

    v.setTag(vh);
    return v;
  }

  /**
   * Clears leftover bitmaps from a reused row so the previous article's images are not shown while
   * the new ones load. The main image gets the default drawable, and the grid holder is hidden
   * until the grid branch shows it again.
   */
  private void resetRecycledView(View v) {
    ViewHolder vh = (ViewHolder) v.getTag();
    ImageViewRecycler.recycleImages(vh.articleImage);
    vh.articleImage.setImageResource(R.drawable.default_avatar);
    vh.articleImage.setVisibility(View.VISIBLE);
    if (vh.imagesHolder != null) {
      vh.imagesHolder.setVisibility(View.GONE);
      vh.imagesHolder.getLayoutParams().height = sizer
          .getItemHeight();
    }
    ImageViewRecycler.recycleImages(vh.image1);
    ImageViewRecycler.recycleImages(vh.image2);
    ImageViewRecycler.recycleImages(vh.image3);
    if (vh.image1 != null)
      vh.image1.setImageResource(0);
    if (vh.image2 != null)
      vh.image2.setImageResource(0);
    if (vh.image3 != null)
      vh.image3.setImageResource(0);
  }

  /**
   * Target size per layout; any other picType value leaves 0.
   */
  private int getImageWidth() {
    int w = 0;
    switch (picType) {
      case PIC_LEFT:
        w = sizer.getV1ImgWidth();
        break;
      case PIC_RIGHT:
        w = sizer.getV2ImgWidth();
        break;
      case PIC_TOPIC:
        w = sizer.getContentWidth();
        break;
    }
    return w;
  }

  private int getImageHeight() {
    int h = 0;
    switch (picType) {
      case PIC_LEFT:
        h = sizer.getV1ImgHeight();
        break;
      case PIC_RIGHT:
        h = sizer.getV2ImgHeight();
        break;
      case PIC_TOPIC:
        h = sizer.getContentHeight();
        break;
    }
    return h;
  }

  /**
   * Layout per picType; any other value leaves -1.
   */
  private int getItemLayoutRes() {
    int layoutRes = -1;
    switch (picType) {
      case PIC_LEFT:
        layoutRes = R.layout.in_article_item;
        break;
      case PIC_RIGHT:
        layoutRes = R.layout.in_article_item_v2;
        break;
      case PIC_TOPIC:
        layoutRes = R.layout.in_article_item_sptopic;
        break;
    }
    return layoutRes;
  }

}
