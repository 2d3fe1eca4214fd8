/*
 * Uploads a file in two server steps. First it asks for an upload token and key, then it sends the
 * file with them and turns the host's answer into an ActionMessage. Failures that come back as
 * data rather than exceptions become code 1 with a short message. Network and API errors pass to
 * the caller.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.model.meta.image.QiniuUploadResult;
import org.apache.http.HttpException;

public class QiniuUploadManager {
    final ZhiyueModel model;

    public QiniuUploadManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * Uploads a picture to the image host with a token the server hands out. The answer's code
     * is 0 and its message the picture's key on success; else the code is 1.
     */
    public ActionMessage upload(String filePath, int pictureSize) throws HttpException, ApiException {
        QiniuMeta meta = model.getApi().getQiniuInfo();
        if (meta == null || meta.getToken() == null) {
            return new ActionMessage(1, "no upload token");
        }
        QiniuUploadResult result = model.getApi().uploadToQiniu(meta.getToken(), meta.getKey(), filePath);
        // A result with a null or empty key counts as a failed upload.
        if (result == null || result.getKey() == null || result.getKey().length() == 0) {
            return new ActionMessage(1, "upload failed");
        }
        return new ActionMessage(0, result.getKey());
    }
}
