/*
 * Forwards app usage, startup and error events to AnalyticsAgent. Each track method sends one
 * fixed event id, and some add a string label built from their arguments; lifecycle and error
 * calls pass straight through. init stores the application context in the static field. The track
 * methods that take no Context (provider and common IO exceptions, article make failures) read
 * that field, so init has to run first or they pass null as the context. trackQuery turns a load's
 * stage and options into one line and sends it as a feedLoadDetail event.
 */
package com.dormevio.zhiyue.android.utils.analytics;

import android.content.Context;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;

public class Analytics {

    /**
     * Shared by every context-less track method; it is null until init runs, and a later init call
     * replaces it.
     */
    static Context context;
    /**
     * Turns on both logging and debug mode of the agent. The application context of the argument
     * is stored in the class field.
     */
    public static void init(Context context) {
        // Storing the application context rather than the caller's keeps this static field from
        // holding an Activity after it is gone; a null argument throws NullPointerException here,
        // before either flag is set.
        Analytics.context = context.getApplicationContext();
        Analytics.setLogEnabled(true);
        Analytics.setDebugMode(true);
    }

    /**
     * Passes the flag straight to the agent; init turns it on, so pass false afterwards to turn it
     * off.
     */
    public static void setDebugMode(boolean debug) {
        AnalyticsAgent.setDebugMode(debug);
    }

    public static void setLogEnabled(boolean isDebug) {
        AnalyticsAgent.setLogEnabled(isDebug);
    }

    public static void onResume(Context context) {
        AnalyticsAgent.onResume(context);
    }

    public static void onPause(Context context) {
        AnalyticsAgent.onPause(context);
    }

    // 阅读文章
    public static void trackViewArticle(Context context) {
        AnalyticsAgent.onEvent(context, "viewArticle");
    }

    // 从文章中查看图片
    public static void trackViewArticleImage(Context context) {
        AnalyticsAgent.onEvent(context, "viewArticleImage");
    }

    // 点击“设置”
    public static void trackGoSetting(Context context) {
        AnalyticsAgent.onEvent(context, "goSetting");
    }

    // 点击“查看文章评论列表”
    public static void trackGoComment(Context context) {
        AnalyticsAgent.onEvent(context, "goComment");
    }

    // 点击“发表文章”
    public static void trackGoPost(Context context) {
        AnalyticsAgent.onEvent(context, "goPost");
    }

    // 发表文章时选择使用的图片
    public static void trackSelectPicture(Context context) {
        AnalyticsAgent.onEvent(context, "selectPicture");
    }

    // 发表文章时拍摄的图片
    public static void trackTakePicture(Context context) {
        AnalyticsAgent.onEvent(context, "takePicture");
    }

    // 设置字体大小
    public static void trackFontSize(Context context, String fontSize) {
        // The font size arrives as a ready-made label and is sent unchanged.
        AnalyticsAgent.onEvent(context, "setFontSize", fontSize);
    }

    // 点击“阅读亮度设置”
    public static void trackScreenBrightness(Context context) {
        AnalyticsAgent.onEvent(context, "setScreenBrightness");
    }

    // 清除缓存
    public static void trackClearCache(Context context, long size) {
        // Concatenating with an empty string turns the long into its decimal text, so a size of
        // 2048 is sent as the label 2048.
        AnalyticsAgent.onEvent(context, "clearCache", size + "");
    }

    // 设置自动分享
    public static void trackAutoShare(Context context, boolean cancel) {
        // The boolean becomes the label true or false, exactly as passed in.
        AnalyticsAgent.onEvent(context, "setAutoShare", cancel ? "true" : "false");
    }

    public static void trackCommitLikeFail(Context context) {
        AnalyticsAgent.onEvent(context, "commitLikeFail");
    }

    // 启动日志，启动异常
    public static void trackStartException(Context context, String pName) {
        // The startup exception and success events both carry pName as their label.
        AnalyticsAgent.onEvent(context, "startException", pName);
    }

    // 启动日志，启动成功
    public static void trackStartupSuccess(Context context, String pName) {
        AnalyticsAgent.onEvent(context, "startupSuccess", pName);
    }

    // 上报异常
    public static void reportError(Context context, Throwable error) {
        AnalyticsAgent.reportError(context, error);
    }

    public static void reportMessage(Context context, String message) {
        // Sends the text through the String overload of reportError, so plain messages go to the
        // same error report as Throwables.
        AnalyticsAgent.reportError(context, message);
    }

    // 上报ActivityStack
    public static void trackActivityStack(Context context, String activityStack) {
        // The stack arrives as one prebuilt string and is sent as the event label.
        AnalyticsAgent.onEvent(context, "activityStack", activityStack);
    }

    public static void onKillProcess(Context context) {
        AnalyticsAgent.onKillProcess(context);
    }

