/*
 * Resolves a distribution channel string by scanning the installed APK for an entry whose name
 * starts with META-INF/uuchannel, and caches the result in a static field so later calls skip the
 * scan. It also reads one string from the application's manifest meta-data.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
	private static String channel;

	public static String getChannel(Context context) {
		return getChannelOrDefault(context, "normal");
	}

	public static String getChannelOrDefault(Context context, String defVal) {
		if (StringUtils.isNotBlank(channel))
			return channel;
		else {
			// A blank result is stored here but fails the check above, so later calls rescan the
			// APK.
			channel = readChannelFromApk(context, "uuchannel");
			if (StringUtils.isNotBlank(channel))
				return channel;
			else
				return defVal;
		}
	}

	public static String getUmengAppKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// Any failure, including a package with no meta-data, falls through to the
			// empty-string return.
			String msg = info.metaData.getString("UMENG_APPKEY");
			return msg;
		} catch (Exception e) {
		}

		return "";
	}

	// 从 APK 中以 META-INF/<key> 开头的条目名里读取渠道号
	private static String readChannelFromApk(Context context, String key) {
		long elapsedTime = System.currentTimeMillis();
		String prefix = "META-INF/" + key;
		String sourceDir = context.getApplicationInfo().sourceDir;
		String manifest = "";

		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				if (entryName.startsWith(prefix)) {
					manifest = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String channleStr = "";
		if (StringUtils.isNotBlank(manifest)) {
			String[] split = manifest.split("_");
			if (split != null && split.length >= 2) {
				// Keeps everything after the first underscore: an entry META-INF/uuchannel_abc_1
				// gives abc_1, while META-INF/uuchannel with no underscore gives an empty string.
				channleStr = manifest.substring(split[0].length() + 1);
			}
			Logger2.info("ChannelUtil", "渠道号：" + channleStr + "，解压获取渠道号耗时:" + (System.currentTimeMillis() - elapsedTime) + "ms");
		} else {
			// With no matching entry the result is normal, so getChannelOrDefault returns defVal
			// only when a matching entry has no underscore.
			channleStr = "normal";
			Logger2.info("ChannelUtil", "未解析到相应的渠道号，使用默认内部渠道号耗时:" + (System.currentTimeMillis() - elapsedTime) + "ms");
		}
		return channleStr;
	}
}
