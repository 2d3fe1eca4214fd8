/*
 * Base for background tasks that produce a string map. Subclasses implement fetchMap, which runs
 * off the main thread inside queryMap, and the outcome reaches a MapCallback on the main thread.
 * onBegin fires before execution, and onResult fires afterwards with the map and any caught
 * exception.
 */
package com.dormevio.zhiyue.android.view.action;

import java.util.Map;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.apache.http.HttpException;

public abstract class MapTask extends BaseAsyncTask {

    class MapResult {
        Map<String, String> data;
        Exception error;
    }

    public interface MapCallback {
        void onResult(Exception e, Map<String, String> map);
        void onBegin();
    }

    MapCallback callback;

    @Override
    protected Object doInBackground(Object[] params) throws HttpException, ApiException {
        return queryMap((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((MapResult) result);
    }

    public MapTask setCallback(MapCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Does nothing beyond the superclass call when no callback is set; otherwise it passes error
     * and data exactly as queryMap left them.
     */
    protected void handleResult(MapResult result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result.error, result.data);
        }
    }

    /**
     * Any exception from fetchMap is captured into error instead of propagating, which leaves data
     * null.
     */
    protected MapResult queryMap(Void... params) {
        MapResult result = new MapResult();
        try {
            result.data = fetchMap();
        } catch (Exception e) {
            result.error = e;
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (null != callback) {
            callback.onBegin();
        }
    }

    protected abstract Map<String,String> fetchMap() throws Exception;

}
