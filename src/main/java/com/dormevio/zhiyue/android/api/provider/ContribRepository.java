/*
 * Gives access to contrib data. Reads go through loader objects built with this repository and the
 * DeviceInfo and run with a LoadMode, while storeContribs writes JSON through a ContribRequest.
 * Every read forces REMOTE_ONLY when a user id other than null or "0" is given, so only those two
 * values let the caller's mode reach the local store. ContribFilter ordinals double as the status
 * strings sent with list requests, and storeContribs serializes with counts zeroed when it can.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.storage.ContribRequest;
import com.dormevio.zhiyue.android.api.provider.CachedProvider.LoadMode;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

public class ContribRepository {

    ZhiyueApi contribApi;
    final ContribRequest contribRequest;
    private final DeviceInfo systemManagers;

    public ContribRepository(DeviceInfo systemManagers, ZhiyueApi contribApi) {
        this.systemManagers = systemManagers;
        this.contribApi = contribApi;
        // systemManagers and contribApi are assigned before this line, so the provider, which
        // receives this, already sees both.
        this.contribRequest = new ContribRequest(new ContribRootDirProvider(this, systemManagers));
    }

    /**
     * Uses the counts-free JSON when toJsonWithoutCounts produces it. That returns null when there
     * are no counts, when comment and star are both 0, or when serialization failed, and in those
     * cases the whole object is serialized as is.
     */
    public void storeContribs(String clipId, ContribWithUserBvo contribs, ContribRepository.ContribFilter filter, String userId) throws ApiException2, IOException {
        String json = toJsonWithoutCounts(contribs);
        if (json == null) {
            json = JsonWriter.toJson(contribs);
        }

        this.contribRequest.writeContribs(clipId, json, filter, userId);
    }
    public ActionMessage markContribRead(String feedId) throws HttpException, ApiException {
        return contribApi.markContribRead(feedId);
    }
    /**
     * For example, userId "42" forces REMOTE_ONLY, while null or "0" keeps the given mode; the
     * token is passed unchanged to the loader.
     */
    public BlockedUserList getBlockedUsers(LoadMode loadMode, String userId, String token) throws NetworkException, IOException,
            HttpException, ApiException {
        LoadMode realLoadMode = loadMode;
        // 指定了用户时只走远程
        if (userId != null && !userId.equals("0")) {
            realLoadMode = LoadMode.REMOTE_ONLY;
        }
        return (BlockedUserList) (new BlockedUserListLoader(this, this.systemManagers, userId, token)).load(realLoadMode);
    }

    /**
     * Loads contrib messages. startTime and endTime go to the loader as strings, unparsed.
     */
    public ContribMessageListBvo getContribMessages(LoadMode loadMode, String userId, String pageToken, String startTime,
                                                    String endTime) throws NetworkException, IOException,
            HttpException, ApiException {
        LoadMode realLoadMode = loadMode;
        // 指定了用户时只走远程
        if (userId != null && !userId.equals("0")) {
            realLoadMode = LoadMode.REMOTE_ONLY;
        }
        return (ContribMessageListBvo) (new ContribActivityLoader(this, this.systemManagers, userId, pageToken, startTime,
                endTime)).load(realLoadMode);
    }

    /**
     * ACTIVE and MYPARTAKE send ALL's ordinal "0", and every other filter sends its own ordinal:
     * ESSENCE gives "2" and CHNAGED gives "3". filter must not be null, because null passes both
     * comparisons and then ordinal() throws.
     */
    private String getStatus(ContribRepository.ContribFilter filter) {
        return filter != ContribRepository.ContribFilter.ACTIVE && filter != ContribRepository.ContribFilter.MYPARTAKE ? "" + filter.ordinal() : "" + ContribRepository.ContribFilter.ALL.ordinal();
    }

    /**
     * Either a CHNAGED filter or a user id other than null or "0" forces REMOTE_ONLY. Both the
     * filter and the status derived from it go to the loader.
     */
    public ContribWithUserBvo getContribDetail(String clipId, LoadMode loadMode, String userId, String offset, ContribFilter filter, String count, String tagId)
            throws ApiException, HttpException, NetworkException, IOException {
        LoadMode realLoadMode;
        if (filter == ContribFilter.CHNAGED) {
            realLoadMode = LoadMode.REMOTE_ONLY;
        } else {
            realLoadMode = loadMode;
        }

        String status = this.getStatus(filter);
        // 指定了用户时只走远程
        realLoadMode = userId != null && !userId.equals("0") ? LoadMode.REMOTE_ONLY : realLoadMode;
        return (ContribWithUserBvo) (new ContribListLoader(this,
                this.systemManagers, filter, userId, offset, status, count, tagId, clipId)).load(realLoadMode);
    }

    /**
     * Only acts when counts exist and comment or star is nonzero: for example comment 3 and star 0
     * is serialized with zeroed counts, while 0 and 0 returns null. The bvo itself is changed
     * during the call, and finally puts the original counts back even if serialization throws. A
     * failure is printed and yields null, so the caller serializes the full object instead.
     */
    static String toJsonWithoutCounts(ContribWithUserBvo bvo) {
        if (bvo != null) {
            MyFeedback counts = bvo.getCounts();
            if (counts != null && (counts.getComment() != 0 || counts.getStar() != 0)) {
                // 序列化时暂时清空计数，之后还原
                bvo.setCounts(new MyFeedback(0, 0, 0));
                try {
                    return JsonWriter.toJson(bvo);
                } catch (ApiException2 e) {
                    e.printStackTrace();
                } finally {
                    bvo.setCounts(counts);
                }
            }
        }

        return null;
    }

    /**
     * Sets like to 1 on every contrib; a null bvo or a null list leaves everything unchanged.
     */
    static void markAllLiked(ContribWithUserBvo bvo) {
        if (bvo != null) {
            List<ContribBvo> contribs = bvo.getContribs();
            if (contribs != null) {
                for (ContribBvo contrib : contribs) {
                    contrib.setLike(1);
                }
            }
        }

    }

    /**
     * Ordinals run from ALL = 0 to CONTRIB_BY_USER = 10 and are sent as status strings by
     * getStatus, so reordering or inserting constants changes what the server receives.
     */
    public static enum ContribFilter {

        ALL,
        NOTICE,
        ESSENCE,
        CHNAGED,
        MYPOST,
        MYLIKE,
        ACTIVE,
        MYPARTAKE,
        ALL_MESSAGE,
        BLACK_LIST,
        CONTRIB_BY_USER;
    }


}
