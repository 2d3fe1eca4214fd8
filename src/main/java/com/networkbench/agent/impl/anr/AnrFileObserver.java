/*
 * Watches the ANR directory and, on the first event for a file whose name contains "trace",
 * gathers a snapshot of the hang into the shared RequestParams instance and hands it to
 * AnrReporter. onEvent stamps the time, stores all thread stacks sorted by ThreadOrderComparator,
 * starts LogcatCollector, saves the trace path to SharedPreferences and starts TracePathSaver,
 * then polls ActivityManager for the error message, reason, component and CPU figures before
 * calling saveAnr. The anrInfo field is shared with the two background threads, so log and trace
 * content may still be arriving after saveAnr returns. triggerCount limits each observer to one
 * capture.
 */
package com.networkbench.agent.impl.anr;

import android.Manifest.permission;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.FileObserver;
import android.os.Looper;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.AgentLoggerFactory;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.util.AppStateUtils;
import com.networkbench.agent.impl.util.AgentContextHolder;
import com.networkbench.agent.impl.util.FileUtils;
import com.networkbench.com.google.gson.JsonArray;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnrFileObserver extends FileObserver {
    /**
     * Assigned from RequestParams.getInstance() in onEvent and read by the LogcatCollector and
     * TracePathSaver threads; it stays null until the first trace event.
     */
    RequestParams anrInfo; //anr信息，包括日志，线程堆栈
    static AgentLogger log = AgentLoggerFactory.getLogger();
    private Context context;
    /**
     * 0 until the first trace event, then 1; nothing in this class resets it, so later trace
     * events return early.
     */
    private AtomicInteger triggerCount = new AtomicInteger(0);

    /***
     * CREATE(256)--------有 创建
     * DELETE(512)--------删除
     * ACCESS(1)----------文件被访问之后
     * CLOSE_WRITE(8)-----关闭打开写的文件之后
     * CLOSE_NOWRITE(16)--关闭只读文件之后
     * OPEN(32)-----------文件被打开之后
     * MODIFY(2)----------文件被修改之后
     * ALL_EVENTS(4095)---上面全部
     */
    public AnrFileObserver(String path, int mask) {
        super(path, mask);
    }

    /**
     * The context supplies preferences, the package name and the ActivityManager; reportErrorState
     * skips its work when it is null.
     */
    public AnrFileObserver(Context context, String path, int mask) {
        this(path, mask);
        this.context = context;
    }

    @Override
    public void onEvent(int event, String path) {
        // Events that carry no file name are ignored.
        if (path == null) {
            return;
        }
        if (!FileUtils.isEnabled(Harvest.isAnr_enabled()))
            return;

        // /data/anr/......
        final String tracePath = "/data/anr/" + path; //产生新的traces文件

        // Any name containing "trace" qualifies, e.g. "traces.txt" or "trace_01"; other names only
        // log an error.
        if (!tracePath.contains("trace")) { //取trace.txt文件

            log.e("not find trace.txt");

        } else { //发现anr立即生成crash数据
            // Checking and setting under one lock means that when two events arrive together, only
            // the first goes on to collect.
            synchronized (this) {
                if (triggerCount.get() != 0) {
                    return;
                }

                triggerCount.set(1);
            }

            log.info("FileObserver has find anr!");
            anrInfo = RequestParams.getInstance();
            AnrReporter reporter = AnrReporter.getInstance();

            // Without the shared params or the reporter, nothing is collected, but a pending
            // report is still sent if the app state allows it.
            if (anrInfo == null || reporter == null) {
                if (reporter != null && AppStateUtils.shouldReport(context)) {
                    reporter.report(null, null, 0); //一起出发anr情况
                }

                return;
            }

            try {

                // An earlier time is kept; otherwise epoch milliseconds are truncated to seconds,
                // e.g. 5,999 ms becomes 5.
                if (anrInfo.anrTime == 0) {
                    long seconds = TimeUnit.SECONDS.convert(System.currentTimeMillis(),
                            TimeUnit.MILLISECONDS);
                    anrInfo.setAnrTime(seconds);
                }

                // Stacks are taken synchronously here, while logcat lines and trace content are
                // filled in by background threads.
                collectThreadStacks(); //收集所用线程堆栈

                startLogcatThread(); //收集logcat

                recordTracePath(tracePath); //保存tracePath

                log.info("store tracefile finished");
                log.info("store stack finished");
                // This can block for about 60 s while polling ActivityManager, on the thread that
                // delivers FileObserver events.
                reportErrorState(context);
                reporter.saveAnr(anrInfo); //独立上报anr

                log.info("store all finished");
            } catch (Exception e) {
                log.d(e.getMessage());
            }

            // Runs even after an exception in the collection steps above.
            if (AppStateUtils.shouldReport(context)) {
                reporter.report(null, null, 0); //一起出发anr情况
            }

        }
    }


    // 收集所有线程堆栈
    private void collectThreadStacks() {
        // Compared by identity in the comparator so that the main thread sorts last.
        Thread mainThread = Looper.getMainLooper().getThread(); //获取主线程
        // 主线程排在最后，其余按名字倒序
        TreeMap<Thread, StackTraceElement[]> stackTrace = new TreeMap<Thread, StackTraceElement[]>(
                new ThreadOrderComparator(this, mainThread));
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            // getAllStackTraces can include threads with empty stacks; those are dropped, except
            // the main thread, which is kept even with none.
            if ((entry.getKey() == mainThread) || (entry.getValue().length > 0)) {
                stackTrace.put(entry.getKey(), entry.getValue()); //获取线程堆栈结构
            }
        }

        //记录堆栈数据
        RequestParams anrData = RequestParams.getInstance();
        // TreeMap iteration follows the comparator: other threads by name in descending order,
        // then the main thread.
        JsonArray jsonArray = anrData.toStackJson(stackTrace);//自定义格式记录存储堆栈信息
        anrData.setThreadStacks(jsonArray);

        /*** 打印预览 ***/
        log.info("anr all thread stack : " + jsonArray.toString());
    }

    //启动队列抓取log线程
    private void startLogcatThread() {
        try {
            // Runs on its own thread because reading logcat blocks until the buffer fills or the
            // stream ends.
            new Thread(new LogcatCollector(this)).start();//启动获取log线程
        } catch (Exception e) {
            log.info("pthreadcreate" + e);
        }
    }

    //当前时间戳，用于logcat每行前缀
    final String currentTimestamp() {
        // Millisecond precision in the default time zone; LogcatCollector appends the log line
        // directly after it, with no separator.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }


    private void reportErrorState(Context context) {

        if (null == context) return;

        try {
            // 1000 * 60 ms gives 120 polls of 500 ms in findErrorStateInfo.
            ActivityManager.ProcessErrorStateInfo processErrorState = findErrorStateInfo(
                    context, 1000 * 60);

            if (null == processErrorState) {
                log.d("can not find processErrorState");
                return;
            }

            int pid = android.os.Process.myPid();
            // The first not-responding entry may belong to another process, so details are taken
            // only when its pid is this process.
            if (processErrorState.pid == pid) {
                String longMsg = processErrorState.longMsg;
                String shortMsg = processErrorState.shortMsg;

                anrInfo.setLongMsg(longMsg);
                anrInfo.setShortMsg(shortMsg);

                log.info("anr AnrTypestr" + anrInfo.getAnrType());
                log.info("anr anrmessage" + anrInfo.getAnrMessage());
                // Runs after the raw messages are stored, so those messages are kept even if
                // parsing fails.
                extractAnrDetails(longMsg, anrInfo);
            }

        } catch (Exception e) {
            log.d(e.getMessage());
        }
    }


    /***
     * 将trace路径写入SharedPreferences，并异步读取trace内容
     * @param traceFile
     */
    public void recordTracePath(String traceFile) {
        // From API 16 on, without READ_EXTERNAL_STORAGE the path is neither stored nor read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //Android4.1 以后需要读存储权限
            if (!hasStoragePermission()) {
                log.info("java.io.FileNotFoundException: /data/anr/traces.txt: open failed: EACCES (Permission denied)");
                return;
            }
        }

        SharedPreferences prefs = FileUtils
                .getSharedPreferences(context, AgentContextHolder.getPreferencesName(context.getPackageName()));
        if (prefs != null) {
            // commit() writes synchronously, so the path is persisted before the reader thread
            // starts.
            prefs.edit().putString("NBSAppAgent_tracePath", traceFile).commit();
            // tracePath已经写完之后，读取tracePath的内容
            new Thread(new TracePathSaver(this, traceFile)).start();
        }
    }

    /**
     * Polls every 500 ms. A timeout of 60000 gives waitAnrTime 120, and because of polls++ < 120
     * the loop body runs 121 times, about 60.5 s at worst. It returns the first NOT_RESPONDING
     * entry of any process, and an interrupted sleep only logs and keeps polling.
     */
    protected ActivityManager.ProcessErrorStateInfo findErrorStateInfo(Context context, long timeout) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        long waitAnrTime = timeout / 500;
        int polls = 0;
        //每500ms轮询一次，直到超时
        do {
            List<ActivityManager.ProcessErrorStateInfo> processErrorStateInfoList = activityManager
                    .getProcessesInErrorState();
            if (processErrorStateInfoList != null) {
                // Check if any ANR error is reported among them.
                for (ActivityManager.ProcessErrorStateInfo info : processErrorStateInfoList) {
                    if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        return info;
                    }
                }
            }

            try {
                Thread.sleep(500);
            } catch (Exception e) {
                log.d("geteErrorStateInfo e = " + e);
            }
        } while (polls++ < waitAnrTime);
        return null;
    }


    private static boolean matchesPattern(Pattern pattern, String string) throws IOException {

        // Returns false for a null pattern or string; matches() requires the whole string to
        // match, not a substring.
        return (string != null && pattern != null && pattern.matcher(string).matches());

    }

    private void extractAnrDetails(String longMsg, RequestParams anrInfo) {

        String appPkgName = context.getPackageName();
        // The package name is inserted unescaped, so its dots match any character; group 2 is the
        // part after "/", e.g. "pkg/.Main)\n" gives ".Main".
        String anrObjStr = "(" + appPkgName + "/([A-Za-z0-9_.$]*)\\){0,1}[\n\\s:]{1,3})";
        try {
            Pattern p = Pattern.compile(anrObjStr);
            Matcher result = p.matcher(longMsg);
            if (result.find()) {
                anrInfo.setAnrObject(result.group(2));
            }
            // Group 1 is the rest of the first reason line, e.g. "Reason: Input dispatching timed
            // out\n" gives "Input dispatching timed out".
            String anrTypeStr = "[Rr]eason: (.*)\n";
            p = Pattern.compile(anrTypeStr);
            result = p.matcher(longMsg);
            if (result.find()) {
                anrInfo.setReason(result.group(1));
            }

            // Takes the first percentage on the line after a "CPU usage ... ago" header, up to
            // five digit or dot characters, e.g. "  45.2% TOTAL" gives 45.
            String anrCpuAgo = "(CPU usage.*ago.*\n\\s*([0-9.]{0,5})%)";
            anrInfo.setCpuBefore(parseCpuUsage(anrCpuAgo, longMsg));

            String anrCpuLater = "(CPU usage.*later.*\n\\s*([0-9.]{0,5})%)";
            anrInfo.setCpuAfter(parseCpuUsage(anrCpuLater, longMsg));

        } catch (Exception e) {
            log.d("patternFilter anr object or anr reason failed!");
        }
    }

    /**
     * Returns 0 when nothing matches or group 2 does not parse; because {0,5} allows an empty
     * group, "%" alone gives parseDouble("") and therefore 0. Fractions are truncated, so 99.9
     * gives 99.
     */
    private int parseCpuUsage(String patternStr, String matcherStr) {
        int result = 0;
        Pattern p = Pattern.compile(patternStr);
        Matcher m = p.matcher(matcherStr);
        if (m.find()) {
            try {
                result = (int) Double.parseDouble(m.group(2));
            } catch (Exception e) {
                log.d("parse cpu before error");
            }
        }

        return result;
    }

    private boolean hasStoragePermission() {
        // Uses the holder's context rather than the field, so the check does not depend on what
        // the constructor received.
        Context context = AgentContextHolder.getInstance().getContext();
        PackageManager pm = context.getPackageManager();
        int res = pm.checkPermission(permission.READ_EXTERNAL_STORAGE, context.getPackageName());
        return (res == PackageManager.PERMISSION_GRANTED);
    }
}
