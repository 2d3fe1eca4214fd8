/*
 * Caches single task blobs by task id and task lists by parent id and group, with save and load
 * sharing each name builder.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class MpTaskCache extends FileCache {

	public MpTaskCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveMpTask(String mpTaskId, String json) throws IOException {
		// Task id "3" maps to "mptask_3"; blank json skips the write.
		if (!StringUtils.isBlank(json))
			writeText(json,"mptask_" + mpTaskId);
	}

	public String loadMpTask(String mpTaskId) throws IOException {
		return readText("mptask_" + mpTaskId);
	}
	
	public void saveMpList(String parentId, String json, String taskGroup) throws IOException {
		if (!StringUtils.isBlank(json))
			writeText(json, getFileName(parentId,taskGroup));
	}

	public String loadMpList(String parentId, String taskGroup) throws IOException {
		return readText(getFileName(parentId,taskGroup));
	}

	private String getFileName(String parentId, String taskGroup){
		// A blank parent or "0" counts as the top level: group "g" gives "mplist_g", no group
		// gives "mplist". Parent "7" adds a prefix, as "7_mplist" or "7_mplist_g".
		if(StringUtils.isBlank(parentId) || StringUtils.equals(parentId, "0"))
			return StringUtils.isBlank(taskGroup) ? "mplist" : "mplist_" + taskGroup;
		else
			return StringUtils.isBlank(taskGroup) ? parentId + "_" + "mplist" :  parentId+"_" + "mplist_" + taskGroup;
	}
}
