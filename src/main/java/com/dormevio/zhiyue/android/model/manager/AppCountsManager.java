/*
 * Keeps badge counts per user in memory, backed by a JSON file store, and tracks per-column seen
 * times so that columns with newer posts can be flagged. loadAppCounts fetches from the server,
 * records that user as current, flags columns whose reported time exceeds the stored update time,
 * then saves. getAppCounts falls back to the store when memory holds nothing. The view-me and
 * new-friends checks compare the current user's loaded ext times with preferences, so they return
 * false until loadAppCounts has run. The instance monitor guards all shared maps.
 */
package com.dormevio.zhiyue.android.model.manager;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.storage.AppCountCache;
import com.dormevio.zhiyue.android.api.storage.AppCountModifiedCache;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * The badge counts of the signed-in user (new contributions, messages, who viewed me, …) and the
 * last seen creation / update time of each column, so a column with newer posts shows a dot.
 * Counts are kept per user in {@link AppCountCache}; the seen times in
 * {@link AppCountModifiedCache}; the time of the last visit and of the last new follower that the
 * user saw in {@link UserPreferences}.
 */
public class AppCountsManager {

    /**
     * Hears the type of a new message of one column.
     */
    public interface NewMsgCallback {
        void msgType(String type);
    }

    private final ZhiyueApi api;
    private final AppCountCache countCache;
    private final AppCountModifiedCache modifiedCache;
    private final JsonHelper jsonHelper = new JsonHelper();
    /**
     * Counts per user id, filled by loads, resets and lazy reads from countCache.
     */
    private final Map<String, AppCounts> counts = new HashMap<String, AppCounts>();
    /**
     * One listener per column id; a later addCallback for the same column replaces the earlier
     * one.
     */
    private final Map<String, NewMsgCallback> callbacks = new HashMap<String, NewMsgCallback>();
    /** Per column: the last creation time the user saw, and the newest one the server reported. */
    private final Map<String, Long> seenCTime = new HashMap<String, Long>();
    /**
     * Update times written by updateClipTime, read lazily from modifiedCache under the utime_ key
     * prefix.
     */
    private final Map<String, Long> seenUpdateTime = new HashMap<String, Long>();
    /**
     * Per-column dot flag; a missing entry reads as not modified.
     */
    private final Map<String, Boolean> modifiedClips = new HashMap<String, Boolean>();
    /**
     * Like counters set only through setUserExtLikes and zeroed by the clear methods; they are
     * never written to any store.
     */
    private int userExtLikeMe;
    private int userExtLikeEach;
    private final UserPreferences userSettings;
    /** The user whose counts were loaded last. */
    private String userId;

    /**
     * Both caches share one directory, app_counts under the app cache dir, which getRootDir
     * creates whenever it is missing.
     */
    public AppCountsManager(ZhiyueApi api, final DeviceInfo systemManagers, UserPreferences userSettings) {
        this.api = api;
        this.userSettings = userSettings;
        CacheDirProvider dir = new CacheDirProvider() {
            @Override
            public File getRootDir() {
                File f = new File(systemManagers.getAppCacheDir(), "app_counts");
                if (!f.exists())
                    f.mkdirs();
                return f;
            }
        };
        this.countCache = new AppCountCache(dir);
        this.modifiedCache = new AppCountModifiedCache(dir);
    }

    /**
     * The user's counts as last loaded (from memory, else from the store); null when none.
     */
    public synchronized AppCounts getAppCounts(String userId) {
        AppCounts c = counts.get(userId);
        // Blank ids skip the store lookup, so they return only what memory already holds.
        if (c == null && StringUtils.isNotBlank(userId)) {
            try {
                String json = countCache.loadAppCount(userId);
                if (StringUtils.isNotBlank(json)) {
                    // Only non-blank stored JSON is parsed and cached; read or parse failures
                    // return null and leave memory unchanged.
                    c = jsonHelper.parseObjectUsingField(json, AppCounts.class);
                    counts.put(userId, c);
                }
            } catch (IOException e) {
                c = null;
            } catch (ApiException e) {
                c = null;
            }
        }
        return c;
    }

