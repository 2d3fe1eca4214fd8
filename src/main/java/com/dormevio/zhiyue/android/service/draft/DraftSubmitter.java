/*
 * Uploads a draft's images and collects their server ids into public fields that the caller reads
 * afterwards: DraftUploadService.post reads uploadedImages and DraftUploader reads imageIds.
 * Callers make a new instance per post, since the fields keep only the last successful call. One
 * ImageDraftUploader is made on first need and reused for all local images of the call.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.chatupload.ImageUploadHelper;

import java.util.List;

import org.apache.http.HttpException;

/**
 * Uploads the images of a draft before the draft itself is sent. Local images are uploaded one by
 * one; the others keep their path. On success the methods give null and the image ids, joined
 * with ",", stand in uploadedImages (and resultMessage), empty slots (null or no path) left out;
 * imageIds keeps a field per slot, empty for an empty one ("a,,b"); on the first failure they give
 * the failed upload's message (code -1 when the server sent none) and stop.
 */
public class DraftSubmitter {

    public static final String SEPARATOR = ",";

    /**
     * Left unchanged by a failed call, since all three fields are assigned only after the loop
     * ends.
     */
    public String uploadedImages = "";

    public String imageIds = "";

    public String resultMessage = "";

    public ActionMessage uploadImages(ZhiyueModel zhiyueModel, List<ImageDraftImpl> images)
            throws HttpException, ApiException {
        StringBuilder ids = new StringBuilder();
        StringBuilder slots = new StringBuilder();
        if (images != null) {
            ImageDraftUploader uploader = null;
            for (ImageDraftImpl image : images) {
                // Each slot adds a separator first, empty or not, and the leading one is cut off
                // at the end. For example, a local upload giving id x, then null, then a remote
                // path p build slots ",x,,p", so imageIds is "x,,p" while uploadedImages is "x,p".
                slots.append(SEPARATOR);
                if (image == null || image.getPath() == null) {
                    continue;
                }
                String id;
                if (image.isLocal()) {
                    if (uploader == null) {
                        uploader = new ImageDraftUploader(zhiyueModel.getSystemManagers()
                                .getImagesDir().getAbsolutePath(), new ImageUploadHelper(zhiyueModel));
                    }
                    ImageDraftUploader.UploadResult result = uploader.upload(image);
                    ImagePostResult postResult = result.postResult;
                    if (postResult == null || postResult.getActionMessage() == null) {
                        String reason = result.error != null && result.error.getMessage() != null
                                ? result.error.getMessage() : "图片上传失败";
                        return new ActionMessage(-1, reason);
                    }
                    ActionMessage am = postResult.getActionMessage();
                    // A zero code with a blank message is also returned as it is, since it gives
                    // no id to use.
                    if (am.getCode() != 0 || StringUtils.isBlank(am.getMessage())) {
                        return am;
                    }
                    id = am.getMessage();
                } else {
                    // Non-local images are already on the server, so their path is sent as the id.
                    id = image.getPath();
                }
                if (ids.length() > 0) {
                    ids.append(SEPARATOR);
                }
                ids.append(id);
                slots.append(id);
            }
        }
        uploadedImages = ids.toString();
        imageIds = slots.length() > 0 ? slots.substring(1) : "";
        resultMessage = uploadedImages;
        return null;
    }

    /**
     * Uploads the images of the list (a List of ImageDraftImpl) as uploadImages does.
     */
    @SuppressWarnings("unchecked")
    public ActionMessage submit(ZhiyueModel zhiyueModel, List drafts)
            throws HttpException, ApiException {
        // The cast is unchecked, so a list holding other element types fails with
        // ClassCastException only when the loop reads an element.
        return uploadImages(zhiyueModel, (List<ImageDraftImpl>) drafts);
    }
}
