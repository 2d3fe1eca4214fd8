package com.dormevio.zhiyue.android.api.remote;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketStatusMeta;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.http.HttpApiClient;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.RedPacketsMeta;
import com.okhttplib.a.e;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

public class ZhiyueApi {

    HttpApiClient httpClient;

    /**
     * 查询是否有红包，或者查询文章是否已经发过红包
     */
    public void isHaveRedPacket(Object tag, int type, String entryId, e<RedPacketActionMessage> listener) {
        // The int type is sent as decimal text, and entryId is passed through unchanged.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.isHaveRedPacketUrl().build())
                                .cp("type", String.valueOf(type))
                                .cp("entryId", entryId).atm(),
                        listener);
    }

    /**
     * 领取红包
     */
    public void toGetRedPacket(Object tag, long redPacketId, e<RedPacketGetMessage> listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.getRedPacketUrl().build())
                                .cp("redPacketId", String.valueOf(redPacketId)).atm(),
                        listener);
    }

    /**
     * 获取红包列表发送状态
     */
    public void getMPRedPacket(Object tag, String redPacketIds, e<RedPacketStatusMeta> listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.redPacketStatusUrl().build())
                                .cp("redPacketIds", String.valueOf(redPacketIds)).atm(),
                        listener);
    }

    /**
     * 查询红包领取情况
     */
    public void toCheckRedPacketReceive(Object tag, long redPacketId, long offset, e<RedPacketReceiveMeta> listener) {
        // Both the id and the offset are longs sent as decimal text.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.redPacketReceiveUrl().build())
                                .cp("redPacketId", String.valueOf(redPacketId))
                                .cp("offset", String.valueOf(offset))
                                .atm(),
                        listener);
    }


    /**
     * 充值
     */
    public void topUpAdd(Object tag, long amount, e<PayInfoResult> listener) {
        // The amount is sent as decimal text, so 100 becomes "100". No unit conversion is done
        // here.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf().pw(ApiEndpoint.topUpAddUrl().build()).cp("amount", "" + amount).atm(), listener);
    }

    /**
     * 我发的已发送红包列表
     */
    public void toCheckRedPacketMine(Object tag, e<MyRedPacketMeta> listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.myRedPacketUrl().build())
                                .atm(),
                        listener);
    }

    /**
     * 账户提现配额
     */
    public void withdrawQuota(Object tag, e<AccountWithdrawQuotaMeta> listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.withdrawQuotaUrl().build()).atm(),
                        listener);
    }

    /**
     * 我的推广列表
     */
    public void myAdvert(Object tag, e<MyRedPacketMeta> listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf().pw(ApiEndpoint.myAdvertUrl()).atm(), listener);
    }

    /**
     * 推广入口
     */
    public void advertEntry(Object tag, e<MyRedPacketMeta> listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf().pw(ApiEndpoint.advertEntryUrl()).atm(), listener);
    }

    /**
     * 每日收支
     */
    public void reportDays(Object tag, String offset, String size, e<BalanceDailyMeta> listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf().pw(ApiEndpoint.reportDaysUrl()).cp("offset", offset).cp("size", size).atm(), listener);
    }
    /**
     * 卡币明细
     */
    public void tradeDetail(Object tag, String offset, String size, String tradeType, e<DealDetailMeta> listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf().pw(ApiEndpoint.tradeDetailUrl()).cp("offset", offset).cp("size",
                size).cp("tradeType", tradeType).atm(), listener);
    }

    /**
     * 红包明细
     */
    public void redPacketDetail(Object tag, String offset, String size, String isIncome, e<RedPacketsMeta> listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf()
                .pw(ApiEndpoint.redPacketDetailUrl())
                .cp("offset", offset)
                .cp("size", size)
                .cp("isIncome", isIncome)
                .atm(), listener);
    }

    /**
     * 求助消息列表
     */
    public void helpUsers(Object tag, String offset, String size, String sortId,String clipId, e listener) {

        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf()
                        .pw(ApiEndpoint.helpUsersUrl())
                        .cp("offset", offset)
                        .cp("size", size)
                        .cp("sortId", sortId)
                        .cp("clipId", clipId)
                        .atm(),
                listener);
    }

    /**
     * 求助者排行
     */
    public void helpUserRank(Object tag, String offset, String size, String type,String userId, e listener) {

        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf()
                        .pw(ApiEndpoint.helpUserRankUrl())
                        .cp("offset", offset)
                        .cp("size", size)
                        .cp("type", type)
                        .cp("userId", userId)
                        .atm(),
                listener);
    }

    /**
     * 发起对厅
     */
    public void openTalk(String tag, String talkId, String source) {
        // The HttpException is only printed, so the caller gets no return value and no exception
        // on failure. Unlike the other methods here, this one takes no listener.
        List<NameValuePair> params = ApiParams.userTalkParams(tag, talkId, source);
        try {
            httpClient.requestUrlDefault(ApiEndpoint.openTalkUrl(), params);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * 待接受的求助和对厅
     */
    public void newAccept(Object tag, e listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.newAcceptUrl())
                        .atm(), listener);
    }

    /**
     * 已接受的求助和对厅
     */
    public void acceptedRecord(Object tag,String offset, int size,  e listener) {
        // The offset is passed through as given, while the int size is turned into decimal text.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.acceptedRecordUrl())
                                .cp("offset", offset)
                                .cp("size", String.valueOf(size))
                                .atm(),
                        listener);
    }

    /**
     * 获取一级地址
     */
    public void getFirstLevelArea(Object tag,e listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.firstLevelAreaUrl())
                        .atm(), listener);
    }

    /**
     * 用户任务详情
     */
    public void userTask(Object tag,String next, e listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.userTaskUrl())
                                .cp("next", next)
                                .atm(),
                        listener);
    }

    /**
     * 绑定城市
     */
    public void bindArea(Object tag,String itemId,String areaId,e listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.bindAreaUrl())
                                .cp("itemId", itemId)
                                .cp("areaId", areaId)
                                .atm(),
                        listener);
    }

    /**
     * 修改城市
     */
    public void updateArea(Object tag,String itemId,String bigcityAreaId,e listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.updateAreaUrl())
                                .cp("itemId", itemId)
                                .cp("bigcityAreaId", bigcityAreaId)
                                .atm(),
                        listener);
    }

    /**
     * 获取天气
     */
    public void weather(Object tag,String areaId,e listener) {
        // The areaId argument is sent under the key "adcode", not "areaId".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.weatherUrl())
                                .cp("adcode", areaId)
                                .atm(),
                        listener);
    }
    /**
     * 新人任务
     */
    public void taskList(Object tag,e listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.taskListUrl())
                                .atm(),
                        listener);
    }

    /**
     * 获取大城市
     */
    public void getBigcityArea(Object tag,String lbs, e listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.bigcityAreaUrl())
                                .cp("lbs", lbs)
                                .atm(),
                        listener);
    }

    /**
     * 解答后跟进
     */
    public void helpUserFollow(Object tag,String itemId, int type, e listener) {
        // The int type is sent as decimal text.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.helpUserFollowUrl())
                        .cp("itemId", itemId)
                        .cp("type", String.valueOf(type))
                        .atm(), listener);
    }

    /**
     * 求助信息概览
     */
    public void getHelpInfo(Object tag, e listener) {

        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.atf().pw(ApiEndpoint.helpInfoUrl()).atm(), listener);
    }

    /**
     * 新手小任务
     */
    public void newTask(Object tag, String action,  e listener) {

        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().cp("action", action).pw(ApiEndpoint.newTaskUrl()).atm(), listener);
    }

    /**
     * 引导
     */
    public void eventFinish(Object tag, String uniqueId, e listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().cp("uniqueId", uniqueId).pw(ApiEndpoint.eventFinishUrl()).atm(), listener);
    }

    /**
     * 判断是否能免费拨打电话
     */
    public void dialPhone(Object tag, String clipId, String itemId,e listener) {
        com.okhttplib.b_2.ak(tag).a
                (com.okhttplib.a_2.atf().cp("clipId", clipId).cp("itemId", itemId).pw(ApiEndpoint.dialPhoneUrl()).atm(), listener);
    }


    /**
     * 通知服务器弹出电话广告
     */
    public void cpcUserShow(Object tag, String clipId, String itemId,e listener){
        com.okhttplib.b_2.ak(tag).a
                (com.okhttplib.a_2.atf().cp("clipId", clipId).cp("itemId", itemId).pw(ApiEndpoint.cpcUserShowUrl()).atm(), listener);
    }

    /**
     * 关键搜索联想词
     */
    public void searchTipsKey(Object tag,  String search,String categoryId, e<String> listener) {

        // The categoryId argument is sent as "clipId", and search is sent as "keyword".
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.atf().pw(ApiEndpoint.searchTipsKeyUrl().build())
                        .cp("keyword", search)
                        .cp("clipId", categoryId)
                        .atm(), listener);
    }

    /**
     * 身边应用
     */
    public void appSelectApp(Object tag,  String lbs, String offset,int size, e<SelectAppMeta> listener) {

        // The int size is turned into text by string concatenation. For example, 10 becomes "10".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.selectAppUrl().build()).cp("lbs", lbs)
                        .cp("offset", offset)
                        .cp("size", ""+size)
                        .atm(), listener);

    }

    /**
     * 门户应用接入
     */
    public void portalSetApp(Object tag,  String partnersId, e<VoActionResult> listener) {

        // The partnersId argument is sent under the singular key "partnerId".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.portalSetAppUrl().build()).cp("partnerId",partnersId).atm(), listener);

    }


    /**
     * This returns the same HttpApiClient instance that openTalk uses, not a copy.
     */
    public HttpApiClient getContentFetcher() {
        return this.httpClient;
    }

    /**
     * 手动求助
     */
    public void submitTagWord(Object tag, String itemIds,String areaId,String tags,e<VoActionResult> listener,String helpLatlng) {

        // Argument names do not match the keys sent: itemIds goes out as "sortId", areaId as
        // "tagId", tags as "word" and helpLatlng as "memo". Every key is sent, even when its value
        // is blank.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.submitTagWordUrl().build())
                        .cp("sortId", itemIds)
                        .cp("tagId", areaId)
                        .cp("word", tags).cp("memo",helpLatlng).atm(), listener);
    }

    /**
     * 对指定文章主动求助，只发送非空参数
     */
    public void submitNonBlankTagWord(Object tag, String itemIds,String areaId,String tags,e<VoActionResult> listener,String helpLatlng) {

        // Each value is added only when StringUtils.isNotBlank accepts it, so a null, empty or
        // whitespace-only argument leaves its key out of the request entirely instead of sending
        // it empty. This differs from submitTagWord, which always sends all four keys.
        com.okhttplib.a_2.a_3 requestBuilder = com.okhttplib.a_2.ds(true).pw(ApiEndpoint.submitNonBlankTagWordUrl().build());
        if (StringUtils.isNotBlank(itemIds))
            requestBuilder.cp("sortId", itemIds);
        if (StringUtils.isNotBlank(areaId))
            requestBuilder.cp("tagId", areaId);
        if (StringUtils.isNotBlank(tags))
            requestBuilder.cp("word", tags);
        if (StringUtils.isNotBlank(helpLatlng))
            requestBuilder.cp("memo",helpLatlng);

        com.okhttplib.b_2.ak(tag)
                .a(requestBuilder.atm(), listener);
    }

    /**
     * 求助接受回答
     * @param commentId  评论id
     * @param commentUserId  评论用户id
     * @param itemId  文帖id
     * @param isAll  文帖是否包含求助回答
     */
    public void helpUserAcceptComment(Object tag, String commentId, String commentUserId, String itemId, boolean isAll,e<ActionCommentAccept> listener) {

        // When isAll is false, "all" is sent as an empty string, not "0". The key is always
        // present, and only "1" marks the true case.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.helpUserAcceptCommentUrl().build())
                        .cp("commentId", commentId)
                        .cp("commentUserId", commentUserId)
                        .cp("itemId", itemId)
                        .cp("all", isAll ? "1" : "").atm(), listener);
    }

    /**
     * 地址标签
     */
    public void helpUserTags(Object tag, e<ClipTagFilterMeta> listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.helpUserTagsUrl().build())
                        .atm(), listener);
    }

    /**
     * 解答跟进——求助列表
     */
    public void helpUserWaitMeReply(Object tag, String offset, int size, e<WaitMeReplyBvo> listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.helpUserWaitMeReplyUrl().build())
                        .cp("offset", offset)
                        .cp("size", "" + size)
                        .atm(), listener);
    }

    /**
     * 我的解答
     */
    public void helpUserMyReply(Object tag, String offset, int size, e<WaitMeReplyBvo> listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.helpUserMyReplyUrl().build())
                        .cp("offset", offset)
                        .cp("size", "" + size)
                        .atm(), listener);
    }

    /**
     * 解答跟进——详情管理
     */
    public void helpUserReplyComments(Object tag, String commentId, boolean beUsed, String articleId,e<CommentBvo> listener) {
        // When beUsed is false, "beUsed" is sent as an empty string, not "0". The key is always
        // present, and only "1" marks the true case.
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.helpUserReplyCommentsUrl().build())
                        .cp("commentId", commentId)
                        .cp("beUsed", beUsed ? "1" : "")
                        .cp("articleId", articleId).atm(), listener);
    }


    /**
     * 获取文章求助用户列表
     */
    public void articleSharedUsers(Object tag, String articleId, String offset, int size, e<AgreeUsersMeta> listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.articleSharedUsersUrl().build())
                        .cp("id", articleId)
                        .cp("offset", offset)
                        .cp("size", "" + size)
                        .atm(), listener);
    }

    /**
     * 打开下一个支圈
     */
    public void gotoNext(Object tag, String nextAreaId, String nextItemId, e listener) {
        com.okhttplib.b_2.ak(tag)
                .a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.gotoNextUrl().build())
                        .cp("areaId", nextAreaId)
                        .cp("itemId", nextItemId).atm(), listener);
    }

    /**
     * 线上活动-相亲-发布相亲
     */
    public void datingPost(Object tag, String clipId, String tagId, String name, String imageId, String birthday, String desc,
                           String datingUserId, String gender, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingPostUrl())
                .cp("clipId", clipId)
                .cp("tagId", tagId)
                .cp("name", name)
                .cp("imageId", imageId)
                .cp("birthday", birthday)
                .cp("desc", desc)
                .cp("datingUserId", datingUserId)
                .cp("gender", gender).atm(), listener);
    }

    /**
     * 获取线上活动地址标签
     */
    public void datingListTag(Object tag, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingListTagUrl()).atm(), listener);
    }

    /**
     * 获取相亲feed流
     */
    public void datingFeed(Object tag, String offset, e listener) {

        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingFeedUrl()).cp("offset", offset).atm(), listener);
    }

    /**
     * 获取我的个人信息
     */
    public void datingMe(Object tag, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingMeUrl()).atm(), listener);
    }

    /**
     * 获取通知配置信息
     */
    public void getNoticeConfig(Object tag, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.noticeConfigUrl()).atm(), listener);
    }

    /**
     * 更新通知配置信息
     */
    public void updateNoticeConfig(Object tag, String hasNewMsg, String likeMe, String veryLikeMe, String showAddress, e listener) {
        // Argument names do not match the keys sent: hasNewMsg goes out as "hasNewNotice", likeMe
        // as "likeMeNotice", veryLikeMe as "veryLikeMeNotice" and showAddress as "showArea".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.updateNoticeConfigUrl()).cp("hasNewNotice", hasNewMsg)
                .cp("likeMeNotice", likeMe).cp("veryLikeMeNotice", veryLikeMe).cp("showArea", showAddress).atm(), listener);
    }

    /**
     * 获取喜欢列表
     */
    public void likeList(Object tag, String type, String offset, String size, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.likeListUrl()).cp("offset", offset).cp("size", size).cp("type", type).atm(), listener);
    }

    /**
     * 获取喜欢总数
     */
    public void likeCounts(Object tag,e listener){
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.likeCountsUrl()).atm(), listener);
    }

    /**
     * 设置喜欢
     */
    public void setIsLike(Object tag, String isLike, String targetUserId, e listener) {
        // The targetUserId argument is sent as "isLikeUserId". revoke uses the same key, so both
        // calls identify the other user the same way.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.setIsLikeUrl()).cp("isLike", isLike).cp("isLikeUserId", targetUserId).atm(), listener);
    }

    /**
     * 撤回设置喜欢
     */
    public void revoke(Object tag, String targetUserId, e listener) {
        // This uses the same "isLikeUserId" key as setIsLike.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.revokeUrl()).cp("isLikeUserId", targetUserId).atm(), listener);
    }

    /**
     * 设置导航
     */
    public void guide(Object tag, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.guideUrl()).atm(), listener);
    }

    /**
     * 获取相亲用户信息
     */
    public void datingUser(Object tag, String userId, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingUserUrl()).cp("userId", userId).atm(), listener);
    }

    /**
     * 关闭相亲
     */
    public void datingClose(Object tag, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingCloseUrl()).atm(), listener);
    }

    public void datingAboutUser(Object tag, String aboutUserId, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.datingAboutUserUrl()).cp("aboutUserId", aboutUserId).atm(), listener);
    }

    /**
     * 启动持续打开
     */
    public void active(Object tag,String source, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.activeUrl()).cp("source",source).atm(), listener);
    }

    /**
     * 获取天气配置文章id
     */
    public void articleClip(Object tag, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.articleClipUrl()).atm(), listener);
    }
    public void skillDesc(Object tag, String skill, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.skillDescUrl()).cp("skillDesc", skill).atm(), listener);
    }

    /**
     * 用户点击行为上报
     * @param actionType 点击行为
     */
    public void userClickAction(Object tag, String actionType, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.userClickActionUrl()).cp("actionType", actionType).atm(), listener);
    }

    public void isInMainArea(Object tag, String lbs, e listener) {
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.isInMainAreaUrl()).cp("lbs", lbs).atm(),
                listener);
    }

    /**
     * 删除文件
     * @param files 文帖编号
     */
    public void deleteFiles(Object tag,String files,e listener){
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.deleteFilesUrl()).cp("files" , files)
        .atm(), listener);
    }
    /**
     * 用户名校验
     * @param name 用户名字
     */
    public void availableName(Object tag,String name,e listener){
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.availableNameUrl()).cp("name" , name)
                .atm(), listener);
    }
    /**
     * 获取简历列表
     */
    public void jobResume(Object tag,e listener){
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.jobResumeUrl())
                .atm(), listener);
    }
    /**
     * 获取招聘发布分类列表
     */
    public void jobCategory(Object tag,e listener){
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.jobCategoryUrl())
                .atm(), listener);
    }

    /**
     * 推荐招聘标签列表
     */
    public void recommendCategory(Object tag,String itemId,e listener){
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.recommendCategoryUrl())
        .cp("itemId" , itemId).atm(), listener);
    }
    /**
     * 保存/编辑招聘简历
     * @param name 姓名
     * @param year  工作年限
     * @param mobile 手机号
     * @param onduty 是否随时接受求职
     * @param jobs  求职岗位
     */
    public void saveResume(Object tag,String name,String year , String mobile , String onduty ,String jobs,e listener){
        // Argument names do not match the keys sent: year goes out as "experience", mobile as
        // "phone", onduty as "status" and jobs as "categoryIds".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.saveResumeUrl())
                .cp("name" , name)
                .cp("experience" , year)
                .cp("phone" , mobile)
                .cp("status" , onduty)
                .cp("categoryIds" , jobs).atm(), listener);
    }

    /**
     * 添加标签（招聘编辑）
     * @param itemId  招聘的id号
     * @param categoryIds  标签列表
     * @param userType   用户类型
     */
    public void jobItemCategory(Object tag,String itemId  , String categoryIds, String userType,e listener){
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.jobItemCategoryUrl())
        .cp("itemId" , itemId)
                .cp("categoryIds" , categoryIds)
                .cp("userType" , userType).atm(), listener);
    }

    /**
     * 获取详细信息列表
     * @param category 分类标签id
     * @param offset 记录游标
     * @param inform   性质
     */
    public void categoryItems(Object tag,String category ,  String clipId,String offset,String inform,String tags,String type,e listener){
        // The keys "note", "image" and "sort" always carry the fixed values "1", "0" and "new".
        // Callers cannot change them through this method.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.categoryItemsUrl())
        .cp("category" , String.valueOf(category))
                .cp("clipId" , clipId)
                .cp("offset" , offset)
                .cp("inform" , inform)
                .cp("tags" , tags)
         .cp("note", "1")
         .cp("image", "0")
         .cp("sort", "new")
         .cp("type",type).atm(), listener);
    }
    /**
     * 关注/取消关注标签
     * @param tagId 标签id
     * @param remove 是否取消关注
     * @param type 标签类型
     */
    public void follow(Object tag,String tagId , int remove,String type,e listener){
        // The int remove is sent as decimal text, so 1 becomes "1" and 0 becomes "0".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.followUrl())
                 .cp("tagId" , String.valueOf(tagId))
                .cp("remove" , String.valueOf(remove))
                .cp("type" , type)
                 .atm(), listener);
    }

    /**
     * 获取关注的地区或分类列表
     * @param areaId 获取某个地区下对应的关注地区或分类列表
     */
    public void followingTag(Object tag,String areaId,String type ,e listener){
        // The areaId argument is sent under the key "tagId".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.followingTagUrl())
                .cp("tagId" , String.valueOf(areaId))
                .cp("type" , type)
                .atm(), listener);
    }
    public void appBoot(Object tag, e listener){
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.appBootUrl()).atm(), listener);

    }

    /**
     * 点击群发通知调用
     * @param msgId 消息编码
     */
    public void groupMsg(Object tag, String msgId,e listener){
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true).pw(ApiEndpoint.groupMsgUrl()).cp("msgId",msgId).atm(), listener);
    }

    /**
     * 获取关键词标签
     * @param articleId 文章/帖子编码
     */
    public void keywordTag  (Object tag,String articleId, int type, e listener){
        // The articleId argument is sent as "itemId", and the int type is sent as decimal text.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.keywordTagUrl())
                .cp("itemId", articleId)
                .cp("type", String.valueOf(type))
                .atm(), listener);

    }

    /**
     * 地区留言列表
     * @param areaId 地区标签id
     * @param clipId 游标id，用于分页加载
     */
    public void  areaArticles(Object tag,String areaId,String clipId,e listener){
        // The clipId argument is the paging cursor and is sent as "offset". No "clipId" key is
        // sent.
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.areaArticlesUrl())
                .cp("areaId", areaId)
                .cp("offset", clipId)
                .atm(), listener);
    }

    /**
     * @的用户列表
     */
    public void atUsers(Object tag,e listener){
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.atUsersUrl())
                .atm(), listener);
    }

    /**
     * 查询@用户列表
     * @param name 搜索名称
     * @param clipId 游标id，用于分页加载
     */
    public void searchAtUsers(Object tag,String name,String clipId,e listener){
        // The name argument is sent as "keyword", and clipId is sent as the paging cursor
        // "offset".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.searchAtUsersUrl())
                .cp("keyword", name)
                .cp("offset", clipId)
                .atm(), listener);
    }

    /**
     * 推荐专家列表
     * @param skillFieldId 擅长领域标签
     * @param start 列表游标
     */
    public void experts(Object tag, long start, String skillFieldId, e listener){
        // The long cursor start is turned into its decimal text and sent as "offset". For example,
        // 20 becomes "20".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.expertsUrl())
                .cp("skillFieldId", skillFieldId)
                .cp("offset", String.valueOf(start))
                .atm(), listener);
    }

    /**
     * 专家点赞
     * @param eid 被点赞专家编码
     */
    public void expertLike(Object tag,String eid,e listener){
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.expertLikeUrl())
                .cp("eid", eid)
                .atm(), listener);
    }

    /**
     * 搜索推荐关键字
     */
    public void recommendKey(Object tag,e listener){
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.recommendKeyUrl())
                .atm(), listener);
    }

    /**
     * 搜索专家
     * @param key 标签名
     * @param skillFields 排序条件
     * @param start 搜索游标
     */
    public void searchExpert(Object tag, String key, String skillFields,String start,e listener){
        // The skillFields argument is sent as "sort", and start is sent as "offset".
        com.okhttplib.b_2.ak(tag).a(com.okhttplib.a_2.ds(true)
                .pw(ApiEndpoint.searchExpertUrl())
                .cp("key", key)
                .cp("sort", skillFields)
                .cp("offset", start)
                .atm(), listener);
    }

}
