/*
 * Handles MiPush SDK callbacks, but only notification clicks and registration results lead to any
 * action; the other callbacks only record and log the content. A click that arrives while the
 * application's initState is below 1 is stored as a PendingClick in bindList, and a single
 * MiPushInitListener is registered with AnimationCallbacks to be told when init completes. After
 * init, a click either forwards its raw content to the application's AppHandler, when its extras
 * carry the from_app_self key, or is parsed as RongCloudMessage JSON, converted to a PushVO and
 * forwarded as JSON. A successful registration commits the token through ZhiyueModel and stores it
 * with the current time in settings.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.AnimationCallbacks;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.NumberParser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import io.rong.push.RongPushClient;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MiPushBroadcastReceiver extends PushMessageReceiver {
    /**
     * Content of the most recent message seen by any callback; every callback overwrites it, and
     * only the click path reads it back.
     */
    private String mMessage;
    private static final String TAG = "MiPushBroadcastReceiver";
    /**
     * Stays null until the first click that arrives before init; once it is set, it prevents a
     * second registration with AnimationCallbacks.
     */
    AnimationCallbacks.EmptyAnimationListener bindAppInitImp;
    /**
     * Clicks received before init, in arrival order; created lazily, and the copy-on-write list
     * lets the init listener iterate while new clicks are still being added.
     */
    CopyOnWriteArrayList<PendingClick> bindList;


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        Logger2.i(TAG, "onReceivePassThroughMessage:" + mMessage);
    }

    private static final String PUSH_MESSAGE_IS_FROM_SELF = "from_app_self";
    public static final int SEND_MESSAGE_TO_MAIN_THREAD = 0x01;

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        ZhiyueApplication app = ZhiyueApplication.getInstance();

        if (app.initState.get() < 1) {
            // app not initialized yet: queue the click until init completes
            Logger2.d(TAG, "mipush onNotificationMessageClicked < 1 ");
            if (bindList == null)
                bindList = new CopyOnWriteArrayList<>();
            if (bindAppInitImp == null) {
                bindAppInitImp = new MiPushInitListener(this);
                AnimationCallbacks.getInstance().addListener(bindAppInitImp);
            }
            bindList.add(new PendingClick(context, message));
        } else {
            mMessage = message.getContent();
            Logger2.i(TAG, "onNotificationMessageClicked:" + mMessage);
            // Missing or empty extras take the same path as extras without from_app_self, so the
            // content is treated as RongCloud JSON.
            if (message.getExtra() != null && message.getExtra().size() > 0) {
                Map<String, String> extMap = message.getExtra();
                if (extMap.containsKey(PUSH_MESSAGE_IS_FROM_SELF)) {
                    if (StringUtils.isNotBlank(mMessage)) {
                        // Self-originated content travels unchanged in obj; if the application has
                        // no handler yet, the click is dropped without error.
                        Message msg = Message.obtain();
                        msg.obj = mMessage;
                        ZhiyueApplication.AppHandler handler = ZhiyueApplication.instance.getAppHandler();
                        if (handler != null)
                            handler.sendMessage(msg);
                    }
                } else {
                    toRongCloud(mMessage);
                }
            } else {
                toRongCloud(mMessage);
            }
        }
    }

    /**
     * Keeps a deferred click's Context and message until init; as an inner class it also holds a
     * reference to this receiver.
     */
    class PendingClick {
        Context context;
        MiPushMessage message;

        PendingClick(Context context, MiPushMessage message) {
            this.context = context;
            this.message = message;
        }

        public Context getContext() {
            return context;
        }

        MiPushMessage getMessage() {
            return message;
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        Logger2.i(TAG, "onNotificationMessageArrived:" + mMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        Logger2.i(TAG, "onCommandResult:" + command);
    }

    /**
     * Acts only on the register command and logs every other command. The token is the first
     * command argument, so with no arguments cmdArg1 stays null and that null is still committed
     * and stored.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        Logger2.i(TAG, "onReceiveRegisterResult:" + command + "--code is " + message.getResultCode());
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = null;
        if (arguments != null && arguments.size() > 0) {
            cmdArg1 = arguments.get(0);
        }
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
                Calendar calendar = Calendar.getInstance();
                long curTime = calendar.getTimeInMillis();
                if (StringUtils.isNotBlank(cmdArg1)) {
                    Logger2.trace(TAG, cmdArg1);
                }
                // The commit runs synchronously and catches its own exceptions, so the token and
                // its timestamp are saved to settings whatever the commit's outcome.
                commitClientId(app.getZhiyueModel(), cmdArg1);
                app.getSettings().setPushToken(cmdArg1);
                app.getSettings().setPushTokenTime(curTime);
            } else {
                toInitOtherPush();
            }
        }
    }

    /**
     * Parses, converts and serializes in that order; a parse failure yields null and stops here,
     * and a serialization exception is printed, so in either case nothing reaches the handler.
     */
    private void toRongCloud(String mipushMessage) {
        RongCloudMessage rongCloudMessage = parseRongCloudMessage(mipushMessage);
        if (rongCloudMessage != null) {
            PushVO pushVO = rongCloudMessageToPushVO(rongCloudMessage);
            try {
                String json = JsonWriter.toJson(pushVO);
                if (StringUtils.isNotBlank(json)) {
                    Message msg = Message.obtain();
                    msg.obj = json;
                    ZhiyueApplication.AppHandler handler = ZhiyueApplication.instance.getAppHandler();
                    if (handler != null)
                        handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private RongCloudMessage parseRongCloudMessage(String mipushMessage) {
        RongCloudMessage rongCloudMessage = null;
        try {
            rongCloudMessage = JsonHelper.parseObjectWithMapper(JsonMapper.getMapper(), mipushMessage, RongCloudMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rongCloudMessage;
    }

    private void toInitOtherPush() {
    }

    /**
     * Clears the committed flag before the call; a null reply, a non-zero code or any exception
     * leads to toInitOtherPush, and only code 0 is logged as complete.
     */
    private void commitClientId(final ZhiyueModel model, final String clientId) {
        try {
            Logger2.trace(TAG, "is do commit xiaomi token");
            ZhiyueApplication.instance.setTokenCommitted(false);
            ActionMessage am = model.commitToken(clientId, "2");
            if (am != null) {
                int code = am.getCode();
                if (code != 0) {
                    toInitOtherPush();
                } else {
                    Logger2.trace(TAG, "is complete commit xiaomi token");
                }
            } else {
                toInitOtherPush();
            }

        } catch (Exception e) {
            e.printStackTrace();
            toInitOtherPush();
        }
    }

    /**
     * Builds a type-1 PushVO in which msg is the sender name and content joined by a colon, so
     * sender "sender" with content "hi" gives "sender:hi". aid is always 0, and an app id that is
     * not all digits leaves pid at 0.
     */
    private PushVO rongCloudMessageToPushVO(RongCloudMessage rongMessage) {
        ZhiyueApplication app = ZhiyueApplication.instance;
        int pid = 0;
        int aid = 0;
        long qmid;
        if (TextUtils.isDigitsOnly(app.getAppId()))
            pid = NumberParser.parseInt(app.getAppId());
        qmid = NumberParser.parseLong("1005");
        String msg = rongMessage.getSenderName() + ":" + rongMessage.getContent();
        String taskId = rongMessage.getSenderId();
        String articleContent = "";
        String conversationType = rongMessage.getConversationType();
        // For a numeric conversation type equal to GROUP's ordinal position in ConversationType,
        // taskid becomes the target id and articleContent becomes "group"; otherwise taskid stays
        // the sender id and articleContent stays empty.
        if (StringUtils.isNotBlank(conversationType) && TextUtils.isDigitsOnly(conversationType)) {
            if (Integer.valueOf(rongMessage.getConversationType()) == RongPushClient.ConversationType.GROUP.ordinal()) {
                articleContent = "group";
                taskId = rongMessage.getTargetId();
            }
        }
        String timestamp = String.valueOf(rongMessage.getTimestamp());

        PushVO v = new PushVO();
        v.setPid(pid);
        v.setAid(aid);
        v.setQmid(qmid);
        v.setMsg(msg);
        v.setType(1);
        v.setTaskid(taskId);
        v.setArticleContent(articleContent);
        v.setCt(timestamp);

        return v;
    }

}
