package com.dormevio.zhiyue.android.api.remote;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.parse.ApiResponseParser;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.utils.http.HttpApiClient;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

public class ZhiyueApi {
	ApiResponseParser responseParser = new ApiResponseParser(jsonHelper);

	HttpApiClient httpClient;

	public boolean viewClip(String userId, int pageId, int itemCount, int i, int j, String venderDevice) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.typeSubParams(userId, pageId, itemCount, i, j, venderDevice);
		return requestSuccess(ApiUrls.clipViewRequest(), params);
	}

	public boolean viewProduct(String shopId, String productId, String skuId, String venderDevice) throws HttpException, ApiException {
		// The three ids are joined with underscores into one key, so shopId "s1", productId "p2"
		// and skuId "k3" become "s1_p2_k3". Java string concatenation turns a null id into the
		// text "null" rather than failing.
		List<NameValuePair> params = ApiParams.productParams(shopId + "_" + productId + "_" + skuId, venderDevice);
		return requestSuccess(ApiUrls.productViewRequest(), params);
	}
	
	public String getAppVersion() throws HttpException {
		List<NameValuePair> params = ApiParams.clientParams("android");
		return httpClient.requestWithApiDefault(ApiUrls.versionRequest(), params);
	}
	
	 public AppStartup getAppStartup(String installPostId, String appKey, String devid) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.checkAreaParams(installPostId,appKey,devid);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.appStartupRequest(),params);
	 	// Startup data is parsed only when a body came back. Otherwise an empty AppStartup is
	 	// returned, so callers always get an object.
	 	if (result != null) {
	         return responseParser.parseAppStartup(result);
	     }
	     return new AppStartup();
	 }
	 
	public String getPortalItems(String entry, boolean convert, boolean drop, String offset, String size) throws HttpException {
		 List<NameValuePair> params = ApiParams.articleReportParams(entry, convert, drop, offset, size);
		 return httpClient.requestWithApiDefault(ApiUrls.appPortalItemsRequest(), params);
	}	

	public String getAppPay() throws HttpException{
		// This sends no parameters; null is passed as the parameter list.
		return httpClient.requestWithApiDefault(ApiUrls.appPayRequest(), null);
	}
	
	public AppStartup loginCheck(String vender, String instanceId, String device) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.loginParams(vender,instanceId,device);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.loginCheckRequest(),params);
	 	// Login check shares the startup parser and its empty-object fallback with getAppStartup
	 	// and logout.
	 	if (result != null) {
	        return responseParser.parseAppStartup(result);
	    }
	    return new AppStartup();
	}

	 public AppStartup logout(String  installPostId) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.optionalParams(installPostId);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.loginLogoutRequest(), params);
	 	// Logout also answers with startup data, parsed the same way as getAppStartup.
	 	if (result != null) {
	         return responseParser.parseAppStartup(result);
	     }
	     return new AppStartup();
	 }

	 public ActionMessage mpClear(String task) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.taskParams(task);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.mpClearRequest(), params);
	 	if (result != null) {
	         // Every mp action wraps the parsed action result in a new ActionMessage. An empty one
	         // stands in when there is no body, so these methods never return null.
	         return new ActionMessage(responseParser.parseActionResult(result));
	     }
	     return new ActionMessage();
	 }

	 public ActionMessage mpRemove(String group) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.valueParams(group);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.mpRemoveRequest(), params);
	 	if (result != null) {
	         return new ActionMessage(responseParser.parseActionResult(result));
	     }
	     return new ActionMessage();
	 }

	 public ActionMessage mpChatAdmin(String adminGroup) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.userOnlyParams(adminGroup);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.mpChatAdminRequest(), params);
	 	if (result != null) {
	         return new ActionMessage(responseParser.parseActionResult(result));
	     }
	     return new ActionMessage();
	 }
	 
	 public ActionMessage mpDelete(String group, String users) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.taskTypeParams(group,users);
		String result = httpClient.requestWithApiDefault(ApiUrls.mpDeleteRequest(), params);
		if (result != null) {
		    return new ActionMessage(responseParser.parseActionResult(result));
		}
		return new ActionMessage();
	}
	 
	 public ActionMessage mpApply(String group) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.groupParams(group);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.mpApplyRequest(), params);
	 	if (result != null) {
	         return new ActionMessage(responseParser.parseActionResult(result));
	     }
	     return new ActionMessage();
	 }
	 
	 public GroupMeta mpGroup(String group) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.groupParams(group);
		String result = httpClient.requestWithApiDefault(ApiUrls.mpGroupRequest(), params);
		if (result != null) {
		    return responseParser.parseGroupMeta(result);
		}
		// A missing body yields an empty GroupMeta rather than null.
		return new GroupMeta();
	 }

	 public String getMpMessages(String refTask, String before, int count, String after) throws HttpException{
	 	List<NameValuePair> params = ApiParams.beforeAfterSizeParams(refTask,before,count, after);
	 	return httpClient.requestWithApiDefault(ApiUrls.mpListRequest(), params);
	 }

	 public ActionMessage mpSetPushUrl(String refTask, String pushUrl) throws HttpException, ApiException {
    	List<NameValuePair> params = ApiParams.taskIdParams(refTask,pushUrl);
    	String result = httpClient.requestWithApiDefault(ApiUrls.mpSetPushRequest(), params);
    	if (result != null) {
	        return new ActionMessage(responseParser.parseActionResult(result));
	    }
	    return new ActionMessage();
    }

    public String mpSendText(String taskId, String text, String aNew) throws HttpException{
    	List<NameValuePair> params = ApiParams.textTaskParams(taskId,text,aNew);
    	return httpClient.requestWithApiDefault(ApiUrls.mpTextRequest(), params);
    }

    public MpMessageBvo mpSendImage(String refTask, String after, String uploadingImageId) throws HttpException, ApiException{
	 	List<NameValuePair> params = ApiParams.imageAfterTaskParams(refTask, after, uploadingImageId);

	 	// This request goes through requestUrlDefault, not requestWithApiDefault. Unlike the other
	 	// mp actions, it returns null when there is no body, so callers must check for null.
	 	String result = httpClient.requestUrlDefault(ApiUrls.mpImgIdRequest(), params);

	 	if (result != null) {
	         return responseParser.parseMpMessage(result);
	     }
	     return null;
	 }

	 public String mpSendAudio(String taskId, int duration, String fileLen, String format) throws HttpException{
	 	List<NameValuePair> params = ApiParams.fileLenParams(taskId, duration, fileLen, format);
	 	// Audio metadata is sent through fetchWithApi, unlike the other mp send calls. The raw
	 	// response string is returned without parsing.
	 	return httpClient.fetchWithApi(ApiUrls.mpAudioRequest(), params);
	 }

	 public String mpSendSticker(String taskId, String text, Sticker sticker) throws HttpException{
	 	List<NameValuePair> params = ApiParams.stickerTaskParams(sticker, taskId, text);
	 	return httpClient.requestWithApiDefault(ApiUrls.mpStickerRequest(), params);
	 }
	 
	 public ActionMessage confirmContrib(String user, String pwds, String hope, String name, String idcard, String tel) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.contributionParams(user,pwds,hope,name,idcard,tel);
	 	 String result =httpClient.requestWithApiDefault(ApiUrls.contribConfirmRequest(),params);
	 	 if(result != null){
	 		 // A missing body yields an empty ActionMessage.
	 		 return new ActionMessage(responseParser.parseActionResult(result)); 
	 	 }
	 	 return new ActionMessage(); 
	 }
	 
	 public ActionMessage destoryContrib(String authorId) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.contribIdListParams(authorId);
	 	 String result =httpClient.requestWithApiDefault(ApiUrls.contribDestroyRequest(), params);
	 	 if(result != null){
	 		 return new ActionMessage(responseParser.parseActionResult(result)); 
	 	 }
	 	 return new ActionMessage(); 
	}
	 public String getPortalApps(String offset, String count) throws HttpException {
		 List<NameValuePair> params = ApiParams.offsetSizeOptParams(offset, count);
		 return httpClient.requestWithApiDefault(ApiUrls.portalAppsRequest(), params);
	 }
	 public String getAppInfo(String appId) throws HttpException {
		 List<NameValuePair> params = ApiParams.appIdParams(appId);
		 // App info is fetched through requestUrlDefault, unlike the neighbouring portal calls.
		 return httpClient.requestUrlDefault(ApiUrls.appInfoUrl(),params);
	 }
	 public String getAppResources() throws HttpException {
		 List<NameValuePair> params = ApiParams.resnewParams();
		 return httpClient.requestWithApiDefault(ApiUrls.appResRequest(),params);
	 }
	 public String searchApps(String keyword, String type) throws HttpException, UnsupportedEncodingException {
		 List<NameValuePair> params = ApiParams.keywordParams(keyword,type);
		 return httpClient.requestWithApiDefault(ApiUrls.appSearchRequest(),params);
	 }

	 public String getShareApp() throws HttpException {
		// This sends no parameters; null is passed as the parameter list.
		return httpClient.requestWithApiDefault(ApiUrls.shareShareAppRequest(), null);
	}

	 public String getCommentsToMe(String offset, String size) throws HttpException{
		List<NameValuePair> params = ApiParams.offsetSizeEntryListParams(offset, size);
		return httpClient.requestWithApiDefault(ApiUrls.userCommentsToMeRequest(), params);
	}
	
	public String getMessagesToMe(String offset, String size) throws HttpException{
		List<NameValuePair> params = ApiParams.offsetSizeEntryListParams(offset, size);
		return httpClient.requestWithApiDefault(ApiUrls.userMessagesToMeRequest(), params);
	}

	public ResultMessage userUpdate(String userName, String description) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.nameAvatarParams(userName, description);
		String result = httpClient.requestWithApiDefault(ApiUrls.userUpdateRequest(), params);
		// The body is parsed directly, without the null check used by most other methods here.
		return responseParser.parseResultMessage(result);
	}
	
	public UpdateUserResult userUpdate(String nichen,String region, String sex, String structure) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.profileParams(nichen, region, sex, structure);
		String result = httpClient.requestWithApiDefault(ApiUrls.userUpdateRequest(),params);
		// The body is parsed directly into an UpdateUserResult, without a null check.
		return responseParser.parseUpdateUserResult(result);
	}
	
	public UpdateUserResult userUpdate(String nichen,String region, String sex, String structure, String birth) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.profileRegionParams(nichen, region, sex, structure, birth);
		String result = httpClient.requestWithApiDefault(ApiUrls.userUpdateRequest(), params);
		// This overload adds birth to the profile fields and posts to the same update endpoint.
		return responseParser.parseUpdateUserResult(result);
	}
	
	public String getContribActivity(String offset, String size, String type, String id) throws HttpException{
		List<NameValuePair> params = ApiParams.offsetSizeNewSinceParams(offset, size, type, id);
		return httpClient.requestWithApiDefault(ApiUrls.contribActivityRequest(), params);
	}
	
	public ActionMessage markContribRead(String articleId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.valueParams(articleId);
		String result = httpClient.requestWithApiDefault(ApiUrls.contribMarkReadRequest(), params);
		if (result != null) {
		    return responseParser.parseActionMessage(result);
		}
		// This returns null when there is no body, while the mp actions return an empty
		// ActionMessage. Callers of the contrib methods must check for null.
		return null;
	}
	
	public ActionMessage contribBlock(String uid) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.uidParams(uid);
		String result = httpClient.requestWithApiDefault(ApiUrls.contribBlockRequest(), params);
		if (result != null) {
		    return responseParser.parseActionMessage(result);
		}
		// This returns null when there is no body.
		return null;
	}
	
	public ActionMessage contribRemoveBlock(String uid) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.uidParams(uid);
		String result = httpClient.requestWithApiDefault(ApiUrls.contribRemoveBlockRequest(), params);
		if (result != null) {
		    return responseParser.parseActionMessage(result);
		}
		// This returns null when there is no body.
		return null;
	}

	public String getContribBlockList(String authorId, String nextNode) throws HttpException{
		List<NameValuePair> params = ApiParams.offsetSizeEntryParams(authorId, nextNode);
		return httpClient.requestWithApiDefault(ApiUrls.contribListBlockRequest(), params);
	}
	
	public ActionMessage updateUserDesc(String description) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.descParams(description);
		String result = httpClient.requestWithApiDefault(ApiUrls.userUpdateDescRequest(), params);
		if (result != null) {
		    return responseParser.parseActionMessage(result);
		}
		// This returns null when there is no body.
		return null;
	}
	
	public ResultMessage updateUserAddr(String addrStr) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.addrParams(addrStr);
		String result = httpClient.requestWithApiDefault(ApiUrls.userSetAddrRequest(), params);
		if (result != null) {
		    return responseParser.parseResultMessage(result);
		}
		// This returns null when there is no body.
		return null;
	}
	
	public String getUserInfo(String key) throws HttpException{
		List<NameValuePair> params = ApiParams.userIdParams(key);
		return httpClient.requestWithApiDefault(ApiUrls.userInfoRequest(), params);
	}

	public String getUserLikes(String page, String size, String type, String nextNode) throws HttpException{
		List<NameValuePair> params = ApiParams.userEntryPageParams(page, size, type, nextNode);
		return httpClient.requestWithApiDefault(ApiUrls.userLikesRequest(), params);
	}
	
	public String getUserCommentArticles(String page, String size, String type, String nextNode) throws HttpException{
		List<NameValuePair> params = ApiParams.userEntryPageParams(page, size, type, nextNode);
		return httpClient.requestWithApiDefault(ApiUrls.userCommentArticlesRequest(), params);
	}

	public String getUserPosts(String page, String size, String type, String nextNode) throws HttpException{
		List<NameValuePair> params = ApiParams.userEntryPageParams(page, size, type, nextNode);
		return httpClient.requestWithApiDefault(ApiUrls.userPostsRequest(), params);
	}
	
	public String getUserActivity(String userId, String entryId, String tagsStr, String nextNode) throws HttpException{
		List<NameValuePair> params = ApiParams.userTypeOffsetParams(userId, entryId, tagsStr, nextNode);
		return httpClient.requestWithApiDefault(ApiUrls.userActivityRequest(), params);
	}
	
	public String getContribByUser(String userId, String size, String nextNode) throws HttpException{
		// getContribByUser reuses the user entry page parameter builder. It shifts nextNode into
		// the third slot and fills the fourth with an empty string.
		List<NameValuePair> params = ApiParams.userEntryPageParams(userId, size, nextNode, "");
		return httpClient.requestWithApiDefault(ApiUrls.contribByUserRequest(), params);
	}
	
	public VoSearchResult searchArticles(String keyword, String tagsStr, String type) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.keywordClipParams(keyword, tagsStr, type);
		String result = httpClient.requestWithApiDefault(ApiUrls.searchArticleRequest(), params);
		if (result != null) {
		    return responseParser.parseSearchResult(result);
		}
		// A missing body yields an empty VoSearchResult, so callers can read the results without a
		// null check.
		return new VoSearchResult();
	}
	
	public String getDiscoverGroupsJson(String nichen, String sex, String type) throws HttpException{
		List<NameValuePair> params = ApiParams.typeIgnoreParams(nichen,sex, type);
		return httpClient.requestWithApiDefault(ApiUrls.discoverGroupsRequest(), params);
	}
	
	public DiscoverUsers getMpMembers(String group, String size, String nextNode) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.groupPageParams(group, size, nextNode);
		String result = httpClient.requestWithApiDefault(ApiUrls.mpMembersRequest(), params);
		// A missing body yields an empty DiscoverUsers, so callers can read the members without a
		// null check.
		return result != null
				? responseParser.parseDiscoverUsers(result)
				: new DiscoverUsers();
	}
	
	public String getNearbyUsersJson(String from, String num, String distance) throws HttpException{
		List<NameValuePair> params = ApiParams.typedListParams(from, num, distance);
		return httpClient.requestWithApiDefault(ApiUrls.discoverNearbyUserRequest(), params);
	}
	
	public DiscoverDiscover getDiscoverDiscover(String count) throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.sizeParams(count);
		String result =httpClient.requestWithApiDefault(ApiUrls.discoverDiscoverRequest(), params);
		if(result != null){
			return responseParser.parseDiscoverDiscover(result);
		}
		// This returns null, not an empty object, when there is no body, so callers must check for
		// it.
		return null;
	}
	
	public DiscoverMyGroups getDiscoverMyGroups() throws HttpException, ApiException{
		// This sends no parameters; null is passed as the parameter list.
		String result = httpClient.requestWithApiDefault(ApiUrls.discoverMyGroupsRequest(), null);
		if(result != null){
			return responseParser.parseDiscoverMyGroups(result);
		}
		// This returns null when there is no body, unlike the discover methods that fall back to
		// empty objects.
		return null;
	}
	
	public String getPortalAll() throws HttpException {
		// This sends no parameters; null is passed as the parameter list.
		return httpClient.requestWithApiDefault(ApiUrls.portalAllRequest(), null);
	}
	
	 public ActionMessage commitToken(String vendorToken, String tokenInfo) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.tokenTypeParams(vendorToken, tokenInfo);
		 String result =  httpClient.requestWithApiDefault(ApiUrls.tokenRequest(), params);
		 // A missing body yields an empty ActionMessage, so callers always receive an object.
		 if ( result != null ){
			 return  new ActionMessage(responseParser.parseActionResult(result));
		 }
		 return new ActionMessage();
	 }
	 
	 public ActionMessage commitTokenData(String content) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.dataParams(content);
		 String result =  httpClient.requestWithApiDefault(ApiUrls.tokenDataRequest(), params);
		 if ( result != null ){
			 return  new ActionMessage(responseParser.parseActionResult(result));
		 }
		 return new ActionMessage();
	 }
	
	 public DiscoverUsers getDiscoverUsers(String id, String appKey, String cityCode, String type) throws HttpException, ApiException {
		// Raw JSON is fetched through getDiscoverUsersJson, and the four arguments are passed on
		// by position. A missing body yields an empty DiscoverUsers rather than null.
		String result = getDiscoverUsersJson(id, appKey, cityCode, type);
		return result != null
		? responseParser.parseDiscoverUsers(result)
				: new DiscoverUsers();
	 }
	
	 public String getDiscoverUsersJson(String nichen, String sex, String type, String birth) throws HttpException{
		List<NameValuePair> params = ApiParams.userTypeListParams(nichen, sex, type, birth);
		return httpClient.requestWithApiDefault(ApiUrls.discoverUsersRequest(), params);
	 }

	 public DiscoverUsers getNearbyUsers(String tokenType, String gpsSrc, String from) throws HttpException, ApiException {
		// The three arguments are passed by position into getNearbyUsersJson's from, num and
		// distance. A missing body yields an empty DiscoverUsers.
		String result = getNearbyUsersJson(tokenType, gpsSrc, from);
		return result != null
		? responseParser.parseDiscoverUsers(result)
				: new DiscoverUsers();
	 }

	 public GroupMetas getDiscoverGroups(String regionCode, String cityCode, String discoverCategoryId) throws HttpException, ApiException {
		// The arguments are passed by position into getDiscoverGroupsJson. A missing body yields
		// an empty GroupMetas, so callers never see null here.
		String result = getDiscoverGroupsJson(regionCode,cityCode,discoverCategoryId);
		return result != null
		? responseParser.parseGroupMetas(result)
				: new GroupMetas();
	 }
	 
	 public ActionMessage commitSetting(String vendorToken, String tokenInfo) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.passthroughParams(vendorToken, tokenInfo);
		 String result =  httpClient.requestWithApiDefault(ApiUrls.userSaveSettingRequest(), params);
		 // A missing body yields an empty ActionMessage.
		 if ( result != null ){
			 return  new ActionMessage(responseParser.parseActionResult(result));
		 }
		 return new ActionMessage();
	 }

	 /**
	  * This overload and the ones below all post to the same click endpoint. They differ only in
	  * which parameter builder shapes the request.
	  */
	 public ActionMessage commitUserClick(String deviceType, String appVersion, String id, String sourceType, String type, String key) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.feedParams(deviceType, appVersion, id, sourceType, type, key);
		 String response = httpClient.requestWithApiDefault(ApiUrls.userClickRequest(), params);
		 if (response != null) {
		     return new ActionMessage(responseParser.parseActionResult(response));
		 }
		 return new ActionMessage();
	 }
	 
	 public ActionMessage commitUserClick(String vendorToken, String tokenInfo, String string) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.typeEntryParams(vendorToken, tokenInfo, string);
		String result = httpClient.requestWithApiDefault(ApiUrls.userClickRequest(), params);
		if( result != null){
			return new ActionMessage(responseParser.parseActionResult(result));
		}
		return new ActionMessage();
	}
	 
	 public ActionMessage commitUserClick(String buildVersion, String sizeKey, String version, String key, String series) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.clipFeedParams(buildVersion, sizeKey, version, key, series);
		String result = httpClient.requestWithApiDefault(ApiUrls.userClickRequest(), params);
		if( result != null){
			return new ActionMessage(responseParser.parseActionResult(result));
		}
		return new ActionMessage();
	}
	 
	 public ActionMessage commitUserClick(String source, String id, String category, String extra) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.categoryParams(source,id,category,extra);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.userClickRequest(), params);
	 	if( result != null){
	 		return new ActionMessage(responseParser.parseActionResult(result));
	 	}
	 	return new ActionMessage();
	}	 
	 
	 /**
	  * Caller-built parameters are sent as given, with no builder in between. The caller owns
	  * their names and order.
	  */
	 public ActionMessage userClickCommit(List<NameValuePair> params) throws HttpException, ApiException {
		String result =  httpClient.requestWithApiDefault(ApiUrls.userClickRequest(), params);
		if( result != null){
			return  new ActionMessage(responseParser.parseActionResult(result));
		}
		return new ActionMessage();
	}

	 public ActionMessage traceSMS(String action, String nurl, String aNew, String text) throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.processParams(action, nurl, aNew, text);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.traceSmsRequest(), params);
	 	if (result != null) {
	         return new ActionMessage(responseParser.parseActionResult(result));
	     }
	     return new ActionMessage();
	 }
	 
	 public BindUser oauthLogin(String deviceVender, String dst, String requester,
				String instanceId, String grant, String attrsJson)
			throws HttpException, ApiException {
	 	List<NameValuePair> params = ApiParams.oauthLoginParams(deviceVender, dst, requester, instanceId, grant, attrsJson);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.userBindRequest(), params);
	 	// This returns null, not an empty BindUser, when there is no body.
	 	if (result != null) {
	         return responseParser.parseBindUser(result);
	     }
	     return null;
	 }
	 
	 public BindUser oauthBind(String deviceVender, String dst, String requester,
				String instanceId, String grant, String attrsJson)
			throws HttpException, ApiException {
	 	// Binding uses the same endpoint as oauthLogin. Only the parameter builder differs.
	 	List<NameValuePair> params = ApiParams.oauthBindParams(deviceVender, dst, requester, instanceId, grant, attrsJson);
	 	String result = httpClient.requestWithApiDefault(ApiUrls.userBindRequest(), params);
	 	if (result != null) {
	         return responseParser.parseBindUser(result);
	     }
	     return null;
	 }
	 
	 public WxAccessToken getWxAccessToken(String appId, String secret, String code,
			String grantType) throws HttpException, ApiException {
		 List<NameValuePair> params = ApiParams.weixinTokenParams(appId, secret, code, grantType);
		 // This goes to the WeChat token URL through requestUrlDefault rather than the app's API
		 // default path. It returns null when there is no body.
		 String result = httpClient.requestUrlDefault(ApiUrls.weixinTokenUrl(), params);
		 
		if (result != null) {
			return responseParser.parseWxAccessToken(result);
		}
		
		return null;
	}
	 
	 public WxUserInfo getWxUserInfo(String accessToken, String openId) throws HttpException, ApiException{
		 List<NameValuePair> params = ApiParams.weixinUserParams(accessToken, openId);
			 // This is also fetched through requestUrlDefault. It returns null when there is no
			 // body.
			 String result = httpClient.requestUrlDefault(ApiUrls.weixinUserInfoUrl(), params);
			if (result != null) {
				return responseParser.parseWxUserInfo(result);
			}
				
		return null;
	 }
	 
	 // A result code of 0 means the request succeeded
	 private boolean requestSuccess(ApiUrls.UrlRequest request, List<NameValuePair> params) throws HttpException, ApiException {
	     String result = httpClient.requestWithApiDefault(request, params);
	     if (result != null) {
	         int resultCode = responseParser.parseResultCode(result);
	         return resultCode == 0;
	     }
	     return false;
	 }
	 
	 public ActionMessage postArticle(final String title, final String position, final String content, final String catalog, String index, final String articleId,
                                      final String appKey, final String device, final int editing_level, final String device_user, final String attrs, final String tag, final String key,
                                      final String classify, final String contentType, final int handup, final String shopID, final String editInfo) throws HttpException, ApiException{
		 // The argument order here differs from this method's own parameter order. The int
		 // editing_level is sent as text, so 2 becomes "2", and device goes after key, not after
		 // appKey. Keep this order in step with postArticleParams if either one changes.
		 List<NameValuePair> params = ApiParams.postArticleParams(title, position, content, catalog, index, articleId,
				 appKey, "" + editing_level, device_user, attrs, tag, key, device, classify, contentType, handup, shopID, editInfo);
	    	String result = httpClient.requestWithApiDefault(ApiUrls.clipPostRequest(), params);
			if(result != null){
				return responseParser.parseTougaoActionMessage(result);
			}
			// A parsed response yields a TougaoActionMessage, but a missing body yields a plain
			// ActionMessage. Callers that cast the result must handle both types.
			return new ActionMessage();
	 }	 
	 
	 public SecondHandPostActionMessage postSecondHand(final String title, final String position, final String content, final String catalog, final String cover,
             final String unit, final String charge, final int goodTypeId, final String expirationTime, final String price, final String cityId, final String theme,
             final String publishType, final String tel, final String areaId,final String categoryId,final int videoExists, final String videoUrl,
             final String videoImgUrl, final String videoFileKey)throws HttpException, ApiException{
		// goodTypeId is sent as text, so 5 becomes "5". videoExists is passed through as an int.
		List<NameValuePair> params = ApiParams.publishItemParams(title, position, content, catalog, cover,
			unit, charge, "" + goodTypeId, expirationTime, price, cityId, theme,
			publishType, tel, areaId, categoryId, videoExists, videoUrl,
			videoImgUrl, videoFileKey);
		// This uses the same post endpoint as postArticle. The parameter set built by
		// publishItemParams is what separates the two kinds of post.
		String result = httpClient.requestWithApiDefault(ApiUrls.clipPostRequest(), params);
		if (result != null) {
		    return responseParser.parseSecondHandPostAction(result);
		}
		return new SecondHandPostActionMessage();
	 }
	 
	 public ArticleEditText getEditTextArticle(String articleId) 
	 	throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.itemIdListParams(articleId);
		// A missing body yields an empty ArticleEditText.
		String result = httpClient.requestWithApiDefault(ApiUrls.clipEditTextRequest(), params);
		if (result != null) {
		    return responseParser.parseArticleEditText(result);
		}
		return new ArticleEditText();
	}
	 
	public ActionMessage updateArticle(final String title, final String position, final String content, final String catalog, String index,
            final String articleId, final String appKey, final int editing_level,
            final String device_user)
			throws HttpException, ApiException{
		List<NameValuePair> params = ApiParams.productDetailParams(title, position, content, catalog,
				index, articleId, appKey, editing_level, device_user);
		String result = httpClient.requestWithApiDefault(ApiUrls.clipUpdateRequest(), params);
		// Updates are parsed with the same parser as new posts.
		if(result != null){
			return responseParser.parseTougaoActionMessage(result);
		}
		// Unlike postArticle, a missing body here still yields a TougaoActionMessage.
		return new TougaoActionMessage();
	}
	
	 public List<MyCommentBvo> getUserComments(String authorId, String nextNode, String userId, String articleId) throws HttpException, ApiException {
		List<NameValuePair> params = ApiParams.pageUserParams(authorId, nextNode, userId, articleId);
		String result = httpClient.requestWithApiDefault(ApiUrls.userCommentsRequest(), params);
		if (result != null) {
		    return responseParser.parseMyCommentList(result);
		}
		// A missing body yields an empty list, never null, so callers can iterate the result
		// without a null check.
		return new ArrayList<MyCommentBvo>(0);
	}
	
}