    //上报捕获的IOException日志
    public static void trackReadProviderIoException(String moudle) {
        // Uses the static context from init instead of a parameter, so callers that hold no
        // Context can still report.
        logReadProviderIoException(context, moudle);
    }

    public static void trackWriteProviderIoException(String msg) {
        logWriteProviderIoException(context, msg);
    }

    public static void logReadProviderIoException(Context context, String message) {
        AnalyticsAgent.onEvent(context, "readProviderIoException",message);
    }

    public static void logWriteProviderIoException(Context context, String message) {
        AnalyticsAgent.onEvent(context, "writeProviderIoException",message);
    }

    public static void trackDraftFailed(Context context, String msg) {
        AnalyticsAgent.onEvent(context, "draftFailed",msg);
    }

    public static void trackDraftSuccess(Context context, String msg) {
        AnalyticsAgent.onEvent(context, "draftSucess",msg);
    }

    public static void trackDraftRetry(Context context, String msg) {
        AnalyticsAgent.onEvent(context, "draftRetry",msg);
    }

    public static void logWriteCommonIoException(Context context, String message) {
        AnalyticsAgent.onEvent(context, "writeCommonIoException",message);
    }

    /**
     * Same pattern as the provider wrappers: the static context is filled in and the message
     * becomes the label.
     */
    public static void trackWriteCommonIoException(String msg) {
        logWriteCommonIoException(context, msg);
    }

    public static void logReadCommonIoException(Context context, String message) {
        AnalyticsAgent.onEvent(context, "readCommonIoException",message);
    }
    public static void trackUpdateApp(Context context, String message) {
        AnalyticsAgent.onEvent(context, "updateApp",message);
    }

    public static void trackReadCommonIoException(String msg) {
        logReadCommonIoException(context, msg);
    }

    public static void trackFeedLoad(Context context, String msg) {
        AnalyticsAgent.onEvent(context, "feedLoad",msg);
    }

    public static void trackQuery(Context context, String stage, CachedProvider.LoadOptions options) {
        // For stage success this yields query success: local remote with both flags set, query
        // success: local with a trailing space for local only, query success: remote for remote
        // only, and query success: with only a trailing space when neither flag is set.
        String feedLoadLog = "query " + stage + ": ";

        if (options.needLocal) feedLoadLog += "local ";
        if (options.needRemote) feedLoadLog += "remote";
        // Sent under the feedLoadDetail event, not feedLoad.
        Analytics.trackFeedLoadDetail(context, feedLoadLog);
        if ("success".equals(stage)) {
            if (options.needLocal && options.needRemote && options.mode == CachedProvider.LoadMode.REMOTE_FIRST) {
            }
        }
    }

    public static void trackFeedLoadDetail(Context context, String msg) {
        AnalyticsAgent.onEvent(context, "feedLoadDetail",msg);
    }

    public static void trackArticleMakeFailed(String articleid,  Exception exception) {
        // Reads the static context; the label reads like articleId 42 exception:timeout, a null
        // message appears as null, and a null exception throws NullPointerException.
        AnalyticsAgent.onEvent(context, "artcileMakeFailed","articleId "
                + articleid + " exception:" + exception.getMessage());
    }

    // 阅读社区
    public static void trackViewCommunity(Context context) {
        AnalyticsAgent.onEvent(context, "viewCommunity");
    }

    //应用启动相关日志
    public static void trackApplicationOnCreate(Context context){
        // These startup events carry no label, so only their ids tell the steps of application
        // start apart.
        AnalyticsAgent.onEvent(context, "applicationOnCreate");
    }

    public static void trackStartAppContextInit(Context context){
        AnalyticsAgent.onEvent(context, "startAppContextDoInitBackground");
    }

    public static void trackEndAppContextInit(Context context){
        AnalyticsAgent.onEvent(context, "endAppContextDoInitBackground");
    }

    public static void trackSplashDoEnd(Context context){
        AnalyticsAgent.onEvent(context, "splashDoEnd");
    }

    public static void trackApplicationOnCreateCheckJump(Context context){
        AnalyticsAgent.onEvent(context, "applicationOnCreateCheckJump");
    }

    public static void trackApplicationOnCreateReset(Context context){
        AnalyticsAgent.onEvent(context, "applicationOnCreateReset2App");
    }

    public static void trackEndAppContextOnCreate(Context context){
        AnalyticsAgent.onEvent(context, "endAppContextOnCreate");
    }

    public static void trackEndAppContextAfterBgInit(Context context){
        AnalyticsAgent.onEvent(context, "endAppContextAfterBgInit");
    }

    public static void trackApplicationOUIWait(Context context){
        AnalyticsAgent.onEvent(context, "applicationOUIwait");
    }
}
