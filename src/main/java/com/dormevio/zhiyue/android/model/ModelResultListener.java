/*
 * Wraps a network answer in Result and delivers it to a ModelResultListener. callback builds the
 * object the api calls with the answer. That object reports which bean class and which container
 * class the body is read into, and it turns each answer into a Result for the listener.
 */
package com.dormevio.zhiyue.android.model;

import com.okhttplib.a.e;
import com.okhttplib.a_2;

/**
 * What a screen hands to the model's asynchronous account calls (as a lambda): it gets the
 * answer once the request is done, on the main thread.
 */
public interface ModelResultListener {

    void onResult(Result result);

    /** One answer: success() when the server answered, getData() the body read into the call's bean. */
    final class Result {
        private final a_2 info;

        /**
         * The constructor is package-private, so results come only from callback or from other
         * code in this package.
         */
        Result(a_2 info) {
            this.info = info;
        }

        public boolean success() {
            // A null answer counts as a failure; getData and getMessage then give null.
            return info != null && info.getRetCode() == a_2.SUCCESS;
        }

        public Object getData() {
            return info == null ? null : info.getData();
        }

        /** The message that tells what went wrong (or "OK"). */
        public String getMessage() {
            return info == null ? null : info.atk();
        }
    }

    /**
     * The HTTP callback for listener: the body is read into bean (a list of it when container is
     * List.class), then listener gets the result.
     */
    static <T> e<T> callback(final Class bean, final Class container, final ModelResultListener listener) {
        return new e<T>() {
            @Override
            public Class parserResultBean() {
                return bean;
            }

            @Override
            public Class parserResultListOrMap() {
                return container;
            }

            @Override
            public void onResponse(a_2 info) {
                // With a null listener the answer is dropped silently.
                if (listener != null) {
                    listener.onResult(new Result(info));
                }
            }
        };
    }
}