    /**
     * Asks the server for the user's counts and keeps them; marks the columns with new articles.
     */
    public AppCounts loadAppCounts(String userId) throws HttpException, ApiException {
        // The network call runs outside the monitor so other synchronized calls aren't blocked
        // while it waits; if it throws, memory and the store stay untouched.
        AppCounts c = api.getAppCounts(userId);
        synchronized (this) {
            counts.put(userId, c);
            this.userId = userId;
            // A column whose newest article is newer than what its feed last showed has news.
            if (c.getClips() != null) {
                for (Map.Entry<String, Long> clip : c.getClips().entrySet()) {
                    // Example: the server reports 1700 for a column whose stored update time is
                    // 1500, so the column is flagged. An equal or older value leaves any existing
                    // flag as it is, because flags are never cleared here.
                    if (clip.getValue() != null && clip.getValue() > getOldClipUpdateTime(clip.getKey())) {
                        setClipModified(clip.getKey(), true);
                    }
                }
            }
        }
        try {
            // Serialising and writing the file happen after the lock is released.
            countCache.saveAppCount(userId, JsonWriter.toJson(c));
        } catch (Exception e) {
            // The counts stay in memory when they can't be stored.
        }
        return c;
    }

    /**
     * Replaces the user's counts with those that came with another response, and stores them.
     */
    public void resetNewAppCounts(String userId, AppCounts c) {
        // Unlike loadAppCounts, this neither changes the current user nor flags columns.
        synchronized (this) {
            counts.put(userId, c);
        }
        try {
            countCache.saveAppCount(userId, JsonWriter.toJson(c));
        } catch (Exception e) {
            // The counts stay in memory when they can't be stored.
        }
    }

    private AppCounts.UserExt loadedUserExt() {
        // Reads the counts of the user from the last loadAppCounts; callers hold the monitor
        // because this reads the shared map.
        AppCounts c = userId == null ? null : counts.get(userId);
        return c == null ? null : c.getUserExt();
    }

    /** Somebody viewed the user's profile since the user last looked at who did. */
    public synchronized boolean isViewMeLastChanged() {
        AppCounts.UserExt ext = loadedUserExt();
        // Example: a loaded viewMeLast of 120 against a stored 100 gives true until
        // clearViewMeLast stores 120.
        return ext != null && ext.getViewMeLast() > userSettings.getViewMeLast(userId);
    }

    /** The user looked at who viewed their profile. */
    public synchronized void clearViewMeLast() {
        AppCounts.UserExt ext = loadedUserExt();
        if (ext != null) {
            // Stores the server's time rather than the device clock, so only a later server value
            // turns the check true again.
            userSettings.setViewMeLast(userId, ext.getViewMeLast());
        }
    }

    /** Somebody followed the user since the user last looked at their new friends. */
    public synchronized boolean hasNewFriends() {
        AppCounts.UserExt ext = loadedUserExt();
        return ext != null && ext.getNewFriendsLast() > userSettings.getViewNewFriendsLast(userId);
    }

    /** The user looked at their new friends. */
    public synchronized void clearNewFriends() {
        AppCounts.UserExt ext = loadedUserExt();
        if (ext != null) {
            userSettings.setViewNewFriendsLast(userId, ext.getNewFriendsLast());
        }
    }

    public synchronized int getUserExtLikeMe() {
        return userExtLikeMe;
    }

    public synchronized int getUserExtLikeEach() {
        return userExtLikeEach;
    }

    /**
     * Only these methods change the counters, and loads never touch them.
     */
    public synchronized void setUserExtLikes(int likeMe, int likeEach) {
        this.userExtLikeMe = likeMe;
        this.userExtLikeEach = likeEach;
    }

