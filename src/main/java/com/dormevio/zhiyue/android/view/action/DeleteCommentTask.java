package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Deletes one of the user's comments on the server. The answer (or the error) reaches the callback
 * on the main thread; a code of 0 means the comment is gone.
 */
public class DeleteCommentTask {

    public interface Callback {
        void handle(Exception e, ActionMessage actionMessage);
    }

    /**
     * The same callback under the name the article screens use.
     */
    public interface CommentDeleteListener extends Callback {
    }

    final ZhiyueModel zhiyueModel;

    final String commentId;

    public DeleteCommentTask(ZhiyueModel zhiyueModel, String commentId) {
        this.zhiyueModel = zhiyueModel;
        this.commentId = commentId;
    }

    public void execute(final Callback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage performAction() throws Exception {
                return ZhiyueApplication.getInstance().getApi().userRemoveComment(commentId);
            }
        }.setCallback(new ActionTask.ActionTaskCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, ActionMessage actionMessage) {
                if (callback != null) {
                    callback.handle(error, actionMessage);
                }
            }
        }).execute();
    }

    public void start(Callback callback) {
        execute(callback);
    }
}
