/*
 * Reports user clicks and traces to the server in the background through ZhiyueModel. Each public
 * send method builds a new task and executes it at once, and several shift their arguments into
 * other slots, so a caller's type often lands in num and num in articleId. BaseClickTask
 * subclasses call commitUserClick and hand either the returned message or the caught exception to
 * an optional ClickCallback. The QueryTask subclasses use commitUserClick1 or commitUserClick2
 * with a QueryCallback, and the SMS trace goes through an ActionTask with no callback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.view.action.QueryTask.QueryCallback;

public class UserClickHelper {

    /**
     * Sort choices for call clicks; getValue gives the negative number as text, such as "-3" for
     * TIMES, and sendCallClick sends it in the articleId slot.
     */
    public enum ListSortType {
        NEAR("-1"),
        NEW("-2"),
        TIMES("-3"),
        USED("-4"),
        recommend("-5");
        private String value;

        ListSortType(String s) {
            value = s;
        }

        public String getValue() {
            return value;
        }
    }

    final ZhiyueModel zhiyueModel;
    final ZhiyueApplication application;

    /**
     * Takes the model from the application once; every task in this class reads this zhiyueModel.
     */
    public UserClickHelper(ZhiyueApplication application) {
        this.application = application;
        this.zhiyueModel = application.getZhiyueModel();
    }

    // 消息提示操作如何上报
    public void notifyMessage(String type, String num, NotifyResultCode code) {
        // The report's type is always "MessageNotify" and its num is the code's ordinal as text,
        // so NOTIFICATION_CLICKED sends "7"; the caller's type and num fill the articleId and
        // imageId slots.
        new NotifyClickTask("MessageNotify", "" + code.ordinal(), type, num).execute();
    }

    /**
     * Carries one outcome from doInBackground to onPostExecute: result when the commit returned,
     * error when it threw.
     */
    class ClickResult {
        ActionMessage result;
        Exception error;
    }

    public static interface ClickCallback {
        void handle(Exception error, ActionMessage result);
    }

    /**
     * Runs loadActionMessage in doInBackground and passes the outcome to the callback in
     * onPostExecute; the four values are fixed at construction, so subclasses only choose which
     * commit call to make.
     */
    abstract class BaseClickTask extends BaseAsyncTask<Void, Void, ClickResult> {

        final String type, num, articleId, imageId;
        ClickCallback callback;

        protected BaseClickTask(String type, String num, String articleId, String imageId) {
            super();
            this.type = type;
            this.num = num;
            this.articleId = articleId;
            this.imageId = imageId;
        }

        /**
         * Returns the same task so a call can chain withCallback and execute; set it before
         * execute, because onPostExecute reads the field and skips the call when it is null.
         */
        public BaseClickTask withCallback(ClickCallback callback) {
            this.callback = callback;
            return this;
        }

        public abstract ActionMessage loadActionMessage() throws Exception;

        @Override
        protected void onPostExecute(ClickResult result) {
            super.onPostExecute(result);
            if (callback != null)
                callback.handle(result.error, result.result);
        }

        /**
         * Any Exception from loadActionMessage is stored in the result instead of escaping, so the
         * callback then sees error set and result null.
         */
        @Override
        protected ClickResult doInBackground(Void... voids) {
            ClickResult cr = new ClickResult();
            try {
                cr.result = loadActionMessage();
            } catch (Exception e) {
                cr.error = e;
            }
            return cr;
        }
    }

    /**
     * Created only by notifyMessage; sends the four fields unchanged to commitUserClick.
     */
    private class NotifyClickTask extends BaseClickTask {

        private NotifyClickTask(String type, String num, String articleId, String imageId) {
            super(type, num, articleId, imageId);
        }

        @Override
        public ActionMessage loadActionMessage() throws Exception {
            return zhiyueModel.commitUserClick(type, num, articleId, imageId);
        }
    }

    private class SpClickTask extends BaseClickTask {

        private SpClickTask(String type, String num, String articleId, String imageId) {
            super(type, num, articleId, imageId);
        }

        @Override
        public ActionMessage loadActionMessage() throws Exception {
            return zhiyueModel.commitUserClick(type, num, articleId, imageId);
        }
    }

    /**
     * Type is fixed to "sp": the caller's type goes into num, num into articleId, and imageId is
     * empty.
     */
    public void sendSpClick(String type, String num, ClickCallback callback) {
        new SpClickTask("sp", type, num, "").withCallback(callback).execute();
    }

    private class SpItemClickTask extends BaseClickTask {

        private SpItem spItem;
        private String listId;

        private SpItemClickTask(String type, String num, String articleId, String imageId, SpItem spItem, String listId) {
            super(type, num, articleId, imageId);
            this.spItem = spItem;
            this.listId = listId;
        }

        /**
         * Commits the click first; if that throws, the item's times is left alone and the error
         * reaches the callback.
         */
        @Override
        public ActionMessage loadActionMessage() throws Exception {
            ActionMessage actionMessage = zhiyueModel.commitUserClick(type, num, articleId, imageId);
            // The count is raised on the caller's SpItem object before saving, so it stays raised
            // even when the save below fails.
            spItem.setTimes(spItem.getTimes() + 1);
            try {
                // A non-blank listId saves through the list manager grabbed for that id; a blank
                // or null one saves through the liked manager. Save failures are swallowed, so the
                // callback still gets the committed message.
                if (StringUtils.isNotBlank(listId)) {
                    zhiyueModel.getSpManagers().getSpItemsManagers().grab(listId).updateItem(spItem);
                } else {
                    zhiyueModel.getSpManagers().getSpLikedManager().updateItem(spItem);
                }
            } catch (Exception ignored) {
            }

            return actionMessage;
        }
    }

    public void sendSpItemClick(String type, String num, String listId, SpItem spItem, ClickCallback callback) {
        new SpItemClickTask("sp", type, num, "", spItem, listId).withCallback(callback).execute();
    }

    /**
     * Sends clipId and entry as well; the four-argument constructor sets clipId to "" and the
     * five-argument one leaves entry null.
     */
    private class ClipClickTask extends BaseClickTask {

        private String entry;
        private String clipId;

        private ClipClickTask(String type, String num, String articleId, String imageId) {
            this(type, num, articleId, imageId, "");
        }

        private ClipClickTask(String type, String num, String articleId, String imageId, String clipId) {
            super(type, num, articleId, imageId);
            this.clipId = clipId;
        }

        private ClipClickTask(String type, String num, String articleId, String imageId, String clipId, String entry) {
            this(type, num, articleId, imageId, clipId);
            this.entry = entry;
        }

        @Override
        public ActionMessage loadActionMessage() throws Exception {
            return zhiyueModel.commitUserClick(type, num, articleId, imageId, clipId, entry);
        }
    }

    public void sendClipClickFull(String type, String num, String articleId, String imageId, String clipId, String entry, ClickCallback callback) {
        new ClipClickTask(type, num, articleId, imageId, clipId, entry).withCallback(callback).execute();
    }

    /**
     * The last string is sent as clipId; entry stays null.
     */
    public void sendClipClickWithEntry(String type, String num, String articleId, String imageId, String clipId, ClickCallback callback) {
        new ClipClickTask(type, num, articleId, imageId, clipId).withCallback(callback).execute();
    }

    public void sendClipClick(String type, String num, String articleId, String imageId, ClickCallback callback) {
        new ClipClickTask(type, num, articleId, imageId).withCallback(callback).execute();
    }

    /**
     * Sends only type, id and entry; the three-argument constructor leaves num, articleId and
     * imageId null, and loadActionMessage does not use them.
     */
    private class IdClickTask extends BaseClickTask {

        private String id;
        private String entry;

        private IdClickTask(String type, String id, String entry) {
            this(type, null, null, null, id, entry);
        }

        protected IdClickTask(String type, String num, String articleId, String imageId, String id, String entry) {
            super(type, num, articleId, imageId);
            this.id = id;
            this.entry = entry;
        }

        @Override
        public ActionMessage loadActionMessage() throws Exception {
            return zhiyueModel.commitUserClick(type, id, entry);
        }
    }

    public void sendChatClick(String id, ClickCallback callback) {
        // Reports a chat with type "chat", the given id, and entry "person".
        new IdClickTask("chat", id, "person").withCallback(callback).execute();
    }

    public void sendTelClick(String type, String num, String articleId, String imageId, String entry) {
        // Every argument moves one slot: "tel" becomes type, the caller's type goes to num, num to
        // articleId, articleId to imageId and imageId to clipId, while entry stays entry; no
        // callback is set.
        sendClipClickFull("tel", type, num, articleId, imageId, entry, null);
    }

    public void sendUrlClick(String type, String num) {
        // Sends "url" as type with the caller's type as num and num as articleId; imageId is null,
        // clipId "" and entry null.
        sendClipClick("url", type, num, null, null);
    }

    public void sendAddClick() {
        sendClipClick("add", "", "", "", null);
    }

    public void sendAddClickWithTag(String type, String tag) {
        // The tag travels as clipId, with empty articleId and imageId.
        sendClipClickWithEntry("add", type, "", "", tag, null);
    }

    public void sendAddClickDefault() {
        // Same as sendAddClickWithTag with an empty type and the fixed clipId "1026".
        sendClipClickWithEntry("add", "", "", "", "1026", null);
    }

    public void sendPostClick(String type, String num) {
        // Goes through commitUserClick1 rather than commitUserClick, with "post" as type, an empty
        // num, and the caller's type and num in the articleId and imageId slots.
        sendUserClick("post", "", type, num, null);
    }

    public void sendCheckTelClick(boolean isCheck, String type, String num) {
        // isCheck is sent as num, "1" for true and "0" for false.
        sendUserClick("checktel", isCheck ? "1" : "0", type, num, null);
    }

    /** A keyword subscription and the like: the same report as sendUserClick. */
    public void reportClick(String type, String num, String articleId, String imageId, QueryCallback<ActionMessage> callback) {
        sendUserClick(type, num, articleId, imageId, callback);
    }

    /** The post screen's submit: whether the phone is bound, with the post's channel and source. */
    public void trackSubmitClick(boolean isBind, String channelId, String source) {
        sendCheckTelClick(isBind, channelId, source);
    }

    /** A chat opened with the user (from a creator's card). */
    public void handleUserClick(String userId, ClickCallback callback) {
        sendChatClick(userId, callback);
    }

    public void sendCancelPostClick(int times, String type, String num) {
        // times is sent as decimal text in num, so 2 becomes "2".
        sendUserClick("cancelpost", "" + times, type, num, null);
    }

    public void sendCallClick(ListSortType sort) {
        // num is empty and the sort's value is the articleId, so NEAR sends "-1"; clipId is empty.
        sendClipClickWithEntry("call", "", sort.getValue(), "", "", null);
    }

    public void sendCallClickWithId(String id, String selectType) {
        // id becomes num and selectType becomes articleId.
        sendClipClickWithEntry("call", id, selectType, "", "", null);
    }

    /**
     * Builds a QueryTask that calls commitUserClick1 with the four values unchanged; the
     * QueryCallback is attached before execute.
     */
    public void sendUserClick(String type, String num, String articleId, String imageId, QueryCallback<ActionMessage> callback) {
        new UserClickQueryTask(type, num, articleId, imageId).setCallback(callback).execute();
    }

    private class UserClickQueryTask extends QueryTask<ActionMessage> {

        final String type, num, articleId, imageId;

        UserClickQueryTask(String type, String num, String articleId, String imageId) {
            super();
            this.type = type;
            this.num = num;
            this.articleId = articleId;
            this.imageId = imageId;
        }

        @Override
        protected void query(QueryResult result) throws Exception {
            result.result = zhiyueModel.commitUserClick1(type, num, articleId, imageId);
        }

    }

    /**
     * Same shape as sendUserClick, but the commit goes through commitUserClick2.
     */
    public void sendUserClickCommit(String type, String num, String articleId, String imageId, QueryCallback<ActionMessage> callback) {
        new UserClickCommitTask(type, num, articleId, imageId).setCallback(callback).execute();
    }

    private class UserClickCommitTask extends QueryTask<ActionMessage> {

        final String type, num, articleId, imageId;

        UserClickCommitTask(String type, String num, String articleId, String imageId) {
            super();
            this.type = type;
            this.num = num;
            this.articleId = articleId;
            this.imageId = imageId;
        }

        @Override
        protected void query(QueryResult result) throws Exception {
            result.result = zhiyueModel.commitUserClick2(type, num, articleId, imageId);
        }

    }

    /**
     * Adds entry as a fifth value to the commitUserClick1 call.
     */
    public void sendUserClickWithEntry(String type, String num, String articleId, String imageId, String entry, QueryCallback<ActionMessage> callback) {
        new UserClickQueryWithEntryTask(type, num, articleId, imageId, entry).setCallback(callback).execute();
    }

    private class UserClickQueryWithEntryTask extends QueryTask<ActionMessage> {
        final String type, num, articleId, imageId, entry;

        UserClickQueryWithEntryTask(String type, String num, String articleId, String imageId, String entry) {
            super();
            this.type = type;
            this.num = num;
            this.articleId = articleId;
            this.imageId = imageId;
            this.entry = entry;
        }

        @Override
        protected void query(QueryResult result) throws Exception {
            result.result = zhiyueModel.commitUserClick1(type, num, articleId, imageId, entry);
        }
    }

    /**
     * No callback is passed; the ActionTask calls traceSMS with the four values unchanged.
     */
    public void sendSmsTrace(String type, String num, String articleId, String imageId) {
        new SmsTraceTask(type, num, articleId, imageId).execute();
    }

    private class SmsTraceTask extends ActionTask {

        final String type, num, articleId, imageId;

        SmsTraceTask(String type, String num, String articleId, String imageId) {
            super();
            this.type = type;
            this.num = num;
            this.articleId = articleId;
            this.imageId = imageId;
        }

        @Override
        protected ActionMessage performAction() throws Exception {
            return zhiyueModel.traceSMS(type, num, articleId, imageId);
        }

    }

    /**
     * notifyMessage sends the ordinal, so each constant's position is the reported value:
     * NOTIFICATION is 0, NOTIFICATION_CLICKED 7, NULL_BUNDLE_PAYLOAD 21, and the two reserved
     * names sit at 8 and 9; inserting or reordering constants changes what is reported.
     */
    public static enum NotifyResultCode {
        NOTIFICATION, // 显示通知

        NOTIFICATION_INAPP, // 程序内通知

        IGNORED_FOR_INUSE, // 忽略（因为程序在使用）

        BAN_OK, // 已屏蔽

        PROCESSED_OK_ON_NEW_MESSAGE, // 处理完毕（新信息）

        PROCESSED_OK_WAKE_CHECKER, // 处理完毕（唤醒检查）

        NOTIFICATION_NIGHT, // 显示通知（夜间）

        NOTIFICATION_CLICKED, // 点击了通知

        PROCESSED_OK_RESERVED_8, // 保留

        PROCESSED_OK_RESERVED_9, // 保留

        IGNORED_FOR_MESSAGE_NULL, // 消息为空

        FAIL_PARSE_MESSAGE, // 解析消息失败

        IGNORED_WRONG_TYPE, // 忽略（消息类型错误）

        IGNORED_FOR_APPID, // 忽略（AppID不正确）

        ARTICLE_WRONG_ID,// 文章ID错误

        ARTICLE_GET_FAIL, // 获取文章失败

        ARTICLE_JSON_FAIL, // 文章JSON格式错误

        IGNORED_NOT_NEED_NOTIFY, // 忽略（不用显示通该通知）

        IGNORED_NOT_NEED_NOTIFY_NIGHT, // 忽略（不用显示通该通知，因为是夜间时间）

        OTHER_JSON_FAIL, // 其他类型JSON格式错误

        NULL_BUNDLE, // 空的消息内容

        NULL_BUNDLE_PAYLOAD // 空的消息包
    }

}
