/*
 * Works out pixel sizes for article list items from the screen width, the density and dimension
 * resources, all inside the constructor. The getters only return stored values, so an instance
 * reflects the display at construction time and must be rebuilt if the width changes. The
 * constructor derives, in order, two text widths, a three-across thumbnail cell with a capped 4:3
 * shape, the frame sizes inside that cell and a 16:9 content area.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.R;

public class ArticleItemMetrics {

    /**
     * 计算item的各项尺寸
     */
    public ArticleItemMetrics(Context context, DisplayMetrics metrics) {
        float density = metrics.density;//metrics.density 不同密度下的比例
        // Each text width reserves a fixed dp margin. At density 3 and 1080 px, short text gets
        // 1080 - 300 = 780 px and long text gets 1080 - 90 = 990 px.
        this.shortTextWidth = metrics.widthPixels - density * 100;
        this.longTextWidth = metrics.widthPixels - density * 30;
        Resources resources = context.getResources();
        this.v1ImgWidth = resources.getDimensionPixelSize(R.dimen.article_item_v1_img_width);
        this.v1ImgHeight = resources.getDimensionPixelSize(R.dimen.article_item_v1_img_height);
        this.v2ImgWidth = resources.getDimensionPixelSize(R.dimen.article_item_v2_img_width);
        this.v2ImgHeight = resources.getDimensionPixelSize(R.dimen.article_item_v2_img_height);

        int availibleWidth = (metrics.widthPixels
                - resources.getDimensionPixelSize(R.dimen.article_item_edge_size_x) * 2
                - resources.getDimensionPixelSize(R.dimen.article_item_frame_img_spacing) * 2
        );
        // Integer division drops the remainder, so 1000 px of available width gives a 333 px cell.
        this.itemWidth = availibleWidth / 3;//3排显示,左右各自留下间距
        this.itemHeight = (int) (this.itemWidth * 3 / 4f);//拉伸为4:3
        // If either side of the 4:3 cell is larger than 1.4 times the v2 image size, both sides
        // are replaced by the scaled v2 sizes. The capped cell therefore takes the v2 aspect ratio
        // rather than 4:3.
        if (this.itemWidth > (int) (this.v2ImgWidth * 1.4) || this.itemHeight > (int) (this.v2ImgHeight * 1.4)) {
            this.itemWidth = (int) (this.v2ImgWidth * 1.4);
            this.itemHeight = (int) (this.v2ImgHeight * 1.4);
        }
        this.framePaddingX = resources.getDimensionPixelSize(R.dimen.article_item_img_frame_padding) * 2;
        this.framePaddingY = resources.getDimensionPixelSize(R.dimen.article_item_img_frame_padding) * 2;

        // Both paddings come from the same resource doubled, so the frame is the cell shrunk by
        // the same amount on each side.
        this.frameWidth = this.itemWidth - framePaddingX;//去掉边框内边距后的宽度
        this.frameHeight = this.itemHeight - framePaddingY;//去掉边框内边距后的高度

        int paddingX = resources.getDimensionPixelSize(R.dimen.article_item_sptopic_item_padding_x);
        this.contentWidth = metrics.widthPixels - (paddingX + framePaddingX) * 2;
        // The height is computed in float and then truncated, so a 1000 px content width gives a
        // 562 px height.
        this.contentHeight = (int) (this.contentWidth / 16f * 9f);//内容区域长宽比
    }

    private float shortTextWidth;
    private float longTextWidth;
    private int v1ImgWidth;
    private int v1ImgHeight;
    private int v2ImgWidth;
    private int v2ImgHeight;
    private int frameWidth;
    private int frameHeight;
    private int itemWidth;
    private int itemHeight;
    private int framePaddingX;
    private int framePaddingY;
    private int contentWidth,contentHeight;

    public int getContentWidth(){
        return contentWidth;
    }

    public int getContentHeight(){
        return contentHeight;
    }

    public float getShortTextWidth() {
        return shortTextWidth;
    }

    public float getLongTextWidth() {
        return longTextWidth;
    }

    public int getV1ImgWidth() {
        return v1ImgWidth;
    }

    public int getV1ImgHeight() {
        return v1ImgHeight;
    }

    public int getV2ImgWidth() {
        return v2ImgWidth;
    }

    public int getV2ImgHeight() {
        return v2ImgHeight;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getFramePaddingX() {
        return framePaddingX;
    }

    public int getFramePaddingY() {
        return framePaddingY;
    }
}
