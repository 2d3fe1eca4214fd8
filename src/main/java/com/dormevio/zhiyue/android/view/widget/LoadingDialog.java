package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.image.ImageLoader;

/**
 * A small dialog over the screen. Made with a context alone it is a spinner for work in progress;
 * made with tips it shows the image (by id or URL, when given), the title and the tips of an
 * action that just happened, with a "知道了" that closes it. Back closes it in both forms.
 */
public class LoadingDialog extends Dialog {

    final String action;
    final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        this.action = null;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = row(context);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setText("处理中...");
        messageView.setPadding(pad(context), 0, 0, 0);
        root.addView(messageView);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog(Activity activity, String action, String image, String tips, String title) {
        super(activity);
        this.action = action;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = row(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(image)) {
            ImageView imageView = new ImageView(activity);
            int size = pad(activity) * 4;
            root.addView(imageView, new LinearLayout.LayoutParams(size, size));
            ImageLoader.getInstance().displayImage(imageView, image, size, size);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(17);
            root.addView(titleView);
        }
        messageView = new TextView(activity);
        messageView.setText(tips);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TipDialog.addCloseButton(this, root);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** The action the tips are about (null for the spinner). */
    public String getAction() {
        return action;
    }

    private static LinearLayout row(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        int p = pad(context);
        root.setPadding(p, p, p, p);
        return root;
    }

    private static int pad(Context context) {
        return (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
