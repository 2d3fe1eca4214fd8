/*
 * Background task that downloads the full-size file for one viewer image through Glide's download
 * cache, then hands it to the viewer. loadFile fetches the file off the UI thread. onFileLoaded
 * runs on the UI thread, records the local path on the item and asks the viewer to show and then
 * load that position.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;

import java.io.File;

import org.apache.http.HttpException;

class ImageFileLoadTask extends BaseAsyncTask {
    final ImgViewerActivity.ImageHolder holder;
    final ImgViewerIntents.ImageItem item;
    final int position;

    ImageFileLoadTask(ImgViewerActivity.ImageHolder imageHolder, ImgViewerIntents.ImageItem imageItem, int i) {
        this.holder = imageHolder;
        this.item = imageItem;
        this.position = i;
    }

    @Override
    protected Object doInBackground(Object[] params) throws HttpException, ApiException {
        return loadFile((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onFileLoaded((File) result);
    }

    protected File loadFile(String... url) {
        File file = null;
        // No download starts once the viewer is gone or finishing. Any exception from the blocking
        // get is swallowed, and the result is null.
        if (!(this.holder.viewer == null || this.holder.viewer.isFinishing())) {
            try {
                // Download the image at its original size
                file = (File) com.bumptech.glide.Glide.with(this.holder.viewer).load(this.item.img).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception e) {
            }
        }
        return file;
    }

    protected void onFileLoaded(File result) {
        super.onPostExecute(result);
        // A null file leaves the item untouched, so the viewer keeps whatever it already shows.
        if (this.holder.viewer != null && !this.holder.viewer.isFinishing() && result != null) {
            this.item.path = result.getAbsolutePath();
            this.holder.viewer.showImage(this.position, this.item);
            this.holder.viewer.loadImage(this.position, this.item);
        }
    }
}
