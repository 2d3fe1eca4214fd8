/*
 * Builds a vertical column of views in code from a JiaoyouItemsBean and shows itself from the
 * constructor, so creating it is enough to display it. Optional fields add their views only when
 * present. like() disables the button while setIsLike runs, then either dismisses or re-enables
 * the button and toasts.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.ToastHelper;

import java.io.IOException;
import java.util.List;

/**
 * Shows a dating profile as soon as it is made: the first picture, nickname, age and area, the
 * declaration and the tags. For someone the user has not liked yet (liked false) it offers a like
 * button, which tells the server and closes the dialog on success.
 */
public class DatingProfileDialog extends Dialog {

    final Activity activity;
    final JiaoyouItemsBean profile;
    Button likeButton;

    public DatingProfileDialog(Activity activity, JiaoyouItemsBean profile, boolean liked) {
        super(activity);
        this.activity = activity;
        this.profile = profile;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // pad is 16 dp in pixels, for example 32 px at density 2.0. It also sizes the cover at 12
        // × pad, which is 384 px square there.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);

        ImageView cover = new ImageView(activity);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(cover, new LinearLayout.LayoutParams(pad * 12, pad * 12));
        String imageId = profile.getImageId();
        if (!TextUtils.isEmpty(imageId)) {
            // imageId holds comma-separated ids and only the first is shown, so "a,b" shows "a".
            // An empty first entry, as in ",b", leaves the cover blank.
            String first = imageId.split(",")[0];
            if (!TextUtils.isEmpty(first)) {
                ImageLoader.getInstance().displayImage(first, cover, null);
            }
        }

        addText(layout, profile.getName());
        // Age is always shown, for example "25岁". The area is appended after a space only when it
        // is non-empty.
        String info = profile.getAge() + "岁";
        if (!TextUtils.isEmpty(profile.getArea())) {
            info += " " + profile.getArea();
        }
        addText(layout, info);
        if (!TextUtils.isEmpty(profile.getDescription())) {
            addText(layout, profile.getDescription());
        }
        List<JiaoYouTagsBean> tags = profile.getTags();
        if (tags != null && !tags.isEmpty()) {
            StringBuilder names = new StringBuilder();
            for (JiaoYouTagsBean tag : tags) {
                if (tag != null && !TextUtils.isEmpty(tag.getName())) {
                    // The separator goes before every name but the first, so tags A and B become
                    // "A · B". Null or nameless tags are skipped without leaving a gap.
                    names.append(names.length() > 0 ? " · " : "").append(tag.getName());
                }
            }
            // If every tag was skipped, the row is still added, empty.
            addText(layout, names.toString());
        }
        // likeButton stays null when liked is true, so like() can only be reached through this
        // button.
        if (!liked) {
            likeButton = new Button(activity);
            likeButton.setText("喜欢TA");
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    like();
                }
            });
            layout.addView(likeButton);
        }
        setContentView(layout);
        setCanceledOnTouchOutside(true);
        show();
    }

    private TextView addText(LinearLayout layout, String text) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        // Null becomes empty text, so every call still adds a row.
        view.setText(text == null ? "" : text);
        layout.addView(view);
        return view;
    }

    void like() {
        // The button is disabled before the request so repeated taps can't send more likes. Only
        // the failure branch turns it back on.
        likeButton.setEnabled(false);
        ZhiyueApplication.getInstance().api().setIsLike(activity, "1", profile.getId(),
                new com.okhttplib.a.e<ActionMessage>() {
                    @Override
                    public void onResponse(com.okhttplib.a_2 response) throws IOException {
                        super.onResponse(response);
                        // The data is read only when response.atg() holds. Otherwise message is
                        // null and the failure branch runs.
                        ActionMessage message = response.atg() ? (ActionMessage) response.getData() : null;
                        // Code 0 is the only success. Any other code, or no message, counts as
                        // failure.
                        if (message != null && message.getCode() == 0) {
                            dismiss();
                        } else {
                            likeButton.setEnabled(true);
                            // The toast appears only when the server sent text. Otherwise the only
                            // sign of failure is the re-enabled button.
                            if (message != null && !TextUtils.isEmpty(message.getMessage())) {
                                ToastHelper.showToast(activity, message.getMessage());
                            }
                        }
                    }

                    @Override
                    public Class<ActionMessage> parserResultBean() {
                        return ActionMessage.class;
                    }
                });
    }
}
