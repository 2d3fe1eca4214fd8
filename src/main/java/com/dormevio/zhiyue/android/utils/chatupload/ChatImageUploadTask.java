/*
 * Uploads a chat image in two steps. First the Qiniu upload manager stores the file and returns an
 * ActionMessage whose message carries the storage key. Then the API's sendImageMessage turns that
 * key, plus the stored next and taskId values, into a chat message. uploadImage delegates to
 * sendUploadedImage, so callers using the ImageUploader interface get the same MpMessageBvo back.
 */
package com.dormevio.zhiyue.android.utils.chatupload;

import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

import org.apache.http.HttpException;

public class ChatImageUploadTask implements ImageUploader {

    final ZhiyueApi api;
    final String next;
    final String taskId;
    final QiniuUploadManager qiniuUploadManager;

    @Override
    public Object uploadImage(String filepath, int pictureSize) throws HttpException, ApiException, IOException, NetworkException {
        return sendUploadedImage(filepath, pictureSize);
    }

    public ChatImageUploadTask(ZhiyueApi api,QiniuUploadManager qiniuUpload, String next, String taskId) {
        this.api = api;
        this.qiniuUploadManager = qiniuUpload;
        this.next = next;
        this.taskId = taskId;
    }

    public MpMessageBvo sendUploadedImage(String filepath, int pictureSize) throws HttpException, ApiException, IOException, NetworkException {

        // 上传图片（七牛）返回qnkey
        ActionMessage actionMessage = qiniuUploadManager.upload(filepath, pictureSize);
        Logger2.d("Qiniu", "uploaded image for chat");
        // A null upload result counts as a failure and is thrown as an ApiException with an empty
        // message.
        if (actionMessage == null) {
            ApiException ex = new ApiException("");
            throw ex;
        } else {
            // Success requires code 0 and a non-blank message, because that message is the key
            // passed to sendImageMessage. Any other result throws with the message text as the
            // error.
            if (actionMessage.getCode() == 0 && StringUtils.isNotBlank(actionMessage.getMessage())) {
                // 拿qnkey 构建chatImage消息dataMp
                MpMessageBvo mpMessageBvo = api.sendImageMessage(actionMessage.getMessage(), next, taskId);
                Logger2.d("Qiniu", "uploaded imageid for chat");
                return mpMessageBvo;
            } else {
                ApiException ex = new ApiException(actionMessage.getMessage());
                throw ex;
            }
        }
    }

}
