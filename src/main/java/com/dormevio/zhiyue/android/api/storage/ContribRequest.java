/*
 * Caches contribution-related blobs as files: a blocked-user list and an activity under fixed
 * names, and activity lists under a name built from an id, a filter and an optional keyword. Each
 * save method writes only a non-blank blob and returns the file name it used, or an empty string
 * when it wrote nothing. The later methods forward to these, so both sets of names reach the same
 * files.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.api.provider.ContribRepository.ContribFilter;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ContribRequest extends FileCache {

	public ContribRequest(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	/**
	 * Returns "blocked.user" after a write, or "" when blob is blank, so callers can tell whether
	 * anything was stored.
	 */
	public String saveBlockedUser(String blob) throws IOException {
		String id = "";
		if (!StringUtils.isBlank(blob)) {
			id = "blocked.user";
			writeText(blob, id);
		}
		return id;
	}

	public String loadBlockedUser() throws IOException {
		return readText("blocked.user");
	}

	public String saveActivity(String blob) throws IOException {
		String id = "";
		if (!StringUtils.isBlank(blob)) {
			id = "activity";
			writeText(blob, id);
		}
		return id;
	}

	public String loadActivity() throws IOException {
		return readText("activity");
	}

	/**
	 * The returned key is the one loadActivityList builds from equal arguments, so a matching load
	 * reads this file.
	 */
	public String saveActivityList(String blob, String activityId,
			ContribFilter filter, String keyword) throws IOException {
		String id = "";
		if (!StringUtils.isBlank(blob)) {
			id = buildActivityListKey(activityId, filter, keyword);
			writeText(blob, id);
		}
		return id;
	}

	public String loadActivityList(String activityId, ContribFilter filter,
			String keyword) throws IOException {
		return readText(buildActivityListKey(activityId, filter, keyword));
	}

	/**
	 * A blank id becomes "0" and a blank keyword is left out; filter is joined through its string
	 * form. With no id, filter F and keyword "cat" the key is "list-F.0-cat"; with id "5" and no
	 * keyword it is "list-F.5".
	 */
	private static String buildActivityListKey(String initialId,
			ContribFilter filter, String keyword) {
		if (StringUtils.isBlank(initialId))
			initialId = "0";
		String id = StringUtils.isNotBlank(keyword) ? initialId + "-" + keyword : initialId;
		return "list-" + filter + "." + id;
	}

	// The providers' names for the contribution lists, the block list and the notices.

	public String writeContribs(String clipId, String blob, ContribFilter filter, String keyword) throws IOException {
		// The clip id takes the place of the activity id in the list key.
		return saveActivityList(blob, clipId, filter, keyword);
	}

	public String saveContribList(String blob, String activityId, ContribFilter filter, String keyword)
			throws IOException {
		return saveActivityList(blob, activityId, filter, keyword);
	}

	public String readContribList(String activityId, ContribFilter filter, String keyword) throws IOException {
		return loadActivityList(activityId, filter, keyword);
	}

	public String saveBlockedUserList(String blob) throws IOException {
		return saveBlockedUser(blob);
	}

	public String readBlockedUserList() throws IOException {
		return loadBlockedUser();
	}

	public String saveContribActivity(String blob) throws IOException {
		return saveActivity(blob);
	}

	public String readContribActivity() throws IOException {
		return loadActivity();
	}
}
