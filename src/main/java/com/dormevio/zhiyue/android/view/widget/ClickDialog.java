/*
 * Builds every dialog in code from plain views. createDialog makes a titleless white window with
 * the cancel rule, column gives the padded vertical root, addTitle and addButtons fill it, and
 * build ties these together and shows the result. The many public variants only fill in default
 * texts and flags before reaching build, showInput or the share panel. Button handlers are
 * ButtonClickListener instances, so dismissal comes before the caller's listener. Loading dialogs
 * are returned unshown; every other builder shows its dialog before returning.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.share.ShareChannel;

import java.util.List;

/**
 * The app's small dialogs: a title and a message with one or two buttons, a text input, a loading
 * spinner, a reward notice and the share panel. A button closes the dialog first, then its
 * listener (if any) gets the click. The left button is the cancel one, the right one confirms.
 */
public class ClickDialog {

    /** A dialog button's listener; the view is the button. */
    public interface ClickListener {
        void onClick(View v);
    }

    /** The text input's result, given when the confirm button is pressed. */
    public interface InputListener {
        void onLinkInput(View view, String text);
    }

    /**
     * Button texts used where the caller gives none: 确定 for confirm and 取消 for cancel.
     */
    static final String DEFAULT_OK = "确定";
    static final String DEFAULT_CANCEL = "取消";

    /** Confirm dialog with 确定 and 取消; listener gets 确定. */
    public static Dialog show(Context context, LayoutInflater inflater, String title, String message, ClickListener listener) {
        // Both texts are set and the dialog is cancelable, but no cancel listener is given, so 取消
        // only closes the dialog.
        return build(context, title, message, DEFAULT_OK, DEFAULT_CANCEL, true, listener, null);
    }

    /** One-button dialog: button text, whether back or a tap outside closes it. */
    public static Dialog show(Context context, LayoutInflater inflater, String title, String message, String buttonText,
                              boolean cancelable, ClickListener listener) {
        // A null cancel text gives the one-button form.
        return build(context, title, message, buttonText, null, cancelable, listener, null);
    }

    /**
     * One-button dialog. With closeOnClick false the button leaves the dialog open (for a notice
     * that must stay until the app acts).
     */
    public static Dialog show(Context context, LayoutInflater inflater, String title, String message, String buttonText,
                              boolean cancelable, boolean closeOnClick, ClickListener listener) {
        return build(context, title, message, buttonText, null, cancelable, closeOnClick, listener, null);
    }

    /** Two buttons: confirmText with confirm, 取消 with cancel. */
    public static Dialog show(Context context, LayoutInflater inflater, String title, String message, String confirmText,
                              ClickListener confirm, ClickListener cancel) {
        return build(context, title, message, confirmText, DEFAULT_CANCEL, true, confirm, cancel);
    }

    /** Two buttons without an inflater: 确定 with confirm, cancelText with cancel. */
    public static Dialog show(Context context, String title, String message, String cancelText, ClickListener confirm,
                              ClickListener cancel) {
        // Unlike the other two-button forms, the caller picks the cancel text here while confirm
        // keeps 确定.
        return build(context, title, message, DEFAULT_OK, cancelText, true, confirm, cancel);
    }

    /**
     * Same as the two-button show: confirmText on the right and 取消 on the left.
     */
    public static Dialog showClickDialog(Activity activity, LayoutInflater inflater, String title, String message,
                                         String confirmText, ClickListener confirm, ClickListener cancel) {
        return show(activity, inflater, title, message, confirmText, confirm, cancel);
    }

    /**
     * Every text and the cancel rule come from the caller.
     */
    public static Dialog showConfirmDialog(Context context, LayoutInflater inflater, String title, String message,
                                           String confirmText, String cancelText, boolean cancelable,
                                           ClickListener confirm, ClickListener cancel) {
        return build(context, title, message, confirmText, cancelText, cancelable, confirm, cancel);
    }

    /** Confirm with confirmText and 取消. */
    public static Dialog showConfirmDialog(Context context, LayoutInflater inflater, String title, String message,
                                           String confirmText, boolean cancelable, ClickListener confirm) {
        // No cancel listener is given, so 取消 only closes the dialog.
        return build(context, title, message, confirmText, DEFAULT_CANCEL, cancelable, confirm, null);
    }

    public static Dialog showConfirm(Context context, LayoutInflater inflater, String title, String message,
                                     String confirmText, boolean cancelable, ClickListener confirm) {
        return showConfirmDialog(context, inflater, title, message, confirmText, cancelable, confirm);
    }

    /**
     * Same result as the nine-argument showConfirmDialog and showTwoButtons.
     */
    public static Dialog showTwoButtonDialog(Context context, LayoutInflater inflater, String title, String message,
                                             String confirmText, String cancelText, boolean cancelable,
                                             ClickListener confirm, ClickListener cancel) {
        return build(context, title, message, confirmText, cancelText, cancelable, confirm, cancel);
    }

    public static Dialog showTwoButtons(Context context, LayoutInflater inflater, String title, String message,
                                        String confirmText, String cancelText, boolean cancelable,
                                        ClickListener confirm, ClickListener cancel) {
        return build(context, title, message, confirmText, cancelText, cancelable, confirm, cancel);
    }

