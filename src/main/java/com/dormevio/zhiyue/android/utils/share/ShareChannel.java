/*
 * One tappable share target: an icon above a label, inflated from lay_share_item when constructed,
 * plus an integer type that selects the share action. The constructor sets every field before
 * calling layout, because layout reads context, iconResId and text. Subclasses that override
 * layout can rely on them too. getActionMsg pairs the type with the label.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

public class ShareChannel {

    View view;

    int iconResId;

    String text;

    Context context;

    /**
     * Passed through unchanged as ActionMsg.action and returned by getType.
     */
    int type;

    public ShareChannel(Context context, int iconResId, String text, int width, int height, int bottomMargin, int type) {
        this.iconResId = iconResId;
        this.text = text;
        this.context = context;
        this.type = type;
        layout(width, height, bottomMargin);
    }

    /**
     * Arguments are in dp and converted to px. Only the icon is sized and given the bottom margin;
     * the label keeps the params from the layout file.
     */
    protected void layout(int width, int height, int bottomMargin) {
        int widthPx = DisplayUtils.dp2px(context, width);
        int heightPx = DisplayUtils.dp2px(context, height);
        int bottomMarginPx = DisplayUtils.dp2px(context, bottomMargin);
        view = View.inflate(context, R.layout.lay_share_item, null);
        ImageView iv = (ImageView) view.findViewById(R.id.img_share_btn);
        TextView tv = (TextView) view.findViewById(R.id.text_share_btn);
        iv.setImageResource(iconResId);
        // The WRAP_CONTENT values are replaced right away by the pixel width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = widthPx;
        params.height = heightPx;
        params.setMargins(0, 0, 0, bottomMarginPx);
        iv.setLayoutParams(params);
        tv.setText(text);
    }

    public int getType() {
        return type;
    }

    /** What a tap on the channel does: the share action of its type, and its label. */
    public static class ActionMsg {
        public final int action;
        public final String text;

        public ActionMsg(int action, String text) {
            this.action = action;
            this.text = text;
        }
    }

    public ActionMsg getActionMsg() {
        return new ActionMsg(type, text);
    }

    public View getView() {
        return view;
    }
}
