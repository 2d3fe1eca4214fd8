package com.dormevio.zhiyue.android.utils.im;

/**
 * One item of a Customize3 card: its text and picture, and what a tap does (onTouchType) with
 * which data (onTouchData, an article link).
 */
public class Customize3ItemMeta {

    public static final int TOUCH_TYPE_DISABLE = 0;

    public static final int TOUCH_TYPE_LINK = 1;

    private String text;
    private String image;
    private int onTouchType;
    private String onTouchData;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getOnTouchType() {
        return onTouchType;
    }

    public void setOnTouchType(int onTouchType) {
        this.onTouchType = onTouchType;
    }

    public String getOnTouchData() {
        return onTouchData;
    }

    public void setOnTouchData(String onTouchData) {
        this.onTouchData = onTouchData;
    }
}
