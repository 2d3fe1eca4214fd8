/*
 * Groups the coupon screens' background requests behind one object that holds the model.
 * CallbackTask is the shared shape: withCallback attaches a callback, onPreExecute calls onBegin,
 * and onPostExecute hands the result and getError() to the subclass's done. CouponListTask and
 * SingleCouponTask fix that shape for lists and for single coupons, and every concrete task is
 * built with this object passed in. uploadImages turns a list of image drafts into one joined
 * string of server paths.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.service.draft.ImageDraftUploader;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.utils.chatupload.ImageUploadHelper;

import java.io.IOException;
import java.util.List;

/**
 * Entry point for coupon requests: coupon lists (the shop's lists and the user's own), single
 * coupons (info, preview, verify, create, edit, customer side). Each method
 * builds a new task, attaches the callback and starts it. Results reach the caller only through
 * the callback, on the main thread.
 */
public class CouponTasks {

    final ZhiyueModel zhiyueModel;

    public CouponTasks(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** A callback that is told first that its request begins. */
    public interface BeginCallback {
        void onBegin();
    }

    public interface CouponListCallback extends BeginCallback {
        void onResult(Exception error, CouponItemMetas coupons, int count);
    }

    public interface SingleCouponCallback extends BeginCallback {
        void onResult(Exception error, CouponItemMeta coupon);
    }

    /**
     * What a list task gives: coupons and count keep what was assigned before an error.
     */
    public static class CouponListResult {
        public CouponItemMetas coupons;
        public int count;
    }

    /**
     * A request of these screens: the callback's onBegin before it, doInBackground on a pool
     * thread, then done() on the main thread with its result or the error it threw.
     * ContactLoader's tasks are of this kind too.
     */
    public abstract static class CallbackTask<T, C extends BeginCallback> extends BaseAsyncTask<Void, Void, T> {

        /**
         * Stays null unless withCallback is called. With no callback neither onBegin nor done
         * runs, so done never sees an error.
         */
        C callback;

        /**
         * Returns this so that creation, callback and execute chain in one expression, as every
         * starter method below does.
         */
        public CallbackTask<T, C> withCallback(C callback) {
            this.callback = callback;
            return this;
        }

        abstract void done(C callback, Exception error, T result);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (callback != null) {
                callback.onBegin();
            }
        }

        @Override
        protected void onPostExecute(T result) {
            super.onPostExecute(result);
            if (callback != null) {
                // The error comes from getError(), not from result, so done receives both and each
                // subclass decides what to pass on.
                done(callback, getError(), result);
            }
        }
    }

    /**
     * Base for the list tasks: a subclass fills the result in fillResult, in the background.
     */
    public abstract class CouponListTask extends CallbackTask<CouponListResult, CouponListCallback> {

        /**
         * One result object per task, filled in place. done reads this field rather than its
         * argument, so coupons and count assigned before fillResult threw still reach the
         * callback.
         */
        final CouponListResult result = new CouponListResult();

        protected abstract void fillResult(CouponListResult result) throws Exception;

        @Override
        protected CouponListResult doInBackground(Void... params) throws Exception {
            fillResult(result);
            return result;
        }

        @Override
        void done(CouponListCallback callback, Exception error, CouponListResult filled) {
            // Example: fillResult sets count to 12 and then throws. The callback gets the error,
            // the coupons set so far (or null) and 12.
            callback.onResult(error, result.coupons, result.count);
        }
    }

    /**
     * Base for the tasks that give one coupon: a subclass fetches it in fetchCoupon.
     */
    public abstract class SingleCouponTask extends CallbackTask<CouponItemMeta, SingleCouponCallback> {

        protected abstract CouponItemMeta fetchCoupon() throws Exception;

        @Override
        protected CouponItemMeta doInBackground(Void... params) throws Exception {
            return fetchCoupon();
        }

        @Override
        void done(SingleCouponCallback callback, Exception error, CouponItemMeta coupon) {
            callback.onResult(error, coupon);
        }
    }

    public void reloadCouponList(boolean clearFirst, String listKey, int status,
            CouponListCallback callback) {
        // Every starter builds a fresh task, since an AsyncTask can be executed only once; calling
        // a starter twice runs two separate requests.
        new ReloadCouponListTask(this, clearFirst, listKey, status).withCallback(callback).execute();
    }

