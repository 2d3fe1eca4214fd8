/*
 * Keeps the signed-in session and profile, and passes many user calls on to ZhiyueApi. The token,
 * user id and salt live in UserPreferences: signIn writes them and signOut clears the token and
 * id. After each change, applyToken puts the token and salt on the API client's auth handler and
 * copies the auth headers to the asynchronous HTTP client. The user field is filled by signIn or
 * queryUser and read by getUserId and isUserAnonymous, and the remaining methods each make one API
 * call and return its answer.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.api.provider.UserInfoCache;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.data.store.UserInfoDao;
import com.dormevio.zhiyue.android.db.UserInfo2;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.utils.http.ApiRequestHeaders;
import com.dormevio.zhiyue.android.utils.http.RequestAuthHandler;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import org.apache.http.HttpException;

/**
 * The signed-in user. The session token and user id are kept in the user's settings, so a
 * sign-in outlives the process: at start the stored token goes back onto the API client's
 * headers. The profile is the server's "me" record, cached by {@link UserInfoCache}.
 */
public class UserManager {

    private final ZhiyueApi api;
    private final UserPreferences userSettings;
    private final UserInfoCache userInfoCache;
    private final UserInfoDao userInfoDao;
    private final JsonHelper jsonHelper = new JsonHelper();
    /**
     * Not synchronized; it is written by signIn, signOut, queryUser and handleTokenChanged.
     */
    private User user;
    private AppStartup startup;