    public synchronized void clearUserExtLikeMe(String userId) {
        userExtLikeMe = 0;
    }

    public synchronized void clearUserExtEachLike(String userId) {
        userExtLikeEach = 0;
    }

    /**
     * Whether the column has posts the user hasn't seen.
     */
    public synchronized boolean isCtimeClipModified(String clipId) {
        Boolean m = modifiedClips.get(clipId);
        return m != null && m;
    }

    public synchronized void setClipModified(String clipId, boolean modified) {
        modifiedClips.put(clipId, modified);
    }

    public synchronized long getOldClipCTime(String clipId) {
        Long t = seenCTime.get(clipId);
        // A missing, blank or non-numeric stored value reads as 0, and that 0 is cached, so the
        // store is read once per column.
        if (t == null) {
            t = readTime("ctime_" + clipId);
            seenCTime.put(clipId, t);
        }
        return t;
    }

    public synchronized long getOldClipUpdateTime(String clipId) {
        Long t = seenUpdateTime.get(clipId);
        if (t == null) {
            // loadAppCounts compares server times against this value to decide which columns get a
            // dot.
            t = readTime("utime_" + clipId);
            seenUpdateTime.put(clipId, t);
        }
        return t;
    }

    /**
     * The user saw the column up to the given creation time: its dot goes.
     */
    public synchronized void updateClipCTime(String userId, String clipId, String ctime) {
        // A blank or non-numeric ctime becomes 0; memory, the dot flag and the store are all
        // updated, with the store write last and best-effort.
        long t = parseLong(ctime);
        seenCTime.put(clipId, t);
        modifiedClips.put(clipId, false);
        writeTime("ctime_" + clipId, t);
    }

    public synchronized void updateClipTime(String userId, String clipId, String updateTime) {
        // Unlike updateClipCTime, this leaves the dot flag unchanged; the next loadAppCounts
        // compares against this value.
        long t = parseLong(updateTime);
        seenUpdateTime.put(clipId, t);
        writeTime("utime_" + clipId, t);
    }

    /**
     * The user opened the column's question list: its dot goes.
     */
    public synchronized void updateClipCTimeQuestionFromCModify(String userId, Activity activity, String clipId) {
        modifiedClips.put(clipId, false);
    }

    public synchronized void clearNewMsgFlag(String userId, String clipId) {
        modifiedClips.put(clipId, false);
    }

    public synchronized void addCallback(String clipId, NewMsgCallback callback) {
        callbacks.put(clipId, callback);
    }

    /**
     * Tells the column's listener which kind of new message waits, if any.
     */
    public void initPop(String clipId) {
        NewMsgCallback cb;
        boolean modified;
        // The listener and the flag are read under the lock, but the callback runs outside it, so
        // listener code never runs while the monitor is held.
        synchronized (this) {
            cb = callbacks.get(clipId);
            modified = isCtimeClipModified(clipId);
        }
        if (cb != null && modified) {
            // Only the type "new" is ever reported, and nothing is reported when the column isn't
            // flagged.
            cb.msgType("new");
        }
    }

    /**
     * The column's screen is gone: its listener is dropped.
     */
    public synchronized void destory(String clipId) {
        callbacks.remove(clipId);
    }

    private long readTime(String key) {
        try {
            // The key is ctime_ or utime_ plus the column id; a failed read counts as 0.
            return parseLong(modifiedCache.loadAppCountModified(key));
        } catch (IOException e) {
            return 0L;
        }
    }

    private void writeTime(String key, long time) {
        try {
            modifiedCache.saveAppCountModified(key, String.valueOf(time));
        } catch (IOException e) {
            // Kept in memory only.
        }
    }

    private static long parseLong(String s) {
        if (StringUtils.isBlank(s))
            return 0L;
        try {
            // Trims first, so " 42 " parses as 42; blank or non-numeric text gives 0 instead of
            // throwing.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
