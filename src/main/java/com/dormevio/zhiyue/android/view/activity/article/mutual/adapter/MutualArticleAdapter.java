/*
 * Shows a feed of articles below a fixed header row. Position 0 is the header, and every later
 * position maps to data item position minus one, which getItemCount, getItemViewType and
 * getFeedItem all keep in step. Article rows show the quoted title, summary, creator, reply count,
 * a pin marker and the first flagged tag, and they wire two click views that both open the share
 * dialog. shareArticle builds share content from the article's social-share data and passes it to
 * ClickDialog.showShareDialog with the default channels.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualTagsBean;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareParams;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

import java.util.List;
import java.util.Map;

public class MutualArticleAdapter extends m<MixFeedItemBvo> {

    /**
     * Layout ids double as view type values, which keeps the header and item types distinct.
     */
    private int TYPE_HEADER = R.layout.textview;
    private int TYPE_ITEM = R.layout.item_layout_mutual_main;

    public MutualArticleAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected n e(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    protected void a(p p, int postion, MixFeedItemBvo mutualItem) {
        bindArticleItem(p, postion, mutualItem);
    }

    protected void bindArticleItem(p p, int postion, MixFeedItemBvo feedItemBvo) {
        // Compared with TYPE_HEADER so that binding skips the header row.
        int lid = p.jD().gO();
        if(lid != TYPE_HEADER){
            final VoArticleDetail detail = feedItemBvo.getArticle();
            if (detail != null) {
                // The title is wrapped in quotation marks, so Hello becomes “Hello”.
                String title = "“" + detail.getTitle() + "”";
                ((TextView) p.cl(R.id.tv_ilmm_title)).setText("" + title);
                ((TextView) p.cl(R.id.tv_ilmm_desc)).setText(detail.getSummary());
                UserInfo userInfo = detail.getCreator();
                if(userInfo != null){
                    p.cl(R.id.tv_ilmm_name).setText(userInfo.getName());
                    ImageLoader.getInstance().displayImage(userInfo.getAvatar(), p.ck(R.id.riv_ilmm), ImageLoader.getIosAvatarOptions());
                }
                Map<String, String> map = detail.getData();
                if(map != null){
                    // The reply count comes from the string map under replyCount. When there is no
                    // map, the text is left as it was.
                    p.cl(R.id.tv_ilmm_number).setText(map.get("replyCount"));
                }
                // Any positive pin value shows the tv_ilmm_ding view, and zero or less hides it.
                if(detail.getPin() > 0){

                    p.cl(R.id.tv_ilmm_ding).setVisibility(View.VISIBLE);
                }else {
                    p.cl(R.id.tv_ilmm_ding).setVisibility(View.GONE);
                }
                List<MutualTagsBean> tagsBeen = detail.getTags();
                if(tagsBeen != null){
                    int size = tagsBeen.size();
                    // Shows the first tag whose isTag is 1 and stops, and each earlier
                    // non-matching tag hides the tag area. For [isTag 0, isTag 1 named X], the
                    // first pass hides the area and the second shows X. With a null or empty list,
                    // the area keeps its previous state.
                    for(int i=0; i< size;i ++){
                        MutualTagsBean bean = tagsBeen.get(i);
                        if(bean != null && bean.getIsTag() == 1){
                            p.cl(R.id.tv_ilmm_type).setText(bean.getName());
                            p.cj(R.id.ll_ilmm_type).setVisibility(View.VISIBLE);
                            break;
                        }else {
                            p.cl(R.id.tv_ilmm_type).setText("");
                            p.cj(R.id.ll_ilmm_type).setVisibility(View.GONE);
                        }
                    }
                }
            }
            // The answer view gets the article captured now, while the ask view's listener looks
            // the article up on click. Both call shareArticle.
            p.cj(R.id.ll_ilmm_answer).setOnClickListener(new ShareClickListener(this, detail, feedItemBvo));
            p.cj(R.id.ll_ilmm_ask).setOnClickListener(new AskClickListener(this, feedItemBvo));
        }
    }

    @Override
    public MixFeedItemBvo getItem(int position) {
        return getFeedItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    public MixFeedItemBvo getFeedItem(int position) {
        // Position 0 yields null. Position 3 reads data item 2, and with 5 data items getItemCount
        // reports 6.
        return position == 0 ? null : super.getItem(position - 1);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }



    void shareArticle(VoArticleDetail clipInfo) {
        if (mContext != null) {
            if (null != clipInfo) {
                if (null != mContext) {
                    List<ImageInfo> imageInfos = null;
                    ShareContent shareContent = null;
                    String description = "";
                    // Without social-share data, shareContent stays null and the description stays
                    // empty, and both are still passed to the dialog.
                    if (null != clipInfo && null != clipInfo.getSocialShare()) {
                        imageInfos = ShareContent.parseImageInfos(clipInfo
                                .getSocialShare().getImage());
                        // The share parameters take the social-share title, description and url,
                        // the article's id and item id, and the app's share settings.
                        shareContent = new ArticleShareParams("",
                                clipInfo.getSocialShare().getTitle(),
                                clipInfo.getId(), clipInfo.getItemId(), clipInfo
                                .getSocialShare().getDesc(), 0, clipInfo
                                .getSocialShare().getUrl(), imageInfos, null,
                                ZhiyueApplication.getInstance().getAppConfig().getShareSettings());

                        description = clipInfo.getSocialShare()
                                .getWeiboDesc();
                    }
                    // Only the first parsed image sets the share image, and the image-url provider
                    // turns its image id into a url.
                    if (null != imageInfos && !imageInfos.isEmpty()) {
                        ImageInfo imageInfo = imageInfos.get(0);
                        shareContent.setImageUrl(ZhiyueApplication.getInstance().getImageUrlProvider()
                                .getImageUrl(imageInfo.getImageId(),
                                        imageInfo));
                    }
                    ShareChannelProvider provider = null;
                    if (null == null) {
                        provider = new ShareChannelProvider(mContext);
                    }
                    // The dialog uses the provider's default channel list.
                    List<ShareChannel> channels = provider.getDefaultShareItems();
                    // The layout inflater comes from mContext cast to Activity, so the adapter
                    // needs an Activity context. The getWeiboDesc text goes in as the last
                    // argument.
                    ClickDialog.showShareDialog(ZhiyueApplication.getInstance(), mContext, (((Activity) mContext)
                                    .getLayoutInflater()),

                            channels, shareContent, 0, null, null,
                            1, false,
                            "", description);
                }
            }
        }
    }
}
