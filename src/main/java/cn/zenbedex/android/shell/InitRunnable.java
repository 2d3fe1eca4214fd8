/*
 * Carries the settings for core initialisation and runs it. First it resets the shared error list
 * and marks the core load as failed. It records the start time in FMAgent and loads the core only
 * if FMAgent has none cached. On success it clears the load error and passes every setting,
 * together with FMAgent's latch and blackbox size limit, to the core's init.
 */
package cn.zenbedex.android.shell;

import android.content.Context;

import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.common.CoreLoader;
import cn.zenbedex.android.shell.utils.LogUtil;

final class InitRunnable implements Runnable
{
	private Context context;
	private String appName;
	private String partnerCode;
	private boolean debugEnabled;
	private String environment;
	private String channel;
	private boolean sandboxEnabled;
	private boolean asyncEnabled;

	InitRunnable(Context context, String appName, String partnerCode, boolean debugEnabled, String environment, String channel, boolean sandboxEnabled, boolean asyncEnabled)
	{
		this.context = context;
		this.appName = appName;
		this.partnerCode = partnerCode;
		this.debugEnabled = debugEnabled;
		this.environment = environment;
		this.channel = channel;
		this.sandboxEnabled = sandboxEnabled;
		this.asyncEnabled = asyncEnabled;
	}
	/**
	 * 执行初始化任务
	 */
	@Override
	public final void run()
	{
		// The load failure is recorded up front and cleared only once a core exists, so a failed
		// load leaves that error in the list.
		CollectorError.clearError();
		CollectorError.addError(CollectorError.TYPE.ERROR_SO_LOAD_FAIL, FMAgent.decodeText(""));
		FMAgent.mLastInitTime = System.currentTimeMillis();

		// The loaded core is kept in a static field on FMAgent, so a later run reuses it and does
		// not read the assets again.
		if (FMAgent.mFmInter == null) {
			FMAgent.mFmInter = CoreLoader.loadCore(this.context);
		}

		if (FMAgent.mFmInter != null)
		{
			CollectorError.remove(CollectorError.TYPE.ERROR_SO_LOAD_FAIL);
			// 初始化
			FMAgent.mFmInter.init(this.context, this.appName, this.partnerCode, this.debugEnabled, this.environment, this.channel, this.sandboxEnabled, this.asyncEnabled, FMAgent.mDownLatch, FMAgent.mBlackboxMaxSize);
			LogUtil.info(FMAgent.linkxxxxx("", 41));
		}
	}
}