    public UserManager(ZhiyueApi api, DeviceInfo systemManagers, UserPreferences userSettings) {
        this.api = api;
        this.userSettings = userSettings;
        this.userInfoCache = new UserInfoCache(systemManagers, api);
        this.userInfoDao = new UserInfoDao(systemManagers.getContext());
        // Restores a stored session at construction, so calls made before any new sign-in already
        // carry the token.
        String token = userSettings.getUserToken();
        if (StringUtils.isNotBlank(token)) {
            applyToken(token);
        }
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The signed-in user's id: from the profile once loaded, else the stored one ("0" for none).
     */
    public String getUserId() {
        // A profile with a blank id falls through to the stored id.
        if (user != null && StringUtils.isNotBlank(user.getUserId())) {
            return user.getUserId();
        }
        String stored = userSettings.getUserId();
        // With no user this returns "0", never null or an empty string.
        return StringUtils.isNotBlank(stored) ? stored : "0";
    }

    /**
     * The startup (or sign-in) answer of this session; null before one.
     */
    public AppStartup getStartup() {
        return startup;
    }

    public String getToken() {
        return userSettings.getUserToken();
    }

    /**
     * True while nobody is signed in, or the signed-in user is the device's anonymous user.
     */
    public boolean isUserAnonymous() {
        // The token is checked first, so a leftover profile without a token still counts as
        // anonymous.
        if (StringUtils.isBlank(userSettings.getUserToken())) {
            return true;
        }
        // With a token but no profile loaded yet, the user is also treated as anonymous.
        return user == null || user.isAnonymous();
    }

    public boolean isMe(String userId) {
        // Blank ids are never the current user; with nobody signed in, "0" matches the "0" that
        // getUserId returns.
        return StringUtils.isNotBlank(userId) && StringUtils.equals(userId, getUserId());
    }

    /**
     * Takes the session that a startup or sign-in answered: its token and user id are stored and
     * carried by every later call, and its user becomes the signed-in user.
     */
    public void signIn(AppStartup startup) {
        // A startup with no token changes nothing, not even the stored startup.
        if (startup == null || StringUtils.isBlank(startup.getToken())) {
            return;
        }
        this.startup = startup;
        // Read before it is overwritten, so that a change of account can be detected below.
        String oldUserId = userSettings.getUserId();
        userSettings.setUserToken(startup.getToken());
        // A blank user id leaves the stored id as it was.
        if (StringUtils.isNotBlank(startup.getUserId())) {
            userSettings.setUserId(startup.getUserId());
        }
        // Stored before applyToken, which reads the salt back from the settings.
        userSettings.setUserSalt(startup.getSalt());
        applyToken(startup.getToken());
        if (startup.getUser() != null) {
            user = startup.getUser();
        } else if (!StringUtils.equals(oldUserId, startup.getUserId())) {
            user = null;
        }
    }

    /**
     * Forgets the session: the stored token and id, and the profile.
     */
    public void signOut() {
        userSettings.setUserToken(null);
        userSettings.setUserId(null);
        // Also clears the token on the API client and on the async client's headers, so later
        // calls go out without it.
        applyToken(null);
        user = null;
    }

    private void applyToken(String token) {
        RequestAuthHandler auth = api.getAuthHandler();
        // The token and salt are set only on an ApiRequestHeaders handler; other handlers keep
        // their own headers.
        if (auth instanceof ApiRequestHeaders) {
            ((ApiRequestHeaders) auth).setToken(token);
            ((ApiRequestHeaders) auth).setSalt(userSettings.getUserSalt());
        }
        // The asynchronous client (com.okhttplib) sends the same auth headers, token included.
        if (auth != null) {
            // Copies whatever headers the handler gives, with or without a token.
            com.okhttplib.b_2.setDefaultHeaders(auth.getHeaders());
        }
    }

    /**
     * The signed-in user's profile. allowCache lets a stored profile answer when the server
     * can't; without it the server's answer is loaded and stored. forceRefresh asks the server
     * even when a profile is loaded.
     */
    public User queryUser(CachedProvider.LoadMode mode, boolean forceRefresh, boolean allowCache)
            throws ApiException, HttpException, NetworkException, IOException {
        // A loaded profile answers at once unless forceRefresh is set; mode and allowCache matter
        // only when a load happens.
        if (user != null && !forceRefresh) {
            return user;
        }
        // Without allowCache, the given mode is replaced by REMOTE.
        CachedProvider.LoadMode realMode = allowCache ? mode : CachedProvider.LoadMode.REMOTE;
        VoUserMe me = userInfoCache.getMyUserMe(realMode);
        // A null answer leaves user as it was, so a refresh that gets no answer still returns the
        // old profile.
        if (me != null) {
            // The stored answer holds the whole profile (id, phone, anonymous, ...), more than VoUserMe reads.
            String json = userInfoCache.readMeJson();
            // Converts the VoUserMe itself when no stored JSON is found.
            user = StringUtils.isNotBlank(json) ? jsonHelper.parseObjectUsingField(json, User.class) : toUser(me);
        }
        return user;
    }

    /**
     * Another user's profile (the signed-in user's when the id is theirs).
     */
    public User queryUser(String userId, CachedProvider.LoadMode mode)
            throws ApiException, HttpException, NetworkException, IOException {
        // The signed-in user's own id goes through the profile field, with the cache allowed and
        // no forced refresh.
        if (isMe(userId)) {
            return queryUser(mode, false, true);
        }
        // A remote load is stored too, so that the whole profile can be read back below.
        VoUserMe me = userInfoCache.getUserMe(userId,
                mode == CachedProvider.LoadMode.REMOTE_ONLY ? CachedProvider.LoadMode.REMOTE : mode);
        // Unlike the signed-in path, nothing is kept in a field here, so each call loads again.
        if (me == null) {
            return null;
        }
        // As for the signed-in user: the stored answer holds more (level, title, gender, ...) than VoUserMe reads.
        UserInfo2 stored = userInfoDao.getByKey(userId);
        return stored != null && StringUtils.isNotBlank(stored.getJson())
                ? jsonHelper.parseObjectUsingField(stored.getJson(), User.class) : toUser(me);
    }

    /**
     * After the token changed (a new sign-in elsewhere): the profile is loaded anew. True when it
     * could be.
     */
    public Boolean handleTokenChanged() throws ApiException, HttpException, NetworkException, IOException {
        // Cleared first, so that a load with no answer leaves no profile and the result is false.
        user = null;
        // REMOTE_ONLY is passed, but allowCache=false makes queryUser load with REMOTE instead.
        return queryUser(CachedProvider.LoadMode.REMOTE_ONLY, true, false) != null;
    }

    /**
     * The server's "me" record read as the app's user: the same JSON fields (its userId is the
     * user's id).
     */
    private User toUser(VoUserMe me) throws ApiException {
        try {
            // Round-trips through JSON: serialized by JsonWriter, then read back field by field
            // into a User.
            return jsonHelper.parseObjectUsingField(JsonWriter.toJson(me), User.class);
        } catch (com.dormevio.zhiyue.android.api.exception.ApiException2 e) {
            // The writer's ApiException2 is rethrown as the ApiException this method declares.
            throw new ApiException(e.getMessage(), e);
        }
    }

    /**
     * From here to wxuserBind, each method makes one ZhiyueApi call with the same arguments and
     * returns its answer unchanged.
     */
    public VoUserSign userSign() throws HttpException, ApiException {
        return api.userSign();
    }

    public VoUserSign userSignInfo() throws HttpException, ApiException {
        return api.userSignInfo();
    }

    public ActionMessage userSignRemind(String targets) throws HttpException, ApiException {
        return api.userSignRemind(targets);
    }

    public Map<String, String> getUserSignLog(String months) throws HttpException, ApiException {
        return api.getUserSignLog(months);
    }

    public List<UserSignLog> getUserSignLogs(String months) throws HttpException, ApiException {
        return api.getUserSignLogs(months);
    }

    public VoScore getUserSorce() throws HttpException, ApiException {
        return api.getUserScore();
    }

    public VoUserSign userSupplementSign(boolean targetsCheck, String targets, String upToken) throws HttpException, ApiException {
        return api.userSupplementSign(targetsCheck, targets, upToken);
    }

    public Contact contactGet() throws HttpException, ApiException {
        return api.contactGet();
    }

    public Contact contactUpdate(String name, String phone, String address) throws HttpException, ApiException {
        return api.contactUpdate(name, phone, address);
    }

    public WxAccessToken getWxAccessToken(String appId, String secret, String code, String grantType) throws HttpException, ApiException {
        return api.getWxAccessToken(appId, secret, code, grantType);
    }

    public WxUserInfo getWxUserInfo(String accessToken, String openId) throws HttpException, ApiException {
        return api.getWxUserInfo(accessToken, openId);
    }

    public TokenMeta getTokenInShop() throws ApiException, HttpException {
        return api.getTokenInShop();
    }

    /**
     * Binds (or signs in with) a WeChat account: the server answers with the bound user, whose
     * session this manager then keeps.
     */
    public BindUser wxuserBind(String provider, String openId, String nickname, String avatar, String unionId,
            String accessToken) throws HttpException, ApiException {
        // A LinkedHashMap keeps the keys in this order in the JSON.
        java.util.Map<String, String> attrs = new java.util.LinkedHashMap<String, String>();
        attrs.put("nickname", nickname);
        attrs.put("avatar", avatar);
        attrs.put("unionid", unionId);
        String attrsJson;
        try {
            attrsJson = JsonWriter.toJson(attrs);
        } catch (com.dormevio.zhiyue.android.api.exception.ApiException2 e) {
            throw new ApiException(e.getMessage(), e);
        }
        // The platform is always "android", and the union id goes both as its own argument and
        // inside the attributes JSON; the server's answer is returned to the caller as is.
        return api.oauthBind(provider, openId, "android", unionId, accessToken, attrsJson);
    }
}
