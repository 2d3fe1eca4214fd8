/*
 * Builds the HTTP form parameters, as Apache HttpClient NameValuePair lists, for the app's remote
 * API calls. Nearly every public static method passes a fixed run of alternating names and values
 * to toPairs. toPairs walks that run two items at a time and hands each pair to addPair, which
 * drops a pair whose value is null or has zero length, so callers can pass fields they lack and
 * the key is simply never sent. A few builders fill an ArrayList themselves, through addPair or
 * BasicNameValuePair, so they can keep an empty value or add a pair only on some condition.
 * Nothing is shared or changed between calls: each call builds a new list, except the few builders
 * that return null, and the list order follows the order of the arguments.
 */
package com.dormevio.zhiyue.android.api.remote;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Every member is static, so callers use the class directly and never need an instance.
 */
public class ApiParams {
	/**
	 * Holds the simple class name, "ApiParams". It is not final, so it can be reassigned.
	 */
	static String TAG = ApiParams.class.getSimpleName();

	/**
	 * Sends each value under the key of the same name. If any argument is null or empty its key is
	 * left out; for example, a null offset yields only the type and size pairs.
	 */
	public static List<NameValuePair> typeOffsetSizeParams(String type, String offset, String size) {
		return toPairs("type", type, "offset", offset, "size", size);
	}

	public static List<NameValuePair> itemIdParams(String itemId) {
		return toPairs("itemId", itemId);
	}

	/**
	 * Builds the three order-payment pairs in the order orderId, payMethodId, type. A missing
	 * value drops only its own key.
	 */
	public static List<NameValuePair> orderPayTypeParams(String orderId, String payMethodId, String type) {
		return toPairs("orderId", orderId, "payMethodId", payMethodId, "type", type);
	}

	/**
	 * Unlike orderPayTypeParams, this one inserts a literal "result" of "1" between payMethodId
	 * and type. Because that literal is never empty, it is sent on every call.
	 */
	public static List<NameValuePair> orderPayResultParams(String orderId, String payMethodId, String type) {
		return toPairs("orderId", orderId, "payMethodId", payMethodId, "result", "1", "type", type);
	}

	public static List<NameValuePair> payMethodParams(String clipId, String id) {
		return toPairs("", clipId, "payMethodId", id);
	}

	public static List<NameValuePair> payResultParams(String payMethodId, String achievement) {
		return toPairs("", payMethodId, "payMethodId", achievement, "result", "1");
	}

	public static List<NameValuePair> itemOffsetParams(String itemId, String offset) {
		return toPairs("itemId", itemId, "offset", offset);
	}

	/**
	 * The achievementId argument is sent under the key "couponId", not under a key named after the
	 * argument.
	 */
	public static List<NameValuePair> couponPageParams(String achievementId, String offset, String size) {
		return toPairs("couponId", achievementId, "offset", offset, "size", size);
	}

	/**
	 * Keys are fixed by position rather than by argument name: types goes out as "pids", params as
	 * "amounts", payTypes as "types", virtual as "codes", flag as "pay" and vouchers as "sec". Any
	 * argument left null or empty drops only its own pair.
	 */
	public static List<NameValuePair> itemDataPayParams(String itemId, String clipId, String data, String types,
			String params, String payTypes, String virtual, String flag, String vouchers) {
		return toPairs("itemId", itemId, "", clipId, "data", data, "pids", types, "amounts", params, "types", payTypes,
				"codes", virtual, "pay", flag, "sec", vouchers);
	}

	public static List<NameValuePair> orderIdParams(String orderId) {
		return toPairs("orderId", orderId);
	}

	public static List<NameValuePair> orderSecParams(String orderId, String param) {
		return toPairs("orderId", orderId, "sec", param);
	}

	public static List<NameValuePair> orderStatusParams(String orderId, String action) {
		return toPairs("orderId", orderId, "status", action);
	}

	public static List<NameValuePair> orderReasonParams(String orderId, String reason) {
		return toPairs("orderId", orderId, "reason", reason);
	}

	public static List<NameValuePair> orderReasonRemarkParams(String orderId, String reason, String remark) {
		return toPairs("orderId", orderId, "reason", reason, "remark", remark);
	}

	/**
	 * The int rate is boxed and turned into text, so it is always present; a rate of 0 still sends
	 * "0". The String fields are sent only when they are non-empty.
	 */
	public static List<NameValuePair> productReviewParams(String productId, String orderId, String review, String images,
			int rate) {
		return toPairs("productId", productId, "orderId", orderId, "review", review, "images", images, "rate",
				((Integer) rate).toString());
	}

	public static List<NameValuePair> reviewIdParams(String productId, String reviewId) {
		return toPairs("productId", productId, "reviewId", reviewId);
	}

	/**
	 * The boolean picks only the key name: true sends productId under "productId" and false sends
	 * that same value under "orderId". The offset pair follows in either case.
	 */
	public static List<NameValuePair> productOrOrderOffsetParams(String productId, String offset, boolean orderId) {
		return toPairs(orderId ? "productId" : "orderId", productId, "offset", offset);
	}

	public static List<NameValuePair> addressParams(String userName, String address, String phoneNo) {
		return toPairs("name", userName, "address", address, "phone", phoneNo);
	}

