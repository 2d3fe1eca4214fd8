/*
 * Static entry points that turn app events into statistics reports. The collect and trace methods
 * build underscore-joined strings that end with a user id, or "0" when there is none, then "_1_"
 * and the current time in milliseconds. They pass these strings to a new LikeService along with a
 * callback that only logs. Goods-entrance and L2 reports are sent only when the matching bit is
 * set in the application's statistic flag string. The execute and report methods wrap an
 * ActionFactory.Request in an ActionFactory and start it with an empty parameter array.
 * TraceAction, feed-view and talk reports each start their own task.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.action.ActionTask;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.dormevio.zhiyue.android.view.action.TraceActionTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class StatisticalUtil {
    public static String defaultShape = "square";

    /**
     * 采集推荐文章相关数据
     *
     * @param beanType
     * @param direction
     * @param article_id
     * @param gaps
     */
    public static void collectPushArticle(String beanType, String direction,
                                          String article_id, String gaps) {
        // Without a model nothing is sent, and no log line is written.
        if (ZhiyueApplication.instance.getZhiyueModel() != null) {
            Logger2.i("StatisticalUtil", "pushArticle");
            String uid = ZhiyueApplication.instance.getZhiyueModel().getUserId();
            String timestamp = String.valueOf(System.currentTimeMillis());
            String data;
            // Example: direction "up", article "42", empty uid gives "PUSH_up_42_0_1_<millis>". A
            // uid of "7" puts "7" where the "0" is.
            if (TextUtils.isEmpty(uid)) {
                data = "PUSH_" + direction + "_" + article_id
                        + "_0_1_" + timestamp;
            } else {
                data = "PUSH_" + direction + "_" + article_id
                        + "_" + uid + "_1_" + timestamp;
            }
            // Each call makes a new LikeService over the current model, and no instance is kept
            // between reports.
            LikeService ls = new LikeService(ZhiyueApplication.instance.getZhiyueModel());
            ls.collectPushArticle(beanType, data, gaps, new PushArticleCallback());
        }
    }

    /**
     * 采集支付日志
     *
     * @param kind
     * @param order_id
     * @param printer_id
     * @param success
     */
    public static void collectPayLog(String kind, String order_id,
                                     String printer_id, String success) {
        String uid = ZhiyueApplication.instance.getZhiyueModel().getUserId();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String data;
        // The order id, printer id and success text are inserted exactly as passed. Null arguments
        // appear as the text "null".
        if (TextUtils.isEmpty(uid)) {
            data = "ZFSB_" + order_id + "_" + printer_id + "_" + success + "_0_1_"
                    + timestamp;
        } else {
            data = "ZFSB_" + order_id + "_" + printer_id + "_" + success + "_"
                    + uid + "_1_" + timestamp;
        }
        LikeService ls = new LikeService(ZhiyueApplication.instance.getZhiyueModel());
        ls.collectPayLog(kind, data, new PayLogCallback());
    }

    /**
     * 判断字符串是否为数字
     *
     * @param value
     * @return
     */
    public static boolean isInteger(String value) {
        // Parsing is done only to test the value. Null, "", "1.5" or anything beyond the int range
        // make parseInt throw NumberFormatException, which gives false.
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void collectGoodsEntrance(String type, String address, String visitinfo,
                                            String feature, String feature_id) {
        // A null gaps value makes collectGoodsEntranceExtra fall through to its uid-based layout.
        collectGoodsEntranceExtra(type, address, visitinfo, feature, feature_id, null);
    }

    /**
     * 带标识
     *
     * @param flag
     * @return
     */
    public static boolean hasFlag(StatusFlag flag) {
        String flagStr = ZhiyueApplication.instance.getStatisticFlag();
        // The flag string must be non-blank and parse as an int. Otherwise, for example "abc" or
        // "", the result is false.
        if (StringUtils.isNotBlank(flagStr) && StatisticalUtil.isInteger(flagStr)) {
            int status = Integer.parseInt(flagStr);
            // Bit test against the enum value. With flag "3", GOOD (1) and L2 (2) both pass. With
            // "2", only L2 passes. Zero and negative values give false for every flag.
            if (status > 0 && (status & flag.getValue()) == flag.getValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 采集商品入口数据
     *
     * @param type
     * @param address
     * @param visitinfo
     * @param feature
     * @param feature_id
     * @param gaps       扩展内容
     */
    public static void collectGoodsEntranceExtra(String type, String address, String visitinfo,
                                                 String feature, String feature_id, String gaps) {
        if (hasFlag(StatusFlag.GOOD)) {
            String timestamp = String.valueOf(System.currentTimeMillis());
            String data;
            // When gaps is non-blank it takes the place of the user id, and the uid is not read.
            // Example: gaps "x" gives
            // "SPRK_<address>_<visitinfo>_<feature>_<feature_id>_x_1_<millis>".
            if (!StringUtils.isBlank(gaps)) {
                data = "SPRK_" + address + "_" + visitinfo + "_" + feature + "_" + feature_id + "_" + gaps
                        + "_1_" + timestamp;
            } else {
                String uid = ZhiyueApplication.instance.getZhiyueModel().getUserId();
                if (TextUtils.isEmpty(uid)) {
                    data = "SPRK_" + address + "_" + visitinfo + "_" + feature
                            + "_" + feature_id + "_0_1_" + timestamp;
                } else {
                    data = "SPRK_" + address + "_" + visitinfo + "_" + feature
                            + "_" + feature_id + "_" + uid + "_1_" + timestamp;
                }
            }
            LikeService ls = new LikeService(ZhiyueApplication.instance.getZhiyueModel());
            ls.collectTraceLog(type, data, new GoodsEntranceCallback());
        }
    }

    /**
     * 操作标识(L2)
     *
     * @param type
     * @param option
     */
    public static void traceOpL2(GrabType type, ActionKind option) {
        // The L2 bit is checked before the key is built, so the clock and user id are not read
        // when the flag is off.
        if (!hasFlag(StatusFlag.L2)) return;
        String data = buildL2Key(type, option);
        if (StringUtils.isNotBlank(data)) {
            LikeService ls = new LikeService(ZhiyueApplication.instance.getZhiyueModel());
            // Sent with type "2" through the same collectTraceLog path as the goods-entrance
            // report.
            ls.collectTraceLog("2", data, new TraceOpL2Callback());
        }
    }

    public static String buildL2Key(GrabType type, ActionKind option) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String uid = ZhiyueApplication.instance.getZhiyueModel().getUserId();
        // A blank or whitespace-only uid becomes "0", just like the empty-uid case in the other
        // builders.
        if (StringUtils.isBlank(uid)) {
            uid = "0";
        }
        // Example: GRAB, NEW and uid "7" give "L2_grab_new_0_7_1_<millis>". The type and option
        // values come from the enums below.
        String data = "L2_" + type.getValue() + "_" + option.getValue() + "_0_" + uid + "_1_"
                + timestamp;
        return data;
    }

    /**
     * 异步执行ActionFactory
     *
     * @param task
     */
    public static void executeActionFactory(ActionFactory.Request task) {
        // A null request is ignored without error.
        if (task != null) {
            ActionFactory actFactory = new ActionFactory(task,
                    ZhiyueApplication.instance.getZhiyueModel());
            Void[] params = new Void[0];
            //Asynctsk Instrumentation
            if (actFactory instanceof AsyncTask) {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) actFactory, params);
            } else {
                actFactory.execute(params);
            }
        }
    }

    public static void executeActionTask(ActionFactory.Request task) {
        // Same steps as executeActionFactory: a new ActionFactory over the current model, started
        // through the same instrumentation check.
        if (task != null) {
            ActionFactory actFactory = new ActionFactory(task,
                    ZhiyueApplication.instance.getZhiyueModel());
            Void[] params = new Void[0];

            //Asynctsk Instrumentation
            if (actFactory instanceof AsyncTask) {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) actFactory, params);
            } else {
                actFactory.execute(params);
            }
        }
    }


    /** Reports an item view (a tap that opens an article, video, topic, …). */
    public static void executeIvTask(ActionFactory.Request task) {
        // This and the other one-line methods down to recordClipAction pass the request straight
        // to executeActionFactory. None of them adds its own checks.
        executeActionFactory(task);
    }

    /** Reports an item use (share, entry, topic tap inside a feed item). */
    public static void executeIuTask(ActionFactory.Request task) {
        executeActionFactory(task);
    }

    public static void executeTask(ActionFactory.Request task) {
        executeActionFactory(task);
    }

    public static void executeTrackTask(ActionFactory.Request task) {
        executeActionFactory(task);
    }

    public static void executeStatTask(ActionFactory.Request task) {
        executeActionFactory(task);
    }

    public static void executeLogTask(ActionFactory.Request task) {
        executeActionFactory(task);
    }

    public static void executeEventTask(ActionFactory.Request task) {
        executeActionFactory(task);
    }

    public static void execute(ActionFactory.Request task) {
        executeActionFactory(task);
    }

    public static void report(ActionFactory.Request task) {
        executeActionFactory(task);
    }

    public static void submitEvent(ActionFactory.Request task) {
        executeActionFactory(task);
    }

    public static void recordClipAction(ActionFactory.Request task) {
        executeActionFactory(task);
    }

    /**
     * A tap in a feed, sent as a feed record: feed id and position, the item's type and id, and
     * the action ("2" for an image).
     */
    public static void trackFeedClick(String feedId, String position, String beanType, String id, String action) {
        // The argument names shift here: feedId goes in as recordFeedView's userId, and position
        // as its targetId.
        recordFeedView(feedId, position, beanType, id, action);
    }

    /**
     * 更新用户行为统计的时间戳
     *
     * @param traceAction
     */
    public static com.dormevio.zhiyue.android.utils.trace.TraceAction updateTraceAction(com.dormevio.zhiyue.android.utils.trace.TraceAction traceAction) {
        if (traceAction == null) {
            return null;
        }
        // The result is whatever the trace-action manager returns for the stamped action, and
        // callers use it in place of the object they passed in.
        return ZhiyueApplication.getInstance().getZhiyueModel().getTraceActionManager().upDataTraceActionStamp(traceAction);
    }

    /**
     * 发送用户行为统计
     *
     * @param traceAction
     */
    public static void sendTraceAction(com.dormevio.zhiyue.android.utils.trace.TraceAction traceAction) {
        if (traceAction != null) {
            // The stamped result replaces the local reference before the task is built, so the
            // task gets the updated object and not the one passed in.
            traceAction = StatisticalUtil.updateTraceAction(traceAction);
            TraceActionTask task = new TraceActionTask(traceAction, ZhiyueApplication.instance.getZhiyueModel());
            Void[] params = new Void[0];
            //Asynctsk Instrumentation
            if (task instanceof AsyncTask) {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
            } else {
                task.execute(params);
            }
        }
    }

    /**
     * 发送feed记录
     *
     * @param userId
     * @param targetId
     * @param beanType
     * @param id
     * @param action
     */
    public static void recordFeedView(String userId, String targetId, String beanType, String id, String action) {
        // Started with a plain execute and not the instrumentation branch used for ActionFactory
        // and TraceActionTask.
        new FeedViewTask(userId, targetId, beanType, id, action).execute(new Void[0]);
    }

    public static void openTalk(String articleId, String beanType) {
        ZhiyueApplication myApplication = ZhiyueApplication.getInstance();
        ZhiyueModel zm = myApplication.getZhiyueModel();
        if (zm != null) {
            String userId = zm.getUserId();
            // The article id is passed as the task's targetId and beanType as its talkTag. When
            // the model is null nothing is started.
            new OpenTalkTask(userId, articleId, beanType).execute(new Void[0]);

        }
    }

    /**
     * The string values are joined into L2 keys by buildL2Key, so changing one changes the
     * reported data.
     */
    public enum ActionKind {
        NEW("new"), WITHDRAW("withdraw"), CONTACT("contact");

        private String value;

        ActionKind(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GrabType {
        GRAB("grab");

        private String value;

        GrabType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each value is a single bit that hasFlag tests with AND. A new flag needs an unused bit, or
     * its test would overlap with an existing one.
     */
    public enum StatusFlag {
        GOOD(1), L2(2);

        private int value;

        StatusFlag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
