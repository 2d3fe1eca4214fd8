/*
 * Builds a read-only preview of a submission draft: the constructor inflates a layout with no
 * parent, and init fills it with the signed-in user's card, the draft's images and videos, title,
 * text with mentioned users, and an optional link card. Images and videos are rows of
 * ImageListAdapter, which sizes each row to fit maxImageWidth and hands taps to listener classes
 * in this package. Those listeners reach back through getPreviewView for the activity and draft.
 * All binding happens once, inside the constructor, and callers take the filled layout from
 * getRootView.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ListViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.LinkCardView;
import com.dormevio.zhiyue.android.view.widget.MentionTextView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class ArticlePreviewView {
    /**
     * Package-private, like draft, so the listener classes in this package can read it.
     */
    Activity activity;
    CreatorCardHolder userInfoHolder;
    /**
     * Widest a row may be, in pixels: DisplayUtils.width less 30dp in pixels, e.g. 1080 less 90
     * gives 990.
     */
    int maxImageWidth;
    private final ZhiyueModel zhiyueModel;
    private ListViewForEmbed imageList;
    private TextView tvTitle;
    private MentionTextView contentText;
    private TextView checkTips;
    private ViewGroup linkBar;
    TougaoDraft draft;
    private View rootView;
    /**
     * Display width in pixels, read only when centring a video thumbnail.
     */
    private int width;

    /**
     * Adapter over the draft's image list, where a null list counts as empty; getView builds a new
     * view on every call and never uses convertView.
     */
    @NBSInstrumented
    class ImageListAdapter extends BaseAdapter {
        List<ImageDraftImpl> images;

        public ImageListAdapter(List<ImageDraftImpl> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return this.images == null ? 0 : this.images.size();
        }

        @Override
        public Object getItem(int position) {
            return this.images == null ? null : (ImageDraftImpl) this.images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Returns a 300 px square thumbnail row for a local video, otherwise an ImageView sized
         * from the image's measured or path-encoded size; a null entry gives a bare ImageView with
         * no size and no listener.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Starts at 0 so the remote branches that find no size produce a row of zero height.
            int realHeight = 0;
            final ImageView image = new ImageView(ArticlePreviewView.this.activity);
            BitmapFactory.Options opts;
            if (this.images.get(position) != null) {
                int realWidth;
                ImageDraftImpl imageDraftImpl = (ImageDraftImpl) this.images.get(position);
                if (imageDraftImpl.isLocal()) {
                    int h;
                    int w;
                    if (imageDraftImpl.getType() == ImageDraftImpl.TYPE.VIDEO) {
                        // -1 is MATCH_PARENT, so the wrapper spans the list and is 300 px tall.
                        AbsListView.LayoutParams parentLp = new AbsListView.LayoutParams(-1, 300);
                        LinearLayout parent2 = new LinearLayout(ArticlePreviewView.this.activity);
                        parent2.setLayoutParams(parentLp);
                        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(300, 300);
                        // Centres the 300 px image in the display width, less 15dp, e.g. width
                        // 1080 with 15dp as 45 px gives (1080 - 300) / 2 - 45 = 345.
                        imageLp.leftMargin = (ArticlePreviewView.this.width - 300) / 2 - DisplayUtils.dp2px(ArticlePreviewView.this.activity, 15.0f);
                        image.setLayoutParams(imageLp);
                        parent2.addView(image);
                        // With no activity or a finishing one the load is skipped, leaving a blank
                        // square that still opens the video when tapped.
                        if (!(ArticlePreviewView.this.activity == null || ArticlePreviewView.this.activity.isFinishing())) {
                            // Loads a frame of the video as a 300 by 300 bitmap, draws the play
                            // icon over it and hands it to VideoThumbnailTarget.
                            com.bumptech.glide.Glide.with(ArticlePreviewView.this.activity).load(imageDraftImpl.getVideoPath()).asBitmap().override(300, 300).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new VideoOverlayTransformation(this, ArticlePreviewView.this.activity)}).into(new VideoThumbnailTarget(image));
                        }
                        image.setOnClickListener(new VideoClickListener(this, imageDraftImpl));
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return parent2;
                    }
                    opts = new BitmapFactory.Options();
                    // Only the file header is read, so outWidth and outHeight are filled without
                    // decoding pixels.
                    opts.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeFile(imageDraftImpl.getPath(), opts);
                    h = opts.outHeight;
                    w = opts.outWidth;
                    // The measured size is written back onto the draft item, so the caller's item
                    // changes when it is shown.
                    imageDraftImpl.setHeight(h);
                    imageDraftImpl.setWidth(w);
                    // The stored width is passed through dp2px; if that exceeds maxImageWidth the
                    // image is scaled to it keeping its ratio, e.g. 1200 by 800 with maxImageWidth
                    // 990 gives 990 by 660.
                    if (DisplayUtils.dp2px(ArticlePreviewView.this.activity, (float) imageDraftImpl.getWidth()) > ArticlePreviewView.this.maxImageWidth) {
                        realWidth = ArticlePreviewView.this.maxImageWidth;
                        realHeight = (int) (((float) ArticlePreviewView.this.maxImageWidth) * (((float) imageDraftImpl.getHeight()) / ((float) imageDraftImpl.getWidth())));
                    } else {
                        // Otherwise width and height each go through dp2px, e.g. if it triples
                        // values, 300 by 200 becomes 900 by 600.
                        realWidth = imageDraftImpl.getWidth();
                        realHeight = imageDraftImpl.getHeight();
                        realWidth = DisplayUtils.dp2px(ArticlePreviewView.this.activity, (float) realWidth);
                        realHeight = DisplayUtils.dp2px(ArticlePreviewView.this.activity, (float) realHeight);
                    }
                } else if (!StringUtils.isNotBlank(imageDraftImpl.getPath()) || !imageDraftImpl.getPath().contains(".")) {
                    // A remote item whose path is blank or has no dot keeps width and height at 0.
                    realWidth = 0;
                } else if (imageDraftImpl.getPath().split("\\.") == null || imageDraftImpl.getPath().split("\\.").length <= 0 || imageDraftImpl.getPath().split("\\.").length <= 3) {
                    realWidth = 0;
                } else {
                    // The remote path carries the image's width and height as its second and third dot-separated parts
                    String[] parts = imageDraftImpl.getPath().split("\\.");
                    // Example: a path splitting into a, 640, 480, jpg gives a row 990 wide and 990
                    // * 480 / 640 = 742 high in integer division; a part that is not a whole
                    // number makes Integer.valueOf throw NumberFormatException out of getView.
                    int ratioWidth = Integer.valueOf(parts[1]).intValue();
                    int ratioHeight = Integer.valueOf(parts[2]).intValue();
                    realWidth = ArticlePreviewView.this.maxImageWidth;
                    realHeight = (ArticlePreviewView.this.maxImageWidth * ratioHeight) / ratioWidth;
                }
                image.setLayoutParams(new AbsListView.LayoutParams(ArticlePreviewView.this.maxImageWidth, realHeight));
                // A narrower image is centred with equal side padding, e.g. realWidth 600 inside
                // 990 gives 195 on each side, plus 5 px above and below.
                image.setPadding((ArticlePreviewView.this.maxImageWidth - realWidth) / 2, 5, (ArticlePreviewView.this.maxImageWidth - realWidth) / 2, 5);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Local files load by file URL; remote ones use the resized call with the computed
                // width and height.
                if (imageDraftImpl.isLocal()) {
                    ImageLoader.getInstance().displayUrlWithOptions("file://" + imageDraftImpl.getPath(), image, ImageLoader.getSquareOptions());
                } else {
                    ImageLoader.getInstance().displayUrlResizedWithOptions(image, imageDraftImpl.getPath(), realWidth, realHeight, null, ImageLoader.getSquareOptions());
                }
                // A tap opens the image viewer over the whole list at this row.
                image.setOnClickListener(new ImagePreviewClickListener(this, position));
            }
            return image;
        }

        // Lets the listeners created by this adapter reach the enclosing preview view
        ArticlePreviewView getPreviewView() {
            return ArticlePreviewView.this;
        }
    }

    public ArticlePreviewView(Activity activity, TougaoDraft draft) {
        this.activity = activity;
        this.rootView = activity.getLayoutInflater().inflate(R.layout.forum_article_preview_item, null);
        this.draft = draft;
        this.userInfoHolder = new CreatorCardHolder(this.rootView.findViewById(R.id.lay_user_info));
        this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        this.maxImageWidth = DisplayUtils.width - DisplayUtils.dp2px(activity, 30.0f);
        this.width = activity.getResources().getDisplayMetrics().widthPixels;
        // init runs last because it reads rootView, draft, userInfoHolder and zhiyueModel assigned
        // above.
        init();
    }

    private void init() {
        // Must come first so the view fields used below are set.
        findViews();
        User user = this.zhiyueModel.getUser();
        // The card shows the signed-in user from the model, not a user taken from the draft, with
        // the draft's post time formatted.
        this.userInfoHolder.bindUser(this.activity, user, DateUtils.formatTime(this.draft.getPost_time()));
        bindImages();
        this.tvTitle.setText(this.draft.getTitle());
        this.contentText.setText(this.draft.getPostText(), this.draft.getAtUsers());
        // With no link or a blank URL the bar is hidden and init ends here; 8 and 0 are View.GONE
        // and View.VISIBLE.
        if (this.draft.getItemLink() == null || !StringUtils.isNotBlank(this.draft.getItemLink().getLinkUrl())) {
            this.linkBar.setVisibility(8);
            return;
        }
        this.linkBar.setVisibility(0);
        LinkCardView linkCard = new LinkCardView(this.activity, this.linkBar);
        linkCard.setLinkInfo(this.draft.getItemLink().getLinkTitle(), this.draft.getItemLink().getLinkUrl());
        linkCard.setPic(this.draft.getItemLink().getLinkImg());
        linkCard.setLinkType(this.draft.getItemLink().getLinkType());
        // The listener reads the URL from the draft at tap time, not the value bound here.
        this.linkBar.setOnClickListener(new LinkClickListener(this));
    }

    public View getRootView() {
        return this.rootView;
    }

    private void bindImages() {
        // The adapter keeps the draft's own list, and that same list goes to the image viewer on
        // tap.
        this.imageList.setAdapter(new ImageListAdapter(this.draft.getImages()));
    }

    private void findViews() {
        this.imageList = (ListViewForEmbed) this.rootView.findViewById(R.id.lv_tgpre_imgs);
        this.tvTitle = (TextView) this.rootView.findViewById(R.id.tv_tgpre_title);
        this.contentText = (MentionTextView) this.rootView.findViewById(R.id.tv_tgpre_content);
        this.checkTips = (TextView) this.rootView.findViewById(R.id.tv_check_tips);
        this.linkBar = (ViewGroup) this.rootView.findViewById(R.id.rl_tgpre_link_bar);
    }
}