    public void loadNewMyCoupons(int status, CouponListCallback callback) {
        new LoadNewMyCouponsTask(this, status).withCallback(callback).execute();
    }

    public void loadMoreMyCoupons(int status, CouponListCallback callback) {
        new LoadMoreMyCouponsTask(this, status).withCallback(callback).execute();
    }

    /**
     * This one goes through ActionTask and its ActionTaskCallback instead of CallbackTask, so its
     * result is an ActionMessage rather than a coupon.
     */
    public void removeCouponItem(String listKey, int status, String couponId,
            ActionTask.ActionTaskCallback callback) {
        new RemoveCouponItemTask(this, listKey, status, couponId).setCallback(callback).execute();
    }

    public void loadCouponInfo(String couponId, SingleCouponCallback callback) {
        new CouponInfoTask(this, couponId).withCallback(callback).execute();
    }

    public void previewCoupon(String couponId, SingleCouponCallback callback) {
        new PreviewCouponTask(this, couponId).withCallback(callback).execute();
    }

    public void verifyCoupon(String couponId, SingleCouponCallback callback) {
        new VerifyCouponTask(this, couponId).withCallback(callback).execute();
    }

    public void loadCustomerCoupon(String couponId, String customerId, String customerKey,
            SingleCouponCallback callback) {
        new CustomerCouponTask(this, couponId, customerId, customerKey).withCallback(callback)
                .execute();
    }

    public void updateCouponParam(String couponId, String name, String paramValue,
            SingleCouponCallback callback) {
        new UpdateCouponParamTask(this, couponId, name, paramValue).withCallback(callback).execute();
    }

    public void submitNewCoupon(String listKey, String title, List<ImageDraftImpl> items,
            String remark, String imageUrl, String extra, int total, String startTime,
            SingleCouponCallback callback) {
        new SubmitNewCouponTask(this, listKey, title, items, remark, imageUrl, extra, total,
                startTime).withCallback(callback).execute();
    }

    public void submitUpdateCoupon(String listKey, String couponId, String title,
            List<ImageDraftImpl> items, String remark, String imageUrl, String extra, int total,
            SingleCouponCallback callback) {
        new SubmitUpdateCouponTask(this, listKey, couponId, title, items, remark, imageUrl, extra,
                total).withCallback(callback).execute();
    }

    /**
     * One string of image paths joined with ";", in list order. Local images are uploaded first and
     * replaced by the path the server gives back; the others keep their path. A null or empty list
     * gives "". An upload that fails throws IOException and stops the rest.
     */
    String uploadImages(List items, DeviceInfo deviceInfo) throws IOException {
        StringBuilder images = new StringBuilder();
        // Example: a local draft A followed by a remote draft at path p gives "<server path of
        // A>;p". The separator goes before every item but the first.
        if (items == null) {
            return "";
        }
        for (Object item : items) {
            // Every element must be an ImageDraftImpl; the raw List is cast item by item.
            ImageDraftImpl image = (ImageDraftImpl) item;
            if (images.length() > 0) {
                images.append(';');
            }
            // A local draft blocks this thread for its upload. An IOException there ends the call
            // after earlier drafts were already uploaded.
            images.append(image.isLocal() ? uploadImage(image, deviceInfo) : image.getPath());
        }
        return images.toString();
    }

    String uploadImage(ImageDraftImpl image, DeviceInfo deviceInfo) throws IOException {
        // A draft with no path yields an empty segment rather than an error, so the joined string
        // can hold an empty entry such as "a;;b".
        if (image == null || image.getPath() == null) {
            return "";
        }
        // A new uploader is built for each image, given the device's images directory path and an
        // upload helper bound to this model.
        ImageDraftUploader uploader = new ImageDraftUploader(
                deviceInfo.getImagesDir().getAbsolutePath(), new ImageUploadHelper(zhiyueModel));
        ImagePostResult result = uploader.upload(image).postResult;
        // A code other than 0 counts as failure and the server's message becomes the IOException
        // text. A missing postResult gives an exception with no message.
        if (result == null || result.getActionMessage().getCode() != 0) {
            throw new IOException(result != null ? result.getActionMessage().getMessage() : null);
        }
        // On success the message field carries the uploaded image's path, which uploadImages joins
        // into its string.
        return result.getActionMessage().getMessage();
    }
}
