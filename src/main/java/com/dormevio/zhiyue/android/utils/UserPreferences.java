/*
 * Gives the app typed getters and setters over one PreferenceStore, opened under the name appId +
 * "user" and shared by every method here. Most keys are built as appId, then an optional caller
 * value such as a user id, url or timestamp, then a fixed suffix; other keys use the caller value
 * or a fixed name alone, so each getter and its setter must build the same key. Each getter passes
 * its own default, which callers get until the setter has run. Several flags are stored as the
 * strings "true"/"false". The login-failure counter is stored as a "date-count" string, and the
 * host getters fall back in turn from the stored value to a string resource, an ApiUrls constant
 * and a literal.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class UserPreferences extends PreferenceStore {

    /**
     * The constructor folds this value into the store name, and most keys below also start with
     * it.
     */
    private final String appId;

    public UserPreferences(Context context, String appId) {
        // With appId "a1", the store name is "a1user".
        super(context, appId + "user");
        this.appId = appId;
    }

    public boolean isVipBaned() {
        // The key has no appId prefix, unlike the key that setVip writes.
        return getBoolean("IS_VIP_BANED", false);
    }

    public void setVipBaned(boolean vipBaned) {
        putBoolean("IS_VIP_BANED", vipBaned);
    }

    public void setNeedCheckUpdate(boolean needCheckUpdate) {
        putBoolean(appId + "needCheckUpdate", needCheckUpdate);
    }

    public boolean isNeedCheckUpdate() {
        // This defaults to true, so the check stays due until setNeedCheckUpdate(false) is stored.
        return getBoolean(appId + "needCheckUpdate", true);
    }

    /** Whether a new version found by a background check is downloaded without asking; off unless set. */
    public boolean isAutoUpdateEnabled() {
        return getBoolean(appId + "autoUpdate", false);
    }

    public void removeAppRes(String url) {
        // The key is the url plus "APPRES", with no appId prefix, so getAppRes with the same url
        // reads the value back as "" after this call.
        remove(url + "APPRES");
    }

    public String getAppRes(String url) {
        return getString(url + "APPRES", "");
    }

    /**
     * Writes four separate keys under the appId prefix. The splash link is not among them and is
     * stored on its own through setSplashLink.
     */
    public void saveSplash(String url, int width, int height, int time) {
        putString(appId + "SPLASH_STORE", url);
        putInt(appId + "SPLASH_WIDTH", width);
        putInt(appId + "SPLASH_HEIGHT", height);
        putInt(appId + "SPLASH_TIME_STORE", time);
    }

    public String getSplashStore() {
        return getString(appId + "SPLASH_STORE", "");
    }

    public int getSplashTimeStore() {
        // The display time defaults to 4, and width and height default to 0, while no splash has
        // been saved.
        return getInt(appId + "SPLASH_TIME_STORE", 4);
    }

    public int getSplashWidth() {
        return getInt(appId + "SPLASH_WIDTH", 0);
    }

    public int getSplashHeight() {
        return getInt(appId + "SPLASH_HEIGHT", 0);
    }

    public void setSplashLink(String link) {
        putString(appId + "SPLASH_LINK", link);
    }

    public String getSplashLink() {
        return getString(appId + "SPLASH_LINK", "");
    }

    public void setAppClipsExist(boolean exist) {
        putBoolean(appId + "AppClipsExist", exist);
    }

    public String getLocalBuildParam(String url) {
        return getString(url + "getLocalBuildParam", "");
    }

    public void removeLocalBuildParam(String url) {
        remove(url + "getLocalBuildParam");
    }

    public void markUsed() {
        // The flag is stored as the string "true". isUsed compares it case-insensitively and falls
        // back to "false", so the result is false until markUsed runs.
        putString(appId + "IsUsed", "true");
    }

    public boolean isUsed() {
        return getString(appId + "IsUsed", "false").equalsIgnoreCase("true");
    }

    public void setVip(boolean isVip) {
        putBoolean(appId + "IsVip", isVip);
        // Turning VIP off also blanks the stored vipName. Turning it on leaves any earlier name in
        // place.
        if (!isVip) putString(appId + "vipName", "");
    }

    public boolean isVip() {
        return getBoolean(appId + "IsVip", false);
    }

    public void setLastUpdateTime(String url, String lastUpdateTime) {
        // The key joins appId, url and suffix: appId "a1" with url "/feed" gives
        // "a1/feedLastUpdateTime".
        putString(appId + url + "LastUpdateTime", lastUpdateTime);
    }

    public String getLastUpdateTime(String url, String defaultValue) {
        // The caller supplies the default, which is returned when no time has been stored for this
        // url.
        return getString(appId + url + "LastUpdateTime", defaultValue);
    }

    public long getTodayTimeClose() {
        return getLong(appId + "TODAY_TIME_CLOSE", 0);
    }

    public long getTodayActivityCycle() {
        return getLong(appId + "TODAY_ACTIVITY_CYCLE", 0);
    }

    public void setTodayActivityCycle(long time) {
        putLong(appId + "TODAY_ACTIVITY_CYCLE", time);
    }

    public void setTodayTimeClose(long time) {
        putLong(appId + "TODAY_TIME_CLOSE", time);
    }

    public long getTodayTimeNotification() {
        return getLong(appId + "TODAY_TIME_NOTIFICATION", 0);
    }

    public void setTodayTimeNotification(long time) {
        putLong(appId + "TODAY_TIME_NOTIFICATION", time);
    }

    /** The headline carousel's close record: "millis_count" of the last close. */
    public String getCarouselRecord() {
        return getString(appId + "CAROUSEL_RECORD", "");
    }

    public void setCarouselRecord(String record) {
        putString(appId + "CAROUSEL_RECORD", record);
    }

    /** The post settings the topic post screen applies (as the screen stored them). */
    public String getPostSetting() {
        return getString(appId + "POST_SETTING", "");
    }

    public void setPostSetting(String setting) {
        putString(appId + "POST_SETTING", setting);
    }

    public boolean isSuperLikeGuideShown() {
        return getBoolean(appId + "SUPER_LIKE_GUIDE_SHOWN", false);
    }

    public void setSuperLikeGuideShown() {
        putBoolean(appId + "SUPER_LIKE_GUIDE_SHOWN", true);
    }

    /** When the dating cards' guide was last shown to the user (0 when never). */
    public long getLastShowTime(String userId) {
        return getLong(appId + userId + "LAST_SHOW_TIME", 0);
    }

    public void setLastShowTime(String userId, long time) {
        putLong(appId + userId + "LAST_SHOW_TIME", time);
    }

    /** Counts one of the first swipes on the dating cards; getJiaoyouGuideCount reads the count. */
    public void recordGuideSwipe() {
        incJiaoyouGuideCount();
    }

    public void setAutoShareLike(boolean autoShareLike) {
        putBoolean(appId + "AutoShareLike", autoShareLike);
    }

    public void setHasShowLocation(String hasShowLocation) {
        putString(appId + "HAS_SHOW_LOCATION", hasShowLocation);
    }

    public String getHasShowLocation() {
        return getString(appId + "HAS_SHOW_LOCATION", "");
    }

    public void setDeviceId(String deviceId) {
        // The device id uses a fixed key with no appId prefix.
        putString("DeviceId", deviceId);
    }

    public String getDeviceId(String defaultValue) {
        return getString("DeviceId", defaultValue);
    }

    public boolean isAutoShareLike(boolean autoShareLike) {
        // The argument is only the default, returned while setAutoShareLike has never run.
        return getBoolean(appId + "AutoShareLike", autoShareLike);
    }

    public void setArticleFontSize(String fontSize) {
        putString(appId + "ArticleFontSize", fontSize);
    }

    public String getArticleFontSize() {
        // The font size is kept as a string and defaults to "100". The read mode and brightness
        // are also strings, with defaults "1" and "50".
        return getString(appId + "ArticleFontSize", "100");
    }

    public void setReadMode(String readMode) {
        putString(appId + "ReadMode", readMode);
    }

    public String getReadMode() {
        return getString(appId + "ReadMode", "1");
    }

    public void setGetMoreByWifi(boolean getMoreByWifi) {
        putBoolean(appId + "GetMoreByWifi", getMoreByWifi);
    }

    public boolean isGetMoreByWifi() {
        return getBoolean(appId + "GetMoreByWifi", true);
    }

    public String getScreenBrightness() {
        return getString(appId + "ScreenBrightness", "50");
    }

    public void setScreenBrightness(String value) {
        putString(appId + "ScreenBrightness", value);
    }

    public String getUserInfo() {
        return getString(appId + "BindUserInfo", "");
    }

    public String getUserContact(String name) {
        // The contact name is appended to the key, so each name gets its own entry: appId "a1"
        // with name "qq" gives "a1BindUserContactqq".
        return getString(appId + "BindUserContact" + name, "");
    }

    public void setUserContact(String value, String name) {
        putString(appId + "BindUserContact" + name, value);
    }

    public boolean removeUserInfo() {
        // Removes only BindUserInfo. Entries saved through setUserContact stay.
        return remove(appId + "BindUserInfo");
    }

    public long getLastActiveTime() {
        return getLong(appId + "LastActiveTime", 0L);
    }

    public void setLastActiveTime(long lastActiveTime) {
        putLong(appId + "LastActiveTime", lastActiveTime);
    }

    /**
     * The Baidu, Xiaomi, Umeng and Huawei commit times each get their own key.
     * getLastCidCommitTime reads the generic LAST_CID_COMMIT_TIME key, not these.
     */
    public void setLastBaiduCidCommitTime(long lastCidCommitTime) {
        putLong(appId + "LAST_BAIDU_CID_COMMIT_TIME", lastCidCommitTime);
    }

    public void setLastXiaomiCidCommitTime(long lastCidCommitTime) {
        putLong(appId + "LAST_XIAOMI_CID_COMMIT_TIME", lastCidCommitTime);
    }

    public void setLastUmengTokenCommitTime(long lastCidCommitTime) {
        putLong(appId + "LAST_UMENG_TOKEN_COMMIT_TIME", lastCidCommitTime);
    }

    public void setLastHuaweiCidCommitTime(long lastCidCommitTime) {
        putLong(appId + "LAST_HUAWEI_CID_COMMIT_TIME", lastCidCommitTime);
    }

    public long getLastCidCommitTime() {
        return getLong(appId + "LAST_CID_COMMIT_TIME", 0L);
    }

    public void setLastCidCommitTime(long lastCidCommitTime) {
        putLong(appId + "LAST_CID_COMMIT_TIME", lastCidCommitTime);
    }

    public String getLastCid() {
        return getString(appId + "LAST_CID", "");
    }

    public void setLastCid(String lastCid) {
        putString(appId + "LAST_CID", lastCid);
    }

    public String getLastBaiduCid() {
        return getString(appId + "LAST_BAIDU_CID", "");
    }

    public void setLastBaiduCid(String lastBaiduCid) {
        // A null or blank id deletes the key instead of storing it, so getLastBaiduCid then
        // returns its "" default. The Xiaomi, Umeng and Huawei setters below follow the same rule.
        if (StringUtils.isNotBlank(lastBaiduCid))
            putString(appId + "LAST_BAIDU_CID", lastBaiduCid);
        else
            removeItem(appId + "LAST_BAIDU_CID");
    }

    public String getLastXiaomiCid() {
        return getString(appId + "LAST_XIAOMI_CID", "");
    }

    public void setLastXiaomiCid(String lastXiaomiCid) {
        if (StringUtils.isNotBlank(lastXiaomiCid))
            putString(appId + "LAST_XIAOMI_CID", lastXiaomiCid);
        else
            removeItem(appId + "LAST_XIAOMI_CID");
    }

    public String getLastUmengToken() {
        return getString(appId + "LAST_UMENG_TOKEN", "");
    }

    public void setLastUmengToken(String lastUmengToken) {
        if (StringUtils.isNotBlank(lastUmengToken))
            putString(appId + "LAST_UMENG_TOKEN", lastUmengToken);
        else
            removeItem(appId + "LAST_UMENG_TOKEN");
    }

    public String getLastHuaweiCid() {
        return getString(appId + "LAST_HUAWEI_CID", "");
    }

    public void setLastHuaweiCid(String lastHuaweiCid) {
        if (StringUtils.isNotBlank(lastHuaweiCid))
            putString(appId + "LAST_HUAWEI_CID", lastHuaweiCid);
        else
            removeItem(appId + "LAST_HUAWEI_CID");
    }

    public int getScoreDayMax() {
        // The daily score cap defaults to 100 and the experience cap to 75 while no value has been
        // stored.
        return getInt(appId + "SCORE_DAY_MAX", 100);
    }

    public void setScoreDayMax(int dayMaxShareArticleNum) {
        putInt(appId + "SCORE_DAY_MAX", dayMaxShareArticleNum);
    }

    public int getExprDayMax() {
        return getInt(appId + "EXPR_DAY_MAX", 75);
    }

    public void setExprDayMax(int dayMaxShareArticleNum) {
        putInt(appId + "EXPR_DAY_MAX", dayMaxShareArticleNum);
    }

    public int getTodayActiveTimes() {
        return getInt(appId + "TodayActiveTimes", 0);
    }

    public void setTodayActiveTimes(int today) {
        putInt(appId + "TodayActiveTimes", today);
    }

    public long getTodaySignTime() {
        return getLong(appId + "TODAY_SIGN_TIME", 0);
    }

    public void setTodaySignTime(long time) {
        putLong(appId + "TODAY_SIGN_TIME", time);
    }

    public String getPostTargets(String key) {
        // The key is the caller's key plus "_PostTargets", with no appId prefix.
        return getString(key + "_PostTargets", "");
    }

    public void setPostTargets(String key, String value) {
        putString(key + "_PostTargets", value);
    }

    public int getIsCity() {
        // The default is -1, which lets callers tell a never-stored flag from a stored 0.
        // getHomeBanner uses -1 the same way, while getOneCity defaults to 0.
        return getInt(appId + "_ISCITY", -1);
    }

    public void setIsCity(int value) {
        putInt(appId + "_ISCITY", value);
    }

    public int getOneCity() {
        return getInt(appId + "_ONECITY", 0);
    }

    public void setOneCity(int value) {
        putInt(appId + "_ONECITY", value);
    }

    public int getHomeBanner() {
        return getInt(appId + "_ISHOMEBANNER", -1);
    }

    public void setHomeBanner(int value) {
        putInt(appId + "_ISHOMEBANNER", value);
    }

    public boolean removeAppCount(String pingbackCount) {
        // Returns whatever the store's remove reports. The app-count and modified-clips entries
        // are keyed by the caller's string alone.
        return remove(pingbackCount + "_APPCOUNT");
    }

    public boolean removeModifiedClips(String clips) {
        return remove(clips + "_MODIFIED_CLIPS");
    }

    public String getAppCount(String appCount) {
        return getString(appCount + "_APPCOUNT", "");
    }

    public String getModifiedClips(String clips) {
        return getString(clips + "_MODIFIED_CLIPS", "");
    }

    public boolean isUserLevelUp(String key) {
        // The level-up flag is keyed by the caller's key plus a suffix and is false until set.
        return getBoolean(key + "_USER_LEVEL_UP", false);
    }

    public void setUserLevelUp(String key, boolean value) {
        putBoolean(key + "_USER_LEVEL_UP", value);
    }

    public void setUserDesc(String key, String value) {
        putString(key + "USER_DESC", value);
    }

    public String getUserDesc(String key) {
        return getString(key + "USER_DESC", "");
    }

    public void setUserToken(String value) {
        // The token, app key and salt are three separate appId-prefixed strings, each "" until
        // set.
        putString(appId + "USER_TOKEN", value);
    }

    public String getUserToken() {
        return getString(appId + "USER_TOKEN", "");
    }

    public void setUserAppKey(String value) {
        putString(appId + "USER_APP_KEY", value);
    }

    public String getUserAppKey() {
        return getString(appId + "USER_APP_KEY", "");
    }

    public void setUserSalt(String value) {
        putString(appId + "USER_SALT", value);
    }

    public String getUserSalt() {
        return getString(appId + "USER_SALT", "");
    }

    public void setLastPublishClip(String key, String clipId) {
        // Clip id and clip tag use parallel keys: appId "a1" with key "k" gives
        // "a1kLAST_PUBLISH_CLIP" and "a1kLAST_PUBLISH_CLIP_TAG".
        putString(appId + key + "LAST_PUBLISH_CLIP", clipId);
    }

    public String getLastPublishClip(String key) {
        return getString(appId + key + "LAST_PUBLISH_CLIP", "");
    }

    public void setLastPublishClipTag(String key, String tag) {
        putString(appId + key + "LAST_PUBLISH_CLIP_TAG", tag);
    }

    public String getLastPublishClipTag(String key) {
        return getString(appId + key + "LAST_PUBLISH_CLIP_TAG", "");
    }

    public boolean isNoticeSetting(String key, String category) {
        // The boolean and string notice accessors build the same key as key + "NOTICE_SETTING" +
        // category; for example, "e1" with "reply" gives "e1NOTICE_SETTINGreply". The boolean form
        // defaults to true.
        return getBoolean(key + "NOTICE_SETTING" + category, true);
    }

    public String getNoticeSettingValue(String key, String category) {
        // Returns "" through get when nothing is stored under this key.
        return get(key + "NOTICE_SETTING" + category);
    }

    public boolean getNoticeSettingOr(String key, String category,
                                      Boolean value) {
        // The Boolean default is unboxed here, so passing null throws a NullPointerException.
        return getBoolean(key + "NOTICE_SETTING" + category, value);
    }

    public boolean isJiaoyouGuide() {
        // The guide flag defaults to true, so the guide counts as on until setJiaoyouGuide(false)
        // is stored.
        return getBoolean("JIAOYOU_GUIDE_SETTING", true);
    }

    public void incJiaoyouGuideCount() {
        // Reads the global count, which is 0 when absent, and stores one more, so a stored 2
        // becomes 3. The key has no appId prefix.
        int gc = getInt("JIAOYOU_GUIDE_COUNT", 0);
        putInt("JIAOYOU_GUIDE_COUNT", ++gc);
    }

    public int getJiaoyouGuideCount() {
        return getInt("JIAOYOU_GUIDE_COUNT", 0);
    }

    public void setJiaoyouSuperLike() {
        putBoolean("JIAOYOU_SUPER_LIKE", true);
    }

    public boolean isJiaoyouSuperLike() {
        return getBoolean("JIAOYOU_SUPER_LIKE", false);
    }

    public void setJiaoyouSuperClick(String key, long time) {
        // Stores the super-click time under the caller's key. getJiaoyouSuperClick returns 0 while
        // none has been stored.
        putLong(key + "JIAOYOU_SUPER_CLICK", time);
    }

    public long getJiaoyouSuperClick(String key) {
        return getLong(key + "JIAOYOU_SUPER_CLICK", 0L);
    }

    public boolean isJiaoyouFirstLike(String key) {
        return getBoolean(key + "JIAOYOU_FIRST_LIKE", false);
    }

    public void setJiaoyouFirstLike(String key) {
        putBoolean(key + "JIAOYOU_FIRST_LIKE", true);
    }

    public void setJiaoyouGuide(boolean value) {
        putBoolean("JIAOYOU_GUIDE_SETTING", value);
    }

    public void setNoticeSetting(String effectId, String category,
                                 boolean value) {
        putBoolean(effectId + "NOTICE_SETTING" + category, value);
    }

    public void setNoticeSettingValue(String effectId, String category,
                                      String value) {
        putString(effectId + "NOTICE_SETTING" + category, value);
    }

    public String getUserId() {
        // The user id, phone and avatar keys are fixed names. Both string getters return null, not
        // "", when nothing is stored.
        return getString("USER_ID", null);
    }

    public void setUserId(String userId) {
        putString("USER_ID", userId);
    }

    public void setPhone(String value) {
        putString("PHONE", value);
    }

    public String getUserPhone() {
        return getString("PHONE", null);
    }

    public void setAvatarId(String avatarId) {
        putString("AVATAR_ID", avatarId);
    }

    //最后一次聊天时间
    public void setLastChattingTime(long value) {
        putLong("LAST_CHATTING_TIME", value);
    }

    public long getLastChattingTime() {
        // Defaults to 1 rather than 0 while no chat time has been stored.
        return getLong("LAST_CHATTING_TIME", 1);
    }

    public void setQqOpenId(String openId) {
        // The key includes the current getUserId() result, so setUserId must run first for the
        // value to be readable through getQqOpenId. The same holds for the access token.
        putString("QQ_KEY_OPEN_ID_" + getUserId(), openId);
    }

    public void setQqAccessToken(String at) {
        putString("QQ_KEY_ACCESS_TOKEN_" + getUserId(), at);
    }

    public String getQqOpenId() {
        String userId = getUserId();
        // Returns "" without a lookup while no non-blank user id is stored.
        return StringUtils.isNotBlank(userId) ? getString(
                "QQ_KEY_OPEN_ID_" + userId, "") : "";
    }

    public String getQqAccessToken() {
        String userId = getUserId();
        return StringUtils.isNotBlank(userId) ? getString(
                "QQ_KEY_ACCESS_TOKEN_" + userId, "") : "";
    }


    // ================================app=======================================

    public String get(String key) {
        // Reads and writes raw keys with no appId prefix. get returns "" for an absent key.
        return getString(key, "");
    }

    public void set(String key, String value) {
        putString(key, value);
    }

    public String getHost() {
        String host;

        // Each fallback is tried only while the host is still null or empty: the stored HOST value
        // first, then the mainServer string resource, then ApiUrls.host, then the literal.
        host = getString("HOST", "");
        if (TextUtils.isEmpty(host))
            host = ZhiyueApplication.getInstance().getString(R.string.mainServer);
        if (TextUtils.isEmpty(host))
            host = ApiUrls.host;
        if (TextUtils.isEmpty(host))
            host = "api.service.example";

        return host;
    }

    public String getBackupHost() {
        String host;

        // Uses the same fallback order as getHost, starting from the stored BACKUP_HOST and going
        // through the backupServer resource and ApiUrls.apiHostSecondary.
        host = getString("BACKUP_HOST", "");
        if (TextUtils.isEmpty(host))
            host = ZhiyueApplication.getInstance().getString(R.string.backupServer);
        if (TextUtils.isEmpty(host))
            host = ApiUrls.apiHostSecondary;
        if (TextUtils.isEmpty(host))
            host = "api.service.example";
        return host;
    }

    public void setBackupHost(String host) {
        set("BACKUP_HOST", host);
    }

    public void setHost(String host) {
        set("HOST", host);
    }

    public String getImageHost() {
        // Falls back to ApiUrls.qnHost when no image host is stored. getHostQueryUrl falls back to
        // ApiUrls.hostsUrl the same way.
        return getString("IMAGE_HOST", ApiUrls.qnHost);
    }

    public void setImageHost(String host) {
        set("IMAGE_HOST", host);
    }

    public String getSquareAdId() {
        // Returns null, not "", while no ad id is stored.
        return getString("SQUARE_AD_ID", null);
    }

    public void setSquareAdId(String id) {
        set("SQUARE_AD_ID", id);
    }

    public String getHostQueryUrl() {
        return getString("HOST_QUERY_URL", ApiUrls.hostsUrl);
    }

    public void setHostQueryUrl(String url) {
        set("HOST_QUERY_URL", url);
    }

    public void setOrderUserData(String orderUserData, String json) {
        putString(orderUserData + "ORDER_USER_DATA", json);
    }

    public String getOrderUserData(String orderUserData) {
        return getString(orderUserData + "ORDER_USER_DATA", "");
    }

    public Map<String, String> getOrderUserDataMap(String orderUserData) {
        // Starts as an empty map, so when parsing throws, the exception is dropped and callers get
        // this empty map. The raw Map.class target leaves value types to the JSON parser.
        Map<String, String> result = new HashMap<String, String>();
        try {
            result = JsonHelper.parseObject(
                    getString(orderUserData + "ORDER_USER_DATA", ""),
                    Map.class);
        } catch (Exception ignored) {
        }
        return result;
    }

    // -------------- 用户相关 ------------------------

    public void setSubAppId(String deviceId) {
        set("SUB_APPID", deviceId);
    }

    public String getSelectedRegion() {
        return getString("SELECTED_REGION", "");
    }

    public void setSelectedRegion(String region) {
        set("SELECTED_REGION", region);
    }

    public long getLastSms(String cpExt) {
        // The key is cpExt plus "LAST_SMS", and the result is 0 while no send time has been
        // stored.
        return getLong(cpExt + "LAST_SMS", 0l);
    }

    public void setLastSms(String cpExt, long lastSms) {
        putLong(cpExt + "LAST_SMS", lastSms);
    }

    public void setScoreForPhone(String userId) {
        // Score flags are stored as the string "true" under appId + userId + suffix: "a1" with
        // "u9" gives "a1u9SCORE_FOR_PHONE". Each matching is-method reads them with the default
        // "false", and the share-article, share-app, share-coupon, share-shop, profile and post
        // flags follow the same pattern.
        putString(appId + userId + "SCORE_FOR_PHONE", "true");
    }

    public boolean isScoreForPhone(String userId) {
        return getString(appId + userId + "SCORE_FOR_PHONE", "false")
                .equalsIgnoreCase("true");
    }

    public void setScoreForProfile(String userId) {
        putString(appId + userId + "SCORE_FOR_PROFILE", "true");
    }

    public boolean isScoreForProfile(String userId) {
        return getString(appId + userId + "SCORE_FOR_PROFILE", "false")
                .equalsIgnoreCase("true");
    }

    public void setScoreForPost(String userId) {
        putString(appId + userId + "SCORE_FOR_POST", "true");
    }

    public boolean isScoreForPost(String userId) {
        return getString(appId + userId + "SCORE_FOR_POST", "false")
                .equalsIgnoreCase("true");
    }

    public void markFirstLocationShow() {
        // The flag is false until this runs once, and no method here sets it back to false.
        putBoolean(appId + "FIRST_LOCATION_SHOW", true);
    }

    public boolean isFirstLocationShow() {
        return getBoolean(appId + "FIRST_LOCATION_SHOW", false);
    }

    public void setScoreForShareArticle(String userId) {
        putString(appId + userId + "SCORE_FOR_SHARE_ARTICLE", "true");
    }

    public boolean isScoreForShareArticle(String userId) {
        return getString(appId + userId + "SCORE_FOR_SHARE_ARTICLE", "false")
                .equalsIgnoreCase("true");
    }

    public void setScoreForShareApp(String userId) {
        putString(appId + userId + "SCORE_FOR_SHARE_APP", "true");
    }

    public boolean isScoreForShareApp(String userId) {
        return getString(appId + userId + "SCORE_FOR_SHARE_APP", "false")
                .equalsIgnoreCase("true");
    }

    public void setScoreForShareCoupon(String userId) {
        putString(appId + userId + "SCORE_FOR_SHARE_COUPON", "true");
    }

    public boolean isScoreForShareCoupon(String userId) {
        return getString(appId + userId + "SCORE_FOR_SHARE_COUPON", "false")
                .equalsIgnoreCase("true");
    }

    public void setScoreForShareShop(String userId) {
        putString(appId + userId + "SCORE_FOR_SHARE_SHOP", "true");
    }

    public boolean isScoreForShareShop(String userId) {
        return getString(appId + userId + "SCORE_FOR_SHARE_SHOP", "false")
                .equalsIgnoreCase("true");
    }

    /**
     * 最后VIPcenter拉取用户信息时间
     */
    public long getLastVipCenterLoadUserTime(String userId) {
        // The key is the user id plus the suffix, with no appId prefix.
        return getLong(userId + "LAST_VIP_CENTER_LOAD_USER_TIME", 0);
    }

    public void setLastVipCenterLoadUserTime(String userId, long value) {
        putLong(userId + "LAST_VIP_CENTER_LOAD_USER_TIME", value);
    }

    /**
     * 是否获取定位
     */
    public void setObtainLocation(String min_timestamp, boolean ObtainLocation) {
        // The min_timestamp argument is part of the key, so each value of it gets a separate flag,
        // which defaults to true when read through isObtainLocation.
        putBoolean(appId + min_timestamp + "OBTAIN_LOCATION", ObtainLocation);
    }

    public boolean isObtainLocation(String min_timestamp) {
        return getBoolean(appId + min_timestamp + "OBTAIN_LOCATION", true);
    }

    public void setIsLocation(String min_timestamp, boolean ObtainLocation) {
        putBoolean(appId + min_timestamp + "IS_LOCATION", ObtainLocation);
    }

    public boolean isLocationEnabled(String min_timestamp) {
        // Reads the flag setIsLocation writes. It defaults to true.
        return getBoolean(appId + min_timestamp + "IS_LOCATION", true);
    }

    /**
     * 最近买家手机号
     */
    public String getLastBuyerPhone(String agencyId) {
        // Keyed by the agency id alone, with no appId prefix, and "" while no phone has been
        // stored.
        return getString(agencyId + "LAST_BUYER_PHONE", "");
    }

    public void setLastBuyerPhone(String agencyId, String phone) {
        set(agencyId + "LAST_BUYER_PHONE", phone);
    }

    /**
     * 是否显示产品通知
     */
    public void setShowNoticeProduct(String min_timestamp, boolean ShowNoticeProduct) {
        putBoolean(appId + min_timestamp + "SHOW_NOTICE_PRODUCT", ShowNoticeProduct);
    }

    /* 记录是否为DEBUG模式 */
    public void setLogDebug(boolean value) {
        // LOG_DEBUG is a global key, separate from the appId-prefixed DEBUG_MODE that setDebugMode
        // writes.
        putBoolean("LOG_DEBUG", value);
    }

    public boolean isLogDebug() {
        return getBoolean("LOG_DEBUG", false);
    }

    public boolean isShowNoticeProduct(String min_timestamp) {
        // Defaults to false, unlike the location flags, which default to true.
        return getBoolean(appId + min_timestamp + "SHOW_NOTICE_PRODUCT", false);
    }

    /**
     * 获取app某个标志位
     *
     * @param tag       标志名称
     * @param sessionId 当前会话ID
     */
    public boolean getAppFlag(String tag, String sessionId) {
        // The key joins appId, tag and session id: "a1" + "guide" + "s7" gives "a1guides7". A new
        // session id therefore reads false until setAppFlag runs for it.
        return getBoolean(appId + tag + sessionId, false);
    }

    /**
     * 记录app某个标志位
     *
     * @param tag       标志名称
     * @param sessionId 当前会话ID
     * @param value     标志值
     */
    public void setAppFlag(String tag, String sessionId, boolean value) {
        putBoolean(appId + tag + sessionId, value);
    }

    /**
     * 返回抢单提醒弹窗的状态
     */
    public boolean isGrabAlertState(String min_timestamp) {
        return getBoolean(appId + min_timestamp + "GRAB_ALERT_STATE", false);
    }

    /**
     * 设置抢单提醒弹窗的状态
     */
    public void setGrabAlertState(String min_timestamp, boolean alertState) {
        putBoolean(appId + min_timestamp + "GRAB_ALERT_STATE", alertState);
    }

    public boolean isServiceProductAddrAlertOpenGps(String mobile) {
        // The key includes the mobile number, and the method returns true until
        // disableServiceProductAddrAlertOpenGps stores false for that number.
        return getBoolean(appId + mobile + "SERVICE_PRODUCT_ADDR_ALERT_OPEN_GPS", true);
    }

    public void disableServiceProductAddrAlertOpenGps(String mobile) {
        putBoolean(appId + mobile + "SERVICE_PRODUCT_ADDR_ALERT_OPEN_GPS", false);
    }

    /**
     * 记录订单是否已分享
     */
    public void setShareToGrab(String min_timestamp, String orderId,
                               boolean isGrabOrder) {
        // The order id comes before min_timestamp in this key, unlike most keys here.
        putBoolean(appId + orderId + min_timestamp + "SHARE_TO_GRAB",
                isGrabOrder);
    }

    /**
     * 记录抢单是否已分享
     */
    public void setSharedGrab(String min_timestamp, boolean isGrabOrder) {
        putBoolean(appId + min_timestamp + "SHARED_GRAB", isGrabOrder);
    }

    public int getClosedGrabDialog(String min_timestamp, String serviceType) {
        // One counter is kept per timestamp and service type. It is 0 while unset.
        return getInt(appId + min_timestamp + serviceType + "CLOSED_GRAB_DIALOG", 0);
    }

    public void setClosedGrabDialog(String min_timestamp, String serviceType, int share_time) {
        putInt(appId + min_timestamp + serviceType + "CLOSED_GRAB_DIALOG", share_time);
    }

    public int getTopicUserPostShareType(String min_timestamp) {
        // The key suffix contains a double underscore. Any other code reading this value must use
        // the same spelling.
        return getInt(appId + min_timestamp + "TOPIC_USER__POST_SHARE_TYPE", 0);
    }

    public void setTopicUserPostShareType(String min_timestamp, int isUser) {
        putInt(appId + min_timestamp + "TOPIC_USER__POST_SHARE_TYPE", isUser);
    }

    public long getViewMeLast(String userId) {
        // The view-me and new-friends times are keyed by user id alone and default to 0.
        return getLong(userId + "_VIEW_ME_LAST", 0l);
    }

    public void setViewMeLast(String userId, long lastViewMe) {
        putLong(userId + "_VIEW_ME_LAST", lastViewMe);
    }

    public void setTopicTips(String userId, long topoTips) {
        putLong(userId + "_TOPIC_TIPS", topoTips);
    }

    public String getTopicPeriod() {
        return getString("TOPIC_PERIOD", "");
    }

    public void setTopicPeriod(String topicPeriod) {
        putString("TOPIC_PERIOD", topicPeriod);
    }


    public long getViewNewFriendsLast(String userId) {
        return getLong(userId + "_VIEW_NEW_FRIENDS_LAST", 0l);
    }

    public void setViewNewFriendsLast(String userId, long lastViewMe) {
        putLong(userId + "_VIEW_NEW_FRIENDS_LAST", lastViewMe);
    }

    public void setLinkUrlCopy(String linkUrlCopy) {
        putString(appId + "_LINK_URL_COPY", linkUrlCopy);
    }

    public String getLinkUrlCopy() {
        // Returns null, not "", while no link has been copied. getSelectAppId behaves the same
        // way.
        return getString(appId + "_LINK_URL_COPY", null);
    }

    public void setRedPacketNoticeShown(String remoteId, int show) {
        // The remote id sits between underscores: appId "a1" with remote id "r2" gives
        // "a1_r2_SHOW_RED_PACKET_NOTICE".
        putInt(appId + "_" + remoteId + "_SHOW_RED_PACKET_NOTICE",
                show);
    }

    public int getRedPacketNoticeShown(String remoteId) {
        return getInt(
                appId + "_" + remoteId + "_SHOW_RED_PACKET_NOTICE", 0);
    }

    public void setSelectAppId(String selectAppId) {
        putString(appId + "_SELECT_APP_ID", selectAppId);
    }

    /**
     * 首次文章阅读完成分享时间
     */
    public long getFirstArticleViewShareTime() {
        // The first and last share times use global keys with no appId prefix, and both default to
        // 0.
        return getLong("FIRST_ARTICLE_VIEW_SHARE_TIME", 0);
    }

    public void setFirstArticleViewShareTime(long time) {
        putLong("FIRST_ARTICLE_VIEW_SHARE_TIME", time);
    }

    /**
     * 最后一次文章阅读完成分享时间
     */
    public long getLastArticleViewShareTime() {
        return getLong("LAST_ARTICLE_VIEW_SHARE_TIME", 0);
    }

    public void setLastArticleViewShareTime(long time) {
        putLong("LAST_ARTICLE_VIEW_SHARE_TIME", time);
    }

    public String getSelectAppId() {
        return getString(appId + "_SELECT_APP_ID", null);
    }

    /**
     * 记录登录密码错误次数
     */
    public void incLoginPassWrongNum(String mobile) {
        // Reads today's count through getLoginPassWrongNum and stores "dateKey-(count+1)". A value
        // left from another day reads as 0, so the first failure on a new day writes "dateKey-1".
        String date = getDateKey();
        // The key is per mobile number and has no appId prefix.
        String key = "LOGIN_PASS_WRONG_NUM" + "-" + mobile;
        int num = getLoginPassWrongNum(mobile);
        putString(key, date + "-" + (num + 1));
    }

    /**
     * 登录密码错误次数
     */
    public int getLoginPassWrongNum(String mobile) {
        int num = 0;
        String key = "LOGIN_PASS_WRONG_NUM" + "-" + mobile;
        String numStr = getString(key, "");
        // The count is used only when the stored string contains today's date key. Otherwise the
        // method returns 0.
        if (!TextUtils.isEmpty(numStr) && numStr.contains("-")
                && numStr.contains(getDateKey())) {
            // getDateKey has no hyphen, so splitting "D-3" gives the date and the count, and the
            // second part, 3, is parsed.
            String[] args = numStr.split("-");
            if (args.length >= 2) {
                num = Integer.parseInt(args[1]);
            }
        }
        return num;
    }

    /**
     * 重置登录密码错误次数
     */
    public void resetLoginPassWrongNum(String mobile) {
        String date = getDateKey();
        String key = "LOGIN_PASS_WRONG_NUM" + "-" + mobile;
        // Writes today's date key with count 0, which reads back as 0 for the rest of the day.
        putString(key, date + "-" + 0);
    }

    public String getDateKey() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so 1 is added. The fields are joined without padding, so
        // month 3, day 5 contributes "35" after the year.
        return "" + calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DATE);
    }

    public void setDebugMode(boolean debugMode) {
        putBoolean(appId + "DEBUG_MODE", debugMode);
    }

    // The push services' tokens, kept with the time they were obtained.
    public void setGetuiClientId(String clientId) {
        // Each token and its time are stored under separate appId-prefixed keys, so a caller must
        // set both to keep them paired.
        putString(appId + "GETUI_CLIENT_ID", clientId);
    }

    public void setGetuiTokenTime(long time) {
        putLong(appId + "GETUI_TOKEN_TIME", time);
    }

    public void setHuaweiToken(String token) {
        putString(appId + "HUAWEI_TOKEN", token);
    }

    public void setHuaweiTokenTime(long time) {
        putLong(appId + "HUAWEI_TOKEN_TIME", time);
    }

    public void setPushToken(String token) {
        putString(appId + "PUSH_TOKEN", token);
    }

    public void setPushTokenTime(long time) {
        putLong(appId + "PUSH_TOKEN_TIME", time);
    }

    /**
     * When the user joined dating (0 once they quit), per user.
     */
    public void setDatingTime(String userId, long time) {
        putLong(appId + "DATING_TIME-" + userId, time);
    }

    /**
     * Whether videos in feeds start by themselves (on unless the user turned it off).
     */
    public boolean isAutoPlayEnabled() {
        // This key has no appId prefix.
        return getBoolean("VIDEO_AUTO_PLAY", true);
    }

}
