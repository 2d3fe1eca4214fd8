/*
 * Generic base for background queries. doInBackground checks connectivity, then calls the
 * subclass's query to fill a QueryResult. onPostExecute passes its exception, result and count to
 * a QueryCallback on the main thread. onBegin fires in onPreExecute, so the callback must be set
 * before execute. The helpers upload local image drafts and return either a semicolon-joined path
 * string or an indexed ImageStruct list for subclasses to send.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ImageStruct;
import com.dormevio.zhiyue.android.service.draft.ImageDraftUploader;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.utils.chatupload.ImageUploadHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class QueryTask<T> extends BaseAsyncTask<Void, T, QueryTask<T>.QueryResult> {

    QueryCallback callback;

    public QueryTask<T> setCallback(QueryCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onPostExecute(QueryTask<T>.QueryResult result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.handle(result.e, result.result, result.count);
        }
    }

    @Override
    protected QueryTask<T>.QueryResult doInBackground(Void... params) {
        QueryResult r = new QueryResult();
        try {
            // When offline, query is never called: the thrown RuntimeException is caught below and
            // reported as result.e with a null result.
            if (! ZhiyueApplication.getInstance().getNetworkHelper().isNetworkConnected()) {
                throw new RuntimeException("无法连接到网络，请检查网络配置");
            }
            query(r);
        } catch (Exception e) {
            // Every exception ends up here, so callers learn of failure only through the
            // callback's exception argument.
            r.e = e;
        }
        return r;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (null != callback) {
            callback.onBegin();
        }
    }

    /**
     * Returns null for null or empty input. Otherwise it returns one ImageStruct per image, with
     * positions 0, 1, 2 and so on in list order, and each local draft is replaced by its uploaded
     * path.
     */
    protected List<ImageStruct> uploadImagesForJson(List<ImageDraftImpl> images)
            throws IOException {
        List<ImageStruct> imageStructs = null;
        if (images != null && images.size() > 0) {
            imageStructs = new ArrayList<>();
            int index = 0;
            for (ImageDraftImpl image : images) {
                String path = image.isLocal() ? uploadImage(image,
                        ZhiyueApplication.getInstance().getZhiyueModel().getSystemManagers()) : image
                        .getPath();
                imageStructs.add(new ImageStruct(path, index++));
            }
        }
        return imageStructs;
    }

    /**
     * Returns an empty string for null or empty input. Otherwise paths are joined with ';'. For
     * example, a local draft uploaded as u and a remote path r give "u;r" once the trailing
     * separator is cut.
     */
    protected String uploadImages(List<ImageDraftImpl> images)
            throws IOException {
        String imageStr = "";
        if (images != null && images.size() > 0) {
            for (ImageDraftImpl image : images) {
                imageStr += image.isLocal() ? uploadImage(image, ZhiyueApplication.getInstance().getZhiyueModel().getSystemManagers()) : image.getPath();
                imageStr += ";";
            }
            if (imageStr.length() > 0) {
                imageStr = imageStr
                        .substring(0, imageStr.length() - 1);
            }
        }
        return imageStr;
    }

    protected String uploadImage(ImageDraftImpl image, DeviceInfo deviceInfo)
            throws IOException {
        String imageStr = "";
        // A null image or path uploads nothing and yields an empty string.
        if (image == null || image.getPath() == null) {
            return imageStr;
        }
        ImageDraftUploader uploader = new ImageDraftUploader(deviceInfo
                .getImagesDir().getAbsolutePath(), new ImageUploadHelper(
                (ZhiyueApplication.getInstance().getZhiyueModel())));
        ImagePostResult result = uploader.upload(image).postResult;
        // A missing post result or a non-zero code becomes an IOException carrying the server
        // message, which aborts the calling query.
        if (result == null || result.getActionMessage().getCode() != 0) {
            throw new IOException(result != null ? result.getActionMessage().getMessage() : null);
        }
        // On success, the action message text is used as the uploaded image path.
        imageStr = result.getActionMessage().getMessage();
        return imageStr;
    }

    protected abstract void query(QueryResult result) throws Exception;

    /**
     * Filled in by query. count stays 0 when the subclass leaves it unset.
     */
    public class QueryResult {
        public Exception e;
        public T result;
        public int count;
    }

    public interface QueryCallback<T> {
        void handle(Exception e, T result, int count);
        void onBegin();
    }
}
