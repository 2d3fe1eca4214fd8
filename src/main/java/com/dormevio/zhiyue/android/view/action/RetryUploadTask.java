/*
 * Runs an upload supplied by an UploadWorker, making up to three attempts, and reports to an
 * optional UploadListener and then to the worker. Each attempt yields an ActionMessage. A code of
 * 0 or more counts as success, and only failures flagged as network errors are retried. The last
 * message and the success flag are kept in fields so onPostExecute can pass them to
 * worker.onResult.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.apache.http.HttpException;

public class RetryUploadTask extends BaseAsyncTask<Void, Void, Void> {
    ZhiyueApplication app;
    UploadWorker worker;
    UploadListener listener;
    ActionMessage actionMessage = null;
    boolean success = false;

    public RetryUploadTask(UploadWorker worker, UploadListener listener) {
        this.worker = worker;
        this.listener = listener;
        app = ZhiyueApplication.getInstance();
    }

    @Override
    protected Void doInBackground(Void... params) throws HttpException,
            ApiException {
        if (listener != null) {
            listener.onStart();
        }
        for (int i = 0; i < 3; i++) {
            try {
                // With no network, the worker is not called and a failure message with code -1 is
                // used for this attempt.
                if (app.getNetworkStatus().isNetworkAvailable()) {
                    actionMessage = worker.upload();
                } else {
                    actionMessage = new ActionMessage(-1, "无法连接到网络，请检查网络配置",
                            true);
                }
            } catch (HttpException e) {
                // Exceptions become failure messages: HttpException gives code -1, ApiException -2
                // and any RuntimeException -3.
                e.printStackTrace();
                actionMessage = new ActionMessage(-1, "网络错误", true);
            } catch (ApiException e) {
                e.printStackTrace();
                actionMessage = new ActionMessage(-2, "数据错误", true);
            } catch (RuntimeException e) {
                e.printStackTrace();
                actionMessage = new ActionMessage(-3, "未知错误", true);
            } finally {
                if (actionMessage == null) {
                    // If upload returned null, the attempt is treated as a failure with code -1.
                    actionMessage = new ActionMessage(-1, "上传失败", true);
                }
                // 上传成功,就终止循环
                success = handleResult(actionMessage);
                // 如果上传失败，且是由于网络错误造成的，则进行重试；否则终止循环
                if (!success && actionMessage.isNetworkError()) {
                    // For example, attempts that fail as network errors repeat until i reaches 3.
                    // A success or any other failure stops the loop at once.
                    continue;
                } else {
                    break;
                }
            }
        }

        if (!success) {
            if (listener != null) {
                listener.onFailure(actionMessage);
            }
        }
        return null;
    }

    private boolean handleResult(ActionMessage actionMessage) {
        boolean success = false;
        // Success means a non-null message with code >= 0. onSuccess fires here, and because the
        // loop stops on success it fires at most once per run.
        if (actionMessage != null && actionMessage.getCode() >= 0) {
            if (listener != null) {
                listener.onSuccess(actionMessage);
            }
            success = true;
        }
        return success;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The worker hears the outcome after every run, success or not, with the last attempt's
        // message.
        worker.onResult(success, actionMessage);
    }

    public interface UploadListener {
        void onStart();

        void onSuccess(ActionMessage actionMessage);

        void onFailure(ActionMessage actionMessage);
    }

    public interface UploadWorker {
        ActionMessage upload() throws HttpException, ApiException;

        void onResult(boolean success, ActionMessage actionMessage);
    }
}
