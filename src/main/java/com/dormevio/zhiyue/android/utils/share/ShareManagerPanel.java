/*
 * Fills ClickDialog's share panel. It builds a ShareManager from the untyped arguments ClickDialog
 * passes, and the ShareManager binds the channels to the grid. A PanelCloseListener closes the
 * dialog when a channel reports that it has finished.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Dialog;
import android.content.Context;
import android.widget.GridView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

import java.util.List;

/**
 * The share panel of ClickDialog: a ShareManager for the content binds the channels to the grid,
 * and a used channel closes the panel. ClickDialog loads this class by name.
 */
public class ShareManagerPanel implements ClickDialog.SharePanel {

    @Override
    public void bind(Dialog dialog, GridView grid, Context app, Context context, List<ShareChannel> channels,
                     Object content, int shareScene, Object actionListener, Object dialogListener, int type,
                     String weiboText) {
        // The casts fix the contract with the caller: app must be a ZhiyueApplication, content a
        // ShareContent, and the two listeners the ShareManager interfaces. Any other type throws
        // ClassCastException here. Null listeners pass the casts.
        ShareManager manager = new ShareManager(context, (ZhiyueApplication) app, (ShareContent) content, shareScene,
                (ShareManager.ActionMessageListener) actionListener, (ShareManager.OnShareDialogListener) dialogListener,
                type, weiboText);
        // Each bind builds a new ShareManager, so nothing is shared between two panels.
        manager.bindGrid(grid, channels, new PanelCloseListener(dialog));
    }

    /** A channel of the share panel was used: the panel closes. */
    static class PanelCloseListener implements ShareManager.OnShareCompleteListener {
        final Dialog dialog;

        PanelCloseListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onComplete() {
            // The check means that a second completion, or one after the user already closed the
            // panel, does nothing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
