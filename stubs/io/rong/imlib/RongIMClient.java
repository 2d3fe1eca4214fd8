// Stand-in for the IM service client (io.rong.imlib): no IM server is reached here, so every call
// answers its callback with ErrorCode.IPC_DISCONNECT on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

public class RongIMClient {

    /**
     * Only four codes exist here, while the SDK's ErrorCode has many more, each carrying its own
     * numeric value.
     */
    public enum ErrorCode { UNKNOWN, IPC_DISCONNECT, NOT_CONNECTED, PARAMETER_ERROR }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Answers the callback that the IM service can't be reached. */
    public static <T> void notConnected(final ResultCallback<T> callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ErrorCode.IPC_DISCONNECT);
            }
        });
    }

    /** Sends a message to a conversation; here the service can't be reached. */
    public void sendMessage(io.rong.imlib.model.Conversation.ConversationType type, String targetId,
                            io.rong.imlib.model.MessageContent content, String pushContent, String pushData,
                            ResultCallback<io.rong.imlib.model.Message> callback) {
        notConnected(callback);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        notConnected(callback);
    }
}
