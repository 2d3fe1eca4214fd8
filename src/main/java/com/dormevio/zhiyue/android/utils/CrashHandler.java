/*
 * Acts as an uncaught-exception handler. On a crash it reports the throwable and the activity
 * stack through analytics, may write a crash log, then passes the crash to the default handler
 * that was in place when the singleton was created. The log is written only in debug builds or for
 * one app id: version and Build fields are first gathered into a shared map, then saveCrashLog
 * writes that map followed by the stack trace to a timestamped file.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.ActivityStack;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = CrashHandler.class.getName();
	/**
	 * Created lazily by getInstance, which keeps the first context it is given and ignores any
	 * later ones.
	 */
	private static CrashHandler instance = null;

	// 程序的Context对象
	private Context mContext;
	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;
	// 用来存储设备信息
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	// 用于格式化日期,作为日志文件名的一部分
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler(Context context) {
		mContext = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance(Context context) {
		if (instance == null) {
			instance = new CrashHandler(context);
		}
		return instance;
	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		Analytics.reportError(mContext, ex);

		String mMsg = ActivityStack.getInstance().getStackInfo();
		Analytics.reportMessage(mContext,
				mContext.getString(R.string.cuttversion) + ":" + mMsg);
		ZhiyueApplication aZhiyueAppApplication = ZhiyueApplication.getInstance();
		// 调试模式或指定应用时保存崩溃日志
		if (BuildConfig.DEBUG || StringUtils.equals(
				aZhiyueAppApplication.getAppId(), "324160")) {
			collectDeviceInfo(mContext);
			saveCrashLog(ex);
		}
		// Passing the crash on last lets the earlier handler run only after reporting and logging
		// have finished.
		defaultHandler.uncaughtException(thread, ex);
	}

	/**
	 * 收集设备参数信息
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing version name is stored as the text null rather than skipped.
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger2.error(TAG, e);
		}
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// Reads each field with get(null). A field whose read or toString throws, such as
				// a non-static field or a null value, is logged and skipped without stopping the
				// loop.
				deviceInfo.put(field.getName(), field.get(null).toString());
			} catch (Exception e) {
				Logger2.error(TAG, e);
			}
		}
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @return 返回文件名称
	 */
	private String saveCrashLog(Throwable ex) {
		String fileName = null;
		StringBuffer sb = new StringBuffer();
		// Entries come out in unspecified HashMap order, and the map still holds values from any
		// earlier collectDeviceInfo call.
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		printWriter.flush();
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			// Names look like crash-<yyyy-MM-dd-HH-mm-ss>-<epoch millis>.txt; the millisecond
			// suffix keeps apart logs written within the same second.
			fileName = "crash" + "-" + time + "-" + timestamp + ".txt";
			ZhiyueApplication aZhiyueAppApplication = (ZhiyueApplication) mContext
					.getApplicationContext();
			File logFile = new File(aZhiyueAppApplication.getStorage()
					.getCrashLogDir(), fileName);
			if (!logFile.exists()) {
				logFile.createNewFile();
			}
			FileUtils.writeToFile(sb.toString(),
					logFile);
		} catch (Exception e) {
			Logger2.error(TAG, e);
			// A null return means no file was written.
			fileName = null;
		}
		return fileName;
	}
}
