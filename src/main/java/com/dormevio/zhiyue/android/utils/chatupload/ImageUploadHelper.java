/*
 * Implements ImageUploader by handing the file path and picture size, unchanged, to the upload
 * manager that ZhiyueModel supplies. It returns the ActionMessage as it comes, whether the upload
 * succeeded or not, and turns only a null answer into an ApiException. Exceptions from the manager
 * go straight to the caller.
 */
package com.dormevio.zhiyue.android.utils.chatupload;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Uploads a post image through the model's Qiniu upload manager. The answer is the action message
 * of the upload: code 0 with the image's key as the message on success.
 */
public class ImageUploadHelper implements ImageUploader {

    final ZhiyueModel zhiyueModel;

    public ImageUploadHelper(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Narrows the interface's Object return to ActionMessage.
     */
    @Override
    public ActionMessage uploadImage(String filepath, int pictureSize)
            throws HttpException, ApiException, IOException, NetworkException {
        ActionMessage actionMessage = zhiyueModel.getQiniuUploadManager().upload(filepath, pictureSize);
        // No answer at all is an error, like ChatImageUploadTask treats it.
        if (actionMessage == null) {
            throw new ApiException("");
        }
        return actionMessage;
    }
}
