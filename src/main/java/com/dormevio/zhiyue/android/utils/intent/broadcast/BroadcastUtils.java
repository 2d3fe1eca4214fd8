/*
 * Reports whether at least one broadcast receiver is registered for an intent by asking the
 * PackageManager which receivers resolve it.
 */
package com.dormevio.zhiyue.android.utils.intent.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class BroadcastUtils {
	/**
	 * 是否有相应的广播接收器
	 */
	public static boolean hasReceiver(Context context, Intent intent) {
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> resolveInfos = packageManager.queryBroadcastReceivers(intent, 0);
		// A null result and an empty result both count as no receiver.
		return resolveInfos != null && resolveInfos.size() > 0;
	}
}