	/**
	 * Each string in keys is sent under one shared name, with empty or null entries skipped by
	 * addPair, so the list can be shorter than keys. The capacity is only a sizing hint for the
	 * ArrayList.
	 */
	public static List<NameValuePair> listParams(List<String> keys) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>(keys.size());
		for (int i = 0; i < keys.size(); i++)
			addPair(pairs, "", keys.get(i));
		return pairs;
	}

	public static List<NameValuePair> productOffParams(String productId, String userName) {
		return toPairs("productId", productId, "off", userName);
	}

	public static List<NameValuePair> productDetailParams(String productId) {
		return toPairs("productId", productId);
	}

	/**
	 * The int fields are converted to text, so they are always sent. The three group counts are
	 * clamped so that any value of zero or below becomes "0"; for example, groupLimit -3 sends "0"
	 * and groupLimit 5 sends "5". deliveryTime and overrideShop go through String.valueOf, so they
	 * are sent without clamping.
	 */
	public static List<NameValuePair> productEditParams(String productId, String itemId, String imageId, String name,
			String desc, String price, String regularPrice, int stock, int type, String groupPrice,
			int groupMaxAmount, int groupMinAmount, int groupLimit, String groupStartTime, String groupCloseTime,
			String groupNotice, int deliveryTime, String deliveryArea, int overrideShop) {
		return toPairs("productId", productId, "itemId", itemId, "imageId", imageId, "name", name, "desc", desc,
				"price", price, "regularPrice", regularPrice, "stock", "" + stock, "type", "" + type, "groupPrice",
				groupPrice, "groupMaxAmount", groupMaxAmount > 0 ? "" + groupMaxAmount : "0", "groupMinAmount",
				groupMinAmount > 0 ? "" + groupMinAmount : "0", "groupLimit", groupLimit > 0 ? "" + groupLimit : "0",
				"groupStartTime", groupStartTime, "groupCloseTime", groupCloseTime, "groupNotice", groupNotice,
				"deliveryTime", String.valueOf(deliveryTime), "deliveryArea", deliveryArea, "overrideShop",
				String.valueOf(overrideShop));
	}

	/**
	 * Keys are paired by position, not by the parameter names: contact is sent as "qq", phoneNo as
	 * "email", desc as "memo", imageDesc as "fieldNames", keys as "title", subtitle as "desc",
	 * startTime as "itemId", endTime as "imageId", startTime2 as "clipId", endTime2 as "tagId",
	 * and expireTime as "msg". The trailing "type" is always "2".
	 */
	public static List<NameValuePair> contactInfoParams(String itemId, String title, String contact, String phoneNo, String address,
			String desc, String imageDesc, String keys, String subtitle, String startTime, String endTime,
			String startTime2, String endTime2, String startTime3, String endTime3, String expireTime, String proof,
			String latitude, String longitude) {
		return toPairs("name", itemId, "", title, "qq", contact, "email", phoneNo, "address", address, "memo", desc,
				"fieldNames", imageDesc, "title", keys, "desc", subtitle, "itemId", startTime, "imageId", endTime,
				"clipId", startTime2, "tagId", endTime2, "openTime", startTime3, "closeTime", endTime3, "msg",
				expireTime, "pics", proof, "lat", latitude, "lng", longitude, "type", "2", "", "2");
	}

	public static List<NameValuePair> productRemoveParams(String productId) {
		return toPairs("productId", productId);
	}

	public static List<NameValuePair> productPinParams(String productId, String pin) {
		return toPairs("productId", productId, "pin", pin);
	}

	public static List<NameValuePair> productClipParams(String productId, String clipId) {
		return toPairs("productId", productId, "clipId", clipId);
	}

	public static List<NameValuePair> clipIdParams(String clipId) {
		return toPairs("clipId", clipId);
	}

	/**
	 * The literal "shop" of "1" is never empty, so it is sent even when productId is missing and
	 * its pair is dropped.
	 */
	public static List<NameValuePair> productShopParams(String productId) {
		return toPairs("productId", productId, "shop", "1");
	}

	public static List<NameValuePair> commitmentParams(String commitment) {
		return toPairs("commitment", commitment);
	}

	public static List<NameValuePair> productIdOnlyParams(String productId) {
		return toPairs("productId", productId);
	}

	/**
	 * The int action is turned into text with "" + action, so it is always sent; for example, 0
	 * sends "0".
	 */
	public static List<NameValuePair> productActionParams(String productId, int action) {
		return toPairs("productId", productId, "action", "" + action);
	}

	public static List<NameValuePair> commentIdParams(String commentId) {
		return toPairs("commentId", commentId);
	}

	public static List<NameValuePair> typeParams(String type) {
		return toPairs("type", type);
	}

	public static List<NameValuePair> itemIntroParams(String itemId, String intro) {
		return toPairs("itemId", itemId, "intro", intro);
	}

	/**
	 * The email argument travels as "type" and the action argument as "targetId".
	 */
	public static List<NameValuePair> typeTargetParams(String email, String action) {
		return toPairs("type", email, "targetId", action);
	}

	/**
	 * The password pair comes before nick in the output even though nick is the earlier argument.
	 * targetId and sec are optional and are dropped when empty.
	 */
	public static List<NameValuePair> phoneRegisterParams(String phoneNo, String nick, String password, String code,
			String targetId, String sec) {
		return toPairs("phone", phoneNo, "password", password, "nick", nick, "code", code, "targetId", targetId,
				"sec", sec);
	}

	public static List<NameValuePair> phoneAvatarRegisterParams(String phoneNo, String nick, String password,
			String code, String avatar, String sec) {
		return toPairs("phone", phoneNo, "password", password, "nick", nick, "code", code, "avatar", avatar,
				"sec", sec);
	}

	/**
	 * This is the same layout as phoneAvatarRegisterParams without the phone pair, so registration
	 * by nickname sends no phone key at all.
	 */
	public static List<NameValuePair> nickRegisterParams(String nick, String password, String code, String avatar,
			String sec) {
		return toPairs("password", password, "nick", nick, "code", code, "avatar", avatar, "sec", sec);
	}

	public static List<NameValuePair> codeParams(String info) {
		return toPairs("code", info);
	}

	/**
	 * currentPassword is sent as "old" and newPassword as "password".
	 */
	public static List<NameValuePair> passwordChangeParams(String currentPassword, String newPassword) {
		return toPairs("old", currentPassword, "password", newPassword);
	}

	public static List<NameValuePair> phoneCodePasswordParams(String phone, String code, String password) {
		return toPairs("code", code, "phone", phone, "password", password);
	}

	public static List<NameValuePair> phoneCodeParams(String phone, String code) {
		return toPairs("code", code, "phone", phone);
	}

    public static List<NameValuePair> phoneCodeTargetParams(String phone, String code, String pushToken) {
        return toPairs("code", code, "phone", phone, "targetId", pushToken);
    }

	/**
	 * The int type is always sent. contact goes out as "send" and clipId as "voiceCode".
	 */
	public static List<NameValuePair> contactParams(int type, String phone, String contact, String clipId) {
		return toPairs("type", type + "", "phone", phone, "send", contact, "voiceCode", clipId);
	}

	public static List<NameValuePair> phoneCodeVerifyParams(String info, String verifyCode) {
		return toPairs("phone", info, "code", verifyCode);
	}

	public static List<NameValuePair> typeCodeParams(String contact, String type) {
		return toPairs("", type, "type", contact);
	}

    /**
     * Values are placed by position: phoneNo is sent as "openId", accessToken as "token", code as
     * "expireTime" and tag as "oldId".
     */
    public static List<NameValuePair> oauthLoginParams(String source, String userName, String phoneNo, String accessToken,
                                                       String code, String tag) {
        return toPairs("provider", source, "user", userName, "openId", phoneNo, "token", accessToken, "expireTime", code, "oldId", tag);
    }

	/**
	 * data is sent as "openId", phoneNo as "name", availability as "avatar", expire as "unionid",
	 * and the provider argument as "token"; the source argument supplies "provider".
	 */
	public static List<NameValuePair> oauthBindParams(String source, String data, String phoneNo, String availability,
            String expire, String provider) {
        return toPairs("provider", source, "openId", data, "name", phoneNo, "avatar", availability, "unionid", expire, "token", provider);
	}

	/**
	 * This builder uses snake_case keys such as "grant_type", unlike the camelCase keys used by
	 * most builders here.
	 */
	public static List<NameValuePair> weixinTokenParams(String appid, String secret, String code, String grantType) {
		return toPairs("appid", appid, "secret", secret, "code", code, "grant_type", grantType);
	}

	public static List<NameValuePair> weixinUserParams(String accessToken, String openid) {
		return toPairs("access_token", accessToken, "openid", openid);
	}

	/**
	 * Keys come by position: articleId is sent as "type", max as "num", min as "articleId",
	 * moreToken as "imageId", type as "clipId" and earlierToken as "entry".
	 */
	public static List<NameValuePair> feedParams(String articleId, String max, String min, String moreToken, String type,
			String earlierToken) {
		return toPairs("type", articleId, "num", max, "articleId", min, "imageId", moreToken, "clipId", type, "entry",
				earlierToken);
	}

	public static List<NameValuePair> typeEntryParams(String earlierToken, String laterToken, String type) {
		return toPairs("type", earlierToken, "", laterToken, "entry", type);
	}

	/**
	 * clipId is sent as "type", type as "entry", entry as "clipId" and inform as "show".
	 */
	public static List<NameValuePair> clipFeedParams(String clipId, String num, String type, String entry, String inform) {
		return toPairs("type", clipId, "num", num, "entry", type, "clipId", entry, "show", inform);
	}

	/**
	 * num is sent as "type", type as "num", earlierToken as "entry" and catId as "categoryId".
	 */
	public static List<NameValuePair> categoryParams(String num, String type, String earlierToken, String catId) {
		return toPairs("type", num, "num", type, "entry", earlierToken, "categoryId", catId);
	}

	/**
	 * stepId is sent as "step", clipId as "num" and inform as "act".
	 */
	public static List<NameValuePair> processParams(String process, String stepId, String clipId, String inform) {
		return toPairs("process", process, "step", stepId, "num", clipId, "act", inform);
	}

	/**
	 * The first argument is used as the key itself and the second as its value. If earlierToken is
	 * null or empty, the result is an empty list.
	 */
	public static List<NameValuePair> passthroughParams(String articleId, String earlierToken) {
		return toPairs(articleId, earlierToken);
	}
	
	public static List<NameValuePair> tokenTypeParams(String token, String type) {
		return toPairs("token", token, "type", type);
	}
	
	public static List<NameValuePair> dataParams(String data) {
		return toPairs("data", data);
	}

	/**
	 * Delegates with a trailing "" that addPair drops, so the userType key is never sent. Because
	 * of the shifted arguments, peroid lands in the "offset" slot and poiCat in the slot after it.
	 */
	public static List<NameValuePair> typedListParams(String type, String peroid, String poiCat) {
		return userTypeListParams(type, peroid, poiCat, "");
	}

	/**
	 * "ignoreListType" of "1" and "size" of "20" are literals, so every call sends them. The
	 * userId argument is sent as "offset".
	 */
	public static List<NameValuePair> userTypeListParams(String type, String userId, String peroid, String poiCat) {
		return toPairs("type", type, "offset", userId, "", peroid, "ignoreListType", "1", "size", "20", "userType",
				poiCat);
	}

	public static List<NameValuePair> groupPageParams(String achievementId, String offset, String size) {
		return toPairs("groupId", achievementId, "offset", offset, "size", size);
	}

	public static List<NameValuePair> typeIgnoreParams(String type, String offset, String size) {
		return toPairs("type", type, "offset", offset, "size", size, "ignoreListType", "1");
	}

	public static List<NameValuePair> sizeParams(String size) {
		return toPairs("size", size);
	}

	public static List<NameValuePair> userIdParams(String userId) {
		return toPairs("userId", userId);
	}

	/**
	 * follow is sent as "followMe" and size as "offset". The int peroid becomes "size" and is
	 * always present.
	 */
	public static List<NameValuePair> followParams(String userId, String follow, String size, int peroid) {
		return toPairs("userId", userId, "followMe", follow, "offset", size, "size", "" + peroid);
	}

	/**
	 * Builds its pair directly rather than through addPair, so an empty desc is still sent as a
	 * "desc" pair with an empty value. Only a null desc gives an empty list. Both branches put the
	 * same value in the pair.
	 */
	public static List<NameValuePair> descParams(String desc) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(1);
		if (desc != null) {
			if (StringUtils.equals(desc, ""))
				nvps.add(new BasicNameValuePair("desc", ""));
			else
				nvps.add(new BasicNameValuePair("desc", desc));
		}
		return nvps;
	}

	public static List<NameValuePair> wordsParams(String keywords, String type) {
		return toPairs("words", keywords, "productId", type);
	}

	public static List<NameValuePair> addrParams(String addr) {
		return toPairs("addr", addr);
	}

	public static List<NameValuePair> userEntryPageParams(String userId, String offset, String size, String entry) {
		return toPairs("userId", userId, "offset", offset, "size", size, "entry", entry);
	}

	public static List<NameValuePair> appIdParams(String appId) {
		return toPairs("appId", appId);
	}

	/**
	 * A null offset becomes "0", so the offset key is always sent. The entry is fixed at "1013",
	 * and size is dropped when it is empty.
	 */
	public static List<NameValuePair> offsetSizeEntryParams(String offset, String size) {
		return toPairs("offset", offset == null ? "0" : offset, "size", size, "entry", "1013");
	}

	/**
	 * The token argument is sent as "offset", falling back to "0" when it is null. The type
	 * argument is sent as "size".
	 */
	public static List<NameValuePair> offsetSizeParams(String offset, String token, String type) {
		return toPairs("", offset, "offset", token == null ? "0" : token, "size", type);
	}

	/**
	 * A null offset is mapped to "", which addPair then drops, so the offset key is left out
	 * entirely. Compare offsetSizeEntryParams, which sends "0" in that case.
	 */
	public static List<NameValuePair> offsetSizeOptParams(String offset, String size) {
		return toPairs("offset", offset == null ? "" : offset, "size", size);
	}

	/**
	 * The "after" pair is included only when StringUtils.isNotBlank accepts earlierId. It sits
	 * between text and task, so the order of the pairs depends on which branch runs.
	 */
	public static List<NameValuePair> textTaskParams(String text, String earlierId, String category) {
		return StringUtils.isNotBlank(earlierId) ? toPairs("text", text, "after", earlierId, "task", category) : toPairs("text", text, "task", category);
	}

	/**
	 * sticker must be non-null, because getId and getIcon are called in both branches. The only
	 * difference between the branches is whether the leading "after" pair is present.
	 */
	public static List<NameValuePair> stickerTaskParams(Sticker sticker, String earlierId, String category) {
		return StringUtils.isNotBlank(earlierId) ? toPairs("after", earlierId, "task", category, "", sticker.getId(), "icon", sticker.getIcon()) : toPairs("task",
				category, "", sticker.getId(), "icon", sticker.getIcon());
	}

	/**
	 * The branch tests filePath, which is sent as "after". earlierId is sent as "file", the int
	 * category as "len" (always present), and geoMap as "task".
	 */
	public static List<NameValuePair> fileLenParams(String earlierId, int category, String filePath, String geoMap) {
		return StringUtils.isNotBlank(filePath) ? toPairs("file", earlierId, "len", category + "", "after", filePath, "task", geoMap) : toPairs(
				"file", earlierId, "len", category + "", "task", geoMap);
	}

	/**
	 * Pairs come out in the order before, after, size, task. size is an int turned into text, so
	 * it is always present even when every other argument is missing. The list grows past its
	 * capacity of 3 as needed.
	 */
	public static List<NameValuePair> beforeAfterSizeParams(String after, String before, int size, String categoryId) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
		addPair(pairs, "before", before);
		addPair(pairs, "after", after);
		addPair(pairs, "size", size + "");
		addPair(pairs, "task", categoryId);
		return pairs;
	}

	public static List<NameValuePair> taskIdParams(String taskId, String media) {
		return toPairs("taskId", taskId, "", media);
	}

	/**
	 * With a null phoneNo the result has two pairs: source as "username" and userName as
	 * "password". Otherwise phoneNo is added as a leading third pair.
	 */
	public static List<NameValuePair> loginParams(String source, String userName, String phoneNo) {
		if (phoneNo == null)
			return toPairs("username", source, "password", userName);

		return toPairs("", phoneNo, "username", source, "password", userName);
	}

	/**
	 * Returns null, not an empty list, when provider is null, so callers must handle a null
	 * result. An empty provider returns an empty list instead.
	 */
	public static List<NameValuePair> optionalParams(String provider) {
		return provider == null ? null : toPairs("", provider);
	}

	/**
	 * Only a null checkArea triggers the null result. auth is sent as "check" and provider as
	 * "areaId", each dropped on its own when empty.
	 */
	public static List<NameValuePair> checkAreaParams(String checkArea, String auth, String provider) {
		return checkArea == null ? null : toPairs("", checkArea, "check", auth, "areaId", provider);
	}

	public static List<NameValuePair> optionalSingleParams(String category) {
		return category == null ? null : toPairs("", category);
	}

	/**
	 * A null auth is replaced with "", which addPair then drops, so a missing auth omits "offset".
	 * "note" of "1" is always sent. A true geoMap adds a leading "full" of "1".
	 */
	public static List<NameValuePair> articleReportParams(String auth, boolean geoMap, boolean imageSource, String inform, String provider) {
		if (auth == null)
			auth = "";
		String imageSourceVal = imageSource ? "" : "";
		return geoMap ? toPairs("full", "1", "offset", auth, "note", "1", "image", imageSourceVal, "inform", inform, "areaId",
				provider) : toPairs("offset", auth, "note", "1", "image", imageSourceVal, "inform", inform, "areaId", provider);
	}

	/**
	 * Pairs are added in call order, not argument order: badge as "type", locSelect as "len",
	 * clipId as "articleId", achievementId as "data", key as "commentId", geoMap as "text", auth
	 * as "areaId" and lang as "entry". Each is dropped on its own when empty.
	 */
	public static List<NameValuePair> commentParams(String achievementId, String badge, String locSelect, String clipId,
			String key, String geoMap, String auth, String lang) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>(6);
		addPair(pairs, "type", badge);
		addPair(pairs, "len", locSelect);
		addPair(pairs, "articleId", clipId);
		addPair(pairs, "data", achievementId);
		addPair(pairs, "commentId", key);
		addPair(pairs, "text", geoMap);
		addPair(pairs, "areaId", auth);
		addPair(pairs, "entry", lang);
		return pairs;
	}

	public static List<NameValuePair> fileKeyTokenParams(String filePath, String key, String token) {
		return toPairs("file", filePath, "key", key, "token", token);
	}

	public static List<NameValuePair> taskParams(String taskId) {
		return toPairs("taskId", taskId);
	}

	public static List<NameValuePair> taskTypeParams(String taskId, String category) {
		return toPairs("taskId", taskId, "type", category);
	}

	public static List<NameValuePair> groupParams(String groupId) {
		return toPairs("groupId", groupId);
	}

	public static List<NameValuePair> imageAfterTaskParams(String imageId, String earlierId, String category) {
		return toPairs("imageId", imageId, "after", earlierId, "task", category);
	}
	
	/**
	 * The int variety is always sent as "type". The "message" pair is added only when Android's
	 * TextUtils.isEmpty finds text neither null nor zero-length.
	 */
	public static List<NameValuePair> typeMessageParams(String type, int variety, String text) {
		return TextUtils.isEmpty(text) ? toPairs("", type, "type", variety + "") : toPairs("", type, "type", variety + "", "message", text);
	}

	/**
	 * Positional mapping: offset is sent as "clipId", category as "offset", grade as "tagId" and
	 * action as "sort".
	 */
	public static List<NameValuePair> typeOffsetClipParams(String offset, String category, String grade, String action) {
		return toPairs("clipId", offset, "offset", category, "tagId", grade, "sort", action);
	}

	/**
	 * offset is sent as "clipId", grade as "tagId" and category as "offset".
	 */
	public static List<NameValuePair> clipTagOffsetSizeParams(String offset, String grade, String category, String size) {
		return toPairs("clipId", offset, "tagId", grade, "offset", category, "size", size);
	}

    public static List<NameValuePair> clipParams(String clipId, String num, boolean full, boolean source,
            String offset, String inform) {
        // Passes "" for both sort and tags, so neither key is ever sent by this shortcut.
        return clipSortParams(clipId, num, full, source, offset, inform, "", "");
    }

    public static List<NameValuePair> clipSortParams(String clipId, String num, boolean full, boolean source,
            String offset, String inform, String sort, String tags) {
		// A null num becomes "", which addPair then drops, so a missing num sends no "offset"
		// pair.
		if (num == null)
			num = "";
		// The image flag is always "1" or "0", so the "image" key is present in both branches.
		String imageSourceVal = source ? "1" : "0";
		// The full branch adds "full" of "1" and leaves "tags" out. The other branch adds "tags"
		// but no "full". "note" of "1" is fixed in both. num is sent as "offset" and offset as
		// "tagId".
		return full ? toPairs("clipId", clipId, "full", "1", "offset", num, "note", "1", "image", imageSourceVal, "tagId",
				offset, "inform", inform, "sort", sort)
				: toPairs("clipId", clipId, "offset", num, "note", "1", "image", imageSourceVal, "tagId", offset, "inform",
						inform, "sort", sort, "tags", tags);
	}

	/**
	 * Example: with a null userId and peroid false, userId becomes "", and offsetParams keeps ""
	 * (only null turns into "0"), which addPair drops, so the list is empty. With peroid true, the
	 * result is just "full" of "1".
	 */
	public static List<NameValuePair> offsetFullParams(String userId, boolean peroid) {
		if (userId == null)
			userId = "";
		return peroid ? toPairs("offset", userId, "full", "1") : offsetParams(userId);
	}

	/**
	 * A true slot routes to articleShareParams with a literal "1", adding "share" of "1".
	 * Otherwise only articleId and action are sent.
	 */
	public static List<NameValuePair> articleActionParams(String order, String menuItem, boolean slot) {
		return slot ? articleShareParams(order, menuItem, "1") : articleActionPlainParams(order, menuItem);
	}

	public static List<NameValuePair> articleShareParams(String clipId, String key, String category) {
		return toPairs("articleId", clipId, "action", key, "share", category);
	}

	public static List<NameValuePair> articleActionPlainParams(String order, String category) {
		return toPairs("articleId", order, "action", category);
	}

	/**
	 * Positional mapping: key is sent as "itemId", itemId as "action" and userId as "areaId".
	 */
	public static List<NameValuePair> articleItemActionParams(String clipId, String key, String itemId, String userId) {
		return toPairs("articleId", clipId, "itemId", key, "action", itemId, "areaId", userId);
	}

	/**
	 * The picPath argument travels as "userId". The int action is always present.
	 */
	public static List<NameValuePair> userActionParams(String picPath, int action) {
		return toPairs("userId", picPath, "action", String.valueOf(action));
	}

	/**
	 * direction is sent as "userId", peroid as "direction" and userId as "offset". The int
	 * pageSize is always sent as "size".
	 */
	public static List<NameValuePair> userDirectionParams(String direction, String peroid, String userId, int pageSize) {
		return toPairs("userId", direction, "direction", peroid, "offset", userId, "size", String.valueOf(pageSize));
	}

	/**
	 * A null offset becomes "0" for "maxId". id, category and size2 are ints and are always sent.
	 * "helper" is "1" only when hasNext is true; otherwise it is "" and dropped. The long peroid
	 * is always sent as "atCommentId", including "0".
	 */
	public static List<NameValuePair> articleCommentListParams(String articleId, String offset, int id, String size,
			int category, int size2, boolean hasNext, long peroid) {
		return toPairs("articleId", articleId, "maxId", offset == null ? "0" : offset, "type", id + "", "author", size, "sort",
				category + "", "entityType", size2 + "", "helper", hasNext ? "1" : "", "atCommentId",
				String.valueOf(peroid));
	}

	public static List<NameValuePair> articleTypeParams(String articleId, String picPath) {
		return toPairs("articleId", articleId, "type", picPath);
	}

	public static List<NameValuePair> clipDaysParams(String clipId, int num) {
		return toPairs("clipId", clipId, "days", String.valueOf(num));
	}

	/**
	 * A true share adds "share" of "1"; otherwise only articleId is sent.
	 */
	public static List<NameValuePair> articleShareOptParams(String articleId, boolean share) {
		return share ? toPairs("articleId", articleId, "share", "1") : toPairs("articleId", articleId);
	}

	public static List<NameValuePair> articleIdParams(String id) {
		return toPairs("articleId", id);
	}

	/**
	 * A true poId sends "close" and false sends "open", so "action" is always present.
	 */
	public static List<NameValuePair> itemActionParams(String form, boolean poId) {
		return toPairs("itemId", form, "action", poId ? "close" : "open");
	}

	/**
	 * Only null falls back to "0". An empty lon is passed through and then dropped, leaving an
	 * empty list.
	 */
	public static List<NameValuePair> offsetParams(String lon) {
		return toPairs("offset", lon == null ? "0" : lon);
	}

	/**
	 * Each null falls back to a default: offset "0", size "20", type "0", sort "0", filter "0".
	 * With every argument null, all five pairs are sent. An empty string is not replaced, so its
	 * key is dropped.
	 */
	public static List<NameValuePair> listFilterParams(String key, String status, String userId, String description, String category) {
		return toPairs("offset", key == null ? "0" : key, "size", status == null ? "20" : status, "type", userId == null ? "0" : userId, "sort",
				description == null ? "0" : description, "filter", category == null ? "0" : category);
	}

	/**
	 * "text" is added directly, so it is sent even when keys is null or empty. The other three are
	 * added only when non-null and non-empty, in the order image, lang, targets.
	 */
	public static List<NameValuePair> textImageTargetsParams(String keys, String title, String lang, String placeId) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(3);
		nvps.add(new BasicNameValuePair("text", keys));
		if (title != null && title.length() > 0)
			nvps.add(new BasicNameValuePair("image", title));
		if (lang != null && lang.length() > 0)
			nvps.add(new BasicNameValuePair("", lang));
		if (placeId != null && placeId.length() > 0)
			nvps.add(new BasicNameValuePair("targets", placeId));
		return nvps;
	}

	/**
	 * Only "text" is added unconditionally. Every other value is checked for null and zero length
	 * before its pair is added, and the pairs keep this declaration order.
	 */
	public static List<NameValuePair> textImageListParams(String clipId, String url, String image, String title, String placeId) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(5);
		if (clipId != null && clipId.length() > 0)
			nvps.add(new BasicNameValuePair("", clipId));
		nvps.add(new BasicNameValuePair("text", url));
		if (image != null && image.length() > 0)
			nvps.add(new BasicNameValuePair("image", image));
		if (title != null && title.length() > 0)
			nvps.add(new BasicNameValuePair("", title));
		if (placeId != null && placeId.length() > 0)
			nvps.add(new BasicNameValuePair("targets", placeId));
		return nvps;
	}

	public static List<NameValuePair> offsetFullEntryParams(String offset) {
		// Like offsetSizeEntryParams but with "full" of "1" in place of size. A null offset still
		// sends "0".
		return toPairs("offset", offset == null ? "0" : offset, "full", "1", "entry", "1013");
	}

	public static List<NameValuePair> idsParams(String achievementIds) {
		return toPairs("ids", achievementIds);
	}

	public static List<NameValuePair> valueParams(String value) {
		return toPairs("", value);
	}

	public static List<NameValuePair> itemParams(String clipId, String itemId) {
		return toPairs("", clipId, "itemId", itemId);
	}

	public static List<NameValuePair> productParams(String clipId, String productId) {
		return toPairs("", clipId, "productId", productId);
	}

	/**
	 * The int clipId and columnId are always sent; columnId goes out as "template". title is sent
	 * as "detail" and besideTitle as "areaId".
	 */
	public static List<NameValuePair> productTemplateParams(String productId, String besideId, int clipId, int columnId,
			String title, String besideTitle) {
		return toPairs("", productId, "productId", besideId, "", clipId + "", "template", columnId + "", "detail", title,
				"areaId", besideTitle);
	}

	/**
	 * All four ints are always sent: clipId as "type", columnId as "sub", n1 as "hpos" and n2 as
	 * "showOrder".
	 */
	public static List<NameValuePair> typeSubParams(String name, int clipId, int columnId, int n1, int n2, String msg) {
		return toPairs("", name, "type", clipId + "", "sub", columnId + "", "hpos", n1 + "", "showOrder", n2 + "", "", msg);
	}

	public static List<NameValuePair> clientParams(String client) {
		return toPairs("client", client);
	}

	public static List<NameValuePair> targetLogoutParams(String target) {
		// "logout" of "0" is a literal, so it is sent even when target is missing.
		return toPairs("target", target, "logout", "0");
	}

	public static List<NameValuePair> signActionParams(String day) {
		// The "type" of "sign" is always sent. The day argument is sent as "action".
		return toPairs("type", "sign", "action", day);
	}

	public static List<NameValuePair> daysParams(String days) {
		return toPairs("days", days);
	}

	public static List<NameValuePair> monthParams(String month) {
		return toPairs("month", month);
	}

	public static List<NameValuePair> autoDaysParams(boolean manager, String days, String userId) {
		// manager becomes "auto" of "1" or "0", so that key is always present. The userId argument
		// is sent as "day".
		return toPairs("auto", manager ? "1" : "0", "days", days, "day", userId);
	}

	public static List<NameValuePair> commentImageParams(String articleId, String itemId, String commentId, String text,
			boolean share, String images, String type, String areaId, String entry, String atUserIds) {
		// A commentId that passes StringUtils.isBlank's negation is placed right after itemId.
		// Otherwise the commentId key is omitted. share always becomes "1" or "0" in both
		// branches.
		if (!StringUtils.isBlank(commentId))
			return toPairs("text", text, "articleId", articleId, "itemId", itemId, "commentId", commentId, "share",
					share ? "1" : "0", "images", images, "type", type, "areaId", areaId, "entry", entry, "atUserIds",
					atUserIds);
		return toPairs("text", text, "articleId", articleId, "itemId", itemId, "share", share ? "1" : "0", "images",
				images, "type", type, "areaId", areaId, "entry", entry, "atUserIds", atUserIds);
	}

	public static List<NameValuePair> rawValueParams(String value) {
		return toPairs("", value);
	}

	public static List<NameValuePair> plainValueParams(String value) {
		return toPairs("", value);
	}

	public static List<NameValuePair> typeUserActionParams(String type, String userType, String userId, String action) {
		return toPairs("", type, "type", userType, "userId", userId, "action", action);
	}

	public static List<NameValuePair> typeRangeParams(String type, String userType, String offset, String userId) {
		return toPairs("", type, "type", userType, "offset", offset, "size", userId);
	}

	public static List<NameValuePair> articleEntryParams(String articleId, String itemId, String action, String target,
			String image, int type, String text, String entry) {
		// Mapping null to "" changes nothing on the wire, since addPair drops both. The same holds
		// for image below.
		entry = entry == null ? "" : entry;
		// action is sent as "target", target as "text" and text as "areaId". The int type is
		// always present.
		return toPairs("articleId", articleId, "itemId", itemId, "target", action, "text", target, "imageId",
				image == null ? "" : image, "type", type + "", "areaId", text, "entry", entry);
	}

	public static List<NameValuePair> couponTargetParams(String achievementId, String action, String target, String link, int icon) {
		// action is sent as "target", target as "text", link as "imageId", and the int icon as
		// "type", which is always sent.
		return toPairs("couponId", achievementId, "target", action, "text", target, "imageId", link == null ? "" : link, "type", icon + "");
	}

	public static List<NameValuePair> textUserImageParams(String ret, String userId, String desc, String message) {
		// ret is sent as "text", desc as "imageId" and message as "targets".
		return toPairs("text", ret, "userId", userId, "imageId", desc == null ? "" : desc, "targets", message);
	}

	public static List<NameValuePair> couponNameValParams(String achievementId, String expiredTs, String dt) {
		// expiredTs is sent as "name" and dt as "val".
		return toPairs("couponId", achievementId, "name", expiredTs, "val", dt);
	}

	public static List<NameValuePair> keywordParams(String title, String entry) {
		return toPairs("keyword", title);
	}

	public static List<NameValuePair> keywordClipParams(String url, String offset, String title) {
		// A null offset becomes "0". "full" of "1" and "type" of "article" are literals, so they
		// are always sent. title is sent as "clipId".
		return toPairs("keyword", url, "offset", offset == null ? "0" : offset, "full", "1", "type", "article",
				"clipId", title);
	}

	public static List<NameValuePair> contentParams(String lang) {
		return toPairs("content", lang);
	}

	// Takes alternating names and values; an odd count yields an empty list.
	private static List<NameValuePair> toPairs(String... strs) {
		int n = strs.length;
		// A new list is built on every call, which lets callers such as publishItemParams append
		// more pairs to the result.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// n is read before the null test. A zero or odd count returns the empty list right away,
		// so the loop below never reads past the end.
		if (strs == null || n == 0 || (n % 2) != 0)
			return pairs;
		// Steps two at a time, so strs[i] is always a name and strs[i + 1] its value. Example:
		// ("a", "1", "b", null) gives a single pair, a=1.
		for (int i = 0; i < n;) {
			addPair(pairs, strs[i], strs[i + 1]);
			i += 2;
		}
		return pairs;
	}

	// Skips null or empty values.
	private static void addPair(List<NameValuePair> pairs, String name, String val) {
		// Only the value is checked. The name is passed through as given, and each accepted pair
		// is appended at the end, so the output follows the call order.
		if (val != null && val.length() > 0)
			pairs.add(new BasicNameValuePair(name, val));
	}

	public static List<NameValuePair> textTargetsParams(String join, String lang) {
		return toPairs("text", join, "targets", lang);
	}

    /**
     * Fields go in call order: achievementId as "contribId", imageSource as "title", url as "text"
     * and title as "note".
     */
    public static List<NameValuePair> contributionParams(String achievementId, String clipId, String imageSource,
            String url, String title, String tagId) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>(6);
        addPair(pairs, "contribId", achievementId);
        addPair(pairs, "clipId", clipId);
        addPair(pairs, "title", imageSource);
        addPair(pairs, "text", url);
        addPair(pairs, "note", title);
        if (tagId != null && tagId.length() > 0)
            addPair(pairs, "tagId", tagId);
        return pairs;
    }

    public static List<NameValuePair> postArticleParams(String text, String imageId, String clipId, String title, String note,
            String image, String target, String card, String tagId, String entry, String issueId,
            String address, String tagInfoId, String linkUrl, String sortId, int locSelect, String videoType, String atUserIds) {
        // Pairs are appended in call order. The tagId and tagInfoId pairs, when present, come
        // after atUserIds at the end. The capacity is only an initial sizing hint.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>(9);
        addPair(pairs, "imageId", imageId);
        addPair(pairs, "text", text);
        addPair(pairs, "title", title);
        addPair(pairs, "note", note);
        addPair(pairs, "clipId", clipId);
        addPair(pairs, "", image);
		addPair(pairs, "target", target);
		addPair(pairs, "card", card);
        addPair(pairs, "entry", entry);
        addPair(pairs, "issueId", issueId);
        addPair(pairs, "address", address);
        addPair(pairs, "linkUrl", linkUrl);
        addPair(pairs, "sortId", sortId);
        // An int turned into text is never empty, so "locSelect" is sent on every call; for
        // example, 0 sends "0".
        addPair(pairs, "locSelect", String.valueOf(locSelect));
        if (!TextUtils.isEmpty(videoType))
            addPair(pairs, "videoType", videoType);
        addPair(pairs, "atUserIds", atUserIds);
        if (tagId != null && tagId.length() > 0)
			addPair(pairs, "tagId", tagId);
		if (StringUtils.isNotBlank(tagInfoId))
			addPair(pairs, "tagInfoId", tagInfoId);
		return pairs;
	}

    public static List<NameValuePair> publishItemParams(String text, String imageId, String clipId, String title,
            String note, String image, String target, String card, String tagId, String entry, String issueId,
            String typeId, String tradeType, String salePrice, String oldPrice, String qualityLevel, int locSelect,
            String address, String videoType, String atUserIds) {
        // Builds the bulk of the pairs in one toPairs call. The optional videoType and atUserIds
        // are then appended to that list, so they always come last. The int locSelect is always
        // sent.
        List<NameValuePair> pairs = toPairs("imageId", imageId, "text", text, "title", title, "note", note, "clipId", clipId, "",
                image, "target", target, "card", card, "entry", entry, "issueId", issueId, "tagId", tagId, "typeId",
                typeId, "tradeType", tradeType, "salePrice", salePrice, "oldPrice", oldPrice, "qualityLevel", qualityLevel,
                "locSelect", String.valueOf(locSelect), "address", address);
        if (pairs != null && !TextUtils.isEmpty(videoType))
            addPair(pairs, "videoType", videoType);
        addPair(pairs, "atUserIds", atUserIds);
		return pairs;
	}

	public static List<NameValuePair> itemIdListParams(String feedId) {
		// Returns a one-element list, or an empty list when feedId is null or empty.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
		addPair(pairs, "itemId", feedId);
		return pairs;
	}

    /**
     * Positional mapping: clipId is sent as "title", url as "text", title as "linkUrl", link as
     * "name", timeEnd as "address", timeStart as "phone" and lang as "atUserIds". The int number
     * is always sent as "locSelect".
     */
    public static List<NameValuePair> itemInfoParams(String itemId, String clipId, String url, String title,
            String link, String timeEnd, String timeStart, int number, String lang) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>(6);
        addPair(pairs, "itemId", itemId);
        addPair(pairs, "title", clipId);
        addPair(pairs, "text", url);
        addPair(pairs, "linkUrl", title);
        addPair(pairs, "name", link);
        addPair(pairs, "address", timeEnd);
        addPair(pairs, "phone", timeStart);
        addPair(pairs, "locSelect", String.valueOf(number));
        addPair(pairs, "atUserIds", lang);
		return pairs;
	}

	public static List<NameValuePair> contribIdListParams(String achievementId) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
		addPair(pairs, "contribId", achievementId);
		return pairs;
	}

    /**
     * Unlike offsetSizeEntryParams, a null offset here is dropped rather than sent as "0". The
     * entry "1013" is always present.
     */
    public static List<NameValuePair> offsetSizeEntryListParams(String offsetEntryId, String lang) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
        addPair(pairs, "offset", offsetEntryId);
        addPair(pairs, "size", lang);
        addPair(pairs, "entry", "1013");
        return pairs;
    }

    public static List<NameValuePair> pageUserParams(String userId, String page, String size, String entry) {
        // Pairs are added in the order page, size, userId, entry, regardless of argument order.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
        addPair(pairs, "page", page);
        addPair(pairs, "size", size);
        addPair(pairs, "userId", userId);
        addPair(pairs, "entry", entry);
        return pairs;
    }

	public static List<NameValuePair> nameAvatarParams(String userName, String name) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
		// The StringUtils.isNotBlank guard runs in addition to addPair's own null and empty check,
		// so a value must pass both tests to be sent.
		if (StringUtils.isNotBlank(userName))
			addPair(pairs, "name", userName);
		if (StringUtils.isNotBlank(name))
			addPair(pairs, "avatar", name);
		return pairs;
	}

    public static List<NameValuePair> profileParams(String address, String avatar, String url, String id) {
        // address is sent as "name", url as "gender" and id as "birth".
        return toPairs("name", address, "avatar", avatar, "gender", url, "birth", id);
    }

    public static List<NameValuePair> profileRegionParams(String userId, String iccid, String imsi, String name,
            String imageId) {
        // Positional mapping: userId is sent as "name", iccid as "avatar", imsi as "gender", name
        // as "birth" and imageId as "region".
        return toPairs("name", userId, "avatar", iccid, "gender", imsi, "birth", name, "region", imageId);
    }

    public static List<NameValuePair> offsetSizeNewSinceParams(String offset, String size, String since, String newFlag) {
        // In the output, "new" comes before "since", the reverse of the argument order.
        return toPairs("offset", offset, "size", size, "new", newFlag, "since", since);
	}

	public static List<NameValuePair> uidParams(String uid) {
		return toPairs("uid", uid);
	}

	public static List<NameValuePair> userParams(String mobilePhoneNo) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
		// When isNotBlank rejects the argument, "user" falls back to "1", so the list always holds
		// exactly one pair.
		if (StringUtils.isNotBlank(mobilePhoneNo))
			addPair(pairs, "user", mobilePhoneNo);
		else
			addPair(pairs, "user", "1");
		return pairs;
	}

    public static List<NameValuePair> accountParams(String mobilePhoneNo, String itemId, String page, String rid,
            String name, String achievement, String keyDesc) {
        // mobilePhoneNo is sent as "itemId", itemId as "account", page as "name", rid as "certId",
        // name as "bankName", achievement as "branchName" and keyDesc as "code".
        return toPairs("itemId", mobilePhoneNo, "account", itemId, "name", page, "certId", rid, "bankName", name,
                "branchName", achievement, "code", keyDesc);
    }

    public static List<NameValuePair> appDeviceParams(String appId, String deviceId, String offset, String page,
            String val) {
        return toPairs("appId", appId, "deviceId", deviceId, "", offset, "offset", page, "size", val);
    }

	public static List<NameValuePair> keywordDeviceParams(String keyword, String appId, String deviceId, String desc, String offset, String val) {
		return toPairs("keyword", keyword, "appId", appId, "deviceId", deviceId, "", desc, "offset", offset, "size",
				val);
	}

	public static List<NameValuePair> regionParams(String region) {
		return toPairs("region", region);
	}

	public static List<NameValuePair> statusOffsetParams(int status, String offset) {
		return toPairs("status", "" + status, "offset", offset);
	}

	public static List<NameValuePair> itemTitleParams(String itemId, String cover, String title, String source, String from, String tags, int finished,
			String source2) {
        // cover is sent as "title", title as "images", source as "desc" and source2 as
        // "startTime". The int finished is always sent as "total".
        return toPairs("itemId", itemId, "title", cover, "images", title, "desc", source, "from", from, "", tags,
                "total", "" + finished, "startTime", source2);
	}

	public static List<NameValuePair> couponTitleParams(String achievementId, String title, String subtitle, String cover, String proof, String tags, int finished) {
		// subtitle is sent as "images", cover as "desc" and proof as "from". The int finished is
		// always sent as "total".
		return toPairs("couponId", achievementId, "title", title, "images", subtitle, "desc", cover, "from", proof,
				"", tags, "total", "" + finished);
	}

	public static List<NameValuePair> couponSecParams(String achievementId, String smsCode, String sec, String provider) {
		// The joined value is built only when both smsCode and sec pass isNotBlank. Otherwise it
		// is null and its pair is dropped. Example: sec "ab" and smsCode "12" send "ab,12", with
		// sec first. provider is sent as "sec".
		return toPairs("couponId", achievementId, "",
				(StringUtils.isNotBlank(smsCode) && StringUtils.isNotBlank(sec)) ? (sec + "," + smsCode) : null, "sec", provider);
	}

	public static List<NameValuePair> couponIdParams(String achievementId) {
		return toPairs("couponId", achievementId);
	}

	public static List<NameValuePair> itemStatusParams(String itemId, int after) {
		return toPairs("itemId", itemId, "status", "" + after);
	}

	public static List<NameValuePair> numParams(String page) {
		return toPairs("num", page);
	}

	public static List<NameValuePair> numSecParams(String page, String num) {
		return toPairs("num", page, "sec", num);
	}

	public static List<NameValuePair> emptyKeyValueParams(String openId) {
		return toPairs("", openId);
	}

	public static List<NameValuePair> textItemParams(String cover, String experienceId) {
		return toPairs("text", cover, "itemId", experienceId);
	}

	public static List<NameValuePair> degreeParams(String level, String degree, String growth) {
		return toPairs("", level, "degree", degree, "newId", growth);
	}

	public static List<NameValuePair> phoneParams(String username) {
		return toPairs("phone", username);
	}

	public static List<NameValuePair> timeoutParams(String timeout) {
		return toPairs("timeout", timeout);
	}

	public static List<NameValuePair> identifyParams(String identify, String itemId, Float experienceBalance, String channel) {
		// The Float is unboxed and formatted with Float.toString, for example 12.5f gives "12.5".
		// The channel argument is sent as "password".
		return toPairs("identify", identify, "itemId", itemId, "amount", Float.toString(experienceBalance), "password",
				channel);
	}

	public static List<NameValuePair> itemStatusOffsetParams(String itemId, int userType, String userId, String page) {
		// The int userType is always sent as "status". userId is sent as "offset" and page as
		// "size".
		return toPairs("itemId", itemId, "status", "" + userType, "offset", userId, "size", page);
	}

	public static List<NameValuePair> itemEnableParams(String itemId, boolean after) {
		// The boolean becomes "enable" of "1" or "0", so that key is always sent.
		return toPairs("itemId", itemId, "enable", after ? "1" : "0");
	}

	public static List<NameValuePair> typeStatusParams(String type, String status, String offset, String size) {
		return toPairs("type", type, "status", status, "offset", offset, "size", size);
	}

	public static List<NameValuePair> clipOrderParams(String clipId, String order, String extra, String offset, String size, String type,
			String nextStatus) {
		return toPairs("clipId", clipId, "offset", offset, "size", size, "order", order, "", extra, "type", type,
				"nextStatus", nextStatus);
	}

	public static List<NameValuePair> offsetSizeArrayParams(String offset, String size) {
		return toPairs("offset", offset, "size", size);
	}

	public static List<NameValuePair> keywordOffsetParams(String keyword, String offset, String provider) {
		return toPairs("keyword", keyword, "offset", offset, "size", provider);
	}

	public static List<NameValuePair> clipStatusParams(String clipId, String status, String offset, String size) {
		return toPairs("clipId", clipId, "offset", offset, "size", size, "status", status);
	}

	public static List<NameValuePair> typeOffsetParams(String type, String id, String payType) {
		return toPairs("type", type, "offset", id, "size", payType);
	}

	public static List<NameValuePair> userItemParams(String userId, String itemId, boolean peroid, String date, String category,
			String achievementId, String type, String status, String name) {
		// "deleted" gets "1" only when peroid is true; false gives null, so the key is omitted.
		// date is sent as "offset", category as "size", achievementId as "order", status as "type"
		// and name as "status".
		return toPairs("userId", userId, "itemId", itemId, "deleted", peroid ? "1" : null, "offset", date, "size", category,
				"order", achievementId, "", type, "type", status, "status", name);
	}

	public static List<NameValuePair> commentActionParams(String commentId, int action, String areaId) {
		// The int action is always sent; areaId is dropped when it is empty.
		return toPairs("commentId", commentId, "action", "" + action, "areaId", areaId);
	}

	public static List<NameValuePair> typeOffsetStatusParams(String status, String type, String offset, String size, boolean payType) {
		// Values shift one key: status is sent as "type", type as "offset" and offset as "size".
		// "status" is "2" when payType is true and "1" otherwise. "counts" of "1" is always sent.
		return toPairs("type", status, "offset", type, "size", offset, "", size, "status", payType ? "2" : "1", "counts",
				"1");
	}

	public static List<NameValuePair> itemOnlyParams(String latLon) {
		return toPairs("itemId", latLon);
	}

	public static List<NameValuePair> deliveryParams(String keys, OrderDeliveryMeta deliveryMeta) {
		// deliveryMeta must be non-null, since each of its getters is called. Each getter's result
		// is dropped on its own when it is null or empty.
		return toPairs("itemId", keys, "self", deliveryMeta.getSelf(), "address", deliveryMeta.getAddress(), "toHome",
				deliveryMeta.getToHome(), "minAmount", deliveryMeta.getMinAmount(), "area", deliveryMeta.getArea());
	}

	public static List<NameValuePair> withdrawParams(String experienceLogin, String experienceId) {
		return toPairs("itemId", experienceLogin, "withdraw", experienceId);
	}

	public static List<NameValuePair> productCodeParams(String format, String nameCN, int email) {
		// The int email argument is always sent as "amount", and "type" is fixed at "1".
		return toPairs("productId", format, "code", nameCN, "amount", "" + email, "type", "1");
	}

	public static List<NameValuePair> productAllParams(String userId, boolean value) {
		// The boolean picks "6" when true and "4" when false for "all". userId is sent as
		// "productId".
		return toPairs("productId", userId, "all", value ? "6" : "4");
	}

	public static List<NameValuePair> productStartParams(String month, String startTime) {
		return toPairs("productId", month, "startTime", startTime);
	}

	public static List<NameValuePair> offsetSizeArrayParamsAlt(String offset, String experienceId) {
		return toPairs("offset", offset, "size", experienceId);
	}

	public static List<NameValuePair> typeDataParams(String type, String data) {
		return toPairs("type", type, "data", data);
	}

	public static List<NameValuePair> pushTypeParams(String experienceId, String clipId, String mock) {
		// experienceId is sent as "type", clipId as "data" and mock as "pushType".
		return toPairs("type", experienceId, "data", clipId, "pushType", mock);
	}

	public static List<NameValuePair> typeOffsetRangeParams(String type, String offset, String size) {
		return toPairs("type", type, "offset", offset, "size", size);
	}

	public static List<NameValuePair> shopCreateParams(String owner, String title, String prefix, String cmtWords,
			String phone, String memo, String imageIds, String desc, String startTime, String endTime,
			String extraPeroid, String amount, String type) {
		// After "owner", each argument sits under the key named after the previous parameter:
		// title is sent as "type", prefix as "title", cmtWords as "prefix", and so on up to
		// extraPeroid as "endTime". amount is sent under its own name.
		return toPairs("owner", owner, "type", title, "title", prefix, "prefix", cmtWords, "cmtWords", phone, "phone",
				memo, "memo", imageIds, "imageIds", desc, "desc", startTime, "startTime", endTime, "endTime",
				extraPeroid, "amount", amount, "", type);
	}

	public static List<NameValuePair> offsetSizeEmptyParams(String payId, String offset, String size) {
		return toPairs("", payId, "offset", offset, "size", size);
	}

	public static List<NameValuePair> subjectParams(String latLon, String latLon1, String offset) {
		// latLon is sent as "subjectId", latLon1 as "offset" and offset as "size".
		return toPairs("subjectId", latLon, "offset", latLon1, "size", offset);
	}

	public static List<NameValuePair> partnerClipParams(String paymentId, String clipId) {
		return toPairs("partnerId", paymentId, "clipId", clipId);
	}

	public static List<NameValuePair> actionPairParams(String earlierToken, String laterToken) {
		return toPairs("", earlierToken, "action", laterToken);
	}

	public static List<NameValuePair> feedActionParams(String earlierToken, String articleId, String token,
			String latest, String entry) {
		// earlierToken is sent as "feedId", articleId as "position", token as "type" and entry as
		// "action".
		return toPairs("feedId", earlierToken, "position", articleId, "type", token, "", latest, "action", entry);
	}

	public static List<NameValuePair> parentLevelParams(String latLon, int experienceLogin, String userId) {
		// This builder and the paging builders after it use snake_case keys such as "app_id". The
		// int experienceLogin is always sent as "level".
		return toPairs("parent", latLon, "level", "" + experienceLogin, "app_id", userId);
	}

	public static List<NameValuePair> pageSortParams(String userId, int userType, int itemId, String mockServer, int id) {
		// All three ints are always present: userType as "cur_page", itemId as "per_page" and id
		// as "desc". mockServer is sent as "sort_order".
		return toPairs("app_id", userId, "cur_page", "" + userType, "per_page", "" + itemId, "sort_order", mockServer, "desc",
				"" + id);
	}

	public static List<NameValuePair> productTypePageParams(String userId, String experienceSource, int userType, int product, String peroid, int mock, String code) {
		return toPairs("app_id", userId, "product_type", experienceSource, "cur_page", "" + userType, "per_page", "" + product, "sort_order", peroid,
				"desc", "" + mock, "filter", code);
	}

	public static List<NameValuePair> locationPageParams(String provider, String source, String userId, int userType, int product, String prd,
			int payType, String payAccountId, String payUserId) {
		// The three ints are always sent: userType as "cur_page", product as "per_page" and
		// payType as "desc". provider and source are sent as the latitude and longitude.
		return toPairs("location_latitude", provider, "location_longitude", source, "app_id", userId, "cur_page",
				"" + userType, "per_page", "" + product, "sort_order", prd, "desc", "" + payType, "filter_category",
				payAccountId, "filter_name", payUserId);
	}

	public static List<NameValuePair> curPageParams(int experienceLogin, int prd, String payType, int payAccountId, String payUserId) {
		return toPairs("cur_page", "" + experienceLogin, "per_page", "" + prd, "sort_order", payType, "desc",
				"" + payAccountId, "filter", payUserId);
	}

	public static List<NameValuePair> filterProviderParams(String provider, String year, int experienceLogin, int prd, String payType,
			int payAccountId, String payUserId) {
		return toPairs("filter_provider_id", provider, "product_id", year, "cur_page", "" + experienceLogin,
				"per_page", "" + prd, "sort_order", payType, "desc", "" + payAccountId, "filter", payUserId);
	}

	public static List<NameValuePair> deviceIdParams(String deviceId) {
		return toPairs("device_id", deviceId);
	}

	public static List<NameValuePair> countryIdParams(String iso2) {
		return toPairs("country_id", iso2);
	}

	public static List<NameValuePair> filterStatusParams(String filterStatus, int payType, int payAccountId, String payUserId) {
		// The two ints are always sent as "cur_page" and "per_page". payUserId is sent as
		// "app_id".
		return toPairs("filter_status", filterStatus, "cur_page", "" + payType, "per_page", "" + payAccountId,
				"app_id", payUserId);
	}

	public static List<NameValuePair> appIdOnlyParams(String appId) {
		return toPairs("app_id", appId);
	}

	public static List<NameValuePair> attributeParams(String payId) {
		return toPairs("attribute", payId);
	}

	public static List<NameValuePair> pageParams(int payType, int payAccountId) {
		return toPairs("cur_page", "" + payType, "per_page", "" + payAccountId);
	}

	public static List<NameValuePair> clipTradeParams(String clipId, String typeId, String areaId, int tradeType,
			String orderType, int onlyNew, int havePrice, int lowestPrice, int highestPrice, int perPage,
			int offset) {
		// Prefixing "" turns a null clipId or typeId into the text "null", which is non-empty and
		// therefore sent. Every int field is always present.
		return toPairs("clipId", "" + clipId, "typeId", "" + typeId, "areaId", areaId, "tradeType", "" + tradeType,
				"orderType", orderType, "onlyNew", "" + onlyNew, "havePrice", "" + havePrice, "lowestPrice", "" + lowestPrice,
				"highestPrice", "" + highestPrice, "per_page", "" + perPage, "offset", "" + offset);
	}

    public static List<NameValuePair> keywordTradeParams(String keyword, String clipId, String typeId, String areaId,
            int tradeType, String orderType, int onlyNew, int havePrice, int lowestPrice, int highestPrice, int perPage,
            int offset) {
		// Same as clipTradeParams with "keyword" inserted after clipId. A null clipId or typeId is
		// still sent as "null" because of the "" prefix.
		return toPairs("clipId", "" + clipId, "keyword", keyword, "typeId", "" + typeId, "areaId", areaId, "tradeType",
				"" + tradeType, "orderType", orderType, "onlyNew", "" + onlyNew, "havePrice", "" + havePrice, "lowestPrice", ""
						+ lowestPrice, "highestPrice", "" + highestPrice, "per_page", "" + perPage, "offset",
				"" + offset);
	}

	public static List<NameValuePair> filterAppParams(String provider, String array, int achievementId, int userId) {
		return toPairs("app_id", provider, "filter_status", array, "cur_page", "" + achievementId, "per_page", "" + userId);
	}

	public static List<NameValuePair> phoneOnlyParams(String country) {
		return toPairs("phone", country);
	}

	public static List<NameValuePair> orderTypeParams(String orderId, String paySign) {
		return toPairs("orderId", orderId, "type", paySign);
	}

	public static List<NameValuePair> payAmountParams(String clipId, String times, String payId, float amount, float event) {
		// Float.toString always produces text such as "0.0" or "3.5", so both amount keys are
		// always sent. clipId is sent as "orderId" and times as "type".
		return toPairs("orderId", clipId, "type", times, "payMethodId", payId, "accountAmount",
				Float.toString(amount), "payAmount", Float.toString(event));
	}

    public static List<NameValuePair> clientPayParams(String clipId, String times, String payId, String traffic) {
        // traffic is sent as "clientResult". clipId and times go out as "orderId" and "type".
        return toPairs("orderId", clipId, "type", times, "payMethodId", payId, "clientResult", traffic);
	}

	public static List<NameValuePair> clipIdOnlyParams(String rank) {
		return toPairs("clipId", rank);
	}

	public static List<NameValuePair> locationParams(String rank, String order) {
		return toPairs("location_latitude", rank, "location_longitude", order);
	}

	public static List<NameValuePair> talkParams(String talkWith, String userTalkWith, String userId, String sign) {
		// talkWith is sent as "userId", userTalkWith as "talkWith", userId as "talkAboutId" and
		// sign as "talkAboutType".
		return toPairs("userId", talkWith, "talkWith", userTalkWith, "talkAboutId", userId, "talkAboutType", sign);
	}

	public static List<NameValuePair> talkWithParams(String userTalkWith, String talkWith) {
		return toPairs("userId", userTalkWith, "talkWith", talkWith);
	}

	public static List<NameValuePair> tradeOffsetParams(String offset, String size, String userId, int status) {
		// offset is sent as "userId", size as "tradeType" and userId as "offset". The int status
		// is always sent as "size".
		return toPairs("userId", offset, "tradeType", size, "offset", userId, "size", "" + status);
	}

	public static List<NameValuePair> phoneCodeSecParams(String countryCode, String phoneNo, String sec) {
		// countryCode is sent as "phone" and phoneNo as "code".
		return toPairs("phone", countryCode, "code", phoneNo, "sec", sec);
	}

	public static List<NameValuePair> userOnlyParams(String userId) {
		return toPairs("user", userId);
	}

	public static List<NameValuePair> clipOnlyParams(String shopId) {
		return toPairs("clipId", shopId);
	}

    public static List<NameValuePair> clipSubjectParams(String clipId, String shopId, String next, int entry,
            String lang, String result, String lang2) {
        // The int entry is always sent as "size". lang2 is sent as "full".
        return toPairs("clipId", clipId, "subjectId", shopId, "offset", next, "size", String.valueOf(entry),
                "inform", lang, "sort", result, "full", lang2);
	}

	public static List<NameValuePair> userOffsetSizeParams(String userId, int offset, int size) {
		// Both ints are always sent, so an offset of 0 still sends "0".
		return toPairs("userId", userId, "offset", String.valueOf(offset), "size", String.valueOf(size));
	}

    public static List<NameValuePair> typeClipOffsetSizeParams(String type, int clipId, int offset, String clipId2) {
        // The int clipId is always sent as "offset" and the int offset as "size". The string
        // clipId2 is sent as "clipId".
        return toPairs("type", type, "offset", String.valueOf(clipId), "size", String.valueOf(offset), "clipId",
                clipId2);
	}

	public static List<NameValuePair> subjectEntryParams(String subjectId, String entry, int num) {
		return toPairs("subjectId", subjectId, "entry", entry, "positions", String.valueOf(num));
	}

	public static List<NameValuePair> userTypeOffsetParams(String userId, String type, String offset, String status) {
		return toPairs("userId", userId, "type", type, "offset", offset, "size", status);
	}

	public static List<NameValuePair> resnewParams() {
		return toPairs("resnew", "1");
	}

	public static List<NameValuePair> enabledAuthParams(String hash, int enabled, int userId, String authorization) {
		// enabled and the int userId are always sent. userId goes out as "authorization", and the
		// string authorization as "type".
		return toPairs("", hash, "enabled", String.valueOf(enabled), "authorization", String.valueOf(userId), "type",
				authorization);
	}

	public static List<NameValuePair> subjectOnlyParams(String subjectId) {
		return toPairs("subjectId", subjectId);
	}

	public static List<NameValuePair> userOffsetEntryParams(String userId, String offset, String entry, String createTime) {
		return toPairs("userId", userId, "offset", offset, "entry", entry, "createTime", createTime);
	}

	public static List<NameValuePair> timestampParams() {
		// Reads the clock in milliseconds at each call, so two calls normally send different
		// values.
		return toPairs("", "" + System.currentTimeMillis());
	}

	public static List<NameValuePair> offsetSizeCountParams(String offset, String page, int count) {
		// "" + page turns a null page into the text "null", which is sent. The int count is always
		// sent as "size".
		return toPairs("", offset, "offset", "" + page, "size", "" + count);
	}

	public static List<NameValuePair> feedbackParams(String title, String desc, String phone, String tags, int urlType,
			String url) {
        // desc is sent as "content" and tags as "image". The int urlType is always sent.
        return toPairs("title", title, "content", desc, "phone", phone, "image", tags, "urlType", String.valueOf(urlType), "url", url);
	}

	public static List<NameValuePair> userIdOnlyParams(String userId) {
		return toPairs("userId", userId);
	}

	public static List<NameValuePair> tabloidIdParams(String tabloidId) {
		return toPairs("tabloidId", tabloidId);
	}

    public static List<NameValuePair> talkWithAltParams(String clipId, String userTalkWith, String talkWith) {
        return toPairs("userId", clipId, "talkWith", userTalkWith, "entry", talkWith);
    }

	public static List<NameValuePair> tabloidItemIdParams(String tabloidItemId) {
		return toPairs("tabloidItemId", tabloidItemId);
	}

	public static List<NameValuePair> offsetSizeOnlyParams(String type, String clipId) {
		return toPairs("offset", type, "size", clipId);
	}

	public static List<NameValuePair> commentOffsetParams(String tabloidItemId, String offset, String user_type) {
		return toPairs("commentId", tabloidItemId, "offset", offset, "size", user_type);
	}

	public static List<NameValuePair> optionIdParams(String optionId) {
		return toPairs("optionId", optionId);
	}

	public static List<NameValuePair> typeOnlyParams(String type) {
		return toPairs("type", type);
	}

	// The parameters of the calls that ZhiyueApi makes and that had no builder here: each value
	// sent under the name the call gives it.

	public static List<NameValuePair> clipOffsetTagParams(String articleId, String commentCount, String clientId, String lastUserIds) {
		return toPairs("articleId", articleId, "commentCount", commentCount, "clientId", clientId, "lastUserIds", lastUserIds);
	}

	public static List<NameValuePair> optionListParams(String key, String value, boolean flag, boolean extraFlag, String first, String second) {
		// Booleans go through String.valueOf and are sent as "true" or "false", so both flags are
		// always present.
		return toPairs("key", key, "value", value, "flag", String.valueOf(flag), "extraFlag", String.valueOf(extraFlag), "first", first, "second", second);
	}

	public static List<NameValuePair> extendedOptionListParams(String key, String value, boolean flag, boolean extraFlag, String first, String second, String third, String fourth) {
		return toPairs("key", key, "value", value, "flag", String.valueOf(flag), "extraFlag", String.valueOf(extraFlag), "first", first, "second", second, "third", third, "fourth", fourth);
	}

	public static List<NameValuePair> idFlagParams(String id, boolean flag) {
		return toPairs("id", id, "flag", String.valueOf(flag));
	}

	public static List<NameValuePair> appCountsParams(String id) {
		return toPairs("id", id);
	}

	public static List<NameValuePair> contribActionParams(String target, String type, String content, String extra) {
		return toPairs("target", target, "type", type, "content", content, "extra", extra);
	}

	public static List<NameValuePair> contribExtendedActionParams(String target, String type, String content, String extra, String serial) {
		return toPairs("target", target, "type", type, "content", content, "extra", extra, "serial", serial);
	}

	public static List<NameValuePair> contribIdParams(String id) {
		return toPairs("id", id);
	}

	public static List<NameValuePair> commentListParams(String id, String p1, int count, String type, int order, int mode, boolean flag, long time) {
		// The ints, the boolean and the long are always sent; for example, a time of 0 still sends
		// "0". Only the String fields can drop out.
		return toPairs("id", id, "p1", p1, "count", String.valueOf(count), "type", type, "order", String.valueOf(order), "mode", String.valueOf(mode), "flag", String.valueOf(flag), "time", String.valueOf(time));
	}

	public static List<NameValuePair> commentArticleParams(String targetId, String parentId, String text, String audioId, boolean flag, String imageIds, String extra, String source, String origin, String type) {
		// flag is always sent as "true" or "false". The String fields are each dropped on their
		// own when they are empty.
		return toPairs("targetId", targetId, "parentId", parentId, "text", text, "audioId", audioId, "flag", String.valueOf(flag), "imageIds", imageIds, "extra", extra, "source", source, "origin", origin, "type", type);
	}

	public static List<NameValuePair> commentGrabParams(String content) {
		return toPairs("content", content);
	}

	public static List<NameValuePair> grabBarrageParams(String id) {
		return toPairs("id", id);
	}

	public static List<NameValuePair> likeTargetsParams(String targetId, String type, String userId, String extra) {
		return toPairs("targetId", targetId, "type", type, "userId", userId, "extra", extra);
	}

	public static List<NameValuePair> likeToggleParams(String targetId, String type, boolean flag) {
		return toPairs("targetId", targetId, "type", type, "flag", String.valueOf(flag));
	}

	public static List<NameValuePair> likeParams(String id, String p1) {
		return toPairs("id", id, "p1", p1);
	}

	public static List<NameValuePair> hotArticlesParams(String id, int page) {
		return toPairs("id", id, "page", String.valueOf(page));
	}

	public static List<NameValuePair> likeFlagParams(String id, boolean flag) {
		return toPairs("id", id, "flag", String.valueOf(flag));
	}

	public static List<NameValuePair> singleLikeParams(String id) {
		return toPairs("id", id);
	}

	public static List<NameValuePair> articleParams(String id, boolean flag) {
		return toPairs("id", id, "flag", String.valueOf(flag));
	}

	public static List<NameValuePair> secondHandParams(String id) {
		return toPairs("id", id);
	}

	public static List<NameValuePair> commitUserShowParams(String type, String message) {
		return toPairs("type", type, "message", message);
	}

	public static List<NameValuePair> memberSendSmsParams(int command, String code, String mobile, String name) {
		return toPairs("command", String.valueOf(command), "code", code, "mobile", mobile, "name", name);
	}

	public static List<NameValuePair> mobileLoginParams(String verifyCode, String mobile, String riskToken) {
		return toPairs("verifyCode", verifyCode, "mobile", mobile, "riskToken", riskToken);
	}

	public static List<NameValuePair> refreshTokenParams(String accessToken, String accessExpire) {
		return toPairs("accessToken", accessToken, "accessExpire", accessExpire);
	}

	public static List<NameValuePair> memberVerifyParams(String mobile, String vericode) {
		return toPairs("mobile", mobile, "vericode", vericode);
	}

	public static List<NameValuePair> memberVerifyWithTokenParams(String mobile, String vericode, String vaptchaToken) {
		return toPairs("mobile", mobile, "vericode", vericode, "vaptchaToken", vaptchaToken);
	}

	public static List<NameValuePair> memberSetPwdParams(String mobile, String password, String vericode) {
		return toPairs("mobile", mobile, "password", password, "vericode", vericode);
	}

	public static List<NameValuePair> memberChgPwdParams(String oldPwd, String newPwd) {
		return toPairs("oldPwd", oldPwd, "newPwd", newPwd);
	}

	public static List<NameValuePair> memberCreateParams(String mobile, String password, String vericode, String name, String imei, String riskToken) {
		return toPairs("mobile", mobile, "password", password, "vericode", vericode, "name", name, "imei", imei, "riskToken", riskToken);
	}

	public static List<NameValuePair> guestCreateParams(String mobile, String password, String vericode, String name, String imei, String riskToken) {
		return toPairs("mobile", mobile, "password", password, "vericode", vericode, "name", name, "imei", imei, "riskToken", riskToken);
	}

	public static List<NameValuePair> thirdPartyLoginParams(String openid, String name, String avatar, String wechat, String riskToken) {
		return toPairs("openid", openid, "name", name, "avatar", avatar, "wechat", wechat, "riskToken", riskToken);
	}

	public static List<NameValuePair> memberCheckParams(String mobile) {
		return toPairs("mobile", mobile);
	}

	public static List<NameValuePair> memberCheckPhoneParams(String mobile) {
		return toPairs("mobile", mobile);
	}

	public static List<NameValuePair> userAdSaveParams(String brief, String image, String keyword, String url, int duration, String id) {
		return toPairs("brief", brief, "image", image, "keyword", keyword, "url", url, "duration", String.valueOf(duration), "id", id);
	}

	public static List<NameValuePair> userAgreeParams(String path, int expire) {
		return toPairs("path", path, "expire", String.valueOf(expire));
	}

	public static List<NameValuePair> userFollowListParams(String userId, String id, String follow, int max) {
		return toPairs("userId", userId, "id", id, "follow", follow, "max", String.valueOf(max));
	}

	public static List<NameValuePair> followActionParams(String targetId, String seqId) {
		return toPairs("targetId", targetId, "seqId", seqId);
	}

	public static List<NameValuePair> followBookListParams(String userId, String ids, String id, int max) {
		return toPairs("userId", userId, "ids", ids, "id", id, "max", String.valueOf(max));
	}

	public static List<NameValuePair> hostQueryParams() {
		// Calling toPairs with no arguments hits its zero-length check and returns a new empty
		// list.
		return toPairs();
	}

	public static List<NameValuePair> removeCommentParams(String itemId) {
		return toPairs("itemId", itemId);
	}

	public static List<NameValuePair> paymentLineParams(String count, String paymentLine, String itemId) {
		return toPairs("count", count, "paymentLine", paymentLine, "itemId", itemId);
	}

	public static List<NameValuePair> orderItemsParams(String payload, String role) {
		return toPairs("payload", payload, "role", role);
	}

	public static List<NameValuePair> orderItemsByIdsParams(String count, String productIds, String role, String p3) {
		return toPairs("count", count, "productIds", productIds, "role", role, "p3", p3);
	}

	public static List<NameValuePair> orderRemoveParams(String productId, String orderId) {
		return toPairs("productId", productId, "orderId", orderId);
	}

	public static List<NameValuePair> orderItemSaveParams(String oid, String addprices, String couponid, String memberid, String customerName, String consigneeMobile, String consigneeName, String consigneeAddress, String comment, String p9, String expressPrice, String payPrice, String lock, String role, String message, String payment, String appVersion, String method, String tempItem) {
		// All nineteen values are Strings, so any of them can be left out by passing null or "".
		// The pairs keep the argument order.
		return toPairs("oid", oid, "addprices", addprices, "couponid", couponid, "memberid", memberid, "customerName", customerName, "consigneeMobile", consigneeMobile, "consigneeName", consigneeName, "consigneeAddress", consigneeAddress, "comment", comment, "p9", p9, "expressPrice", expressPrice, "payPrice", payPrice, "lock", lock, "role", role, "message", message, "payment", payment, "appVersion", appVersion, "method", method, "tempItem", tempItem);
	}

	public static List<NameValuePair> orderCreateParams(String itemid, String addprices, String couponid, String customName, String target, String address, String role, String method, String p8) {
		return toPairs("itemid", itemid, "addprices", addprices, "couponid", couponid, "customName", customName, "target", target, "address", address, "role", role, "method", method, "p8", p8);
	}

	public static List<NameValuePair> orderIdWithTokenParams(String orderId, String p1) {
		return toPairs("orderId", orderId, "p1", p1);
	}

	public static List<NameValuePair> orderListParams(String isSaler, String status, String cursor, String count) {
		return toPairs("isSaler", isSaler, "status", status, "cursor", cursor, "count", count);
	}

	public static List<NameValuePair> groupOrdersParams(String giftid, String postType) {
		return toPairs("giftid", giftid, "postType", postType);
	}

	public static List<NameValuePair> productCreateParams(String imgWidth, String imgHeight, String itemTitle, String itemAbstract, String itemContent, String itemImage1, String itemImage2, int price, int stock, String postType, int deadline, int currency, int live, String gift, String notice, String mobile, int isDraft, String interactID, int payment) {
		// price, stock, deadline, currency, live, isDraft and payment are ints and are always
		// sent. The String fields are dropped when they are empty.
		return toPairs("imgWidth", imgWidth, "imgHeight", imgHeight, "itemTitle", itemTitle, "itemAbstract", itemAbstract, "itemContent", itemContent, "itemImage1", itemImage1, "itemImage2", itemImage2, "price", String.valueOf(price), "stock", String.valueOf(stock), "postType", postType, "deadline", String.valueOf(deadline), "currency", String.valueOf(currency), "live", String.valueOf(live), "gift", gift, "notice", notice, "mobile", mobile, "isDraft", String.valueOf(isDraft), "interactID", interactID, "payment", String.valueOf(payment));
	}

	public static List<NameValuePair> productIdParams(String itemid) {
		return toPairs("itemid", itemid);
	}

	public static List<NameValuePair> productUnshelveParams(String itemid) {
		return toPairs("itemid", itemid);
	}

	public static List<NameValuePair> productFlagParams(String itemid, String islive) {
		return toPairs("itemid", itemid, "islive", islive);
	}

	public static List<NameValuePair> productShelveParams(String id, String ispulloff) {
		return toPairs("id", id, "ispulloff", ispulloff);
	}

	public static List<NameValuePair> productListParams(String keyword, String itemid, boolean groups, String order, String postType, String role, String cursor, String skippedGroups, String cache) {
		// groups is sent as "true" or "false" on every call.
		return toPairs("keyword", keyword, "itemid", itemid, "groups", String.valueOf(groups), "order", order, "postType", postType, "role", role, "cursor", cursor, "skippedGroups", skippedGroups, "cache", cache);
	}

	public static List<NameValuePair> productClipsParams(String productId, boolean ascOrder) {
		return toPairs("productId", productId, "ascOrder", String.valueOf(ascOrder));
	}

	public static List<NameValuePair> productApplyClipParams(String productId, String clipId) {
		return toPairs("productId", productId, "clipId", clipId);
	}

	public static List<NameValuePair> productInfoParams(String itemid) {
		return toPairs("itemid", itemid);
	}

	public static List<NameValuePair> commitmentInfoParams(String channelID) {
		return toPairs("channelID", channelID);
	}

	public static List<NameValuePair> shareInfoParams(String channelID) {
		return toPairs("channelID", channelID);
	}

	public static List<NameValuePair> productRequestNoticeParams(String productId, int channelId) {
		return toPairs("productId", productId, "channelId", String.valueOf(channelId));
	}

	public static List<NameValuePair> contactUpdateParams(String name, String phone, String address) {
		return toPairs("name", name, "phone", phone, "address", address);
	}

	public static List<NameValuePair> userListParams(String s_uid, String page, String size, String type) {
		return toPairs("s_uid", s_uid, "page", page, "size", size, "type", type);
	}

	public static List<NameValuePair> idParams(String orderid) {
		return toPairs("orderid", orderid);
	}

	public static List<NameValuePair> twoIdParams(String s_uid, String status) {
		return toPairs("s_uid", s_uid, "status", status);
	}

	public static List<NameValuePair> idListParams(List<String> orderids) {
		// The list is joined with commas first. A null or empty list yields a null or empty value,
		// so no "orderids" pair is sent.
		return toPairs("orderids", join(orderids));
	}

	public static List<NameValuePair> openMemberParams(String userId, String orderid) {
		return toPairs("userId", userId, "orderid", orderid);
	}

	public static List<NameValuePair> orderMembersParams(String callerId, String orderId) {
		return toPairs("callerId", callerId, "orderId", orderId);
	}

	public static List<NameValuePair> smsCheckParams(String prePhone) {
		return toPairs("prePhone", prePhone);
	}

	public static List<NameValuePair> joinedIdsParams(String p0) {
		return toPairs("p0", p0);
	}

	public static List<NameValuePair> memberGroupNoticeParams(String userId, String orderId) {
		return toPairs("userId", userId, "orderId", orderId);
	}

	public static List<NameValuePair> refundParams(String orderid) {
		return toPairs("orderid", orderid);
	}

	public static List<NameValuePair> refundComplainParams(String orderid, String reason) {
		return toPairs("orderid", orderid, "reason", reason);
	}

	public static List<NameValuePair> orderCancelParams(String orderid, String uid, String reason) {
		return toPairs("orderid", orderid, "uid", uid, "reason", reason);
	}

	public static List<NameValuePair> addReviewParams(String productId, String uid, String body, String imgs, int score) {
		return toPairs("productId", productId, "uid", uid, "body", body, "imgs", imgs, "score", String.valueOf(score));
	}

	public static List<NameValuePair> removeReviewParams(String productId, String reviewId) {
		return toPairs("productId", productId, "reviewId", reviewId);
	}

	public static List<NameValuePair> getReviewsParams(String productId, String refId, boolean older) {
		return toPairs("productId", productId, "refId", refId, "older", String.valueOf(older));
	}

	public static List<NameValuePair> accountSetParams(String uid, String owner, String bankcode, String bankid, String phone, String bankproveid, String cashpw) {
		return toPairs("uid", uid, "owner", owner, "bankcode", bankcode, "bankid", bankid, "phone", phone, "bankproveid", bankproveid, "cashpw", cashpw);
	}

	public static List<NameValuePair> accountSmsParams(String phone) {
		return toPairs("phone", phone);
	}

	public static List<NameValuePair> withdrawApplyParams(String userId, String bankid, Float amount, String source) {
		// String.valueOf on the Float gives "null" for a null amount and, for example, "12.5" for
		// 12.5f. Either way the "amount" pair is present.
		return toPairs("userId", userId, "bankid", bankid, "amount", String.valueOf(amount), "source", source);
	}

	public static List<NameValuePair> withdrawListParams(String uid, int page, String year, String month) {
		// The int page is always sent, while year and month are optional.
		return toPairs("uid", uid, "page", String.valueOf(page), "year", year, "month", month);
	}

	public static List<NameValuePair> payOptionParams(String id, boolean support) {
		return toPairs("id", id, "support", String.valueOf(support));
	}

	public static List<NameValuePair> discountParams(String orderid, String userId, int shareOrderId) {
		return toPairs("orderid", orderid, "userId", userId, "shareOrderId", String.valueOf(shareOrderId));
	}

	public static List<NameValuePair> shareStatParams(String streamid) {
		return toPairs("streamid", streamid);
	}

	public static List<NameValuePair> threeValueParams(String a, String b, String c) {
		return toPairs("a", a, "b", b, "c", c);
	}

	public static List<NameValuePair> portalRegionsParams(String n, String level, String tagId, String uid_opt, String plt_opt) {
		return toPairs("n", n, "level", level, "tagId", tagId, "uid_opt", uid_opt, "plt_opt", plt_opt);
	}

	public static List<NameValuePair> portalRegionsByCodeParams(String n, String level, String tagId, String uid_opt, String plt_opt, String region) {
		return toPairs("n", n, "level", level, "tagId", tagId, "uid_opt", uid_opt, "plt_opt", plt_opt, "region", region);
	}

	public static List<NameValuePair> setRegionParams(String snsRegion) {
		return toPairs("snsRegion", snsRegion);
	}

	public static List<NameValuePair> portalStartupParams(String regionId) {
		return toPairs("regionId", regionId);
	}

	public static List<NameValuePair> grabCouponParams(String uid, String cardId, String orderId, String cardCode, String outid, String outstar, int fee, String outurl) {
		// The int fee is always sent; the other fields drop out when they are empty.
		return toPairs("uid", uid, "cardId", cardId, "orderId", orderId, "cardCode", cardCode, "outid", outid, "outstar", outstar, "fee", String.valueOf(fee), "outurl", outurl);
	}

	public static List<NameValuePair> addCouponParams(String uid, String card_taglib, String id, String cardid, String to, String share_url, int share_method) {
		// The int share_method is always sent, even when every String field is missing.
		return toPairs("uid", uid, "card_taglib", card_taglib, "id", id, "cardid", cardid, "to", to, "share_url", share_url, "share_method", String.valueOf(share_method));
	}

	public static List<NameValuePair> inviteCodeParams(String invite_code) {
		return toPairs("invite_code", invite_code);
	}

	public static List<NameValuePair> couponListParams(String user_id, int batch) {
		return toPairs("user_id", user_id, "batch", String.valueOf(batch));
	}

	public static List<NameValuePair> couponUsersParams(String callerid, String stateType, String filter) {
		return toPairs("callerid", callerid, "stateType", stateType, "filter", filter);
	}

	public static List<NameValuePair> couponStateParams(int a, String b) {
		return toPairs("a", String.valueOf(a), "b", b);
	}

	public static List<NameValuePair> customerCouponParams(String customerid, String couponid, String couponcode, String p3) {
		return toPairs("customerid", customerid, "couponid", couponid, "couponcode", couponcode, "p3", p3);
	}

	public static List<NameValuePair> couponCodeParams(String coupon) {
		return toPairs("coupon", coupon);
	}

	public static List<NameValuePair> idWithTokenParams(String streamid, String p1) {
		return toPairs("streamid", streamid, "p1", p1);
	}

	public static List<NameValuePair> shopInfoParams(String shopId) {
		return toPairs("shopId", shopId);
	}

	public static List<NameValuePair> updateCouponParams(String couponId, String key, String value) {
		return toPairs("couponId", couponId, "key", key, "value", value);
	}

	public static List<NameValuePair> qiniuParams(String flag) {
		return toPairs("flag", flag);
	}

	public static List<NameValuePair> messageParams(String callerId, String account, String content) {
		return toPairs("callerId", callerId, "account", account, "content", content);
	}

	public static List<NameValuePair> pageOffsetParams(String from, String offset) {
		return toPairs("from", from, "offset", offset);
	}

	public static List<NameValuePair> pushLogParams(String user_id, String data, String til) {
		return toPairs("user_id", user_id, "data", data, "til", til);
	}

	public static List<NameValuePair> themeParams(String appId) {
		return toPairs("appId", appId);
	}

	public static List<NameValuePair> recommendedProductsParams(String offset, String count) {
		return toPairs("offset", offset, "count", count);
	}

	public static List<NameValuePair> talkPostParams(String clipId, String itemId) {
		return toPairs("clipId", clipId, "itemId", itemId);
	}

	public static List<NameValuePair> addTalkPostParams(String clipId, String itemId, String content, String extra) {
		return toPairs("clipId", clipId, "itemId", itemId, "content", content, "extra", extra);
	}

	public static List<NameValuePair> articlesParams(String clipId, String offset, String type, int size) {
		return toPairs("clipId", clipId, "offset", offset, "type", type, "size", String.valueOf(size));
	}

	public static List<NameValuePair> subjectIndexParams(String clipId) {
		return toPairs("clipId", clipId);
	}

	public static List<NameValuePair> subjectItemsParams(String clipId, String subjectId, String offset, int count, String inform, String sort, String extra) {
		return toPairs("clipId", clipId, "subjectId", subjectId, "offset", offset, "count", String.valueOf(count), "inform", inform, "sort", sort, "extra", extra);
	}

	public static List<NameValuePair> subjectFollowsParams(String userId, int offset, int count) {
		return toPairs("userId", userId, "offset", String.valueOf(offset), "count", String.valueOf(count));
	}

	public static List<NameValuePair> subjectListParams(String type, int offset, int count, String clipId) {
		return toPairs("type", type, "offset", String.valueOf(offset), "count", String.valueOf(count), "clipId", clipId);
	}

	public static List<NameValuePair> subjectDetailParams(String subjectId, String offset, int count) {
		return toPairs("subjectId", subjectId, "offset", offset, "count", String.valueOf(count));
	}

	public static List<NameValuePair> subjectIdParams(String subjectId) {
		return toPairs("subjectId", subjectId);
	}

	public static List<NameValuePair> friendNewPostsParams(String offset, String count, String type, String clipId) {
		return toPairs("offset", offset, "count", count, "type", type, "clipId", clipId);
	}

	public static List<NameValuePair> whoViewMeParams(String userId, String offset, int count) {
		return toPairs("userId", userId, "offset", offset, "count", String.valueOf(count));
	}

	public static List<NameValuePair> offsetSizeListParams(String offset, String count) {
		return toPairs("offset", offset, "count", count);
	}

	public static List<NameValuePair> userTalkParams(String tag, String talkId, String source) {
		return toPairs("tag", tag, "talkId", talkId, "source", source);
	}

	public static List<NameValuePair> productDetailParams(String title, String position, String content,
			String catalog, String index, String articleId, String appKey, int editingLevel, String deviceUser) {
		return toPairs("title", title, "position", position, "content", content, "catalog", catalog, "index", index,
				"articleId", articleId, "appKey", appKey, "editing_level", String.valueOf(editingLevel), "device_user",
				deviceUser);
	}

	public static List<NameValuePair> shopCreateParams(String userId, String userName, String shipperName,
			String grabId, String mobile, String province, String city, String region, String address, String zipCode,
			String comment, String sign, String buyType, String status) {
		return toPairs("userId", userId, "userName", userName, "shipperName", shipperName, "grabId", grabId, "mobile",
				mobile, "province", province, "city", city, "region", region, "address", address, "zipCode", zipCode,
				"comment", comment, "sign", sign, "buyType", buyType, "status", status);
	}

	public static List<NameValuePair> columnPageParams(String clipId, String next, boolean full, boolean spTopic,
			String network, String inform, String space, String filter) {
		return toPairs("clipId", clipId, "next", next, "full", full ? "1" : "0", "sp", spTopic ? "1" : "0",
				"network", network, "inform", inform, "space", space, "filter", filter);
	}

	/**
	 * Pairs from alternating names and values; blank values are left out.
	 */
	public static List<NameValuePair> pairs(String... namesAndValues) {
		// Passes the varargs array straight to toPairs, so the same even-count rule and
		// empty-value skipping apply to callers that build their own name and value lists.
		return toPairs(namesAndValues);
	}

	private static String join(List<String> values) {
		// A null list yields null, which toPairs then drops, so idListParams sends nothing.
		if (values == null)
			return null;
		StringBuilder sb = new StringBuilder();
		// Commas go between elements only, never before the first. Example: ["7", "9"] gives
		// "7,9", and an empty list gives "". A null element is appended as the text "null" by
		// StringBuilder.
		for (String v : values) {
			if (sb.length() > 0)
				sb.append(',');
			sb.append(v);
		}
		return sb.toString();
	}
}