    /**
     * With closeOnClick false, the dialog stays open after the button's listener runs.
     */
    public static Dialog showOneButtonDialog(Context context, LayoutInflater inflater, String title, String message,
                                             String buttonText, boolean cancelable, boolean closeOnClick,
                                             ClickListener listener) {
        return show(context, inflater, title, message, buttonText, cancelable, closeOnClick, listener);
    }

    /** One button, closing the dialog, then telling listener. */
    public static Dialog showOneButtonDialog(Context context, LayoutInflater inflater, String title, String message,
                                             String buttonText, boolean cancelable, ClickListener listener) {
        return show(context, inflater, title, message, buttonText, cancelable, listener);
    }

    /**
     * A text input with 确定 and 取消, prefilled with text. 确定 hands the trimmed text to
     * listener; cancel (may be null) gets 取消.
     */
    public static Dialog showInput(Activity activity, String title, String text, InputListener listener,
                                   ClickListener cancel) {
        // The field is single-line, so the input stays on one line and Enter adds no line break.
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        if (text != null) {
            input.setText(text);
            // The cursor goes after the prefilled text so typing appends to it; a null text leaves
            // the field empty.
            input.setSelection(text.length());
        }
        Dialog dialog = createDialog(activity, true);
        LinearLayout root = column(activity);
        addTitle(root, title);
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The confirm handler receives the dialog and the field itself rather than a copy of the
        // text, while cancel goes through ButtonClickListener like any other dialog.
        addButtons(dialog, root, DEFAULT_OK, DEFAULT_CANCEL, new InputConfirmListener(dialog, input, listener), cancel);
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }

    /** A spinner with the message of msgRes; the caller shows and dismisses it. */
    public static Dialog createLoadingDialog(Activity activity, LayoutInflater inflater, int msgRes) {
        // The dialog is not cancelable, so the back key and taps outside leave the spinner up
        // until the caller dismisses it.
        Dialog dialog = createDialog(activity, false);
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(activity, 16);
        row.setPadding(pad, pad, pad, pad);
        row.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        // msgRes is a string resource id, resolved by setText(int).
        text.setText(msgRes);
        text.setPadding(pad, 0, 0, 0);
        row.addView(text);
        dialog.setContentView(row);
        return dialog;
    }

