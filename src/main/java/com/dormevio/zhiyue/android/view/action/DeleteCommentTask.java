/*
 * Plugs a comment deletion into RemoveRequest: remove calls the API's comment-removal request with
 * the stored id, and start is another name for execute.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/** Deletes one of the user's comments on the server. */
public class DeleteCommentTask extends RemoveRequest {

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

    @Override
    ActionMessage remove() throws Exception {
        // The server's ActionMessage is returned as it is; RemoveRequest hands it, or the
        // exception, to the callback.
        return ZhiyueApplication.getInstance().getApi().userRemoveComment(commentId);
    }

    public void start(Callback callback) {
        execute(callback);
    }
}