    /**
     * Shows the spinner alone, with the same padding and no text.
     */
    public static Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = createDialog(activity, false);
        ProgressBar bar = new ProgressBar(activity);
        int pad = dp(activity, 16);
        bar.setPadding(pad, pad, pad, pad);
        dialog.setContentView(bar);
        return dialog;
    }

    /** The notice of a share reward: the experience and score gained, with one button. */
    public static Dialog showClaimReward(Activity activity, String buttonText, Object exp, Object score) {
        // For exp 10 and score 5 the message reads "经验+10  积分+5". With no listener, the button
        // only closes the notice.
        String message = "经验+" + exp + "  积分+" + score;
        return build(activity, "分享成功", message, buttonText, null, true, null, null);
    }

    /**
     * Binds the share panel's grid: each channel shares the content and closes the panel. The
     * share code (utils.share.ShareManagerPanel) provides it.
     */
    public interface SharePanel {
        void bind(Dialog dialog, GridView grid, Context app, Context context, List<ShareChannel> channels,
                  Object content, int shareScene, Object actionListener, Object dialogListener, int type,
                  String weiboText);
    }

    /**
     * Created on first use by sharePanel() and then kept in this static field. Code in this
     * package can assign another binder before the first share panel is shown.
     */
    static SharePanel sharePanel;

    static SharePanel sharePanel() {
        // Only a null field triggers creation, so a binder set earlier wins.
        if (sharePanel == null) {
            sharePanel = new com.dormevio.zhiyue.android.utils.share.ShareManagerPanel();
        }
        return sharePanel;
    }

    /**
     * The share panel: the channels in a grid; a tapped channel shares content (a ShareContent)
     * and closes the panel. app is the application (a ZhiyueApplication). actionListener (a
     * ShareManager.ActionMessageListener) hears the server's answer, dialogListener (a
     * ShareManager.OnShareDialogListener) the panel's end. With showExt the extra text is shown
     * above the grid.
     */
    public static Dialog show(Context app, Context context, LayoutInflater inflater, List<ShareChannel> channels,
                              Object content, int shareScene, Object actionListener, Object dialogListener, int type,
                              boolean showExt, String extText, String weiboText) {
        return show(app, context, inflater, channels, content, shareScene, actionListener, dialogListener, type, showExt,
                extText, null, weiboText);
    }

    public static Dialog show(Context app, Context context, LayoutInflater inflater, List<ShareChannel> channels,
                              Object content, int shareScene, Object actionListener, Object dialogListener, int type,
                              boolean showExt, CharSequence extText, String extUrl, String weiboText) {
        // The panel is cancelable, so the back key or a tap outside closes it as well as its 取消
        // button.
        Dialog dialog = createDialog(context, true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity anchors the panel to the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
        }
        LinearLayout root = column(context);
        // The extra text shows only when asked for and non-empty. extUrl, when set, goes on its
        // own line below it.
        if (showExt && !TextUtils.isEmpty(extText)) {
            TextView ext = new TextView(context);
            ext.setText(extUrl != null ? extText + "\n" + extUrl : extText);
            root.addView(ext);
        }
        GridView grid = new GridView(context);
        // Four channels per row.
        grid.setNumColumns(4);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The binder fills the grid and handles its taps; without a binder the grid stays empty
        // and only 取消 works.
        SharePanel panel = sharePanel();
        if (panel != null) {
            panel.bind(dialog, grid, app, context, channels, content, shareScene, actionListener, dialogListener, type,
                    weiboText);
        }
        Button cancel = new Button(context);
        cancel.setText(DEFAULT_CANCEL);
        // No listener is given, so 取消 only closes the panel.
        cancel.setOnClickListener(new ButtonClickListener(dialog, null, true));
        root.addView(cancel);
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }

    public static Dialog showShareDialog(Context app, Context context, LayoutInflater inflater,
                                         List<ShareChannel> channels, Object content, int shareScene,
                                         Object actionListener, Object dialogListener, int type, boolean showExt,
                                         String extText, String weiboText) {
        return show(app, context, inflater, channels, content, shareScene, actionListener, dialogListener, type, showExt,
                extText, weiboText);
    }

    public static Dialog showShareDialog(Context app, Context context, LayoutInflater inflater,
                                         List<ShareChannel> channels, Object content, int shareScene) {
        // Defaults for the short form: no listeners, type 1, no extra text and no Weibo text.
        return show(app, context, inflater, channels, content, shareScene, null, null, 1, false, null, null);
    }

    public static Dialog showShare(Context app, Context context, LayoutInflater inflater,
                                   List<ShareChannel> channels, Object content, int shareScene) {
        return showShareDialog(app, context, inflater, channels, content, shareScene);
    }

    /** Title, message and buttons; a null cancelText gives one button. Shown before it returns. */
    static Dialog build(Context context, String title, String message, String confirmText, String cancelText,
                        boolean cancelable, ClickListener confirm, ClickListener cancel) {
        // Here the confirm button always closes the dialog before its listener runs.
        return build(context, title, message, confirmText, cancelText, cancelable, true, confirm, cancel);
    }

    static Dialog build(Context context, String title, String message, String confirmText, String cancelText,
                        boolean cancelable, boolean closeOnConfirm, ClickListener confirm, ClickListener cancel) {
        Dialog dialog = createDialog(context, cancelable);
        LinearLayout root = column(context);
        addTitle(root, title);
        // A null or empty message adds no row, leaving only the title and buttons.
        if (!TextUtils.isEmpty(message)) {
            TextView msg = new TextView(context);
            msg.setText(message);
            msg.setGravity(Gravity.CENTER);
            int pad = dp(context, 8);
            msg.setPadding(0, pad, 0, pad);
            root.addView(msg);
        }
        // A null confirmText falls back to 确定. The confirm listener is wrapped so that
        // closeOnConfirm decides whether the dialog closes first.
        addButtons(dialog, root, confirmText != null ? confirmText : DEFAULT_OK, cancelText,
                new ButtonClickListener(dialog, confirm, closeOnConfirm), cancel);
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }

    static Dialog createDialog(Context context, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before content is added, so it is done here,
        // before any caller calls setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // A plain white background replaces the theme's window background.
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        // One flag governs both the back-key cancel and taps outside, so a dialog cannot allow one
        // without the other.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    static LinearLayout column(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 16);
        // 16dp padding on every side, converted through dp.
        root.setPadding(pad, pad, pad, pad);
        return root;
    }

    static void addTitle(LinearLayout root, String title) {
        // A null or empty title adds no view.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(root.getContext());
            titleView.setText(title);
            // 17 is in sp, the default unit of TextView.setTextSize.
            titleView.setTextSize(17);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
    }

    /**
     * The cancel button (when cancelText is set, closing the dialog and then telling cancel) on the
     * left, the confirm button (android.R.id.button1) running confirmAction on the right.
     */
    static void addButtons(Dialog dialog, LinearLayout root, String confirmText, String cancelText,
                           View.OnClickListener confirmAction, ClickListener cancel) {
        LinearLayout row = new LinearLayout(root.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Without cancelText no cancel button is made, and the confirm button fills the row alone.
        if (cancelText != null) {
            Button cancelButton = new Button(root.getContext());
            // The standard button ids let a caller find either button through dialog.findViewById.
            cancelButton.setId(android.R.id.button2);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(new ButtonClickListener(dialog, cancel, true));
            // Zero width with weight 1 makes the two buttons split the row equally.
            row.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        Button confirmButton = new Button(root.getContext());
        confirmButton.setId(android.R.id.button1);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(confirmAction);
        row.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(row);
    }

    static int dp(Context context, int dp) {
        // Rounds to the nearest pixel. Example: 16dp at density 1.33 is 21.28, plus 0.5 gives
        // 21.78, which is cast down to 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
